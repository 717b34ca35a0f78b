/*
 * Handles the main text color pick. It stores the color and shows it in the first swatch, then
 * rebuilds the fill: the two-tone gradient when enabled is set, otherwise the single-color
 * gradient.
 */
package com.support.photoeditor;

import com.support.colorpicker.OnColorSelectedListener;

class TextColorListener
  implements OnColorSelectedListener
{
  final TextActivity activity;

  TextColorListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onColorSelected(int color)
  {
    try
    {
      this.activity.textColor = color;
      this.activity.color1Frame.setBackgroundColor(this.activity.textColor);
      if (this.activity.enabled) {
        this.activity.applyTwoToneGradient();
      } else {
        this.activity.applyTextColorGradient();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
