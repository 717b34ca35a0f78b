// Stand-in for Google Mobile Ads' InterstitialAd: never loads, so there is never anything to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Ignores the request; Mobile Ads fetches an ad and notifies the listener.
     */
    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
