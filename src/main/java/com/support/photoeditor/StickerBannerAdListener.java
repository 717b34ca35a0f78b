/*
 * Ad callbacks for the sticker list's banner. The listener holds the container layout that wraps
 * the banner view.
 */
package com.support.photoeditor;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the banner container from onAdLoaded and leaves it unchanged in every other callback.
 */
class StickerBannerAdListener extends com.google.android.gms.ads.AdListener {
    final StickerListActivity stickerActivity;
    private final LinearLayout adLayout;

    StickerBannerAdListener(StickerListActivity stickerListActivity, LinearLayout linearLayout) {
        stickerActivity = stickerListActivity;
        adLayout = linearLayout;
    }




    @Override
    public void onAdLoaded() {
        // Nothing changes the container until a load succeeds, so a failed load leaves a hidden
        // container hidden.
        adLayout.setVisibility(View.VISIBLE);


    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {

    }

}
