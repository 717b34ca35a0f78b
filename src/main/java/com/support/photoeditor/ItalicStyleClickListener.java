/*
 * Click handler for the italic style option on the text screen. It checks the italic radio,
 * unchecks the other three, restyles the main text as italic on the current font and then requests
 * an interstitial ad.
 */
package com.support.photoeditor;

import android.graphics.Typeface;
import android.view.View;

import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.FontLoader;

class ItalicStyleClickListener
  implements View.OnClickListener
{
  final TextActivity activity;

  ItalicStyleClickListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // The radios are set by hand so that exactly one of the four is checked after the click.
      this.activity.normalRadio.setChecked(false);
      this.activity.boldRadio.setChecked(false);
      this.activity.italicRadio.setChecked(true);
      this.activity.boldItalicRadio.setChecked(false);
      if (AppUtils.isNotEmpty(this.activity.fontPath)) {
        // The style applies to the chosen font or, when no font is set, to the default typeface
        // (null).
        this.activity.mainText.setTypeface(FontLoader.getTypeface(this.activity.getActivity(), this.activity.fontPath), Typeface.ITALIC);
      } else {
        this.activity.mainText.setTypeface(null, Typeface.ITALIC);
      }
      this.activity.mainText.invalidate();
      this.activity.showInterstitialAd();
    }
    catch (Exception e)
    {
      // Any exception is printed and swallowed, so the steps that ran before the failing one stay
      // applied.
      e.printStackTrace();
    }
  }
}
