/*
 * Supplies one TextView per FontItem, reusing recycled views. Each row shows the item's sample
 * text in the typeface that FontLoader returns for its path.
 */
package com.support.photoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.support.photoeditor.utils.FontLoader;

/**
 * The text screen's font list: each font's sample text shown in that font.
 */
public class FontListAdapter extends ItemAdapter {

    public FontListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        FontItem item = (FontItem) getItem(position);
        view.setText(item.text);
        // Text size is in sp and padding in pixels: 32 sp type with 16 px at the left and right.
        view.setTextSize(32);
        view.setPadding(16, 0, 16, 0);
        // Set on every call, so a reused row never keeps the previous font.
        view.setTypeface(FontLoader.getTypeface(context, item.path));
        return view;
    }
}
