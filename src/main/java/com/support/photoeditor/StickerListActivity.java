/*
 * Lets the user browse sticker images by category in a grid and returns one chosen sticker to the
 * caller as a PNG file path. onCreate wires the category buttons and grid, sets up a banner and an
 * interstitial ad, and loads the "beard" category. Category and grid clicks go to listener classes
 * built with this activity. exportSticker writes the chosen bitmap to temp.png in external
 * storage, sets RESULT_OK with its path under "image" or RESULT_CANCELED, and finishes. The
 * category field and the stickers and imagePaths lists are shared state that setAdapter and
 * exportSticker rely on.
 */
package com.support.photoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.support.loader.StickerLoader;
import com.support.photoeditor.adapter.StickerGridAdapter;
import com.support.photoeditor.adapter.StickerItem;
import com.support.photoeditor.utils.AdCounter;
import com.support.photoeditor.utils.AdManager;
import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class StickerListActivity extends BaseActivity
{
    LinearLayout capButton;
    LinearLayout hairButton;
    LinearLayout crownButton;
    LinearLayout glassButton;
    LinearLayout lipsButton;
    LinearLayout eyeButton;

    /**
     * Passed to StickerLoader in exportSticker, so it should name the category whose paths are in
     * imagePaths. onCreate replaces the initial value with "beard".
     */
    String category = "cap";

    private GridView gridView;
    ProgressDialog progressDialog;
    private StickerGridAdapter stickerAdapter;

    private ArrayList stickers = new ArrayList<>();
    private ArrayList imagePaths = new ArrayList<>();
    private AdView adView;

    InterstitialAd interstitialAd;

    public View.OnClickListener categoryClickListener = new StickerCategoryClickListener(this);

    /**
     * Rebuilds both lists from AppUtils.listCategoryImages, one StickerItem per path with its
     * index as id; three paths give ids "0", "1" and "2". The parameter shadows the field, so this
     * method leaves the field category unchanged.
     */
    void setAdapter(String category)
    {
        this.stickers.clear();
        imagePaths.clear();

        imagePaths.addAll(AppUtils.listCategoryImages(getActivity(), category));
        for (int i = 0; i < imagePaths.size(); i++)
        {
            StickerItem sticker = new StickerItem("" + i, category, (String) imagePaths.get(i), null);
            stickers.add(sticker);
        }

        stickerAdapter.setStickers(stickers);

        try
        {
            // Scrolls the grid back to the first item; any failure is only logged.
            gridView.setSelection(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    final void exportSticker(int position)
    {
        try
        {
            // position indexes imagePaths, which setAdapter fills in step with stickers; every
            // export overwrites temp.png in the external storage root.
            Bitmap bm = StickerLoader.loadBitmap(getActivity(), (String) imagePaths.get(position), category);

            File root = Environment.getExternalStorageDirectory();

            File file = new File(root, "temp.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The stream is closed in finally even if compress or flush throws.
            try
            {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            finally
            {
                fileOutputStream.close();
            }

            LogUtils.debug("filename", "==>" + file.getAbsolutePath());

            // The caller gets RESULT_OK with the path only when the written file exists; otherwise
            // it gets RESULT_CANCELED.
            if (AppUtils.isFileAvailable(file.getAbsolutePath()) && bm != null)
            {
                Intent result = new Intent();
                result.putExtra("image", file.getAbsolutePath());
                setResult(Activity.RESULT_OK, result);
            }
            else
            {
                setResult(Activity.RESULT_CANCELED, new Intent());
            }

            bm.recycle();

            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    private void initViews()
    {
        capButton = (LinearLayout) findViewById(R.id.txt_cap);
        hairButton = (LinearLayout) findViewById(R.id.txt_hair);
        crownButton = (LinearLayout) findViewById(R.id.txt_crown);
        glassButton = (LinearLayout) findViewById(R.id.txt_glass);
        lipsButton = (LinearLayout) findViewById(R.id.txt_lips);
        eyeButton = (LinearLayout) findViewById(R.id.txt_eye);

        gridView = (GridView) findViewById(R.id.listView);

        stickerAdapter = new StickerGridAdapter(getActivity());
        gridView.setAdapter(stickerAdapter);

        capButton.setOnClickListener(categoryClickListener);
        hairButton.setOnClickListener(categoryClickListener);
        crownButton.setOnClickListener(categoryClickListener);
        glassButton.setOnClickListener(categoryClickListener);
        lipsButton.setOnClickListener(categoryClickListener);
        eyeButton.setOnClickListener(categoryClickListener);
        crownButton.setSelected(true);
    }

    /**
     * The banner loads AdManager.bannerRequest, so AdManager.init runs first. With no network the
     * banner container is hidden, and StickerBannerAdListener receives that layout.
     */
    private void initAds()
    {
        try
        {
            AdManager.init(getActivity());

            LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

            adView = new AdView(this);
			adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
			adView.setAdSize(AdSize.SMART_BANNER);

			adView.loadAd(AdManager.bannerRequest);
            layout.addView(adView);
            if (!AppUtils.isNetworkAvailable(getActivity()))
            {
                layout.setVisibility(View.GONE);
            }

            adView.setAdListener(new StickerBannerAdListener(this, layout));

            try
            {
                // The interstitial object is created once per activity instance and reused for
                // later loads.
                if (interstitialAd == null)
		        {
                    interstitialAd = new InterstitialAd(getActivity());

                    interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.int_ad_unit_id));
                }
		    } catch (Resources.NotFoundException e1)
		    {
		        e1.printStackTrace();
		    }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

			interstitialAd.setAdListener(new StickerInterstitialAdListener(this));
            loadInterstitialAd();
        }
        catch(Resources.NotFoundException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Each call that finds a loaded ad increments the shared AdCounter.count. Only every fifth
     * such call (counts 5, 10, ...) shows the progress dialog and posts StickerDismissRunnable
     * after 600 ms. With no loaded ad, the dialog is dismissed and a new load starts.
     */
    final void showInterstitialAd()
    {
        try
        {
        	if (interstitialAd != null && interstitialAd.isLoaded())
            {

				AdCounter.count++;
				if (AdCounter.count % 5 == 0 || AdCounter.count % 5 == 5)
				{
                    progressDialog.show();
                    new Handler().postDelayed(new StickerDismissRunnable(this), 600);

				}
			}
			else
            {

				try
				{
                    progressDialog.dismiss();
                } catch (Exception e)
				{
				    e.printStackTrace();
				}

				loadInterstitialAd();

            }
		} catch (Exception e)
        {
		    progressDialog.dismiss();
		    e.printStackTrace();
		}
    }

    final void loadInterstitialAd()
    {
        try
        {
            AdManager.initInterstitialRequest(getActivity());
            // Skips loading while a request is in flight or an ad is already loaded, so repeated
            // calls do not stack requests.
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded())
            {
                interstitialAd.loadAd(AdManager.interstitialRequest);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Tells the caller that no sticker was chosen.
        setResult(Activity.RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_image);
        initViews();


        // Created before initAds and before any showInterstitialAd call can show or dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");

        initAds();

        // setAdapter needs the gridView and stickerAdapter created in initViews.
        category = "beard";
        this.setAdapter(category);

        gridView.setOnItemClickListener(new StickerItemClickListener(this));

        trackScreen("Mustache&beard Editor:StickerListActivity");
    }

    @Override
    public void onDestroy()
    {
        // onDestroy, onPause and onResume pass the activity lifecycle on to the banner AdView,
        // which is null if initAds failed before creating it.
        try
        {
            if (adView != null)
            {
                adView.destroy();
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        try
        {
            if (adView != null)
            {
                adView.pause();
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Any ad progress dialog still showing is dismissed when this screen resumes.
            progressDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            if (adView != null)
            {
                adView.resume();
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
}
