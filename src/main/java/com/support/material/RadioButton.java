/*
 * Platform radio button with a ripple helper attached. The helper becomes the registered click
 * listener and keeps the caller's listener, and it also receives each touch event.
 */
package com.support.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.support.material.util.RippleHelper;

public class RadioButton extends android.widget.RadioButton {

    private final RippleHelper rippleHelper = new RippleHelper();

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        rippleHelper.attach(this, context, attrs, 0, 0);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        rippleHelper.setClickListener(l);
        super.setOnClickListener(rippleHelper);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // super handles the event first; the helper is called before the OR, so it always runs
        // whatever super returned.
        return rippleHelper.dispatchTouch(event) || result;
    }
}
