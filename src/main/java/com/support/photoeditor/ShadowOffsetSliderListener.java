/*
 * Slider handler that stores the slider's integer value as the text shadow offset. It then redraws
 * the shadow with the activity's current radius and color.
 */
package com.support.photoeditor;

import com.support.material.OnSliderChangeListener;
import com.support.material.Slider;

class ShadowOffsetSliderListener
  implements OnSliderChangeListener
{
  final TextActivity activity;

  ShadowOffsetSliderListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPositionChanged(Slider slider, float oldPosition, float newPosition, int oldValue, int newValue)
  {
    try
    {
      this.activity.shadowOffset = newValue;
      // The offset serves as both dx and dy, so a value of 4 moves the shadow 4 pixels right and 4
      // pixels down.
      this.activity.mainText.setShadowLayer(this.activity.shadowRadius, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.shadowColor);
      this.activity.mainText.invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
