// Stand-in for the phone's media store: the real getBitmap, which Robolectric blanks.
package media;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        return reflector(Media.class).getBitmap(cr, url);
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException;
    }
}
