// Stand-in for Google Mobile Ads' AdSize under its short name (g.g is the banner size).
package com.google.android.gms.ads;

public class g extends AdSize {
    private g() {
        super(0, 0);
    }
}
