/*
 * Resolves a content URI string to the file path stored in its media DATA column and returns that
 * path to the AIR side as a string. An unreadable argument leaves the path empty, and lookup
 * failures yield an empty string.
 */
package com.lordeNia.uri;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class ContentURIToPath implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        Activity activity = context.getActivity();
        Context con = activity.getApplicationContext();

        FREObject retour = null;

        String path = "";

        try {
            path = args[0].getAsString();
        } catch (FRETypeMismatchException e) {
        } catch (FREInvalidObjectException e) {
        } catch (FREWrongThreadException e) {
        }

        try {
            // An empty or malformed path still reaches the query. Any failure there becomes an
            // empty string rather than null.
            retour = FREObject.newObject( getRealPathFromURI(con,Uri.parse(path)) );
        } catch (Exception e) {}

        return retour;
    }

    private String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // If the query matches no row, moveToFirst returns false and getString throws, so the
            // catch block returns an empty string.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        }
        finally {
            // The guard handles a query that returned null, which already failed at
            // getColumnIndexOrThrow and was caught.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
