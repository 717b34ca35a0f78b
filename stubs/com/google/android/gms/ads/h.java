// Stand-in for Google Mobile Ads' AdView under its short name and short method names.
package com.google.android.gms.ads;

import android.content.Context;

public class h extends AdView {
    public h(Context context) {
        super(context);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void a() {
        resume();
    }

    public void b() {
        pause();
    }

    public void c() {
        destroy();
    }
}
