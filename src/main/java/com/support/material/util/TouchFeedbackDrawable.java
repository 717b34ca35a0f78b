/*
 * Abstract base for touch feedback drawables. It stores the click delay given at construction and
 * fills in Drawable's required alpha, colour filter and opacity methods.
 */
package com.support.material.util;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Base of the touch feedback backgrounds: holds how long a click waits for the feedback. */
public abstract class TouchFeedbackDrawable extends Drawable {

    private final long clickDelay;

    TouchFeedbackDrawable(long clickDelay) {
        this.clickDelay = clickDelay;
    }

    public long getClickDelay() {
        return clickDelay;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Tells the framework that pixels may be partly transparent, so content behind is still
        // drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
