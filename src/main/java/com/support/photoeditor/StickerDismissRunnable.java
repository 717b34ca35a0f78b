/*
 * Closes the sticker screen's loading dialog and then shows its interstitial ad, on whatever
 * thread runs it. Both activity fields must already be set.
 */
package com.support.photoeditor;

class StickerDismissRunnable implements Runnable {
        final StickerListActivity stickerActivity;

        StickerDismissRunnable(StickerListActivity stickerListActivity) {
            stickerActivity = stickerListActivity;
        }

        /**
         * The loading dialog is dismissed before interstitialAd.show() runs.
         */
        @Override
        public void run() {
            stickerActivity.progressDialog.dismiss();
            stickerActivity.interstitialAd.show();
        }
    }
