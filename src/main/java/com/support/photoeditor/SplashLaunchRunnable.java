/*
 * Moves from the splash screen to the image selection screen and finishes the splash activity, so
 * Back does not return to it.
 */
package com.support.photoeditor;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashLaunchRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashActivity.getActivity(), ImageSelection.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
