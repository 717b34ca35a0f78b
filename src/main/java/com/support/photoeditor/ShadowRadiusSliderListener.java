package com.support.photoeditor;

import com.support.material.OnSliderChangeListener;
import com.support.material.Slider;

class ShadowRadiusSliderListener
  implements OnSliderChangeListener
{
  final TextActivity activity;

  ShadowRadiusSliderListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPositionChanged(Slider slider, float oldPosition, float newPosition, int oldValue, int newValue)
  {
    try
    {
      // The slider value becomes the shadow radius. The offset and color set by the
      // other controls are kept.
      this.activity.shadowRadius = newValue;
      this.activity.mainText.setShadowLayer(this.activity.shadowRadius, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.shadowColor);
      this.activity.mainText.invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
