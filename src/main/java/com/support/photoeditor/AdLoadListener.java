/*
 * Ad callback that makes a given LinearLayout visible when an ad finishes loading, so the ad
 * container appears only once there is an ad to show. It also holds the EditorActivity that
 * created it, though no callback here reads it.
 */
package com.support.photoeditor;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final EditorActivity activity;
    final LinearLayout layout;

    AdLoadListener(EditorActivity editorActivity, LinearLayout linearLayout) {
        this.activity = editorActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        // Only onAdLoaded shows the layout. The other callbacks leave its visibility unchanged.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }
}
