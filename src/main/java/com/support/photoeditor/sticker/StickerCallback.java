/*
 * Callbacks from StickerView for delete taps and for a touch that lands on the sticker itself.
 */
package com.support.photoeditor.sticker;

public interface StickerCallback {

    void onDelete();

    void onSelect(StickerView v);

    void onBringToFront(StickerView v);
}
