/*
 * Text editing screen that styles one TextView with a size, alpha, shadow, style, font and a solid
 * or two-color vertical gradient. It then saves the view as a PNG for the calling screen.
 * initViews attaches separate listener classes to the sliders, toolbar frames, color frames and
 * style radios, and these write back into this activity's package-visible fields and views. The
 * color pickers feed the color fields that the gradient methods read. Interstitial ads load in the
 * background and show only on some calls to showInterstitialAd.
 */
package com.support.photoeditor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.support.colorpicker.ColorPickerDialog;
import com.support.material.CheckBox;
import com.support.material.RadioButton;
import com.support.material.Slider;
import com.support.photoeditor.adapter.FontItem;
import com.support.photoeditor.adapter.FontListAdapter;
import com.support.photoeditor.utils.AdCounter;
import com.support.photoeditor.utils.AdManager;
import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import views.HorizontalListView;

/** @noinspection unchecked*/
public class TextActivity extends BaseActivity {

    RadioButton italicRadio;
    RadioButton normalRadio;
    RadioButton boldRadio;
    RadioButton boldItalicRadio;
    LinearLayout sizeFrame;
    LinearLayout effectFrame;
    LinearLayout textColorFrame;
    LinearLayout textStyleFrame;
    ProgressDialog loadingDialog;
    private FontListAdapter fontAdapter;
    private ImageView doneButton;
    private ImageView cancelButton;
    FrameLayout shadowColorFrame;
    FrameLayout color1Frame;
    FrameLayout color2Frame;
    private CheckBox multicolorCheck;
    private HorizontalListView fontList;
    /**
     * A raw list of FontItem objects given to the font adapter. loadFonts appends to it, so a
     * second call would add every font again.
     */
    ArrayList fonts = new ArrayList();
    float shadowRadius = 0.00F;
    float shadowOffset = 0.00F;
    float positionY = 0.00F;
    /**
     * Current colors. Each picker opens at its field's value, and the gradient methods read
     * textColor and gradientColor.
     */
    int shadowColor = Color.BLACK;
    int textColor = Color.BLACK;
    int gradientColor = Color.BLUE;
    TextView mainText;
    private LinearLayout editLayout;
    LinearLayout textSizeLayout;
    LinearLayout textColorLayout;
    LinearLayout textEffectLayout;
    LinearLayout textStyleLayout;
    private Slider textSizeSlider;
    private Slider shadowSlider;
    private Slider glowSlider;
    Boolean enabled = false;
    /**
     * Tracks the last size slider value. It starts at 18, but initViews applies the slider's own
     * value to the view, so the field and the view can differ until the slider moves.
     */
    int textSize =18;
    /**
     * An empty path means no custom font, and the bold-italic listener then uses the default
     * typeface.
     */
    String fontPath = "";
    private Slider alphaSlider;
    private AdView bannerAd;
    InterstitialAd interstitialAd;


    /**
     * Created when the activity object is constructed, before any view exists. One instance serves
     * all the toolbar, button and color frames.
     */
    public View.OnClickListener clickListener = new TextToolbarClickListener(this);


    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. It also
     * creates loadingDialog, which showInterstitialAd and onResume use.
     */
    private void initViews(){
        loadingDialog=new ProgressDialog(getActivity());
        loadingDialog.setTitle("Loading Ad");
        loadingDialog.setMessage("Please wait while loading advt.");
        mainText = findViewById(R.id.txt_main);
        // The drawing cache is enabled so saveTextImage can capture the rendered text as a bitmap.
        mainText.setDrawingCacheEnabled(true);

        doneButton = findViewById(R.id.img_done);
        cancelButton = findViewById(R.id.img_cancel);

        sizeFrame = findViewById(R.id.frame_size);

        effectFrame = findViewById(R.id.frame_effect);

        textColorFrame = findViewById(R.id.frame_textcolor);

        textStyleFrame = findViewById(R.id.frame_text_style);

        shadowColorFrame = findViewById(R.id.frame_shadow_color);
        color1Frame = findViewById(R.id.frame_color_1);

        color2Frame = findViewById(R.id.frame_color_2);

        multicolorCheck = findViewById(R.id.chk_multicolor);

        normalRadio = findViewById(R.id.radio_normal);

        italicRadio = findViewById(R.id.radio_italic);

        boldRadio = findViewById(R.id.radio_bold);

        boldItalicRadio = findViewById(R.id.radio_bold_italic);

        editLayout = findViewById(R.id.lin_edit);
        textSizeLayout = findViewById(R.id.lin_textsize);
        textColorLayout = findViewById(R.id.lin_textcolor);
        textEffectLayout = findViewById(R.id.lin_textEffect);
        textStyleLayout = findViewById(R.id.lin_textStyle);
        textSizeSlider = findViewById(R.id.slider_text_size);
        shadowSlider = findViewById(R.id.slider_text_shadow);
        glowSlider = findViewById(R.id.slider_text_glow);
        alphaSlider = findViewById(R.id.slider_text_alpha);

        textSizeLayout.setSelected(true);
        // Reapplies the slider's current value and copies it to the text, so the starting size
        // comes from the slider, not from textSize.
        textSizeSlider.setValue(textSizeSlider.getValue(),true);
        mainText.setTextSize(textSizeSlider.getValue());

        textSizeSlider.setOnPositionChangeListener(new TextSizeListener(this));

        shadowSlider.setOnPositionChangeListener(new ShadowOffsetSliderListener(this));

        glowSlider.setOnPositionChangeListener(new ShadowRadiusSliderListener(this));
        // The slider position is the alpha scaled to the slider range. For example, alpha 1.0 with
        // a max of 100 places it at 100.
        alphaSlider.setValue(mainText.getAlpha() * alphaSlider.getMax(),false);
        mainText.setAlpha(mainText.getAlpha());

        alphaSlider.setOnPositionChangeListener(new TextAlphaSliderListener(this));

        editLayout.setOnClickListener(clickListener);
        textSizeLayout.setOnClickListener(clickListener);
        textColorLayout.setOnClickListener(clickListener);
        textEffectLayout.setOnClickListener(clickListener);
        textStyleLayout.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        textColorLayout.setOnClickListener(clickListener);
        shadowColorFrame.setOnClickListener(clickListener);
        color1Frame.setOnClickListener(clickListener);
        color2Frame.setOnClickListener(clickListener);
        fontList = findViewById(R.id.listView);
        fontAdapter=new FontListAdapter(getActivity());
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        // Fonts load after the adapter is attached, so setItems fills a list that is already on
        // screen.
        loadFonts();

        multicolorCheck.setOnCheckedChangeListener(new TextToggleCheckedListener(this));
        normalRadio.setOnClickListener(new NormalStyleClickListener(this));
        boldRadio.setOnClickListener(new BoldStyleClickListener(this));

        italicRadio.setOnClickListener(new ItalicStyleClickListener(this));


        boldItalicRadio.setOnClickListener(new TextBoldItalicListener(this));
    }

   /**
    * Paints the text with a shader whose two stops are both textColor. This gives a solid color
    * that replaces any two-tone shader set earlier. The span runs from the top to the view's
    * current height, which is 0 before layout.
    */
   final void applyTextColorGradient()
    {
        try {
            int[] colors = {textColor,textColor};
            float[] positions = {0f,1.0f};
            LinearGradient textGradient = new LinearGradient(0,0,0,mainText.getHeight(),colors,positions,Shader.TileMode.REPEAT);
            mainText.getPaint().setShader(textGradient);
            mainText.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
    * Vertical gradient from textColor at the top to gradientColor at the bottom. For example,
    * black and blue start black at y 0 and reach blue at y equal to the view height.
    */
   final void applyTwoToneGradient()
    {
        try {
            int[] colors = {textColor,gradientColor};
            float[] positions = {0f,1.0f};
            LinearGradient textGradient = new LinearGradient(0,0,0,mainText.getHeight(),colors,positions,Shader.TileMode.REPEAT);
            mainText.getPaint().setShader(textGradient);
            mainText.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each name from AppUtils.getFonts in a FontItem with the fixed label "W" and passes the
     * whole list to the adapter. Any exception is printed, and in that case setItems is not
     * called.
     */
    private void loadFonts() {

        try {
            ArrayList fontNames= new ArrayList();

                fontNames.addAll(AppUtils.getFonts(getActivity()));


            for (int i = 0; i < fontNames.size(); i++)
            {

                FontItem f = new FontItem(fontNames.get(i).toString(), "W");
                this.fonts.add(f);

            }


            fontAdapter.setItems(this.fonts);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

   /**
    * Captures the text view's drawing cache and writes it as a full-quality PNG named temp.png at
    * the root of external storage, overwriting any earlier file. It returns the absolute path in
    * the "image" extra with RESULT_OK. Any exception, such as a failed write, sets RESULT_CANCELED
    * instead. The activity is not finished here.
    */
   final void saveTextImage() {
        mainText.setDrawingCacheEnabled(true);
        try {
            mainText.buildDrawingCache();

            Bitmap bitmap = mainText.getDrawingCache();

            File folder = Environment.getExternalStorageDirectory();


            File file = new File(folder, "temp" + ".png");

            // Closing in finally keeps the file from staying open if compress or flush throws.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            LogUtils.log("filename","==>"+file.getAbsolutePath());

            if (AppUtils.isNotEmpty(file.getAbsolutePath()) && bitmap != null) {
                Intent intent = new Intent();
                intent.putExtra("image", file.getAbsolutePath());
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, new Intent());

            }
            bitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED, new Intent());
        }
    }

  /**
   * Each picker opens at its field's current value and hands the chosen color to its own listener
   * class.
   */
  final void showShadowColorPicker()
  {
      ColorPickerDialog dialog=new ColorPickerDialog(this,shadowColor,new TextShadowColorListener(this));
      dialog.show();
  }
  final void showTextColorPicker()
  {

      ColorPickerDialog dialog=new ColorPickerDialog(this,textColor,new TextColorListener(this));
      dialog.show();
  }
  final void showGradientColorPicker()
  {
      ColorPickerDialog dialog=new ColorPickerDialog(this,gradientColor,new GradientColorListener(this));
      dialog.show();
  }

    /**
     * Sets up a smart banner and an interstitial ad. AdManager.init runs first because the banner
     * request comes from it. Without a network the banner is still added and loading, but its
     * container is hidden.
     */
    private void loadAds() {
        try {
            AdManager.init(getActivity());
            LinearLayout layout=findViewById(R.id.layout);


            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            bannerAd.setAdSize(AdSize.SMART_BANNER);

            bannerAd.loadAd(AdManager.bannerRequest);
            layout.addView(bannerAd);
            if(!AppUtils.isNetworkAvailable(getActivity()))
            {
                layout.setVisibility(View.GONE);
            }
            bannerAd.setAdListener(new TextBannerAdListener(this,layout));

            try {
                // The interstitial is created only once per activity instance. Later calls reuse
                // it and only replace its listener.
                if (interstitialAd == null) {
                    interstitialAd = new InterstitialAd(getActivity());
                    interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.int_ad_unit_id));
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

            interstitialAd.setAdListener(new TextAdListener(this));
            // Starts the first interstitial load at once, so an ad can be ready for the first edit
            // that asks for one.
            loadInterstitialAd();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

   /**
    * Only calls made while an ad is loaded advance the static AdCounter.count, which every user of
    * AdCounter shares. With counts 1 to 4 nothing shows. At 5 or 10 the loading dialog shows and a
    * TextDismissRunnable runs 600 ms later. When no ad is loaded, the dialog is closed and a load
    * starts instead.
    */
   final void showInterstitialAd()
    {
        try {
            if (interstitialAd!=null&&interstitialAd.isLoaded()) {
                AdCounter.count++;
                if(AdCounter.count%5==0|| AdCounter.count %5==5) {
                    loadingDialog.show();
                    // A Handler created with no arguments binds to the current thread's looper, so
                    // this must run on the main thread.
                    new Handler().postDelayed(new TextDismissRunnable(this), 600);
                }


            }
            else{
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadInterstitialAd();
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

   /**
    * A request is issued only when both interstitialAd.isLoading() and interstitialAd.isLoaded() return false.
    * Exceptions, including one from a null interstitialAd, are logged and swallowed.
    */
   final void loadInterstitialAd()
    {
        try {

            // The request object is rebuilt before loadAd reads it from AdManager.
            AdManager.initInterstitialRequest(getActivity());
            if(!interstitialAd.isLoading())
            {
                if(!interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(AdManager.interstitialRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. super applies the no-title feature before setContentView, the layout
        // must exist before initViews looks up views, and initViews creates loadingDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        initViews();
        loadAds();
        trackScreen("Mustache&beard Editor:TextActivity");
    }

    @Override
    public void onDestroy() {
        try {
            if(bannerAd !=null)
            {
                bannerAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if(bannerAd!=null)
            {
                bannerAd.pause();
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
            // Closes a loading dialog that may still be open when the screen returns from an ad.
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(bannerAd!=null)
            {
                bannerAd.resume();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
