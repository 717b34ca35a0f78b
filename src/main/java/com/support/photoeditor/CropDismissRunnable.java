/*
 * Closes the crop screen's progress dialog first and then shows its interstitial ad.
 */
package com.support.photoeditor;

class CropDismissRunnable
  implements Runnable
{
  final CropActivity activity;

  CropDismissRunnable(CropActivity activity)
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
