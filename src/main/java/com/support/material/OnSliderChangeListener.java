/*
 * Callback from Slider with the old and new position, from 0 to 1, and the old and new integer
 * value.
 */
package com.support.material;

public interface OnSliderChangeListener {
    void onPositionChanged(Slider slider, float oldPosition, float newPosition, int oldValue, int newValue);
}
