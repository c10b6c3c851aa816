// Stand-in for the phone's media store: serves the image files handed to it.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final Map<Uri, File> files = new HashMap<>();

    public Uri add(File file) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() + 1);
        files.put(uri, file);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!files.containsKey(uri)) return null;
        MatrixCursor cursor = new MatrixCursor(projection);
        // Ignores selection and sort order, and fills only DATA, if projected, unlike the real
        // media store.
        cursor.newRow().add(MediaStore.Images.Media.DATA, files.get(uri).getPath());
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!files.containsKey(uri)) throw new FileNotFoundException();
        return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public String getType(Uri uri) { return null; }

    /**
     * Stores nothing and returns null, unlike the real media store, which inserts a row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
