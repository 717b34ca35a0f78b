/*
 * Save callback for the crop screen. It turns the saved image's Uri into a file path. When that
 * file exists, it returns the path to the caller with RESULT_OK and closes the screen.
 */
package com.support.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.support.photoeditor.utils.LogUtils;
import com.support.photoeditor.utils.UriUtils;

import java.io.File;

class SaveImageCallback
  implements SaveCallback
{
  final CropActivity activity;

  SaveImageCallback(CropActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError()
  {
    // A failed save is only logged, and the screen stays open with no result set.
    LogUtils.log("SaveCallback", "onError");
  }

  @Override
  public void onSuccess(Uri uri)
  {
    String path = UriUtils.getPath(this.activity.getActivity(), uri);
    File file = new File(path);
    LogUtils.log("SaveCallback", "fileUri : " + file.getAbsolutePath());
    if (file != null) {
      try
      {
        // If the file does not exist, no result is set and the activity stays open.
        if (file.exists())
        {
          Intent intent = new Intent();
          // The extra holds the absolute file path as a String under the key imageUri.
          intent.putExtra("imageUri", file.getAbsolutePath());
          this.activity.setResult(Activity.RESULT_OK, intent);
          LogUtils.log("SaveCallback", "onSucces=" + uri.getPath());
          this.activity.finish();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
