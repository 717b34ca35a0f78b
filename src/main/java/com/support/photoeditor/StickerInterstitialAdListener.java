package com.support.photoeditor;

import com.support.photoeditor.utils.LogUtils;

/**
 * Keeps the loading dialog from staying up when the interstitial does not open normally.
 */
class StickerInterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final StickerListActivity stickerActivity;

    StickerInterstitialAdListener(StickerListActivity stickerListActivity) {
        stickerActivity = stickerListActivity;
    }


    @Override
    public void a() {
        super.a();
        LogUtils.log("StickerActivity","onAdLoaded");

    }

    /**
     * The dismiss is inside a try, so a failure here is only logged.
     */
    @Override
    public void a(int errorCode) {
        super.a(errorCode);
        LogUtils.log("StickerActivity","onAdFailedToLoad=");
        try {
            stickerActivity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void b() {
        super.b();
        LogUtils.log("StickerActivity","onAdOpened");
        try {
            stickerActivity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged as onAdClosed. It asks the activity to load the next interstitial.
     */
    @Override
    public void c() {
        LogUtils.log("StickerActivity","onAdClosed");
        stickerActivity.loadInterstitialAd();

    }

    @Override
    public void d() {
        LogUtils.log("StickerActivity", "onAdLeftApplication");
        super.d();

    }

}
