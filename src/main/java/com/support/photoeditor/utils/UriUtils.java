/*
 * Turns an image Uri into a filesystem path, returning the path of a file: Uri directly and asking
 * the content resolver for the MediaStore DATA column otherwise.
 */
package com.support.photoeditor.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * The file path behind a file: Uri, or the MediaStore DATA column of a content: Uri; null
     * when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested; a null cursor or an empty result leaves path null,
        // and a provider without that column makes getColumnIndexOrThrow throw.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
