package com.support.photoeditor;

import android.graphics.Typeface;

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
      // Resetting the paint drops size, color, font, style and gradient. They are reapplied from
      // the activity's saved fields and the checked style radio before the new shadow is set.
      int style = this.activity.boldItalicRadio.isChecked() ? Typeface.BOLD_ITALIC : this.activity.italicRadio.isChecked() ? Typeface.ITALIC : this.activity.boldRadio.isChecked() ? Typeface.BOLD : Typeface.NORMAL;
      this.activity.mainText.getPaint().reset();
      this.activity.mainText.setTextSize(this.activity.textSize);
      this.activity.mainText.setTextColor(this.activity.textColor);
      if (AppUtils.isNotEmpty(this.activity.fontPath)) {
        this.activity.mainText.setTypeface(FontLoader.getTypeface(this.activity.getActivity(), this.activity.fontPath), style);
      } else {
        this.activity.mainText.setTypeface(null, style);
      }
      if (this.activity.enabled) {
        this.activity.applyTwoToneGradient();
      }
      this.activity.shadowColor = color;
      this.activity.shadowColorFrame.setBackgroundColor(this.activity.shadowColor);
      // shadowOffset is used as both dx and dy.
      this.activity.mainText.setShadowLayer(this.activity.shadowRadius, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.shadowColor);
      this.activity.mainText.invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
