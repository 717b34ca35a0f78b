/*
 * Serves as the start screen where the user picks a photo with the camera or from the gallery,
 * then passes its path to EditorActivity. onCreate builds the views, initialises ads, asks for
 * storage write permission and fills the banner pager from resource arrays. Camera and gallery
 * launches come back through onActivityResult under request codes 36552 and 36551. A third code,
 * 36553, delivers a ready path in the "profile_image" extra. Every successful branch ends in
 * startEditor, which reads the shared imagePath field; openSelectedImage sets that field from
 * imageFile, so imageFile must be assigned before openSelectedImage is called.
 */
package com.support.photoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.banner.BannerAdapter;
import com.support.banner.BannerItem;
import com.support.banner.BannerPageTransformer;
import com.support.photoeditor.base.ImageHostActivity;
import com.support.photoeditor.utils.AdManager;
import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.LogUtils;
import com.support.photoeditor.utils.RateDialog;
import com.support.photoeditor.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImageSelection extends ImageHostActivity implements EasyPermissions.PermissionCallbacks
{
	/**
	 * Log tag used only by the gallery branch of onActivityResult.
	 */
	private final String tag = "ImageSelection";

    private ViewPager viewPager;
    private BannerAdapter bannerAdapter;
    private BannerPageTransformer bannerPageTransformer;

    LinearLayout cameraLayout;
    LinearLayout galleryLayout;
    FrameLayout moreLayout;
    FrameLayout rateLayout;
    FrameLayout shareLayout;
    TextView disclaimerText;

    /**
     * One listener instance handles all six menu views wired in initViews, and it is built with a
     * reference to this activity.
     */
    public View.OnClickListener menuClickListener = new ImageSelectionClickListener(this);

    private ProgressDialog progressDialog;
    /**
     * imageFile is the file chosen from the camera or gallery, and openSelectedImage turns it into
     * imagePath.
     */
    private File imageFile;
    /**
     * The path that startEditor sends to EditorActivity; failed results reset it to the empty
     * string, which startEditor rejects.
     */
    private String imagePath;
    /**
     * Holds the path returned by the 36553 result before it is copied into imagePath.
     */
    private String profilePath = null;

    RateDialog rateDialog = new RateDialog();

    /**
     * Filled by loadBanners and handed to BannerAdapter as a raw list.
     */
    private ArrayList bannerItems = new ArrayList<>();

    //===============================
    // Banner click listener
    View.OnClickListener bannerClickListener = new TagClickListener(this);
    //===============================

	final void requestStoragePermission()
    {
        try
        {
        	// The request is made only when the permission is missing. Its answer arrives in
        	// onRequestPermissionsResult under request code 1010.
        	if (!EasyPermissions.hasPermissions(getActivity(),"android.permission.WRITE_EXTERNAL_STORAGE"))
        	{
                EasyPermissions.requestPermissions(getActivity(), getString(R.string.permission_write), 1010,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * findViewById results are not null-checked, so the layout must contain lin_app1, lin_app2 and
     * lin_app3.
     */
    private void setupAppButtons()
    {
        LinearLayout applogo1 = (LinearLayout) findViewById(R.id.lin_app1);
        LinearLayout applogo2 = (LinearLayout) findViewById(R.id.lin_app2);
        LinearLayout applogo3 = (LinearLayout) findViewById(R.id.lin_app3);


        applogo1.setOnClickListener(new OpenAppOneListener(this));
        applogo2.setOnClickListener(new OpenAppTwoListener(this));
        applogo3.setOnClickListener(new OpenAppThreeListener(this));


    }

	/**
	 * Must run after setContentView, because each findViewById here needs activity_image_selection
	 * to be inflated.
	 */
	private void initViews()
	{

        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable, so back presses and outside touches cannot dismiss the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");

        cameraLayout = (LinearLayout) findViewById(R.id.txt_camera);
        galleryLayout = (LinearLayout) findViewById(R.id.txt_gallery);
        moreLayout = (FrameLayout) findViewById(R.id.txt_more);
        rateLayout = (FrameLayout) findViewById(R.id.txt_rate);
        shareLayout = (FrameLayout) findViewById(R.id.txt_share);
        disclaimerText = (TextView)findViewById(R.id.txt_Disclaimer);

        cameraLayout.setOnClickListener(menuClickListener);
        galleryLayout.setOnClickListener(menuClickListener);
        moreLayout.setOnClickListener(menuClickListener);
        rateLayout.setOnClickListener(menuClickListener);
        shareLayout.setOnClickListener(menuClickListener);
        disclaimerText.setOnClickListener(menuClickListener);

        viewPager = (ViewPager)findViewById(R.id.viewPager);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms){
		LogUtils.info("EasyPermissions", "onPermissionsGranted:" + requestCode + ":" + perms.size());
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms){
		LogUtils.info("EasyPermissions", "onPermissionsDenied:" + requestCode + ":" + perms.size());
		// When any denied permission was marked never ask again, EasyPermissions is asked to offer
		// the app settings screen, using the write-permission text and the SETTING and CANCEL
		// labels.
		EasyPermissions.checkDeniedPermissionsNeverAskAgain(getActivity(),getString(R.string.permission_write),R.string.SETTING,R.string.CANCEL,null,perms);
    }

    /**
     * A null or missing imageFile shows the not-found message and leaves imagePath unchanged, so
     * the editor is not opened.
     */
    private void openSelectedImage()
    {

        if (imageFile != null && imageFile.exists())
        {
            imagePath = imageFile.getAbsolutePath();
            startEditor();
        }
        else
        {
            AppUtils.showMessage(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
        }
    }

    /**
     * Opens the image captured by the camera
     */
    public void loadCapturedImage(Intent data)
    {

    	// The data intent is not read here. With EXTRA_OUTPUT the camera writes to the file whose
    	// path openCamera stored on the host, so the path is taken from there; a null path does
    	// nothing.
    	String filePath = getCapturedImagePath();
        if (filePath != null)
        {
            imageFile = new File(filePath);
            openSelectedImage();
        }
    }
    public void pickFromGallery()
    {
        try
        {

            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Select Picture"), 36551);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void openCamera()
    {
        // On devices without a camera, a message is shown and nothing is launched.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            AppUtils.showMessage(getActivity(), getString(R.string.camera_not_found));
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ImageHostActivity host = (ImageHostActivity) getActivity();

        // The capture is launched only if some app can handle the intent; otherwise the method
        // returns without a message.
        if (cameraIntent.resolveActivity(host.getPackageManager()) != null)
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                // If creating the file fails, photoFile stays null, the saving error is shown and
                // the launch below is skipped.
                photoFile = AppUtils.createImageFile(getActivity());
            }
            catch (Exception ex)
            {
                AppUtils.showMessage(host, getString(R.string.camera_pic_saving_error));
            }

            if (photoFile != null)
            {
                Uri cameraUri = Uri.fromFile(photoFile);
                // The URI and path are stored on the host before launch, because loadCapturedImage
                // reads the path back after the camera returns.
                host.setCapturedImageUri(cameraUri);
                host.setCapturedImagePath(cameraUri.getPath());

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, host.getCapturedImageUri());
                // Asks the camera app for portrait orientation through a plain string extra key.
                cameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startActivityForResult(cameraIntent, 36552);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("requestCode=" + requestCode, "resultCode=" + resultCode);

        switch (requestCode)
        {
        // Trace: a result whose extras have no "profile_image" gives a null profilePath, so
        // startEditor shows its prompt. A null data or extras throws, and the catch empties
        // imagePath.
        case 36553:
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Bundle extras = data.getExtras();
                    profilePath = (String) extras.get("profile_image");
                    LogUtils.debug("PIC_CROP SavePath::", profilePath + "");
                    imagePath = profilePath;
                    startEditor();
                } catch (Exception e) {
                    e.printStackTrace();
                    imagePath = "";
                }
            }
            break;

        case 36552:

                    // Camera result: OK loads the stored file, cancel does nothing, and any other
                    // code shows the capture-failed message.
                    if(resultCode == RESULT_OK)
                    {

                        try
                        {
                            loadCapturedImage(data);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            imagePath = "";
                        }
                    }
                    else if (resultCode == Activity.RESULT_CANCELED)
                    {
                        // User cancelled the image capture
                    }
                    else
                    {
                        // Image capture failed, advise user
                        try
                        {
                            AppUtils.showMessage(getApplicationContext(),
                                    getString(R.string.failed_capture_image));
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            imagePath = "";
                        }
                    }
                    break;



        // Gallery result: the content URI is resolved to a file path by UriUtils and then goes
        // through openSelectedImage.
        case 36551:
            try
            {
                if(resultCode == RESULT_OK)
                {
                    // With an OK result, a null intent or null URI falls through without any
                    // message.
                    if (data != null) {
                        try {
                            if (data.getData() != null) {
                                // The field imagePath is not set here; openSelectedImage sets it
                                // later from imageFile's absolute path.
                                Uri tmp_fileUri = data.getData();
                                LogUtils.debug(tag, "tmp_fileUri : " + tmp_fileUri.getPath());
                                String pickedPath = UriUtils.getPath(getActivity(), tmp_fileUri);
                                // A null path makes new File throw NullPointerException; the catch
                                // below turns that into an empty imagePath and a message, and the
                                // editor is not opened.
                                File file = new File(pickedPath);
                                imageFile = file;
                                LogUtils.debug(tag, "fileUri : " + imageFile.getAbsolutePath());
                                openSelectedImage();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            imagePath = "";
                            AppUtils.showMessage(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                imagePath = "";
            }
            break;
        }
    }


    private void startEditor()
    {
        // Empty or whitespace-only paths, such as the "" set after a failed result, show a prompt
        // instead of launching. The path travels under the key "Imagepath".
        if (imagePath != null && imagePath.trim().length() > 0)
        {
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Imagepath", imagePath);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else
        {
            AppUtils.showMessage(getActivity(), "Select the image from camera or gallery");
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called; the rate dialog is shown instead.
        rateDialog.show(getActivity(), "Rate", "Would you like to give rate this app before exit?", true);
    }
    private void loadBanners()
    {
        // Clearing first keeps repeated calls from duplicating banners.
        bannerItems.clear();

        TypedArray typedArray = getResources().obtainTypedArray(R.array.banner_array);
        String[] bannerNames = getResources().getStringArray(R.array.app_name_banner_array);
        String[] bannerPackageNames = getResources().getStringArray(R.array.app_package_banner_array);
        
        // The three arrays are read in parallel up to banner_array's length, so both string arrays
        // need at least that many entries or an ArrayIndexOutOfBoundsException is thrown. A
        // missing drawable gives resId -1.
        for (int i = 0; i < typedArray.length(); i++)
        {
        	BannerItem item = new BannerItem();
        	item.resId = typedArray.getResourceId(i, -1);
        	item.appName = bannerNames[i].toString();
        	item.packageName = bannerPackageNames[i].toString();
            bannerItems.add(item);
        }
        // Returns the TypedArray to the framework, so it must come after the loop's last
        // getResourceId.
        typedArray.recycle();

        bannerAdapter = new BannerAdapter(getActivity(), bannerItems, bannerClickListener);

        views.infiniteviewpager.InfinitePagerAdapter wrappedAdapter = new views.infiniteviewpager.InfinitePagerAdapter(bannerAdapter);
        // The page transformer gets the inner bannerAdapter, while the pager gets the wrapping
        // adapter.
        bannerPageTransformer = new BannerPageTransformer(viewPager, bannerAdapter);
        viewPager.setAdapter(wrappedAdapter);
        viewPager.setPageTransformer(false, bannerPageTransformer);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        // Order matters: views must exist before loadBanners, which uses viewPager, and before
        // setupAppButtons.
        initViews();
        initAds();
        requestStoragePermission();
        loadBanners();

        trackScreen("Mustache&beard Editor:ImageSelection");

        setupAppButtons();
    }

    //=============================================================================================
    // forward permission results to the permission helper
    //=============================================================================================
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,getActivity());

    }
    //=============================================================================================
    // initialize ads
    //=============================================================================================
    private void initAds()
    {
        // Only a missing resource is caught here; any other exception from AdManager.init reaches
        // onCreate.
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
