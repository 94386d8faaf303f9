/*
 * Shows a content splash ad from an AdDex24Bean as a full-size image with a skip countdown. The
 * constructor clamps the ad's delay, wires the skip layout to countDownListener4 and calls
 * loadImage. loadImage either decodes a locally cached screen image or loads the banner by URL,
 * and both paths end in showAd, which starts the countdown, arms the click handler and records
 * exposureTime. Skip and countdown end go through listener.onADDismiss, while an ad click opens
 * the target and finishes the activity. The decoded bitmap is recycled a second after onDestroy.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.io.File;

public class ContentSplashAd extends SplashCountdownBase {

    /**
     * Holds the locally decoded image so recycleBitmap can free it later; it stays null when the
     * image is loaded by URL.
     */
    private ETNetworkCustomView imageView;
	private Bitmap bitmap;
    /**
     * Countdown length in milliseconds; the default of 3000 is kept when the ad's delayTime is
     * zero or negative.
     */
    private long delayMillis = 3000;
    /**
     * Wall-clock time at which showAd ran, used to report how long the ad was on screen at skip or
     * click.
     */
    private long exposureTime;

    public ContentSplashAd(Activity activity, ViewGroup container, RelativeLayout skipLayout, AdDex24Bean data,
                           PeacockManager peacockManager, SplashAdListener listener) {
        super(activity, container, listener);
        this.ad = data;
        this.peacockManager = peacockManager;
        // A null ad gives 0 here, so the default is kept; values from 1 to 9999 ms are used as
        // they are, and anything at or above 10000 is capped, e.g. 15000 becomes 10000.
        long time = data != null ? data.delayTime : 0;
        if(time > 0 && time < 10000) {
            delayMillis = time;
        } else if(time >=10000){
            delayMillis = 10000;
        }
        // The skip layout must be set up before loadImage, because a cached file that decodes
        // leads straight into showAd and startCountdown during this constructor.
        initSkipLayout(skipLayout, delayMillis, countDownListener4);
        loadImage();
    }

    /**
     * The field is set to null after recycling, so a second call does nothing.
     */
    private void recycleBitmap() {
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Both callbacks end in onADDismiss; only the skip path also removes pending ticks and logs
     * the elapsed display time.
     */
    private CountDownListener countDownListener4 = new CountDownListener() {
        @Override
        public void onSkipButtonClick() {
            //跳过
            stopCountdown();
            dismissAd();
            FeedTracker.splash_screen_show_click(activity, "skipClick", "content", (int) (System.currentTimeMillis() - exposureTime));
        }

        @Override
        public void onCountDownStop() {
            //倒计时结束
            dismissAd();
        }
    };

    void dismissAd() {
        if(listener != null) {
            listener.onADDismiss();
        }
    }

	void showAd() {
		// Makes the image view fill its parent and center-crops, so the image covers the area
		// without being stretched.
		RelativeLayout.LayoutParams dexParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		dexParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        dexParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		imageView.setLayoutParams(dexParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // When the ad has no desc, the description view is left in whatever state the layout gives
        // it.
        if(!TextUtils.isEmpty(ad.desc)) {
            TextView desc = (TextView) container.findViewById(R.id.desc_tv);
            desc.setText(ad.desc);
            desc.setVisibility(View.VISIBLE);
        }
		startCountdown();
		imageView.setOnClickListener(clickListener);
		exposureTime = System.currentTimeMillis();
		if(listener != null) {
            listener.onADPresent();
        }
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only taps on the image of an ad with an action URL are handled; any other tap leaves
            // the countdown running.
            if(v.getId() == R.id.iv_image && ad != null && !TextUtils.isEmpty(ad.actionUrl)) {
                Intent intent = new Intent();
                // The three-argument check fills the intent for URLs it recognizes; that intent is
                // started only when it names a component class, and any launch exception is
                // printed and ignored.
                if (CommonUtils.checkIfSpecialUrl(activity, ad.actionUrl, intent)) {
                    try {
                        if (intent.getComponent() != null && !TextUtils.isEmpty(intent.getComponent().getClassName())) {
                            //只处理可启动的intent
                            intent.putExtra("fromLoadingView", true);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!CommonUtils.checkIfSpecialUrl(activity, ad.actionUrl)) {
                    Intent webIntent = new Intent(activity, WebViewActivity.class);
                    webIntent.putExtra("fromLoadingView", true);
                    webIntent.putExtra("webUrl", ad.actionUrl);
                    webIntent.putExtra("webTitle", ad.title);
                    webIntent.putExtra("md", 3);
                    webIntent.putExtra("ad_item_id", ad.id);
                    webIntent.putExtra("is_anchor", ad.is_anchor);
                    webIntent.putExtra("domain", ad.domain);
                    activity.startActivity(webIntent);
                }
                // Pending ticks are removed before the activity finishes, so no later tick calls
                // onCountDownStop.
                stopCountdown();
                // The click event carries the ad id and anchor flag and is sent whether or not an
                // activity was started above.
                ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                eventBean.tongji_type = 1;
                eventBean.tongji_url = "";
                peacockManager.addAdEventUGC(ApplicationManager.ctx, eventBean);
                FeedTracker.splash_screen_show_click(activity, "postClick", "content", (int) (System.currentTimeMillis() - exposureTime));
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_null_alpha, R.anim.activity_close);
            }
        }
    };

    void loadImage() {
        imageView = (ETNetworkCustomView) container.findViewById(R.id.iv_image);
        if(ad != null) {
            // GIF banners bypass the screen-image cache and are loaded by URL with animation
            // enabled.
            if (ad.banner.toLowerCase().endsWith(".gif")) {
                imageView.setIsAnimationShow(true);
                imageView.setImageUrl(ad.banner, R.drawable.preference_image_none, imageLoadListener);
            } else {
                // The loader maps the banner to a screen-width variant; a result starting with
                // http: is loaded by URL, and any other result is decoded as a file path.
                String resultUrl = ScreenImageLoader.getInstance(activity.getApplicationContext()).getTheTargetScreenImage(ad.banner, AppConstants.main_screenWidth);
                if(!resultUrl.startsWith("http:")) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // This bounds-only pass fills outWidth and outHeight without allocating
                    // pixels; the null it returns is overwritten by the real decode below.
                    opts.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(resultUrl, opts);
                    ViewGroup.LayoutParams params = container.getLayoutParams();

                    // The sample size is the smaller of the two integer ratios. For example, a
                    // 2160x3840 file on a 1080-wide screen with a 1600-tall container gives min(2,
                    // 2) = 2, which halves both sides. A ratio of 0 or 1 decodes at full size.
                    final int widthRatio = opts.outWidth / AppConstants.main_screenWidth;
                    final int heightRatio = opts.outHeight / params.height;
                    opts.inSampleSize = Math.min(heightRatio, widthRatio);
                    opts.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(resultUrl, opts);
                    if(bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        showAd();
                    } else {
                        File file = new File(resultUrl);
                        if(file.exists()) {
                            file.delete();
                        }
                        imageView.setIsAnimationShow(true);
                        imageView.setImageUrl(ad.banner, R.drawable.preference_image_none, imageLoadListener);
                    }
                } else {
                    imageView.setIsAnimationShow(true);
                    imageView.setImageUrl(ad.banner, R.drawable.preference_image_none, imageLoadListener);
                }
            }
        } else if(listener != null) {
            listener.onNoAD("no data");
        }
    }

	/**
	 * Loads by URL report back here: success shows the ad, and failure passes the loader's message
	 * to onNoAD.
	 */
	private ETNetCustomView.LoadCallback imageLoadListener = new ETNetCustomView.LoadCallback() {
		@Override
		public void success(ETNetCustomView arg0) {
			showAd();
		}

		@Override
		public void error(ETNetCustomView arg0, String errorMessage) {
            if(listener != null) {
                listener.onNoAD(errorMessage);
            }
		}
	};

    @Override
    public void onDestroy() {
        // 延迟回收bitmap
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				recycleBitmap();
			}
		}, 1000);
    }
}
