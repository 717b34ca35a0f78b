/*
 * Slider handler that sets the opacity of the main text.
 */
package com.support.photoeditor;

import com.support.material.OnSliderChangeListener;
import com.support.material.Slider;

class TextAlphaSliderListener
  implements OnSliderChangeListener
{
  final TextActivity activity;

  TextAlphaSliderListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPositionChanged(Slider slider, float oldPosition, float newPosition, int oldValue, int newValue)
  {
    // The slider's float position is passed as is to setAlpha, which takes 0 for fully transparent
    // and 1 for fully opaque.
    this.activity.mainText.setAlpha(newPosition);
    this.activity.mainText.invalidate();
  }
}
