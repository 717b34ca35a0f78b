// Stand-in for Google Mobile Ads' InterstitialAd under its short name and short method names.
package com.google.android.gms.ads;

import android.content.Context;

public class k extends InterstitialAd {
    public k(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public boolean a() {
        return isLoaded();
    }

    public boolean b() {
        return isLoading();
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void c() {
        show();
    }
}
