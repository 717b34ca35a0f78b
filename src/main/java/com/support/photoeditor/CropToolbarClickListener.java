/*
 * Click handler for the crop screen's toolbar and ratio tabs. Cancel returns RESULT_CANCELED and
 * closes the screen. Done starts the crop and save through the activity's crop view. Each of the
 * seven ratio tabs marks itself as selected, clears the others, sets the matching crop mode and
 * then requests an interstitial ad. All state lives in the activity's views and fields.
 */
package com.support.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.isseiaoki.simplecropview.CropImageView;

class CropToolbarClickListener
  implements View.OnClickListener
{
  final CropActivity activity;

  CropToolbarClickListener(CropActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // The switch dispatches on the clicked view's id. Any id not listed reaches default and does
      // nothing.
      switch (view.getId()) {
      case R.id.img_cancel:
        {
          Intent intent = new Intent();
          // No cropped image is returned.
          this.activity.setResult(Activity.RESULT_CANCELED, intent);
          this.activity.finish();
          break;
        }
      case R.id.img_done:
        try
        {
          // startCrop returns before the crop is finished. The crop is written to the activity's
          // cropped-image Uri, and success or failure is reported later through the crop and save
          // callbacks passed here.
          this.activity.cropImageView.startCrop(this.activity.getCroppedUri(), this.activity.cropCallback, this.activity.saveCallback);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        break;
      case R.id.txt_crop_fit:
        try
        {
          // Each ratio case selects its own tab and clears the other six, so exactly one of the
          // seven appears selected. A new ratio must be added to every case.
          this.activity.cropFreeLayout.setSelected(false);
          this.activity.cropFitLayout.setSelected(true);
          this.activity.crop11Layout.setSelected(false);
          this.activity.crop43Layout.setSelected(false);
          this.activity.crop169Layout.setSelected(false);
          this.activity.crop34Layout.setSelected(false);
          this.activity.crop916Layout.setSelected(false);
          // FIT_IMAGE gives the frame the image's own aspect ratio.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // showInterstitial is outside the inner try, so it still runs if setting the selection or
        // the mode throws.
        this.activity.showInterstitial();
        break;
      case R.id.txt_crop_free:
        try
        {
          this.activity.cropFreeLayout.setSelected(true);
          this.activity.cropFitLayout.setSelected(false);
          this.activity.crop11Layout.setSelected(false);
          this.activity.crop43Layout.setSelected(false);
          this.activity.crop169Layout.setSelected(false);
          this.activity.crop34Layout.setSelected(false);
          this.activity.crop916Layout.setSelected(false);
          // FREE lets the frame be dragged to any proportions.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        this.activity.showInterstitial();
        break;
      case R.id.txt_crop_11:
        try
        {
          this.activity.cropFreeLayout.setSelected(false);
          this.activity.cropFitLayout.setSelected(false);
          this.activity.crop11Layout.setSelected(true);
          this.activity.crop43Layout.setSelected(false);
          this.activity.crop169Layout.setSelected(false);
          this.activity.crop34Layout.setSelected(false);
          this.activity.crop916Layout.setSelected(false);
          // SQUARE keeps width equal to height, for example 500 by 500.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        this.activity.showInterstitial();
        break;
      case R.id.txt_crop_43:
        try
        {
          this.activity.cropFreeLayout.setSelected(false);
          this.activity.cropFitLayout.setSelected(false);
          this.activity.crop11Layout.setSelected(false);
          this.activity.crop43Layout.setSelected(true);
          this.activity.crop169Layout.setSelected(false);
          this.activity.crop34Layout.setSelected(false);
          this.activity.crop916Layout.setSelected(false);
          // RATIO_4_3 keeps width to height at 4:3, so a frame 800 wide is 600 high.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        this.activity.showInterstitial();
        break;
      case R.id.txt_crop_34:
        try
        {
          this.activity.cropFreeLayout.setSelected(false);
          this.activity.cropFitLayout.setSelected(false);
          this.activity.crop11Layout.setSelected(false);
          this.activity.crop43Layout.setSelected(false);
          this.activity.crop169Layout.setSelected(false);
          this.activity.crop34Layout.setSelected(true);
          this.activity.crop916Layout.setSelected(false);
          // RATIO_3_4 is the portrait form, for example 600 wide by 800 high.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        this.activity.showInterstitial();
        break;
      case R.id.txt_crop_169:
        try
        {
          this.activity.cropFreeLayout.setSelected(false);
          this.activity.cropFitLayout.setSelected(false);
          this.activity.crop11Layout.setSelected(false);
          this.activity.crop43Layout.setSelected(false);
          this.activity.crop169Layout.setSelected(true);
          this.activity.crop34Layout.setSelected(false);
          this.activity.crop916Layout.setSelected(false);
          // RATIO_16_9 means a frame 1600 wide is 900 high.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        this.activity.showInterstitial();
        break;
      case R.id.txt_crop_916:
        try
        {
          this.activity.cropFreeLayout.setSelected(false);
          this.activity.cropFitLayout.setSelected(false);
          this.activity.crop11Layout.setSelected(false);
          this.activity.crop43Layout.setSelected(false);
          this.activity.crop169Layout.setSelected(false);
          this.activity.crop34Layout.setSelected(false);
          this.activity.crop916Layout.setSelected(true);
          // RATIO_9_16 is the portrait form, for example 900 wide by 1600 high.
          this.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        this.activity.showInterstitial();
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      // The outer catch covers the cancel path, where a failure in setResult or finish is only
      // printed.
      e.printStackTrace();
    }
  }
}
