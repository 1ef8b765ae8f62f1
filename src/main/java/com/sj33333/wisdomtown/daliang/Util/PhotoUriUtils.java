/*
 * Maps a picture's Uri to a file path by trying, in order, the file scheme, this app's
 * FileProvider authority and the MediaStore DATA column of other content URIs. A uri matching none
 * of these gives null.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * File path of a picked or captured picture.
 */
public class PhotoUriUtils {

    /**
     * Handles file URIs, MediaStore URIs and this app's FileProvider URIs (roots as in
     * res/xml/file_paths.xml); null for anything else.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Must be tested before the generic content branch, which would otherwise query the
        // provider for a DATA column.
        if ((context.getPackageName() + ".fileProvider").equals(uri.getAuthority())) {
            // content://<authority>/<name>/<path below that root>
            String name = uri.getPathSegments().get(0);
            String rest = uri.getPath().substring(name.length() + 2);
            File root;
            switch (name) {
                case "external":
                    root = Environment.getExternalStorageDirectory();
                    break;
                case "external_files":
                    root = context.getExternalFilesDir(null);
                    break;
                case "files":
                    root = context.getFilesDir();
                    break;
                case "cache":
                    root = context.getCacheDir();
                    break;
                default:
                    return null;
            }
            return new File(root, rest).getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Only the first row is read; the finally block closes the cursor on every
                        // return path.
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
