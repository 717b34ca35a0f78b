/*
 * Switches the sticker list between six categories when one of its tab views is clicked. Each case
 * marks only the clicked tab as selected and stores a category key on the activity. It then
 * rebuilds the adapter from that key and asks the activity to possibly show an interstitial ad.
 * The view id, not the view reference, picks the case, so any view with one of these ids gets the
 * same result.
 */
package com.support.photoeditor;

import android.view.View;

import com.fashion.boys.photo.editor.beard.mustache.R;

class StickerCategoryClickListener implements View.OnClickListener {
    final StickerListActivity stickerActivity;

    StickerCategoryClickListener(StickerListActivity stickerListActivity) {
        stickerActivity = stickerListActivity;
    }

    @Override
    public void onClick(View v) {
        // Every case clears the five other tabs one by one. Adding a tab means adding its
        // setSelected(false) to every case, or two tabs can show as selected at once.
        switch (v.getId()) {
            case R.id.txt_cap:
                stickerActivity.capButton.setSelected(true);
                stickerActivity.hairButton.setSelected(false);
                stickerActivity.crownButton.setSelected(false);
                stickerActivity. glassButton.setSelected(false);
                stickerActivity.lipsButton.setSelected(false);
                stickerActivity.eyeButton.setSelected(false);

                // The category field is set before setAdapter is given it, so the stored key and
                // the shown list stay in step.
                stickerActivity.category="cap";
                stickerActivity.setAdapter(stickerActivity.category);
                // The ad attempt comes after the list has switched, so the new category is already
                // in place behind any ad.
                stickerActivity.showInterstitialAd();
                return;
            case R.id.txt_crown:
                stickerActivity.capButton.setSelected(false);
                stickerActivity.hairButton.setSelected(false);
                stickerActivity.crownButton.setSelected(true);
                stickerActivity.glassButton.setSelected(false);
                stickerActivity.lipsButton.setSelected(false);
                stickerActivity.eyeButton.setSelected(false);

                // The crown tab maps to the key "beard". The key, not the tab id, decides which
                // stickers load.
                stickerActivity.category="beard";
                stickerActivity.setAdapter(stickerActivity.category);
                stickerActivity.showInterstitialAd();
                return;
            case R.id.txt_glass:


                stickerActivity.capButton.setSelected(false);
                stickerActivity.hairButton.setSelected(false);
                stickerActivity.crownButton.setSelected(false);
                stickerActivity.glassButton.setSelected(true);
                stickerActivity.lipsButton.setSelected(false);
                stickerActivity.eyeButton.setSelected(false);

                stickerActivity.category="glass";
                stickerActivity.setAdapter(stickerActivity.category);
                stickerActivity.showInterstitialAd();
                return;
            case R.id.txt_hair:


                stickerActivity.capButton.setSelected(false);
                stickerActivity.hairButton.setSelected(true);
                stickerActivity.crownButton.setSelected(false);
                stickerActivity.glassButton.setSelected(false);
                stickerActivity.lipsButton.setSelected(false);
                stickerActivity.eyeButton.setSelected(false);

                stickerActivity.category="hair";
                stickerActivity.setAdapter(stickerActivity.category);
                stickerActivity.showInterstitialAd();


                return;
            case R.id.txt_eye:



                stickerActivity.capButton.setSelected(false);
                stickerActivity.hairButton.setSelected(false);
                stickerActivity.crownButton.setSelected(false);
                stickerActivity.glassButton.setSelected(false);
                stickerActivity.lipsButton.setSelected(false);
                stickerActivity.eyeButton.setSelected(true);

                // The eye tab maps to the key "mustache".
                stickerActivity.category="mustache";
                stickerActivity.setAdapter(stickerActivity.category);
                stickerActivity.showInterstitialAd();
                return;
            case R.id.txt_lips:




                stickerActivity.capButton.setSelected(false);
                stickerActivity.hairButton.setSelected(false);
                stickerActivity.crownButton.setSelected(false);
                stickerActivity.glassButton.setSelected(false);
                stickerActivity.lipsButton.setSelected(true);
                stickerActivity.eyeButton.setSelected(false);

                // The lips tab maps to the key "mask".
                stickerActivity.category="mask";
                stickerActivity.setAdapter(stickerActivity.category);
                stickerActivity.showInterstitialAd();
                return;
            // Unknown ids leave the selection, the category and the list unchanged.
            default:
        }
    }

}
