/*
 * Plain pair of an effect id and the drawable shown for it.
 */
package com.support.photoeditor.adapter;

public class EffectItem {
    public String id;
    public int resId;

    public EffectItem(String id, int resId) {
        this.id = id;
        this.resId = resId;
    }
}
