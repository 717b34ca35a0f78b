/*
 * Builds a title-less colour picker entirely in code. A vertical layout holds a full-width strip
 * painted with the starting colour, then sixteen 48dp square swatches, four per row. Each swatch
 * carries its colour as its tag and sends its clicks to the dialog. The dialog passes that colour
 * to the listener given at construction and then dismisses itself.
 */
package com.support.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.support.material.util.ThemeUtils;

/**
 * Shows the initial colour on top and a palette of 16 swatches below, four per row. Tapping a
 * swatch hands its colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {

    private final OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = ThemeUtils.dpToPx(context, 48);
        int margin = ThemeUtils.dpToPx(context, 4);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.GRAY);
        root.setPadding(margin, margin, margin, margin);

        // Only a display of the starting colour; it has no click listener.
        View current = new View(context);
        current.setBackgroundColor(initialColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        params.setMargins(margin, margin, margin, margin);
        root.addView(current, params);

        // 12 hues 30 degrees apart at full saturation, then black, dark grey, light grey, white.
        int[] colors = new int[16];
        for (int i = 0; i < 12; i++) {
            // For example, i = 3 gives hue 90.
            colors[i] = Color.HSVToColor(new float[]{i * 30, 1, 1});
        }
        colors[12] = Color.BLACK;
        colors[13] = Color.DKGRAY;
        colors[14] = Color.LTGRAY;
        colors[15] = Color.WHITE;
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            // A new row starts at indices 0, 4, 8 and 12, so the first pass always creates one and
            // row is never null when used; index 13 lands in the fourth row, second place.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            // Boxed so that onClick can read it back with a single cast.
            swatch.setTag(Integer.valueOf(colors[i]));
            swatch.setOnClickListener(this);
            params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
        }
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // Only swatches get this listener and each has an Integer tag, so the cast and unboxing
        // hold.
        listener.onColorSelected((Integer) v.getTag());
        dismiss();
    }
}
