/*
 * Builds the shared ad requests and keeps them in static fields for the screens to use.
 */
package com.support.photoeditor.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Holds the ad requests that the screens load their banner and interstitial with.
 */
public class AdManager {

    /**
     * Null until init runs, and interstitialRequest likewise until initInterstitialRequest runs.
     */
    public static AdRequest bannerRequest;
    public static AdRequest interstitialRequest;

    public static void init(Context context) {
        bannerRequest = new AdRequest();
    }

    public static void initInterstitialRequest(Context context) {
        interstitialRequest = new AdRequest();
    }
}
