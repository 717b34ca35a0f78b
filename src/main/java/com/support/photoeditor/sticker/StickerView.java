/*
 * Draws one bitmap through a Matrix that holds its position, scale and mirroring, and edits that
 * matrix from touches. onSizeChanged places the bitmap on first layout. corners maps its four
 * corners, both to draw the frame and to hit-test the controls. onTouchEvent chooses the action on
 * ACTION_DOWN and applies it on each ACTION_MOVE. The StickerCallback listener hears delete taps
 * and selections and must be set before the first touch.
 */
package com.support.photoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable bitmap covering the editor's frame. In edit mode it shows a frame and corner controls:
 * delete (top-left), flip (top-right, optional) and scale (bottom-right). Touches outside the
 * bitmap and its controls pass through.
 */
public class StickerView extends View {

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean flip;
    private boolean inEdit;
    private boolean dragging;
    private boolean scaling;
    private float lastX;
    private float lastY;
    private StickerCallback listener;

    public StickerView(Context context) {
        super(context);
        // 12 dp in pixels; at density 3 that is 36 px, which gives a 6 px stroke below.
        radius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 6);
    }

    public void setBitmap(Bitmap bitmap) {
        // The matrix is not reset here. The bitmap is placed only when onSizeChanged sees an old
        // width of 0, normally the first layout, so set it before then.
        this.bitmap = bitmap;
    }

    public void setFlipView(boolean flip) {
        this.flip = flip;
    }

    public void setOperationListener(StickerCallback listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centred on first layout, at most half the view's width.
        if (oldw == 0 && bitmap != null) {
            // Example: a view of 1000 by 800 and a bitmap of 800 by 400 give scale min(1, 500/800)
            // = 0.625, so a 500 by 250 image moved by 250 and 275.
            float scale = Math.min(1f, w / 2f / bitmap.getWidth());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    /**
     * The bitmap's corners as now mapped: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        // Maps the points in place, so flips, scales and moves already applied are reflected.
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // Joins each corner to the next; (i + 2) % 8 wraps, so i = 6 joins the bottom-left
                // back to the top-left.
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            // Paint's default fill style makes the controls solid discs; the stroke width only
            // affects the frame lines.
            canvas.drawCircle(p[0], p[1], radius, paint);
            if (flip) {
                paint.setColor(Color.GREEN);
                canvas.drawCircle(p[2], p[3], radius, paint);
            }
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[4], p[5], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap nothing is hit-tested, and the touch passes to the views beneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] p = corners();
        // The midpoint of the top-left to bottom-right diagonal is the bitmap's centre under any
        // scale, flip or move.
        float cx = (p[0] + p[4]) / 2;
        float cy = (p[1] + p[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                scaling = false;
                // Tests run in this order, so where controls overlap delete wins, then flip, then
                // scale; the controls only react in edit mode.
                if (inEdit && Math.hypot(x - p[0], y - p[1]) <= radius) {
                    listener.onDelete();
                } else if (inEdit && flip && Math.hypot(x - p[2], y - p[3]) <= radius) {
                    // Mirrors left to right about the vertical line through the centre, so the
                    // sticker stays in place.
                    matrix.postScale(-1, 1, cx, cy);
                    invalidate();
                } else if (inEdit && Math.hypot(x - p[4], y - p[5]) <= radius) {
                    scaling = true;
                } else {
                    // The touch is mapped back into bitmap pixels to test whether it hits the
                    // image itself.
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    float[] pt = {x, y};
                    inverse.mapPoints(pt);
                    if (pt[0] < 0 || pt[1] < 0 || pt[0] > bitmap.getWidth() || pt[1] > bitmap.getHeight()) {
                        // Returning false on DOWN means this view receives no further events of
                        // the gesture.
                        return false;
                    }
                    dragging = true;
                    // Select is reported before bring-to-front.
                    listener.onSelect(this);
                    listener.onBringToFront(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the finger's change since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (scaling) {
                    // The ratio of the finger's distance from the centre now and before: 100 px to
                    // 120 px gives 1.2, scaled around the centre.
                    float s = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    // Skips a zero or infinite ratio from the finger crossing the centre.
                    if (s > 0 && !Float.isInfinite(s)) {
                        // A 0/0 ratio gives NaN, which also fails s > 0 and is skipped.
                        matrix.postScale(s, s, cx, cy);
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        // Recorded after every handled event, so the first MOVE is measured from the DOWN point.
        lastX = x;
        lastY = y;
        return true;
    }
}
