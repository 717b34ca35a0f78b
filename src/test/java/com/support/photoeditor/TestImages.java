/*
 * Creates real PNG files in the app's cache folder and serves them through a content provider
 * registered under the MediaStore authority, so the app's camera and gallery code reads and writes
 * ordinary files. write() returns an absolute path that tests place in Uris or extras. Media holds
 * one static path, data: every query and openFile resolves to it, and call() replaces it.
 */
package com.support.photoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes the images that the tests hand to the app as the camera or the gallery would.
 */
final class TestImages {

    /** A w x h PNG in the app's cache folder, left half red and right half blue. */
    static String write(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Only columns from w/2 up are painted blue; for w of 40, columns 0 to 19 stay red and 20
        // to 39 turn blue, and for an odd width of 5 the split is 2 red and 3 blue.
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // Writing the same name again overwrites the earlier file in the cache folder.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The host's MediaStore: every content: Uri is the file {@link #data}; a scanned file becomes data. */
    public static class Media extends ContentProvider {
        /**
         * Shared between the tests and the provider; tests set it directly, call() replaces it,
         * and openFile opens it as a File, so a path must be set first.
         */
        static String data;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection and selection, and always returns one row whose DATA column
         * is the current path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{data});
            return c;
        }
        /**
         * Ignores the method name and records the path as data, so every later openFile or query
         * on any content Uri resolves to that file; the returned Uri is fixed.
         */
        @Override public Bundle call(String m, String path, Bundle extras) {
            data = path;
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return b;
        }
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // The mode string is parsed as given, so the "w" used by openOutputStream opens data
            // for writing.
            return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
