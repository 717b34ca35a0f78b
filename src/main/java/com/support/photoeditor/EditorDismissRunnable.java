/*
 * Closes the editor's progress dialog first and then shows its interstitial ad.
 */
package com.support.photoeditor;

class EditorDismissRunnable
  implements Runnable
{
  final EditorActivity activity;

  EditorDismissRunnable(EditorActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.progressDialog.dismiss();
    this.activity.interstitialAd.show();
  }
}
