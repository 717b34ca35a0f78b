package com.support.photoeditor;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class CropBannerAdListener extends AdListener
{
  final CropActivity activity;
  final LinearLayout layout;

  CropBannerAdListener(CropActivity activity, LinearLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }

  @Override
  public void onAdClosed()
  {
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
  }

  @Override
  public void onAdLoaded()
  {
    // This listener never hides the banner. It becomes visible only once an ad has loaded.
    this.layout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdOpened()
  {
  }
}
