/*
 * Runs a photo editing screen: a base photo is decoded from a file path, rotated with
 * AppUtils.rotateBitmap and shown in a PhotoView inside picFrame, while bitmaps returned by the
 * text editor and sticker picker are layered as StickerView instances in saveFrame. Toolbar
 * buttons, the effect strip and touches on picFrame are handled by separate listener classes that
 * receive this activity and call back into its package-private methods. Results from the gallery,
 * camera, text editor and sticker picker arrive in onActivityResult under fixed request codes and
 * feed loadPhotoView or addEditView. onCreate runs initViews and initAds first, then looks up
 * picFrame and saveFrame, and only then calls loadPhotoView, which needs picFrame. Banner and
 * interstitial ads are created in initAds and follow the activity lifecycle.
 */
package com.support.photoeditor;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.support.photoeditor.adapter.EffectAdapter;
import com.support.photoeditor.adapter.EffectItem;
import com.support.photoeditor.base.ImageHostActivity;
import com.support.photoeditor.sticker.StickerView;
import com.support.photoeditor.utils.AdCounter;
import com.support.photoeditor.utils.AdManager;
import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.LogUtils;
import com.support.photoeditor.utils.RateDialog;
import com.support.photoeditor.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.view.PhotoView;
import pub.devrel.easypermissions.EasyPermissions;
import views.HorizontalListView;

public class EditorActivity extends ImageHostActivity implements EasyPermissions.PermissionCallbacks, ViewToggleListener {

    String imagePath = null;
    private final String TAG = "Editor";
    private PhotoView photoView;
    private FrameLayout picFrame;
    private ImageView saveButton;
    private ImageView moreButton;
    private LinearLayout cropButton;
    private LinearLayout picButton;
    LinearLayout filterButton;
    private LinearLayout addTextButton;
    private LinearLayout tattooButton;
    private HorizontalListView effectList;
    private EffectAdapter effectAdapter;
    FrameLayout effectFrame;
    /**
     * File picked from the gallery or written by the camera; reloadImageFromFile copies its
     * absolute path into imagePath.
     */
    private File imageFile;
    /**
     * Read by showSaveDialog to preview the saved image. The local of the same name in
     * saveCompositeImage shadows this field, so a saved path only reaches here if a caller assigns
     * it.
     */
    String savedPath = "";
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Filled by loadEffects with one item per drawable in the effect array; it is never cleared,
     * so a second call would append duplicates.
     */
    private ArrayList<EffectItem> effectItems = new ArrayList<EffectItem>();
    ApplyFilterTask filterTask = null;
    /**
     * One listener instance shared by all seven toolbar views; it tells them apart itself.
     */
    public View.OnClickListener clickListener = new EditorToolbarListener(this);
    /**
     * The sticker currently in edit mode; setCurrentEditView keeps at most one sticker in that
     * state.
     */
    StickerView currentEditView;
    /**
     * Every StickerView added so far, in insertion order. It is created in initViews, so
     * addEditView must not run before that.
     */
    ArrayList<StickerView> editViews;
    ProgressDialog progressDialog;
    FrameLayout saveFrame;
    private RateDialog exitDialog = new RateDialog();

    /**
     * Swaps the bitmap on the existing photoView without rebuilding the frame, unlike
     * loadPhotoView. A null bitmap shows a message and leaves the view as it was. photoView must
     * already exist; otherwise the exception is caught and printed.
     */
    void setPhotoBitmap(final Bitmap bitmap) {
        try {
            if (bitmap == null) {
                AppUtils.showMessage(getActivity(), "Image not found");
                return;
            }
            photoView.setPhoto(getActivity(), bitmap);
            try {
                photoView.invalidate();
                picFrame.invalidate();
            } catch (Exception e) {
            }


        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * Builds a new sticker over the photo. flipview is unboxed, so it must not be null. A null
     * bitmap still adds a sticker view, just without a bitmap set.
     */
    private void addEditView(final Bitmap sourceBitmap, final Boolean flipview) {

        StickerView stickerView = new StickerView(this);

        if (flipview)
            stickerView.setFlipView(true);
        else
            stickerView.setFlipView(false);

        if (sourceBitmap != null) {
            stickerView.setBitmap(sourceBitmap);
        }

        // The listener gets both the activity and this sticker so that sticker events can act on
        // the right view.
        stickerView.setOperationListener(new StickerEventListener(this,
                stickerView));

        // Filling saveFrame lets the sticker move anywhere over it, and saveCompositeImage later
        // draws it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);

        saveFrame.addView(stickerView, layoutParams);
        // Appending and then selecting keeps the newest sticker in edit mode.
        editViews.add(stickerView);
        setCurrentEditView(stickerView);

    }


    /**
     * Clears edit mode on the previous sticker before marking the new one, so only one sticker
     * shows its edit controls.
     */
    private void setCurrentEditView(StickerView stickerView) {
        if (currentEditView != null) {
            currentEditView.setInEdit(false);
        }
        currentEditView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * The progress dialog is only prepared here; showInterstitialAd shows it and onResume
     * dismisses it.
     */
    private void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");
        tattooButton = (LinearLayout) findViewById(R.id.txt_tattoos);

        addTextButton = (LinearLayout) findViewById(R.id.txt_addText);
        filterButton = (LinearLayout) findViewById(R.id.txt_filter);
        picButton = (LinearLayout) findViewById(R.id.txt_pic);
        cropButton = (LinearLayout) findViewById(R.id.txt_crop);
        moreButton = (ImageView) findViewById(R.id.img_more);
        saveButton = (ImageView) findViewById(R.id.img_save);
        effectFrame = (FrameLayout) findViewById(R.id.frame_effect);
        tattooButton.setOnClickListener(clickListener);
        addTextButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        picButton.setOnClickListener(clickListener);
        cropButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        effectList = (HorizontalListView) findViewById(R.id.listView_effect);
        effectAdapter = new EffectAdapter(getActivity());
        effectList.setAdapter(effectAdapter);
        // loadEffects must run after effectAdapter exists, because it pushes the items into the
        // adapter.
        loadEffects();
        effectList.setOnItemClickListener(new EditorItemClickListener(this));

        editViews = new ArrayList<>();

    }


    /**
     * Decodes imagePath again at full size and applies the rotation helper. It returns null for a
     * null or blank path, a missing file, or a file that fails to decode, and only the last case
     * shows a message.
     */
    final Bitmap loadEditedBitmap() {


        if (imagePath != null && imagePath.trim().length() > 0) {


            File imgFile = new File(imagePath);

            if (imgFile.exists()) {

                Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                if (bmp != null) {

                    return AppUtils.rotateBitmap(bmp, imagePath.replace("file://", ""));

                }


                AppUtils.showMessage(getActivity(), "Image not found");

            }


        }


        return null;
    }


    /**
     * Only logs the grant; no code path waits on it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.info("EasyPermissions", "onPermissionsGranted:" + requestCode
                + ":" + perms.size());

    }


    /**
     * Reads the effect drawable array and gives each entry its index as a string id, so the third
     * drawable becomes item "2". getResourceId falls back to -1 for an entry that is not a
     * resource. If the array is absent, the exception is printed and the strip stays empty.
     */
    private void loadEffects() {


        try {

            TypedArray imgs = getActivity().getResources()
                    .obtainTypedArray(R.array.array_effect_imgs);


            for (int i = 0; i < imgs.length(); i++) {

                EffectItem item = new EffectItem("" + i, imgs.getResourceId(i, -1));

                effectItems.add(item);

            }
            // The TypedArray is recycled only after the loop, because getResourceId reads from it.
            imgs.recycle();


            effectAdapter.setItems(effectItems);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Bridges gallery and camera results into the normal loading path. A missing file shows the
     * memory card message and leaves imagePath unchanged.
     */
    private void reloadImageFromFile() {

        if (imageFile != null && imageFile.exists()) {


            imagePath = imageFile.getAbsolutePath();

            loadPhotoView();
        } else {
            AppUtils.showMessage(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
        }


    }

    /**
     * Asks only when the permission is missing, using request code 1010. The answer comes back
     * through onRequestPermissionsResult to EasyPermissions and then to the two callbacks, which
     * only log.
     */
    final void requestStoragePermission() {
        try {
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                EasyPermissions.requestPermissions(getActivity(), getString(R.string.permission_write),
                        1010, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result returns under 36555 with an "image" extra, which onActivityResult adds as an
     * unflipped sticker.
     */
    final void openTextEditor() {
        try {
            Intent i = new Intent(getActivity(),
                    TextActivity.class);

            Bundle bundle = new Bundle();

            i.putExtras(bundle);

            startActivityForResult(i, 36555);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The result returns under 36554 and is added as a sticker with flipping enabled.
     */
    final void openStickerPicker() {
        try {
            Intent i = new Intent(getActivity(),
                    StickerListActivity.class);

            Bundle bundle = new Bundle();

            i.putExtras(bundle);

            startActivityForResult(i, 36554);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only hides edit mode and keeps the currentEditView reference, so a later setCurrentEditView
     * still clears it.
     */
    final void clearEditSelection() {

        try {


            if (currentEditView != null)
                currentEditView.setInEdit(false);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the photo view from imagePath. A blank path or missing file returns silently, and a
     * decode failure shows a message before picFrame is touched, so the old photo stays on screen.
     */
    private void loadPhotoView() {

        try {

            if (imagePath == null || imagePath.trim().length() <= 0)
                return;
            File imgFile = new File(imagePath);

            if (!imgFile.exists()) {
                return;
            }
            Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (bmp == null) {
                AppUtils.showMessage(getActivity(), "Image not found");
                return;
            }


            try {
                // Removing the old children before adding the new PhotoView keeps picFrame holding
                // only one photo.
                picFrame.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }


            Bitmap rotatedbmp = AppUtils.rotateBitmap(bmp, imagePath.replace("file://", ""));


            // A new PhotoView is created on every load, and this activity, which implements
            // ViewToggleListener, is passed to it.
            photoView = new PhotoView(getActivity(), this);

            photoView.setPhoto(getActivity(), rotatedbmp);

            // The photo is sized to its content and pinned to the right edge, centred vertically.
            photoView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL
            ));


            picFrame.addView(photoView);


            try {
                picFrame.invalidate();
            } catch (Exception e) {
            }


        } catch (Exception e) {

            e.printStackTrace();

        }


    }


    /**
     * Opens a full-screen, untitled dialog that an outside touch cannot dismiss. It previews the
     * file at savedPath; if that file doesn't exist, the image view stays empty.
     */
    final void showSaveDialog() {

        try {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_saved_image_layout);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


            ImageView img_final = (ImageView) dialog.findViewById(R.id.image_final);

            ImageView closeButton = (ImageView) dialog.findViewById(R.id.img_cancel);


            File imgFile = new File(savedPath);

            if (imgFile.exists()) {

                Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                img_final.setImageBitmap(bmp);

            }

            final TextView txt_share = (TextView) dialog.findViewById(R.id.txt_share);
            final TextView txt_setas = (TextView) dialog.findViewById(R.id.txt_setas);
            final TextView txt_setwall = (TextView) dialog.findViewById(R.id.txt_setwall);


            // Each listener receives both the activity and the dialog, so it can act on the saved
            // image and close the dialog.
            closeButton.setOnClickListener(new SaveDialogCloseListener(this, dialog));

            txt_share.setOnClickListener(new SaveImageListener(this, dialog));

            txt_setas.setOnClickListener(new ShareImageListener(this, dialog));

            txt_setwall.setOnClickListener(new SaveAndRefreshListener(this, dialog));

            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * AdManager.init runs before bannerRequest is read. The banner is added even when offline, but
     * its container is hidden then, and AdLoadListener gets the container so it can change it
     * later.
     */
    private void initAds() {

        try {
            AdManager.init(getActivity());

            LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

            bannerAd = new AdView(this);

            bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

            bannerAd.setAdSize(AdSize.SMART_BANNER);

            bannerAd.loadAd(AdManager.bannerRequest);


            layout.addView(bannerAd);
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                layout.setVisibility(View.GONE);
            }

            bannerAd.setAdListener(new AdLoadListener(this, layout));

            try {
                // Create the interstitial and set the ad unit ID
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(getActivity());

                    interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.int_ad_unit_id));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            interstitialAd.setAdListener(new EditorAdListener(this));

            // Starts the first interstitial load so that showInterstitialAd can find it ready.
            loadInterstitialAd();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }


    /**
     * AdCounter.count is static, so it is shared across the process, and it rises only while an ad
     * is loaded. Counts 1 to 4 show nothing; count 5, 10, 15 and so on show the progress dialog
     * and post EditorDismissRunnable after 600 ms.
     */
    final void showInterstitialAd() {

        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {


                AdCounter.count++;

                if (AdCounter.count % 5 == 0 || AdCounter.count % 5 == 5) {
                    progressDialog.show();
                    new Handler().postDelayed(new EditorDismissRunnable(this), 600);
                }


            } else {
                // No ad is ready, so any visible progress dialog is closed and another load is
                // requested.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                loadInterstitialAd();


            }
        } catch (Exception e) {

            progressDialog.dismiss();

            e.printStackTrace();

        }


    }

    /**
     * Rebuilds the request through AdManager, then loads only when the ad is neither loading nor
     * loaded, so repeated calls don't stack requests.
     */
    final void loadInterstitialAd() {

        try {
            AdManager.initInterstitialRequest(getActivity());
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                interstitialAd.loadAd(AdManager.interstitialRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens a chooser for image picks; the result returns under 36551.
     */
    public void pickImageFromGallery() {


        try {
            Intent pictureActionIntent = new Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pictureActionIntent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(pictureActionIntent,
                            "Select Picture"), 36551);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The intent is ignored: with EXTRA_OUTPUT the camera writes to the file prepared in
     * capturePhoto, so the path stored on the host is used instead. A null stored path does
     * nothing.
     */
    public void handleCapturedImage(Intent data) {


        String capturedimagePath = getCapturedImagePath();

        if (capturedimagePath != null) {

            imageFile = new File(capturedimagePath);


            reloadImageFromFile();
        }

    }


    /**
     * Launches only when some app can handle the capture intent. If AppUtils.createImageFile
     * fails, a message is shown and no camera starts.
     */
    public void capturePhoto() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ImageHostActivity actCtx = (ImageHostActivity) getActivity();

        if (cameraIntent.resolveActivity(actCtx.getPackageManager()) != null) {

            File photoFile = null;

            try {
                photoFile = AppUtils.createImageFile(getActivity());
            } catch (Exception e) {
                AppUtils.showMessage(actCtx, getString(R.string.camera_pic_saving_error));
            }

            if (photoFile != null) {
                Uri imgUri = Uri.fromFile(photoFile);

                // Uri and path are stored on the host before launching, because the result is
                // matched back through getCapturedImagePath.
                actCtx.setCapturedImageUri(imgUri);

                actCtx.setCapturedImagePath(imgUri.getPath());

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        actCtx.getCapturedImageUri());

                cameraIntent.putExtra("android.intent.extra.screenOrientation", 1);


                // The result returns under 36552 and goes to handleCapturedImage.
                startActivityForResult(cameraIntent, 36552);


            }


        }
    }


    /**
     * Draws saveFrame with all its children into a bitmap of the same size and writes it through
     * AppUtils.saveBitmap. If the frame has not been laid out, its width is 0 and createBitmap
     * throws; the exception is caught and null is returned.
     */
    public String saveCompositeImage() {

        String savedPath = null;

        try {

            Bitmap bmp = Bitmap.createBitmap(saveFrame.getWidth(), saveFrame.getHeight(), Bitmap.Config.ARGB_8888);                     //Create a new bitmap with same width/height as view
            Canvas canvas = new Canvas(bmp);                                                 //Create a canvas
            saveFrame.draw(canvas);                                                             //Draw view on canvas

            savedPath = AppUtils.saveBitmap(getActivity(), bmp);

        } catch (Exception e) {

            e.printStackTrace();

        }


        return savedPath;


    }


    /**
     * Dispatches on request codes: 36556 swaps the base photo, 36555 and 36554 add unflipped and
     * flipped stickers, 36551 loads a gallery pick, and 36552 loads a camera capture. Unknown
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("requestCode=" + requestCode, "resultCode=" + resultCode);
        switch (requestCode) {

            case 36556: {

                try {
                    if (resultCode == RESULT_OK) {

                        if (data != null) {
                            Bundle bundle = data.getExtras();

                            if (bundle.containsKey("imageUri")) {

                                imagePath = (String) bundle.get("imageUri");

                                LogUtils.debug(TAG, "image_path : " + imagePath);
                                try {
                                    File imgFile = new File(imagePath);

                                    if (imgFile.exists()) {
                                        // This decode only feeds the log; loadPhotoView decodes
                                        // the file again on its own.
                                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        if (myBitmap == null) {
                                            LogUtils.debug("bmp", "Null");

                                        }
                                        loadPhotoView();
                                    } else {
                                        LogUtils.debug("imgFile.exists()", "=" + imgFile.exists());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.debug("Exception", "xxxxxxxxxxxxxxxxxxxxxxxx");
                                }


                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                break;
            }

            case 36555: {

                try {
                    if (resultCode == RESULT_OK) {

                        if (data != null) {
                            Bundle bundle = data.getExtras();

                            if (bundle.containsKey("image")) {

                                String sticker_path = (String) bundle.get("image");

                                LogUtils.debug(TAG, "sticker_path : " + sticker_path);
                                try {
                                    File imgFile = new File(sticker_path);

                                    if (imgFile.exists()) {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        if (myBitmap == null) {
                                            LogUtils.debug("bmp", "Null");

                                        }
                                        // A bitmap that failed to decode is still passed on, which
                                        // adds a sticker view with no bitmap.
                                        addEditView(myBitmap, false);
                                    } else {
                                        LogUtils.debug("imgFile.exists()", "=" + imgFile.exists());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.debug("Exception", "xxxxxxxxxxxxxxxxxxxxxxxx");
                                }


                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                break;
            }

            case 36551: {
                try {
                    if (resultCode == RESULT_OK) {
                        if (null != data) {


                            if (data != null && data.getData() != null) {
                                Uri tmp_fileUri = data.getData();

                                LogUtils.debug(TAG, "tmp_fileUri : " + tmp_fileUri.getPath());

                                // UriUtils turns the picked content URI into a file path so it can
                                // go through reloadImageFromFile.
                                String filePath = UriUtils.getPath(getActivity(), tmp_fileUri);

                                imageFile = new File(filePath);

                                LogUtils.debug(TAG, "fileUri : " + imageFile.getAbsolutePath());

                                reloadImageFromFile();

                            }

                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }

                break;
            }
            // A cancelled capture is ignored silently; any result other than OK or cancelled shows
            // a failure message.
            case 36552: {
                if (resultCode == RESULT_OK) {
                    try {
                        handleCapturedImage(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == RESULT_CANCELED) {
                    // cancelled
                } else {
                    try {
                        AppUtils.showMessage(getApplicationContext(),
                                getString(R.string.failed_capture_image));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }

            case 36554: {

                try {
                    if (resultCode == RESULT_OK) {

                        if (data != null) {
                            Bundle bundle = data.getExtras();

                            if (bundle.containsKey("image")) {

                                String sticker_path = (String) bundle.get("image");

                                LogUtils.debug(TAG, "sticker_path : " + sticker_path);
                                try {
                                    File imgFile = new File(sticker_path);

                                    if (imgFile.exists()) {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        if (myBitmap == null) {
                                            LogUtils.debug("bmp", "Null");

                                        }
                                        // Same as the text result except that the sticker is added
                                        // with flipping enabled.
                                        addEditView(myBitmap, true);
                                    } else {
                                        LogUtils.debug("imgFile.exists()", "=" + imgFile.exists());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.debug("Exception", "xxxxxxxxxxxxxxxxxxxxxxxx");
                                }


                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                break;
            }

        }
    }


    /**
     * Shows a confirmation dialog instead of finishing right away.
     */
    @Override
    public void onBackPressed() {


        exitDialog.showExitDialog(getActivity(), "Exit", "Are you sure want to quit?");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        initViews();
        initAds();

        try {

            Bundle bundle = getIntent().getExtras();

            // A missing or null "Imagepath" calls finish(), but onCreate keeps running;
            // loadPhotoView then returns early because imagePath is null.
            if (bundle.containsKey("Imagepath")) {
                imagePath = bundle.getString("Imagepath");
                LogUtils.debug("CroppedImagePath", "" + imagePath);


                if (imagePath == null) {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // These lookups must come before loadPhotoView, which adds the photo to picFrame, and
        // before any sticker is added to saveFrame.
        picFrame = (FrameLayout) findViewById(R.id.layout_frame_pic);
        saveFrame = (FrameLayout) findViewById(R.id.save_frame);


        loadPhotoView();


        trackScreen("Mustache&beard Editor:Editor");

        // Touches on the photo area go to EditorTouchListener, which receives this activity.
        picFrame.setOnTouchListener(new EditorTouchListener(this));
    }


    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    public void onDestroy() {

        try {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Pauses banner work while the screen is not visible.
     */
    @Override
    public void onPause() {

        try {
            if (bannerAd != null) {
                bannerAd.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }


    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, getActivity());

    }

    /**
     * Dismisses any progress dialog still showing from showInterstitialAd, then resumes the
     * banner.
     */
    @Override
    public void onResume() {


        super.onResume();

        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the denial; nothing retries the request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.info("EasyPermissions", "onPermissionsDenied:" + requestCode
                + ":" + perms.size());

    }

    /**
     * Both branches clear the sticker selection, so the toggle state makes no difference here.
     */
    @Override
    public void onToggle(View view, Boolean isChecked) {
        if (isChecked) {
            clearEditSelection();

        } else {
            clearEditSelection();

        }
    }
}
