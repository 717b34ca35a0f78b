/*
 * Handles interstitial ad events for the crop screen. Each event is logged, and closing the ad
 * asks the activity to load the next interstitial. A failed load or an opened ad dismisses the
 * activity's progress dialog.
 */
package com.support.photoeditor;

import com.google.android.gms.ads.AdListener;
import com.support.photoeditor.utils.LogUtils;

class CropAdListener extends AdListener
{
  final CropActivity activity;

  CropAdListener(CropActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAdClosed()
  {
    LogUtils.log("StickerActivity", "onAdClosed");
    // An interstitial can be shown only once per load, so a fresh one is requested after each
    // close.
    this.activity.loadInterstitial();
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    LogUtils.log("StickerActivity", "onAdFailedToLoad=");
    try
    {
      // Any exception from dismiss is printed and ignored.
      this.activity.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void onAdLeftApplication()
  {
    LogUtils.log("StickerActivity", "onAdLeftApplication");
    super.onAdLeftApplication();
  }

  @Override
  public void onAdLoaded()
  {
    super.onAdLoaded();
    LogUtils.log("StickerActivity", "onAdLoaded");
  }

  @Override
  public void onAdOpened()
  {
    super.onAdOpened();
    LogUtils.log("StickerActivity", "onAdOpened");
    try
    {
      this.activity.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
