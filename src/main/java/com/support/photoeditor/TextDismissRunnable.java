/*
 * Closes the text screen's loading dialog first and then shows its interstitial ad.
 */
package com.support.photoeditor;

class TextDismissRunnable
  implements Runnable
{
  final TextActivity activity;

  TextDismissRunnable(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.loadingDialog.dismiss();
    this.activity.interstitialAd.show();
  }
}
