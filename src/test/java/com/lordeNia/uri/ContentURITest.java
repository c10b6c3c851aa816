/*
 * Tests both content-URI functions against a stub media store. JUnit makes a new instance per
 * test, so each test gets its own provider, which numbers files from 1, and a context holding a
 * test activity. The tests add generated PNGs and call the functions through the context's map.
 * The path function must give each file's path, or an empty string for an unknown URI. The Base64
 * function must give the image back, use 100 for a non-integer quality, and give null for an
 * unknown URI.
 */
package com.lordeNia.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.io.File;
import java.io.FileOutputStream;

import media.MediaStoreProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentURITest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Id 9 is never issued here, since each test adds at most two files, numbered 1 and 2.
     */
    private final Uri missing = Uri.parse("content://media/external/images/media/9");
    private final MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    private final FREContext context = new ContentURIToPathExtension().createContext("");

    {
        context.setActivity(Robolectric.buildActivity(Activity.class).get());
    }

    private File png(int color) throws Exception {
        // The size is 40 by 30, so the decoded size and the centre pixel at (20, 15) can be
        // checked later.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return file;
    }

    private String call(String function, Uri uri, FREObject quality) throws Exception {
        // The second argument is passed as given, which lets the path tests send null for it.
        FREObject result = context.getFunctions().get(function).call(context, new FREObject[] {FREObject.newObject(uri.toString()), quality});
        return result == null ? null : result.getAsString();
    }

    @Test
    public void pathOfEachImage() throws Exception {
        File red = png(Color.RED), blue = png(Color.BLUE);
        assertEquals(red.getPath(), call("ContentURIToPath", media.add(red), null));
        assertEquals(blue.getPath(), call("ContentURIToPath", media.add(blue), null));
        assertEquals("", call("ContentURIToPath", missing, null));
    }

    @Test
    public void base64JpegOfTheImage() throws Exception {
        byte[] jpeg = Base64.decode(call("ContentURIToBase64", media.add(png(Color.BLUE)), FREObject.newObject(80)), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Only the blue channel is checked, and only above 200, which leaves room for compression
        // loss at quality 80.
        assertEquals("40x30 blue", bitmap.getWidth() + "x" + bitmap.getHeight() + (Color.blue(bitmap.getPixel(20, 15)) > 200 ? " blue" : ""));
    }

    @Test
    public void qualityDefaultsTo100AndMissingUriGivesNull() throws Exception {
        Uri uri = media.add(png(Color.RED));
        String best = call("ContentURIToBase64", uri, FREObject.newObject(100));
        // A string quality must match the output for 100, and quality 10 must differ, showing that
        // the quality value is applied.
        assertEquals(best, call("ContentURIToBase64", uri, FREObject.newObject("high")));
        assertNotEquals(best, call("ContentURIToBase64", uri, FREObject.newObject(10)));
        assertNull(call("ContentURIToBase64", missing, FREObject.newObject(100)));
    }
}
