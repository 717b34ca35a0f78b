/*
 * Supplies one ImageView per EffectItem for the editor's effect list, reusing recycled views where
 * the list offers them.
 */
package com.support.photoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The editor's row of effect previews, one image each.
 */
public class EffectAdapter extends ItemAdapter {

    public EffectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Set on every call, so a reused view never keeps the previous item's image.
        view.setImageResource(((EffectItem) getItem(position)).resId);
        return view;
    }
}
