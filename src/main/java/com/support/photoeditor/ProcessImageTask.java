/*
 * Background task behind the text screen's done button. It shows the activity's dialog before it
 * starts and saves the text image off the main thread. Afterwards it dismisses the dialog and
 * finishes the activity. Cancelling only dismisses the dialog.
 */
package com.support.photoeditor;

import android.os.AsyncTask;

import com.support.photoeditor.utils.LogUtils;

class ProcessImageTask extends AsyncTask<Integer, Integer, Boolean>
{
  final TextActivity activity;

  ProcessImageTask(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected Boolean doInBackground(Integer... params)
  {
    LogUtils.log("ProcessImageTask", "doInBackground=false");
    this.activity.saveTextImage();
    // The returned flag is always false, and onPostExecute ignores it.
    return false;
  }

  @Override
  protected void onCancelled(Boolean result)
  {
    super.onCancelled(result);
    LogUtils.log("ProcessImageTask", "onCancelled arg");
    this.activity.dialogHelper.dismiss();
  }

  @Override
  protected void onPostExecute(Boolean result)
  {
    LogUtils.log("ProcessImageTask", "onPostExecute");
    this.activity.dialogHelper.dismiss();
    // finish runs only when the task completes normally, not after it is cancelled.
    this.activity.finish();
  }

  @Override
  protected void onCancelled()
  {
    super.onCancelled();
    LogUtils.log("ProcessImageTask", "onCancelled");
    this.activity.dialogHelper.dismiss();
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    this.activity.dialogHelper.show();
    LogUtils.log("ProcessImageTask", "onPreExecute");
  }
}
