/*
 * Builds a composite splash: a full-screen background image, a native ad cover placed by a JSON
 * layout config, and the ad's title. The constructor clamps display time, binds the skip countdown
 * and runs initViews, which parses the config and derives scale factors; an unusable config
 * reports an error and stops, otherwise loadAd requests a native ad through the shared AdLoader.
 * showAd checks the URLs, lays out and loads the cover, and loads the background from a cached
 * file or the network, after which showNativeAd applies the text layout, attaches the click
 * listener and starts the countdown.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class NativeAdView extends AdCountdownView {
    /**
     * Set when showNativeAd runs; the click report measures elapsed milliseconds from it.
     */
    long showTime;
    /**
     * Background decoded from the cached file; stays null when the network view loads the
     * background instead.
     */
    private Bitmap bitmap;
    cn.ralvitor.ecalendar.tools.life.item.LifeAd adData2 = null;
    private NativeAdContainer adContainer;

    private NativeAdView.AdLayoutConfig adConfig;
    private cn.ralvitor.ecalendar.tools.life.ad.AdLoader adLoader;
    private cn.ralvitor.ecalendar.tools.life.ad.AdLoader.AdLoadListener adLoadListener;
    protected ETNetworkCustomView contentView;
    protected ETNetworkImageView centerImage;
    protected TextView titleView;
    /**
     * Ratios between design pixels and screen pixels, scaled by density / 3; config offsets are
     * divided by them before dip2px.
     */
    private float scaleX, scaleY;
    private long duration = 5000;
    /**
     * Cover width to height, so the height is width * 9 / 16.
     */
    private final float aspectRatio = 16.0f / 9;

    /**
     * Set when the layout config is absent, malformed or has zero picture offsets; checked once in
     * the constructor.
     */
    private boolean hasError = false;
    private String posId = "";
    /**
     * If already true when the cached background decodes, showAd calls showNativeAd right away.
     */
    boolean pendingShow = false;
    boolean bitmapLoaded = false;
    // Set by the first failed image, so failures of both report an error only once.
    boolean imageFailed = false;

    /**
     * Layout offsets and title style in design pixels, read from adData.alienLayoutConfig.
     */
    private class AdLayoutConfig {
        double picTop;
        double picLeft;
        double picRight;
        double textTop;
        double textLeft;
        double textRight;
        public double textSize;
        public String textColor = "";

        /**
         * Missing numeric keys default to 0, textSize to 16 and textColor to an empty string. A
         * config whose picTop, picLeft and picRight are all 0, e.g. {"textTop":40}, counts as an
         * error, as does text that is not a JSON object.
         */
        void parseConfig(String config) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                picTop = jsonObject.optDouble("picTop", 0);
                picLeft = jsonObject.optDouble("picLeft", 0);
                picRight = jsonObject.optDouble("picRight", 0);
                textTop = jsonObject.optDouble("textTop", 0);
                textLeft = jsonObject.optDouble("textLeft", 0);
                textRight = jsonObject.optDouble("textRight", 0);
                textSize = jsonObject.optDouble("textSize", 16);
                textColor = jsonObject.optString("textColor");
                if (picTop == 0 && picLeft == 0 && picRight == 0) {
                    hasError = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hasError = true;
            }
        }
    }

    public NativeAdView(Activity context, ViewGroup container, RelativeLayout skipContainer, AdItem adData, PeacockManager peacockManager, String posId, SplashAdListener listener) {
        super(context, container, listener);
        this.adData = adData;
        this.peacockManager = peacockManager;
        // Clamps showDuration into (0, 10000] ms: 4000 stays 4000, 20000 becomes 10000, zero or
        // negative keeps 5000.
        if (adData.showDuration > 0 && adData.showDuration < 10 * 1000) {
            duration = adData.showDuration;
        } else if (adData.showDuration >= 10 * 1000) {
            duration = 10 * 1000;
        }
        this.posId = posId;
        // adCallback is declared at the end of the class but, being an instance field initializer,
        // is already set when this body runs.
        bindSkip(skipContainer, duration, this.adCallback);
        initViews();
        // A bad config reports an error here, and no ad is requested.
        if (hasError) {
            if (callback != null) {
                callback.onAdError("处理异形投放是错误");
            }
            return;
        }
        loadAd();
    }

    private void initViews() {
        adContainer = container.findViewById(R.id.native_ad_container);
        contentView = container.findViewById(R.id.et_img_content);
        centerImage = container.findViewById(R.id.et_img_center);
        titleView = container.findViewById(R.id.tv_title);
        adConfig = new AdLayoutConfig();
        if (TextUtils.isEmpty(adData.alienLayoutConfig)) {
            hasError = true;
        } else {
            adConfig.parseConfig(adData.alienLayoutConfig);
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Expects RelativeLayout params with an explicit pixel height, which scaleY divides by.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // the layout config is given in design pixels, which depend on the screen's aspect ratio
        float ratio = dm.heightPixels * 1.0f / dm.widthPixels;
        // Example: a 1080 x 2340 screen has ratio 2.17, so scaleX = 1125 / 1080 ≈ 1.04; with a
        // 1900 px container, scaleY = 1936 / 1900 ≈ 1.02.
        if (ratio >= 2) {
            scaleX = 1125.0f / dm.widthPixels;
            scaleY = 1936.0f / layoutParams.height;
        } else if (ratio > 1.7f) {
            scaleX = 1080.0f / dm.widthPixels;
            scaleY = 1520.0f / layoutParams.height;
        } else {
            scaleX = 640.0f / dm.widthPixels;
            scaleY = 832.0f / layoutParams.height;
        }
        // At density 3 the factor is 1 and the scales are unchanged; at density 2 they become two
        // thirds as large, so each offset divided by them grows by half.
        if (dm.density != 0) {
            scaleX = (dm.density / 3) * scaleX;
            scaleY = (dm.density / 3) * scaleY;
        }
    }

    private final ETNetImageView.ImageLoadListener imageListener = new SplashImageLoadListener(this);

    private final ETNetCustomView.LoadCallback customViewListener = new SplashCustomViewListener(this);

    final void showAd() {
        // Nothing is shown while no native ad item is set.
        if (adData2 == null) {
            return;
        }
        // Download ads need secondAlienImageUrl as their background and other ads alienImageUrl;
        // the cover URL is required in both cases.
        if (TextUtils.isEmpty(adData2.getCoverUrl()) || (adData2.isDownloadAd() && TextUtils.isEmpty(adData.secondAlienImageUrl) || (!adData2.isDownloadAd() && TextUtils.isEmpty(adData.alienImageUrl)))) {
            if (callback != null) {
                callback.onAdError("广告和异形开屏错误");
            }
            return;
        }
        layoutCenterImage();
        centerImage.setIsAnimationShow(true);
        centerImage.setImageUrl(adData2.getCoverUrl(), R.drawable.blank, imageListener);
        String filePath = ScreenImageLoader.getInstance(activity.getApplicationContext())
              .getTheTargetScreenImage(adData2.isDownloadAd() ? adData.secondAlienImageUrl : adData.alienImageUrl, AppConstants.main_screenWidth);
        // A path starting with "http:" is treated as having no local copy and loaded through
        // contentView instead.
        if (!filePath.startsWith("http:")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(filePath, options);

            ViewGroup.LayoutParams vp = container.getLayoutParams();
            int widthRatio = options.outWidth / AppConstants.main_screenWidth;
            // Integer ratios pick the smaller downscale: a 2160 x 3840 file with a 1080 px screen
            // and a 1920 px container gives min(2, 2) = 2; a result of 0 decodes at full size, as
            // values below 1 act as 1.
            options.inSampleSize = Math.min(options.outHeight / vp.height, widthRatio);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) {
                bitmapLoaded = true;
                // showNativeAd runs now only if pendingShow was already set; otherwise
                // bitmapLoaded records that the background is ready.
                if (pendingShow) {
                    showNativeAd();
                }
            } else {
                // The undecodable cached file is deleted and the background fetched from its URL
                // with the custom-view listener.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                contentView.setIsAnimationShow(true);
                contentView.setImageUrl(adData2.isDownloadAd() ? adData.secondAlienImageUrl : adData.alienImageUrl, R.drawable.blank, customViewListener);
            }
        } else {
            contentView.setIsAnimationShow(true);
            contentView.setImageUrl(adData2.isDownloadAd() ? adData.secondAlienImageUrl : adData.alienImageUrl, R.drawable.blank,
                  customViewListener);
        }
        NativeUnifiedADData nativeUnifiedADData = adData2.getNativeAdData();
        // The GDT native data gets contentView as its clickable view and NativeAdListener for its
        // events, inside adContainer with 0 x 0 layout params.
        if (nativeUnifiedADData != null) {
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(contentView);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(0, 0);
            nativeUnifiedADData.bindAdToView(activity, adContainer, params1, clickableViews);
            nativeUnifiedADData.setNativeAdEventListener(new NativeAdListener());
        }
    }

    final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // Nulling the field makes later calls no-ops and keeps showNativeAd from setting a
            // recycled bitmap.
            bitmap = null;
        }
    }

    void loadAd() {
        if (adLoader == null) {
            adLoader = cn.ralvitor.ecalendar.tools.life.ad.AdLoader.getInstance(activity);
            adLoadListener = new LifeAdLoadListener(this);
        }
        adLoader.loadAd(adData2, adLoadListener, posId, "", "", 1);
    }

    protected void adjustLayout() {

        // 手动适配
        RelativeLayout.LayoutParams contentViewParam = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        RelativeLayout.LayoutParams titleTextViewParam = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        contentViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentViewParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setScaleType(ImageView.ScaleType.FIT_XY);


        //按比例适配,动画广告、静态图都适配
        titleTextViewParam.topMargin = CommonUtils.dip2px(activity, (int) adConfig.textTop / scaleY);
        titleTextViewParam.leftMargin = CommonUtils.dip2px(activity, (int) adConfig.textLeft / scaleX);
        titleTextViewParam.rightMargin = CommonUtils.dip2px(activity, (int) adConfig.textRight / scaleX);
        titleView.setTextSize((int) adConfig.textSize);
        titleView.setTextColor(CommonUtils.getColorByString(adConfig.textColor, "FF"));
    }

    protected void layoutCenterImage() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) centerImage.getLayoutParams();
        // Width is the screen width minus both side offsets; e.g. picLeft 60 and picRight 60 with
        // scaleX 1.04 pass about 115.4 to dip2px, and a resulting 960 px width makes the height
        // 540.
        param.width = AppConstants.main_screenWidth - CommonUtils.dip2px(activity, (int) (adConfig.picRight + adConfig.picLeft) / scaleX);
        param.height = (int) (param.width / aspectRatio);

        param.topMargin = CommonUtils.dip2px(activity, (int) (adConfig.picTop) / scaleY);
        param.leftMargin = CommonUtils.dip2px(activity, (int) (adConfig.picLeft) / scaleX);
        param.rightMargin = CommonUtils.dip2px(activity, (int) (adConfig.picRight) / scaleX);
    }

    private class NativeAdListener implements NativeADEventListener {

        @Override
        public void onADClicked() {
            MLog.d("AlienSplashAd onADClicked");
            // A click is reported only when the loader, ad item and background view all exist; it
            // registers contentView with the ad item, then logs the ADEventBean click and the
            // "postClick" timing.
            if (adLoader != null && adData2 != null) {
                if (contentView != null) {
                    adData2.registerView(contentView);
                    ADEventBean bean = new ADEventBean("click",
                          System.currentTimeMillis(), adData.id, 3, adData.statArgs);
                    bean.tongji_type = 1;
                    bean.tongji_url = "";
                    peacockManager.addAdEventUGC(ApplicationManager.appContext, bean);
                    FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - showTime));
                }
            }
        }

        @Override
        public void onADError(AdError error) {
            MLog.e("AlienSplashAd onADError+ " + error.getErrorMsg());
        }

        @Override
        public void onADExposed() {
            MLog.d("AlienSplashAd onADExposed");
        }

        @Override
        public void onADStatusChanged() {

        }
    }

    void notifyDismissed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void dismiss() {
        // Closing is deferred one second through SplashDismissTask on the inherited handler.
        handler.postDelayed(new SplashDismissTask(this), 1000);
    }

    void showNativeAd() {
        adjustLayout();
        // Without a bitmap the background is left to contentView's URL load, and only the layout
        // is applied here.
        if (bitmap != null) {
            contentView.setImageBitmap(bitmap);
        }
        // 特殊处理gdt logo
        if (adData2.getSource().equals("gdt")) {
            ImageView gdt_icon = new ImageView(activity);
            // A 15 x 12 dp logo pinned to the bottom-right corner of the cover image.
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(activity, 15), CommonUtils.dip2px(activity, 12));
            iconParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_img_center);
            iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_img_center);
            container.addView(gdt_icon, iconParams);
            gdt_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gdt_icon.setImageResource(R.drawable.gdt_logo);
        }
        adData2.onDisplay(centerImage);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(  adData2.getTitle());
        contentView.setOnClickListener(clickListener);
        showTime = System.currentTimeMillis();
        startCountdown();
        if (callback != null) {
            callback.onADPresent();
        }
    }

    private final View.OnClickListener clickListener = new SplashClickListener(this);

    private final AdCountdownView.AdCountdownCallback adCallback = new SplashSkipListener(this);
}
