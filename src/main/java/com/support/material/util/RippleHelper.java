/*
 * Installs a ripple background on a view and delays click delivery until the ripple's click delay
 * has passed. attach reads the RippleView attributes, builds a RippleDrawable around the view's
 * existing background and sets it as the new background. dispatchTouch forwards touch events to
 * that drawable. onClick reads the delay from whatever background the view holds, then posts this
 * helper as a Runnable whose run invokes the stored listener. dispatchTouch and onClick read the
 * view field that attach sets; in edit mode attach returns before setting it.
 */
package com.support.material.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.support.R;

public final class RippleHelper implements View.OnClickListener, Runnable {

    private View.OnClickListener clickListener;
    private View view;

    public void setClickListener(View.OnClickListener listener){
        clickListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void attach(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // Layout previews skip ripple setup entirely.
        if (view.isInEditMode()){
            return;
        }
        this.view = view;

        RippleDrawable rippleDrawable = null;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView, defStyleAttr, defStyleRes);
        // The ripple style resource rd_style takes priority. The boolean rd_enable instead
        // builds the ripple from the view's own attributes.
        int resId = a.getResourceId(R.styleable.RippleView_rd_style, 0);
        if (resId != 0){
            rippleDrawable = new RippleBuilder(context, resId).backgroundDrawable(this.view.getBackground()).build();
        }else if (a.getBoolean(R.styleable.RippleView_rd_enable, false)){
            rippleDrawable = new RippleBuilder(context, attrs, defStyleAttr, defStyleRes).backgroundDrawable(this.view.getBackground()).build();
        }
        // Recycled only after every attribute read, since a TypedArray must not be read once
        // recycled.
        a.recycle();
        if (rippleDrawable != null){
            // setBackground exists from API 16; older devices take the deprecated call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.view.setBackground(rippleDrawable);
            } else {
                //noinspection deprecation
                this.view.setBackgroundDrawable(rippleDrawable);
            }
        }
    }

    public boolean dispatchTouch(MotionEvent event) {
        Drawable background = view.getBackground();
        // Returns false when attach built no ripple or the background was later replaced by
        // something else.
        if (background instanceof RippleDrawable){
            return ((RippleDrawable) background).onTouch(view, event);
        }
        return false;
    }



    @Override
    public void onClick(View v) {
        Drawable background = view.getBackground();
        // Stays 0 for backgrounds of neither ripple type, which makes the click immediate.
        long delay = 0;
        if (background instanceof RippleDrawable){
            RippleDrawable ripple = (RippleDrawable)background;
            delay = ripple.getClickDelay();
        }else if(background instanceof TouchFeedbackDrawable){
            TouchFeedbackDrawable touchFeedback = (TouchFeedbackDrawable) background;
            delay = touchFeedback.getClickDelay();
        }

        // A positive delay needs an attached view, one with a non-null handler; a detached view
        // runs the listener synchronously. Example: a delay of 150 on an attached view posts run
        // 150 ms later.
        if (delay > 0 && view.getHandler() != null){
            view.getHandler().postDelayed(this, delay);
        }else {
            run();
        }
    }

    @Override
    public void run() {
        // A null listener silently drops the click; the helper's own view is passed on, not the
        // clicked v.
        if (clickListener != null){
            clickListener.onClick(view);
        }
    }
}
