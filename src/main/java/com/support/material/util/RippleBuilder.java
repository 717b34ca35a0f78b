/*
 * Reads the ripple settings once, from a theme style or from a view's attributes. It then hands
 * them, together with an optional background, to each RippleDrawable it builds.
 */
package com.support.material.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** Reads the ripple colour (android:color) and click delay (android:duration) from a style or attrs. */
public class RippleBuilder {

    // obtainStyledAttributes needs ascending ids: duration (0x01010198) before color (0x010101a5).
    private static final int[] ATTRS = {android.R.attr.duration, android.R.attr.color};

    private final int color;
    private final long clickDelay;
    private Drawable background;

    public RippleBuilder(Context context, int styleResId) {
        this(context, null, 0, styleResId);
    }

    public RippleBuilder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Values in attrs win over the default style; the style-only constructor passes null
        // attrs.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, defStyleRes);
        // Indexes follow the order of ATTRS; a missing duration leaves a delay of 0.
        clickDelay = a.getInt(0, 0);
        color = a.getColor(1, ThemeUtils.getColorControlHighlight(context, 0x40808080));
        // Must come after both reads, since a recycled array may not be used again.
        a.recycle();
    }

    public RippleBuilder backgroundDrawable(Drawable background) {
        this.background = background;
        return this;
    }

    public RippleDrawable build() {
        // Takes the background as set at this moment; with none, only the ripple is drawn.
        return new RippleDrawable(background, color, clickDelay);
    }
}
