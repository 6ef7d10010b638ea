package com.welvotor.khatabook;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked attachment's Uri into a readable local path.
 */
public class FileHelper {

    // A file Uri gives its path, a provider row its data path; otherwise the content is copied
    // into the cache folder. Null when it can't be read.
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath()).canRead() ? uri.getPath() : null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead())
                    return path;
            }
        } catch (RuntimeException e) {
            // The provider has no data column: fall back to a copy.
        }
        File copy = new File(context.getCacheDir(), uri.getLastPathSegment().replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null)
                return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
