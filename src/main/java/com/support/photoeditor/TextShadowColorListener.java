package com.support.photoeditor;

import com.support.colorpicker.OnColorSelectedListener;
import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.FontLoader;

class TextShadowColorListener
  implements OnColorSelectedListener
{
  final TextActivity activity;

  TextShadowColorListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onColorSelected(int color)
  {
    try
    {
      // Resetting the paint drops size, color and font. They are reapplied from the activity's
      // saved fields before the new shadow is set.
      this.activity.mainText.getPaint().reset();
      this.activity.mainText.setTextSize(this.activity.textSize);
      this.activity.mainText.setTextColor(this.activity.textColor);
      if (AppUtils.isNotEmpty(this.activity.fontPath)) {
        this.activity.mainText.setTypeface(FontLoader.getTypeface(this.activity.getActivity(), this.activity.fontPath));
      }
      this.activity.shadowColor = color;
      this.activity.shadowColorFrame.setBackgroundColor(this.activity.shadowColor);
      // positionX is the shadow radius, and shadowOffset is used as both dx and dy.
      this.activity.mainText.setShadowLayer(this.activity.positionX, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.shadowColor);
      this.activity.mainText.invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
