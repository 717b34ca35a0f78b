/*
 * Shows the image named by the "Imagepath" extra in a crop view and wires the done, cancel and
 * seven aspect-ratio buttons to one click listener. It also runs a banner and an interstitial ad.
 * onCreate calls initViews, loads the bitmap, then calls initAds. loadInterstitial requests an
 * interstitial when none is loading or loaded, and showInterstitial shows a progress dialog on
 * every fifth count. Crop and save results go to the CropCallback and SaveCallback fields, and
 * getCroppedUri names the cache file. The banner is paused, resumed and destroyed with the
 * activity.
 */
package com.support.photoeditor;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.support.photoeditor.utils.AdCounter;
import com.support.photoeditor.utils.AdManager;
import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.LogUtils;

import java.io.File;

public class CropActivity extends BaseActivity {

    CropImageView cropImageView;

    ProgressDialog progressDialog;

    private ImageView doneButton, cancelButton;

    private String imagePath = null;
    InterstitialAd interstitialAd;
    /**
     * These layouts act as crop-mode buttons; only the Fit button starts selected.
     */
    LinearLayout cropFreeLayout, cropFitLayout, crop11Layout, crop43Layout, crop169Layout, crop34Layout, crop916Layout;
    private AdView adView;

    private void initViews() {
        // The dialog is built here, before initAds, because showInterstitial and onResume dismiss
        // or show it.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setTitle("Loading Ad");
        this.progressDialog.setMessage("Please wait while loading advt.");

        this.cropImageView = (CropImageView) CropActivity.this.findViewById(R.id.cropImageView);
        this.doneButton = (ImageView) CropActivity.this.findViewById(R.id.img_done);
        this.cancelButton = (ImageView) CropActivity.this.findViewById(R.id.img_cancel);

        this.cropFreeLayout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_free);
        this.cropFitLayout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_fit);
        this.crop11Layout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_11);
        this.crop43Layout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_43);
        this.crop169Layout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_169);
        this.crop34Layout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_34);
        this.crop916Layout = (LinearLayout) CropActivity.this.findViewById(R.id.txt_crop_916);

        // clickListener is a field initializer, so it already exists when onCreate calls
        // initViews.
        this.doneButton.setOnClickListener(clickListener);
        this.cancelButton.setOnClickListener(clickListener);
        this.cropFreeLayout.setOnClickListener(clickListener);
        this.cropFitLayout.setOnClickListener(clickListener);
        this.crop11Layout.setOnClickListener(clickListener);
        this.crop43Layout.setOnClickListener(clickListener);
        this.crop169Layout.setOnClickListener(clickListener);
        this.crop34Layout.setOnClickListener(clickListener);
        this.crop916Layout.setOnClickListener(clickListener);

        try {
            // The Fit selection and the FIT_IMAGE mode are set together so the highlighted button
            // matches the initial crop mode.
            cropFitLayout.setSelected(true);
            cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAds() {
        try {
            // AdManager.init runs first because the banner request it prepares is used two lines
            // later.
            AdManager.init(getActivity());
            final LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

            adView = new AdView(CropActivity.this);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(AdManager.bannerRequest);
            layout.addView(adView);

            // Without network the banner container is hidden, but the load is still requested.
            if (!AppUtils.isNetworkAvailable(getActivity()))
                layout.setVisibility(View.GONE);
            adView.setAdListener(new CropBannerAdListener(CropActivity.this,layout));

            try {
                // The interstitial is created only once per activity and reused on later calls.
                if (this.interstitialAd == null) {
                    this.interstitialAd = new InterstitialAd(getActivity());
                    this.interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.int_ad_unit_id));
                }
            } catch (Resources.NotFoundException nfe) {
                nfe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.interstitialAd.setAdListener(new CropAdListener(CropActivity.this));
            loadInterstitial();
        } catch (Resources.NotFoundException nfe) {
            nfe.printStackTrace();
        }
    }

    final void showInterstitial() {
        try {
            // When no ad is ready, the dialog is closed and a load starts so a later call can
            // succeed.
            if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                loadInterstitial();
            } else {
                AdCounter.count++;
                // Only multiples of five show the dialog: counts 1 to 4 do nothing, 5 shows it,
                // then 10, and so on.
                if (AdCounter.count % 5 == 0 || AdCounter.count % 5 == 5) {
                    this.progressDialog.show();
                    // The runnable goes to a Handler on the current thread's looper and runs 600
                    // ms later.
                    new Handler().postDelayed(new CropDismissRunnable(CropActivity.this), 600);
                }
            }
        } catch (Exception e) {
            this.progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    final void loadInterstitial() {
        try {
            // A fresh interstitial request is prepared before each load attempt.
            AdManager.initInterstitialRequest(getActivity());
            // A load is skipped while one is in flight or an ad is already loaded, which avoids
            // duplicate requests.
            if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
                this.interstitialAd.loadAd(AdManager.interstitialRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Uri getCroppedUri() {
        // The file name is fixed, so each crop result overwrites the same cache file.
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    public View.OnClickListener clickListener = new CropToolbarClickListener(this);

    /**
     * Both callbacks are built at construction with this activity as their target.
     */
    final CropCallback cropCallback = new CropResultCallback(this);

    final SaveCallback saveCallback = new SaveImageCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initViews();
        try {
            Bundle bundle = getIntent().getExtras();
            // No extras makes getExtras null and lands in the catch, which finishes. A missing key
            // or a null value also finishes. A blank path, a missing file or an undecodable image
            // leaves the activity open without an image; only the undecodable case shows a toast.
            if (bundle.containsKey("Imagepath")) {
                this.imagePath = bundle.getString("Imagepath");
                LogUtils.log("CroppedImagePath",""+this.imagePath);
                if (this.imagePath == null) {
                    finish();
                } else if (this.imagePath != null && this.imagePath.trim().length() > 0) {
                    File file = new File(this.imagePath);
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null) {
                            this.cropImageView.setImageBitmap(bitmap);
                        } else {
                            AppUtils.showToast(getActivity(), "Image not found");
                        }
                    }
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // finish does not end onCreate, so ads are set up even on the finishing paths.
        initAds();
    }

    @Override
    public void onDestroy() {
        try {
            // adView stays null if initAds failed before creating it.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A progress dialog still showing when the user left, for example behind an
            // interstitial, is closed on return.
            this.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
