/*
 * Loads typefaces. Names prefixed with "asset:" are created from the app's assets, using the path
 * after the prefix, and cached under the full name; fontStyle does not apply to them. Every other
 * name, null included, goes to Typeface.create with the style.
 */
package com.support.material.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceLoader {

    private static final HashMap typefaceCache = new HashMap();

    public static Typeface loadTypeface(Context context, String fontFamily, int fontStyle){
        Typeface typeface = null;

        if (fontFamily != null && fontFamily.startsWith("asset:")){
            try {
                // Lookup, creation and insertion share one lock, so each asset font is created
                // once.
                synchronized (typefaceCache){
                    if (typefaceCache.containsKey(fontFamily)){
                        typeface = (Typeface) typefaceCache.get(fontFamily);
                    }else {
                        typeface = Typeface.createFromAsset(context.getAssets(), fontFamily.substring("asset:".length()));
                        typefaceCache.put(fontFamily, typeface);
                    }
                }
            }catch (Exception e){
                // The failure is not cached, so a later call retries the asset.
                typeface = Typeface.DEFAULT;
            }
        }else{
            typeface = Typeface.create(fontFamily, fontStyle);
        }
        return typeface;
    }
}
