/*
 * Describes one sticker by id, category folder and file name, with a decoded bitmap that may be
 * null until StickerGridAdapter loads it.
 */
package com.support.photoeditor.adapter;

import android.graphics.Bitmap;

public class StickerItem {
    public String id;
    public String category;
    /**
     * File name of the sticker under assets/&lt;category&gt;.
     */
    public String name;
    public Bitmap bitmap;

    public StickerItem(String id, String category, String name, Bitmap bitmap) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.bitmap = bitmap;
    }
}
