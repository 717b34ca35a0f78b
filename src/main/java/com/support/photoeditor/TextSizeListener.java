/*
 * Keeps the text view's size and the activity's textSize field equal to the size slider's integer
 * value on every position change.
 */
package com.support.photoeditor;

import com.support.material.OnSliderChangeListener;
import com.support.material.Slider;

class TextSizeListener  implements  OnSliderChangeListener
    {
        final TextActivity textActivity;

        TextSizeListener(TextActivity textActivity) {
            this.textActivity = textActivity;
        }



        @Override
        public void onPositionChanged(Slider slider, float oldPosition, float newPosition, int oldValue, int newValue) {
            try {

                textActivity.textSize=newValue;
                // setTextSize with one argument uses sp units, so a value of 18 means 18 sp.
                textActivity.mainText.setTextSize(newValue);
                textActivity.mainText.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
