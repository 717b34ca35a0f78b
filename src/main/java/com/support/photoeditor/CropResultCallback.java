/*
 * Crop callback for the crop screen that only logs the outcome. The bitmap passed to onSuccess is
 * neither stored nor used, and an error causes no further action.
 */
package com.support.photoeditor;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.support.photoeditor.utils.LogUtils;

class CropResultCallback
  implements CropCallback
{
  final CropActivity activity;

  CropResultCallback(CropActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError()
  {
    LogUtils.log("CropCallback", "onError");
  }

  @Override
  public void onSuccess(Bitmap cropped)
  {
    LogUtils.log("CropCallback", "onSuccess");
  }
}
