/*
 * Builds the banner pager's pages in code from a list of BannerItem objects. instantiateItem makes
 * a centred TextView for a position and adds it to the pager's container, and destroyItem removes
 * it again. The view itself is the page key, so isViewFromObject only compares identity. The list
 * is stored by reference and is untyped, so every element must be a BannerItem or the cast in
 * instantiateItem fails.
 */
package com.support.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One page a banner: its image above the app's name, with the BannerItem as the page's tag and
 * the given click listener.
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList items;
    private final View.OnClickListener clickListener;

    public BannerAdapter(Context context, ArrayList items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerItem item = (BannerItem) items.get(position);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        // The second argument places the image above the text at its natural size.
        page.setCompoundDrawablesWithIntrinsicBounds(0, item.resId, 0, 0);
        page.setText(item.appName);
        // The tag lets the one shared click listener find which banner was tapped.
        page.setTag(item);
        page.setOnClickListener(clickListener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the whole test.
        return view == object;
    }
}
