/*
 * Base screen for the editor. onCreate removes the title bar, runs the shared AppUtils activity
 * setup and creates a DialogHelper. Subclasses must call super.onCreate before their own
 * setContentView.
 */
package com.support.photoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.support.photoeditor.utils.AppUtils;

import views.DialogHelper;

public class BaseActivity extends FragmentActivity {

    public      DialogHelper dialogHelper;

    /**
     * The body is empty, so screen names passed in by subclasses are not recorded in this class.
     */
    public void trackScreen(String name)
    {

    }

    /**
     * Returns this activity, so listeners and helpers that need an Activity can share one
     * accessor.
     */
    public Activity getActivity()
    {
        return  this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.setupActivity(getActivity());
        dialogHelper=new DialogHelper(getActivity());
    }

}
