/*
 * Sticker callbacks bound to one StickerView, keeping the activity's editViews list, its saveFrame
 * container and its currentEditView selection in step.
 */
package com.support.photoeditor;

import com.support.photoeditor.sticker.StickerCallback;
import com.support.photoeditor.sticker.StickerView;

class StickerEventListener implements StickerCallback {
    final EditorActivity activity;
    final StickerView sticker;

    StickerEventListener(EditorActivity editorActivity, StickerView stickerView) {
        this.activity = editorActivity;
        this.sticker = stickerView;
    }

    @Override
    public void onDelete() {
        // Delete removes this listener's own sticker from both the list and the frame, not a view
        // passed in.
        activity.editViews.remove(sticker);
        activity.saveFrame.removeView(sticker);
    }

    @Override
    public void onSelect(StickerView stickerView) {
        // The old selection leaves edit mode before the new view replaces it; currentEditView must
        // be non-null here.
        activity.currentEditView.setInEdit(false);
        activity.currentEditView = stickerView;
        activity.currentEditView.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int index = activity.editViews.indexOf(stickerView);
        int lastIndex = activity.editViews.size() - 1;
        // Only editViews is reordered: with three views, the one at index 0 moves to index 2. The
        // view's order in saveFrame is not changed here.
        if (index != lastIndex) {
            StickerView movedView = activity.editViews.remove(index);
            activity.editViews.add(activity.editViews.size(), movedView);
        }
    }
}
