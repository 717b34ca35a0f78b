/*
 * Converts dp to pixels and reads theme colors with a caller-supplied fallback. resolveColor
 * resolves an attribute against the context's theme and accepts either an inline integer color or
 * a string value backed by a color resource; anything else returns the default. The three color
 * getters choose the platform attribute on Lollipop and later and the app's own attribute below
 * it. getAttrType reports a TypedArray entry's type on every API level.
 */
package com.support.material.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import com.fashion.boys.photo.editor.beard.mustache.R;

public class ThemeUtils {

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 1.5 gives 15.0, so 15;
        // 3 dp at 1.5 gives 4.5, then 5.0, so 5.
        return (int) (px + 0.5f);
    }

    /**
     * One scratch value is created lazily and reused by every resolveColor call; no locking guards
     * it.
     */
    private static TypedValue tempValue;

    private static int resolveColor(Context context, int attr, int def){
        if (tempValue == null){
            tempValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            // The true flag follows attribute references. For the integer type range, data holds
            // the color value directly.
            if (theme != null && theme.resolveAttribute(attr, tempValue, true)){
                if (tempValue.type >= TypedValue.TYPE_FIRST_INT && tempValue.type <= TypedValue.TYPE_LAST_INT){
                    def = tempValue.data;
                }else if(tempValue.type == TypedValue.TYPE_STRING){
                    def = context.getResources().getColor(tempValue.resourceId);
                }
            }
        }catch (Exception e){
            // keep the default color
        }
        return def;
    }

    @SuppressLint("NewApi")
    public static int getAttrType(TypedArray a, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return a.getType(i);
        }else {
            // peekValue returns null when the index has no value; that case is reported as 0, the
            // value of TypedValue.TYPE_NULL.
            TypedValue v = a.peekValue(i);
            return (v == null) ? 0 : v.type;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context context, int def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveColor(context, android.R.attr.colorControlNormal, def);
        } else {
            // Below Lollipop the attribute comes from the app's R, so the theme must define it
            // there, or def is returned.
            return resolveColor(context, R.attr.colorControlNormal, def);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context context, int def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveColor(context, android.R.attr.colorControlActivated, def);
        } else {
            return resolveColor(context, R.attr.colorControlActivated, def);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context context, int def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveColor(context, android.R.attr.colorControlHighlight, def);
        } else {
            return resolveColor(context, R.attr.colorControlHighlight, def);
        }
    }

}
