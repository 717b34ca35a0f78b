/*
 * Switch handler that stores the checked state in the activity's enabled flag, which the text
 * color listener also reads. It then applies either the two-tone gradient or the single-color
 * gradient to the text.
 */
package com.support.photoeditor;

import android.widget.CompoundButton;

class TextToggleCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final TextActivity activity;

  TextToggleCheckedListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    try
    {
      this.activity.enabled = checked;
      if (checked) {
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
