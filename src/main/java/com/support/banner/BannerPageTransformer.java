/*
 * Scales and fades each banner page by how far it sits from the centre slot.
 */
package com.support.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The banner pager's page transformer: pages shrink and fade as they scroll away from the centre.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {

    public BannerPageTransformer(ViewPager viewPager, BannerAdapter adapter) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Offset 0 gives 1 and offset 0.5 gives 0.9; anything one page away or further is clamped
        // to 0.8, for both size and opacity.
        float scale = 1 - Math.min(1, Math.abs(position)) * 0.2f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
