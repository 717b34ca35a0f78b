// Stand-in for Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

public class AdSize {
    // Full screen width (-1), height chosen by the network (-2).
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
