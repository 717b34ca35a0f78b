/*
 * Opens an image from the app's assets by category folder and file name, and decodes it to a
 * bitmap.
 */
package com.support.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class StickerLoader {

    /**
     * Decodes assets/&lt;category&gt;/&lt;name&gt;; null when it is missing or not an image.
     */
    public static Bitmap loadBitmap(Context context, String name, String category) {
        try {
            // For example, category "c" and name "a.png" open "c/a.png".
            InputStream in = context.getAssets().open(category + "/" + name);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally, so the stream is released even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
