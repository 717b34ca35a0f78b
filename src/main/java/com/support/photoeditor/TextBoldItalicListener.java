/*
 * Applies bold italic to the text view. It checks only the bold-italic radio and sets the style on
 * the chosen font, or on the default typeface when the font path is empty. It then redraws and
 * gives the interstitial ad a chance to show. Any exception is printed, which can leave the radios
 * changed but the style not applied.
 */
package com.support.photoeditor;

import android.graphics.Typeface;
import android.view.View;

import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.FontLoader;

class TextBoldItalicListener implements View.OnClickListener {
    final TextActivity textActivity;

    TextBoldItalicListener(TextActivity textActivity) {
        this.textActivity = textActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            textActivity.normalRadio.setChecked(false);
            textActivity.boldRadio.setChecked(false);
            textActivity.italicRadio.setChecked(false);
            textActivity.boldItalicRadio.setChecked(true);

            if(AppUtils.isNotEmpty(textActivity.fontPath)) {

                textActivity.mainText.setTypeface(FontLoader.getTypeface(textActivity.getActivity(), textActivity.fontPath), Typeface.BOLD_ITALIC);
            }else
            {
                textActivity.mainText.setTypeface(null, Typeface.BOLD_ITALIC);
            }
            textActivity. mainText.invalidate();
            textActivity.showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
