/*
 * Interstitial callbacks for the sticker list. Each event is logged, and a failed load or an
 * opened ad closes the loading dialog. Closing the ad starts loading the next one, so a later show
 * can find a loaded ad.
 */
package com.support.photoeditor;

import com.support.photoeditor.utils.LogUtils;

class StickerInterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final StickerListActivity stickerActivity;

    StickerInterstitialAdListener(StickerListActivity stickerListActivity) {
        stickerActivity = stickerListActivity;
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogUtils.log("StickerActivity","onAdLoaded");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        LogUtils.log("StickerActivity","onAdFailedToLoad=");
        // The dialog may be unset or already gone, so any exception from dismiss is printed and
        // ignored.
        try {
            stickerActivity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        LogUtils.log("StickerActivity","onAdOpened");
        try {
            stickerActivity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        LogUtils.log("StickerActivity","onAdClosed");
        // A new request is made only on close. After a failed load, this listener makes no new
        // request.
        stickerActivity.loadInterstitialAd();

    }

    @Override
    public void onAdLeftApplication() {
        LogUtils.log("StickerActivity", "onAdLeftApplication");
        super.onAdLeftApplication();

    }

}
