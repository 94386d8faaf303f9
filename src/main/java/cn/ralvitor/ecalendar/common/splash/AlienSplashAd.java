/*
 * Shows a shaped splash ad in which a third-party ad image sits inside a full-screen background
 * ("peacock") image, placed by offsets from the shape JSON in the AdDex24Bean. The constructor
 * clamps the display time, sets up the skip button and parses the shape. If the shape is valid it
 * asks AdManager for one AdsBean, whose callback runs loadAdContent. That method starts two image
 * loads, the background coming from the network or from a cached local file. The imageLoaded and
 * peacockLoaded flags are shared by both loads, and whichever finishes second calls showAd, which
 * lays out the text, starts the countdown and reports onADPresent. Clicks from the GDT binding or
 * the view listener both log a peacock event and a FeedTracker record.
 */
package cn.ralvitor.ecalendar.common.splash;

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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.ralvitor.logger.Logger;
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

public class AlienSplashAd extends SplashCountdownBase {
    private long startTime;
    private AdsBean ad2 = null;
    private AdManager adLoader;
    private AdManager.AdCallback adLoadListener;
    /**
     * Default display time in milliseconds, replaced in the constructor by the clamped
     * ad.delayTime.
     */
    private long delayTime = 5 * 1000;
    /**
     * The ad image is always 16:9, so its height is its width divided by this value.
     */
    private final float aspectRatio = 16f / 9f;

    private AdLayoutConfig shapeConfig;
    /**
     * Design-pixel units per screen pixel, set in initViews; shape offsets are divided by them
     * before conversion with dip2px.
     */
    private float scaleX, scaleY;
    /**
     * Set when the shape JSON is empty or unparsable, or when all three picture offsets are zero;
     * the constructor checks it before any request.
     */
    private boolean shapeInvalid = false;
    private String adPosition = "";
    private NativeAdContainer adContainer;
    protected ETNetworkImageView adImage;
    protected ETNetworkCustomView peacockImage;
    protected TextView descView;
    /**
     * Holds only a background decoded from a local file; showAd puts it on peacockImage and
     * onDestroy recycles it.
     */
    private Bitmap bitmap;

    public AlienSplashAd(Activity activity, ViewGroup container, RelativeLayout skipContainer, AdDex24Bean ad,
                         PeacockManager peacockManager, String adPosition, SplashAdListener listener) {
        super(activity, container, listener);
        this.ad = ad;
        this.peacockManager = peacockManager;
        // Values from 1 to 9999 ms are used as given, 10000 or more becomes 10000, and zero or
        // negative keeps 5000; for example 15000 gives 10000.
        long delayMillis = ad.delayTime;
        if (delayMillis > 0 && delayMillis < 10 * 1000) {
            delayTime = delayMillis;
        } else if (delayMillis >= 10 * 1000) {
            delayTime = 10 * 1000L;
        }
        this.adPosition = adPosition;
        // countDownListener2 is already set here, because field initializers run before the rest
        // of the constructor body.
        initSkipLayout(skipContainer, delayTime, countDownListener2);
        initViews();
        // initViews must run first, since it is what sets shapeInvalid.
        if (shapeInvalid) {
            if (this.listener != null) {
                this.listener.onNoAD("处理异形投放是错误");
            }
        } else {
            requestAd();
        }

    }

    private void initViews() {
        adContainer = container.findViewById(R.id.ad_container);
        peacockImage = container.findViewById(R.id.image_peacock);
        adImage = container.findViewById(R.id.image_ad);
        descView = container.findViewById(R.id.tv_desc);
        shapeConfig = new AdLayoutConfig();
        // An empty shape skips parsing, and all offsets stay at zero.
        if (TextUtils.isEmpty(ad.shapeJson)) {
            shapeInvalid = true;
        } else {
            shapeConfig.parseShape(ad.shapeJson);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The height-to-width ratio picks the design canvas. For example, a 1080x2340 screen gives
        // about 2.17, so scaleX = 1125 / 1080 ≈ 1.04 and scaleY = 1936 / container height.
        float physicalRatio = metrics.heightPixels * 1.0f / metrics.widthPixels;
        if (physicalRatio >= 2) {
            scaleX = 1125.0f / metrics.widthPixels;
            scaleY = 1936.0f / params.height;
        } else if (physicalRatio > 1.7f) {
            scaleX = 1080.0f / metrics.widthPixels;
            scaleY = 1520.0f / params.height;
        } else {
            scaleX = 640.0f / metrics.widthPixels;
            scaleY = 832.0f / params.height;
        }
        // Scaling is relative to density 3. At density 3 the factors are unchanged, and at 2.75
        // both are multiplied by about 0.92.
        float rate = metrics.density;
        if (rate != 0) {
            scaleX = scaleX * (rate / 3);
            scaleY = scaleY * (rate / 3);
        }
    }

    private void loadAdContent() {
        // Runs from the AdManager callback, so it returns quietly if that callback gave no ad.
        if (ad2 == null) return;

        // Both images are required: the ad's own image, plus a background taken from dspDownload
        // for app ads or from banner otherwise.
        if (TextUtils.isEmpty(ad2.getImgUrl()) ||
                (ad2.isAPP() && TextUtils.isEmpty(ad.dspDownload)) ||
                (!ad2.isAPP() && TextUtils.isEmpty(ad.banner))) {
            if (listener != null) {
                listener.onNoAD("广告和异形开屏错误");
            }
            return;
        }

        layoutAdImage();
        adImage.setIsAnimationShow(true);
        adImage.setImageUrl(ad2.getImgUrl(), R.drawable.trans, imageLoadListener);

        // The returned string is treated either as an http: URL to load over the network or as a
        // local file path to decode here.
        String peacockImageUrl = ScreenImageLoader.getInstance(activity.getApplicationContext()).getTheTargetScreenImage(ad2.isAPP() ? ad.dspDownload : ad.banner, AppConstants.main_screenWidth);
        if (peacockImageUrl.startsWith("http:")) {
            peacockImage.setIsAnimationShow(true);
            peacockImage.setImageUrl(ad2.isAPP() ? ad.dspDownload : ad.banner, R.drawable.trans, peacockLoadListener);
        } else {
            // A bounds-only decode returns null and only fills outWidth and outHeight, which the
            // sample size needs.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(peacockImageUrl, options);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            //计算sampleSize
            int widthSampleSize = options.outWidth / AppConstants.main_screenWidth;
            int heightSampleSize = options.outHeight / params.height;
            // Integer ratios, taking the smaller so neither side shrinks below its target. For
            // example, a 2160x3840 file with a 1080-wide screen and a 1920-high container gives
            // min(2, 2) = 2.
            options.inSampleSize = Math.min(heightSampleSize, widthSampleSize);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(peacockImageUrl, options);
            if (bitmap != null) {
                // A decoded file counts as a loaded background; if the ad image is still pending,
                // its success callback will call showAd.
                peacockLoaded = true;
                if (imageLoaded) {
                    showAd();
                }
            } else {
                // An undecodable cached file is deleted, and the same URL is loaded from the
                // network instead.
                File file = new File(peacockImageUrl);
                if (file.exists()) {
                    file.delete();
                }
                peacockImage.setIsAnimationShow(true);
                peacockImage.setImageUrl(ad2.isAPP() ? ad.dspDownload : ad.banner, R.drawable.trans, peacockLoadListener);
            }
        }
        // For GDT native ads the SDK binds to adContainer with only peacockImage clickable and
        // reports events to GdtNativeListener.
        NativeUnifiedADData gdt = ad2.getGDTMediaAd();
        if (gdt != null) {
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(peacockImage);
            //只有图片部分可以点击，不把adContainer整个都传入
            gdt.bindAdToView(activity, adContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
            gdt.setNativeAdEventListener(new GdtNativeListener());
        }
    }

    /**
     * Each flag is set by its own load, and the load that sees the other flag already true calls
     * showAd, so the ad is shown once both images exist.
     */
    private boolean imageLoaded = false;
    private boolean peacockLoaded = false;
    // Set by the first failed image, so failures of both report no ad only once.
    private boolean imageFailed = false;
    private final ETNetImageView.ImageLoadListener imageLoadListener = new ETNetImageView.ImageLoadListener() {
        @Override
        public void error(ETNetImageView imageView, String error) {
            if (listener != null && !imageFailed) {
                imageFailed = true;
                listener.onNoAD("alien 加载图片失败");
            }
        }

        @Override
        public void success(ETNetImageView imageView) {
            imageLoaded = true;
            if (peacockLoaded) {
                showAd();
            }
        }
    };
    private final ETNetCustomView.LoadCallback peacockLoadListener = new ETNetCustomView.LoadCallback() {
        @Override
        public void error(ETNetCustomView imageView, String error) {
            if (listener != null && !imageFailed) {
                imageFailed = true;
                listener.onNoAD("alien 获取peacock投放图片失败");
            }
        }

        @Override
        public void success(ETNetCustomView imageView) {
            peacockLoaded = true;
            if (imageLoaded) {
                showAd();
            }
        }
    };

    private class AdLayoutConfig {
        double picTop, picLeft, picRight;
        double textTop, textLeft, textRight;
        public double textSize;
        public String textColor = "";

        /**
         * Missing keys default to 0, except textSize, which defaults to 16 and is later passed to
         * setTextSize in sp.
         */
        void parseShape(String json) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                picTop = jsonObject.optDouble("picTop", 0);
                picLeft = jsonObject.optDouble("picLeft", 0);
                picRight = jsonObject.optDouble("picRight", 0);
                textTop = jsonObject.optDouble("textTop", 0);
                textLeft = jsonObject.optDouble("textLeft", 0);
                textRight = jsonObject.optDouble("textRight", 0);
                textSize = jsonObject.optDouble("textSize", 16);
                textColor = jsonObject.optString("textColor");
                // Only the picture offsets are checked; all-zero text offsets are accepted.
                if (picTop == 0 && picLeft == 0 && picRight == 0) {
                    shapeInvalid = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                shapeInvalid = true;
            }
        }
    }


    /**
     * A finished countdown and the skip button both dismiss through the listener. A skip also
     * stops the countdown and logs the milliseconds since showAd set startTime.
     */
    private final CountDownListener countDownListener2 = new CountDownListener() {
        @Override
        public void onCountDownStop() {
            dismissAd();
        }

        @Override
        public void onSkipButtonClick() {
            stopCountdown();
            dismissAd();
            FeedTracker.splash_screen_show_click(activity, "skipClick", "ad", (int) (System.currentTimeMillis() - startTime));
        }
    };


    private class GdtNativeListener implements NativeADEventListener {
        @Override
        public void onADClicked() {
            Logger.d("AlienSplashAd onADClicked");
            // A null adLoader or ad2 means no ad was requested or received, so the click is
            // ignored.
            if (adLoader == null || ad2 == null || peacockImage == null) {
                return;
            }
            ad2.onClicked(peacockImage);
            // The event carries the id of the AdDex24Bean, not of the AdsBean that supplied the
            // image.
            ADEventBean tongjiEvent = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
            tongjiEvent.tongji_type = 1;
            tongjiEvent.tongji_url = "";
            peacockManager.addAdEventUGC(ApplicationManager.ctx, tongjiEvent);
            FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - startTime));

        }

        @Override
        public void onADError(AdError adError) {
            Logger.e("AlienSplashAd onADError+ " + adError.getErrorMsg());
        }

        @Override
        public void onADExposed() {
            Logger.d("AlienSplashAd onADExposed");
        }

        @Override
        public void onADStatusChanged() {
        }
    }

    /**
     * Attached to peacockImage in showAd; it acts only on that view once ad2 is set, and records
     * the same click data as GdtNativeListener.onADClicked.
     */
    private final View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == peacockImage && ad2 != null) {
                ad2.onClicked(v);
                ADEventBean tongjiEvent = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                tongjiEvent.tongji_type = 1;
                tongjiEvent.tongji_url = "";
                peacockManager.addAdEventUGC(ApplicationManager.ctx, tongjiEvent);
                FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - startTime));

            }
        }
    };

    /**
     * Nulling after recycle makes repeated calls do nothing.
     */
    private void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * AdManager and its callback are created on the first call and reused after that; the current
     * ad2, null on the first request, is passed to getOneAd.
     */
    void requestAd() {
        if (adLoader == null) {
            adLoader = AdManager.getInstance(activity);
            adLoadListener = new AdManager.AdCallback() {
                @Override
                public void onGetOneAd(String placeId, String ad_from, AdsBean adsBean) {
                    ad2 = adsBean;
                    loadAdContent();
                }
            };
        }
        adLoader.getOneAd(ad2, adLoadListener, adPosition, "", "", 1);
    }

    @Override
    public void onDestroy() {
        // The bitmap is recycled one second later on the base class handler, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleBitmap();
            }
        }, 1 * 1000);
    }

    /**
     * The background fills the container stretched with FIT_XY, and the description text is placed
     * by the shape's text offsets.
     */
    protected void layoutPeacockView() {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) peacockImage.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        peacockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cast truncates the shape value to an int before dividing by the float scale, so
        // fractional design values are dropped.
        params2.topMargin = CommonUtils.dip2px(activity, (int) shapeConfig.textTop / scaleY);
        params2.leftMargin = CommonUtils.dip2px(activity, (int) shapeConfig.textLeft / scaleX);
        params2.rightMargin = CommonUtils.dip2px(activity, (int) shapeConfig.textRight / scaleX);
        descView.setTextSize((int) shapeConfig.textSize);
        descView.setTextColor(CommonUtils.getColorByString(shapeConfig.textColor, "FF"));
    }

    protected void layoutAdImage() {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
        // Width is the screen width minus both side offsets. For example, with a 1080 screen,
        // picLeft + picRight = 120 and scaleX ≈ 1.04, dip2px gets about 115.
        params1.width = AppConstants.main_screenWidth - CommonUtils.dip2px(activity, (int) (shapeConfig.picLeft + shapeConfig.picRight) / scaleX);
        // For example, a width of 900 gives a height of 900 / (16/9) = 506.
        params1.height = (int) (params1.width / aspectRatio);
        params1.topMargin = CommonUtils.dip2px(activity, (int) shapeConfig.picTop / scaleY);
        params1.leftMargin = CommonUtils.dip2px(activity, (int) shapeConfig.picLeft / scaleX);
        params1.rightMargin = CommonUtils.dip2px(activity, (int) shapeConfig.picRight / scaleX);
    }

    void dismissAd() {
        if (listener != null) {
            listener.onADDismiss();
        }
    }

    void showAd() {
        layoutPeacockView();
        if (bitmap != null) {
            peacockImage.setImageBitmap(bitmap);
        }
        // GDT ads get a 15x12 dp logo pinned to the bottom-right corner of image_ad, added to the
        // container on each call.
        if (ad2.getAdType().equals("gdt")) {
            ImageView imgView = new ImageView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dip2px(activity, 15), CommonUtils.dip2px(activity, 12));
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image_ad);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_ad);
            container.addView(imgView, params);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageResource(R.drawable.gdt_logo_new);
        }

        // Exposure is reported against the ad image, not the background.
        ad2.onExposured(adImage);
        descView.setVisibility(View.VISIBLE);
        descView.setText(ad2.getDesc());

        peacockImage.setOnClickListener(adClickListener);

        // Set just before the countdown, so skip and click durations count from display.
        startTime = System.currentTimeMillis();
        startCountdown();
        if (listener != null) {
            listener.onADPresent();
        }
    }

}
