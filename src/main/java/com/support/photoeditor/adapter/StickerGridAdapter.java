/*
 * Supplies one ImageView per StickerItem for the sticker grid. Each sticker's asset is decoded the
 * first time it is shown, and the bitmap is kept on the item so later scrolls reuse it.
 */
package com.support.photoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.support.loader.StickerLoader;

import java.util.ArrayList;

/**
 * The sticker screen's grid: each sticker's image, loaded from its category's assets once.
 */
public class StickerGridAdapter extends ItemAdapter {

    public StickerGridAdapter(Context context) {
        super(context);
    }

    public void setStickers(ArrayList stickers) {
        setItems(stickers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        StickerItem item = (StickerItem) getItem(position);
        // A failed load leaves the field null, so the next getView for this item tries again.
        if (item.bitmap == null) {
            item.bitmap = StickerLoader.loadBitmap(context, item.name, item.category);
        }
        view.setImageBitmap(item.bitmap);
        return view;
    }
}
