/*
 * Touch feedback drawable. onTouch records whether a press is in progress and where it is. draw
 * then paints the optional background, plus a filled circle at that point while pressed.
 */
package com.support.material.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/** Draws the background and, while pressed, a circle of the ripple colour at the touch point. */
public class RippleDrawable extends TouchFeedbackDrawable {

    private final Drawable background;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pressed;
    private float x;
    private float y;

    /**
     * Package-private, so instances come through RippleBuilder.build.
     */
    RippleDrawable(Drawable background, int color, long clickDelay) {
        super(clickDelay);
        this.background = background;
        paint.setColor(color);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (background != null) {
            // Keeps the background the same size as this drawable.
            background.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.draw(canvas);
        }
        if (pressed) {
            Rect b = getBounds();
            // The radius is half the longer side: bounds of 200 by 100 give 100.
            canvas.drawCircle(x, y, Math.max(b.width(), b.height()) / 2f, paint);
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN starts a press and MOVE keeps the current state; any other action, such as UP or
        // CANCEL, ends it.
        pressed = action == MotionEvent.ACTION_DOWN || (pressed && action == MotionEvent.ACTION_MOVE);
        x = event.getX();
        y = event.getY();
        invalidateSelf();
        // Returns false, so the event stays unconsumed for whatever else handles it.
        return false;
    }
}
