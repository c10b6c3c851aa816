/*
 * Loads the image behind a content URI string sent from the AIR side, recompresses it as JPEG and
 * returns it as a Base64 string. Every read or decode failure is swallowed, so the caller gets
 * null instead of an exception.
 */
package com.lordeNia.uri;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.ByteArrayOutputStream;

public class ContentURIToBase64 implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        FREObject retour = null;

        Activity activity = context.getActivity();
        activity.getApplicationContext();
        String path = "";
        // Quality stays at 100 when the second argument is missing or unreadable. Bitmap.compress
        // takes values from 0 to 100.
        int quality = 100;

        try {
            path = args[0].getAsString();

            // quality is only read when the path was read
            try {
                quality = args[1].getAsInt();
            } catch (FRETypeMismatchException e) {
            } catch (FREInvalidObjectException e) {
            } catch (FREWrongThreadException e) {
            }
        } catch (FRETypeMismatchException e) {
        } catch (FREInvalidObjectException e) {
        } catch (FREWrongThreadException e) {
        }

        try {

            Bitmap bitmap = MediaStore.Images.Media.getBitmap( activity.getContentResolver() , Uri.parse(path));

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            bitmap.compress( Bitmap.CompressFormat.JPEG , quality, outputStream);

            byte[] jpegBytes = outputStream.toByteArray();

            // The bitmap is released only after its JPEG bytes have been copied out of the stream.
            // Any use of it after this line would fail.
            bitmap.recycle();

            // Base64.DEFAULT wraps the output into lines, so the returned string contains newline
            // characters.
            retour = FREObject.newObject( Base64.encodeToString(jpegBytes, Base64.DEFAULT ) );

        } catch (Exception e) {}

        return retour;
    }

}
