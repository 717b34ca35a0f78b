/*
 * Shows the splash layout, initialises ads, then after a delay runs SplashLaunchRunnable, which is
 * built with this activity.
 */
package com.support.photoeditor;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.photoeditor.utils.AdManager;

public class SplashActivity extends BaseActivity
{
    private void scheduleMainLaunch()
    {
        Handler handler = new Handler();
        // The Handler is created on the main thread in onCreate, so the runnable runs there 3000
        // ms later.
        handler.postDelayed(new SplashLaunchRunnable(this), 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);

        initAds();

        scheduleMainLaunch();
    }

    private void initAds()
    {
        try
        {
            AdManager.init(getActivity());
        }
        catch(Resources.NotFoundException ex)
        {
            ex.printStackTrace();
        }
    }
}
