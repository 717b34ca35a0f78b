package com.support.photoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.support.photoeditor.utils.AppUtils;

import views.DialogHelper;

public class BaseActivity extends FragmentActivity {

    public      DialogHelper dialogHelper;

    public void trackScreen(String name)
    {

    }

    public Activity getActivity()
    {
        return  this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before any setContentView.
        requestWindowFeature(1);
        AppUtils.setupActivity(getActivity());
        dialogHelper=new DialogHelper(getActivity());
    }

}
