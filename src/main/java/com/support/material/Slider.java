/*
 * Makes the SeekBar its own change listener, so it can remember the last progress value. Each
 * change is reported to one OnSliderChangeListener with both the old and the new value and their
 * positions in the range.
 */
package com.support.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar whose android:min, android:max and android:progress give the value range and start
 * value. Positions run from 0 at min to 1 at max.
 */
public class Slider extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private OnSliderChangeListener listener;
    private int value;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super has applied the XML attributes; the listener is registered afterwards,
        // so the start value fires no callback.
        value = getProgress();
        setOnSeekBarChangeListener(this);
    }

    public int getValue() {
        return value;
    }

    /**
     * The float is truncated, so 2.7 sets 2; the value field changes only when onProgressChanged
     * runs.
     */
    public void setValue(float value, boolean animate) {
        setProgress((int) value, animate);
    }

    public void setOnPositionChangeListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Example: min 0, max 200 and a value of 50 give 0.25.
     */
    private float position(int v) {
        return (v - getMin()) / (float) (getMax() - getMin());
    }

    /**
     * Fires for drags and for setProgress calls alike, since fromUser is not checked; the old
     * value comes from the field before it is overwritten.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int old = value;
        value = progress;
        if (listener != null) {
            listener.onPositionChanged(this, position(old), position(progress), old, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
