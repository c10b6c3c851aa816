/*
 * Drives both extensions as the AIR runtime would. It registers a stub media store, adds the image
 * file named by the image system property, then starts each extension and calls its functions by
 * name, printing each result. start must come before call because it sets the context and function
 * map that call uses; the second start replaces both. Status events from either context are
 * printed and release one shared latch, which the test waits on for up to ten seconds.
 */
import android.app.Activity;
import android.provider.MediaStore;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.lordeNia.uri.ContentURIToPathExtension;
import com.melviZa.threadTF.ThreadTFExtension;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import media.MediaStoreProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the AIR runtime's part on the user's files (README.md). */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
    /**
     * A count of one, so the first status event from either context releases it and later events
     * change nothing.
     */
    private final CountDownLatch scanned = new CountDownLatch(1);
    private FREContext context;
    private Map<String, FREFunction> functions;

    private void start(FREExtension extension) {
        extension.initialize();
        context = extension.createContext("");
        context.setActivity(Robolectric.buildActivity(Activity.class).get());
        context.setStatusListener((code, level) -> {
            System.out.println("status event " + code + ": " + level);
            scanned.countDown();
        });
        functions = context.getFunctions();
    }

    private void call(String name, FREObject... args) throws Exception {
        // An unregistered name gives a null map entry and so a NullPointerException.
        FREObject result = functions.get(name).call(context, args);
        System.out.println(name + ": " + (result == null ? null : result.getAsString()));
    }

    @Test
    public void run() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The image, quality and markup system properties must all be set, or this line, or the
        // ones below, throw.
        String uri = media.add(Path.of(System.getProperty("image")).toFile()).toString();
        System.out.println("content URI: " + uri);
        start(new ContentURIToPathExtension());
        call("ContentURIToPath", FREObject.newObject(uri));
        call("ContentURIToBase64", FREObject.newObject(uri), FREObject.newObject(Integer.parseInt(System.getProperty("quality"))));
        start(new ThreadTFExtension());
        call("GetThreadTF", FREObject.newObject(Files.readString(Path.of(System.getProperty("markup")))), FREObject.newObject(1));
        scanned.await(10, TimeUnit.SECONDS);
    }
}
