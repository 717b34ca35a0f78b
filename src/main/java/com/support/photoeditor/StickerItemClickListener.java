/*
 * Passes a tapped sticker's list position to the activity's export step. The view and row id are
 * ignored, so the export depends only on the position in the currently shown adapter.
 */
package com.support.photoeditor;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
        final StickerListActivity stickerActivity;

        StickerItemClickListener(StickerListActivity stickerListActivity) {
            stickerActivity = stickerListActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
         stickerActivity.exportSticker(position);
        }

    }
