/*
 * Colour picker callback for the text screen's second gradient colour. It stores the colour on the
 * activity and paints the colour-2 swatch frame with it. It then reapplies whichever gradient mode
 * the activity's enabled flag selects.
 */
package com.support.photoeditor;

import com.support.colorpicker.OnColorSelectedListener;

class GradientColorListener
  implements OnColorSelectedListener
{
  final TextActivity activity;

  GradientColorListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onColorSelected(int color)
  {
    // Any exception is caught and logged, so a failed redraw does not escape the picker's click.
    try
    {
      // gradientColor is the second color. Both branches redraw so the preview matches the updated
      // swatch.
      this.activity.gradientColor = color;
      this.activity.color2Frame.setBackgroundColor(this.activity.gradientColor);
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
