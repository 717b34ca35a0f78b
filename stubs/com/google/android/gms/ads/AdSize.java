// Stand-in for Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

public class AdSize {
    // The banner size the screens ask for; no ad is ever laid out here, so it holds no dimensions.
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
