/*
 * Routes taps on the editor toolbar, by view id, to editor actions: text, crop, new picture,
 * stickers, filter, save and more apps. Every tool except filter first deselects the filter button
 * and hides the effect frame, so the filter panel stays open only while filter is the chosen tool.
 * Save and more apps leave that panel as it is. The picture button builds a title-less dialog
 * whose camera, gallery and cancel options each get their own listener, and each listener holds
 * this object to reach the activity.
 */
package com.support.photoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.photoeditor.utils.AppUtils;

class EditorToolbarListener implements View.OnClickListener {
    final EditorActivity activity;

    EditorToolbarListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_addText:
                activity.filterButton.setSelected(false);
                activity.effectFrame.setVisibility(View.GONE);
                activity.openTextEditor();
                break;
            case R.id.txt_crop:
                activity.filterButton.setSelected(false);
                activity.effectFrame.setVisibility(View.GONE);
                // Crop opens CropActivity with the current image path under the key "Imagepath".
                // The result comes back to the activity tagged with request code 36556.
                Intent intent = new Intent(activity.getActivity(), CropActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Imagepath", activity.imagePath.toString());
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 36556);
                break;
            case R.id.txt_pic:
                activity.filterButton.setSelected(false);
                activity.effectFrame.setVisibility(View.GONE);
                // If building the dialog throws, the exception is printed and the click ends with
                // no dialog; the break inside try ends the success path, so neither path runs into
                // the tattoos case.
                try {
                    final Dialog dialog = new Dialog(activity.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_image_selation);
                    final LinearLayout txtCamera = (LinearLayout) dialog.findViewById(R.id.txt_camera);
                    final LinearLayout txtGallery = (LinearLayout) dialog.findViewById(R.id.txt_gallery);
                    final ImageView txtCancel = (ImageView) dialog.findViewById(R.id.txt_cancel);
                    // All three options receive the same dialog so each can dismiss it before
                    // acting.
                    txtCancel.setOnClickListener(new CancelDialogListener(this, dialog));
                    txtCamera.setOnClickListener(new CameraOptionListener(this, dialog));
                    txtGallery.setOnClickListener(new GalleryOptionListener(this, dialog));
                    dialog.show();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.txt_tattoos:
                activity.filterButton.setSelected(false);
                activity.effectFrame.setVisibility(View.GONE);
                activity.openStickerPicker();
                break;
            case R.id.txt_filter:
                activity.filterButton.setSelected(true);
                activity.effectFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.img_save:
                // Save first clears the edit selection, then starts SaveImageTask, which shows a
                // progress dialog and renders the image off the UI thread.
                activity.clearEditSelection();
                new SaveImageTask(activity).execute();
                break;
            case R.id.img_more:
                AppUtils.showMoreApps(activity.getActivity());
                break;
            default:
                break;
        }
    }
}
