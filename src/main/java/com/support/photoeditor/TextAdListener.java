/*
 * Handles interstitial ad events for the text screen. Most events are logged under the activity's
 * class name. Closing the ad asks the activity to load the next interstitial. A failed load or an
 * opened ad dismisses the activity's loading dialog.
 */
package com.support.photoeditor;

import com.google.android.gms.ads.AdListener;
import com.support.photoeditor.utils.LogUtils;

class TextAdListener extends AdListener
{
  final TextActivity activity;

  TextAdListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAdClosed()
  {
    LogUtils.log(this.activity.getLocalClassName(), "onAdClosed");
    // An interstitial can be shown only once per load, so a fresh one is requested after each
    // close.
    this.activity.loadInterstitialAd();
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    LogUtils.log(this.activity.getLocalClassName(), "onAdFailedToLoad=");
    try
    {
      // Any exception from dismiss is printed and ignored.
      this.activity.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void onAdLeftApplication()
  {
    LogUtils.log("PreviewActivity", "onAdLeftApplication");
    super.onAdLeftApplication();
  }

  @Override
  public void onAdLoaded()
  {
    super.onAdLoaded();
    LogUtils.log(this.activity.getLocalClassName(), "onAdLoaded");
  }

  @Override
  public void onAdOpened()
  {
    super.onAdOpened();
    LogUtils.log(this.activity.getLocalClassName(), "onAdOpened");
    try
    {
      this.activity.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
