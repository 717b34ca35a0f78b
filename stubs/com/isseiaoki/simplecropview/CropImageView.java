// Stand-in for SimpleCropView's CropImageView: a fixed, centred frame of the chosen ratio.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    // w:h of the frame; 0:0 means the whole image.
    public enum CropMode {
        /**
         * FREE gives the same fixed whole-image frame as FIT_IMAGE here, while SimpleCropView lets
         * the user resize the frame freely.
         */
        FIT_IMAGE(0, 0), FREE(0, 0), SQUARE(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16);

        final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    private CropMode cropMode = CropMode.FIT_IMAGE;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    // Largest centred rectangle of the mode's ratio inside a w x h image.
    Rect frame(int w, int h) {
        int fw = w, fh = h;
        if (cropMode.w > 0) {
            if (w * cropMode.h > h * cropMode.w) {
                fw = h * cropMode.w / cropMode.h;
            } else {
                fh = w * cropMode.h / cropMode.w;
            }
        }
        int left = (w - fw) / 2, top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    /**
     * Only outlines the fixed frame, with no handles or touch dragging, unlike SimpleCropView,
     * where the user moves and resizes it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(frame(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(rect, framePaint);
        }
    }

    // Crops the frame out of the image and saves it as PNG to saveUri, on the calling thread.
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        // Runs synchronously, so both callbacks fire before startCrop returns; SimpleCropView
        // crops on a worker thread and posts its callbacks to the UI thread.
        Bitmap cropped;
        try {
            Bitmap image = ((BitmapDrawable) getDrawable()).getBitmap();
            Rect r = frame(image.getWidth(), image.getHeight());
            cropped = Bitmap.createBitmap(image, r.left, r.top, r.width(), r.height());
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("PNG not written");
                }
            }
        } catch (Exception e) {
            cropCallback.onError();
            saveCallback.onError();
            return;
        }
        cropCallback.onSuccess(cropped);
        saveCallback.onSuccess(saveUri);
    }
}
