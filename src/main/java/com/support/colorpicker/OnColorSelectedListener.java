/*
 * Callback that receives a picked colour as a packed ARGB int.
 */
package com.support.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
