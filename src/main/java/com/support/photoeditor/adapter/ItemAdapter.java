/*
 * Shared base for the list adapters. It keeps an untyped list and answers count, item and id from
 * it. getView is left to subclasses, which cast items to their own type.
 */
package com.support.photoeditor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The list behind the editor's, text screen's and sticker screen's adapters.
 */
abstract class ItemAdapter extends BaseAdapter {

    final Context context;
    /**
     * Starts empty, so the count is 0 until setItems runs.
     */
    private ArrayList items = new ArrayList();

    ItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList items) {
        // The caller's list is kept, not copied; notifyDataSetChanged makes the attached view
        // redraw from it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when items move.
        return position;
    }
}
