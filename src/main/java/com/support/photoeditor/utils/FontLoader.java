/*
 * Loads a typeface from the app's assets by prefixing the given asset path with "asset:" and
 * asking TypefaceLoader for the normal style.
 */
package com.support.photoeditor.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.support.material.util.TypefaceLoader;

public class FontLoader {

    /**
     * path is a font's asset path, for example "fonts/Serif.ttf".
     */
    public static Typeface getTypeface(Context context, String path) {
        return TypefaceLoader.loadTypeface(context, "asset:" + path, Typeface.NORMAL);
    }
}
