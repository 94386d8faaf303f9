/*
 * Shows a splash image ad fetched through AdLoader for adKey, with a skip countdown and click
 * tracking. The constructor clamps the delay, wires the skip layout and calls loadAd. When
 * AdLoader returns items, the first one drives loadImage, which decodes a cached file and scales
 * it to screen width by container height, or else loads the image by URL. showAd then starts the
 * countdown, reports exposure to the AdItem and calls onADPresent. Touch positions from each tap
 * are stored and sent to the AdItem on click, and dismissAd recycles the bitmap one second after
 * dismissal.
 */
package cn.ralvitor.ecalendar.common.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ad.AdItem;
import cn.ralvitor.ecalendar.ad.AdListener;
import cn.ralvitor.ecalendar.ad.AdLoader;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.io.File;
import java.util.List;

/**
 * 快码的开屏图片广告
 */
public class ImageSplashAd extends SplashCountdownBase {

    private String adKey;
    private AdLoader adLoader;
    private AdItem adItem;
    private ETNetworkCustomView imageView;
	private Bitmap bitmap;
    /**
     * Countdown length in milliseconds: 5000 is kept when delayTime is zero or negative, values
     * from 1 to 9999 are used as they are, and larger values are capped at 10000.
     */
    private long delayMillis = 5000;
    private long exposureTime;

    /**
     * Last down and up positions inside the image view, filled by touchListener and sent with the
     * click.
     */
    private float downX, downY, upX, upY;

	public ImageSplashAd(Activity activity, String adKey, AdDex24Bean data, PeacockManager peacockManager,
						 ViewGroup container, RelativeLayout skipLayout, SplashAdListener listener) {
		super(activity, container, listener);
        this.adKey = adKey;
        this.ad = data;
        this.peacockManager = peacockManager;
        // data is read without a null check, so a bean must be passed.
        long time = data.delayTime;
        if(time > 0 && time < 10000) {
            delayMillis = time;
        } else if(time >=10000){
            delayMillis = 10000;
        }
		initSkipLayout(skipLayout, delayMillis, countDownListener3);
		loadAd();
	}

	private void loadImage() {
	    // Once isHadJump is set, nothing is loaded, so an AdLoader result that arrives late shows
	    // nothing.
	    if(isHadJump) {
            return;
        }
        imageView = (ETNetworkCustomView) container.findViewById(R.id.iv_image);
        // GIF images go straight to the network view with animation enabled.
        if (adItem.imgurl.toLowerCase().endsWith(".gif")) {
            imageView.setIsAnimationShow(true);
            imageView.setImageUrl(adItem.imgurl, R.drawable.preference_image_none, imageLoadListener);
        } else {
            String resultUrl = ScreenImageLoader.getInstance(activity.getApplicationContext()).getTheTargetScreenImage(adItem.imgurl, AppConstants.main_screenWidth);
            if(!resultUrl.startsWith("http:")) {
                // The cached file is decoded at full size and then scaled to exactly the screen
                // width by the container's height, so with FIT_XY it fills the area whatever the
                // image's aspect ratio.
                bitmap = BitmapFactory.decodeFile(resultUrl);
                // The container's layout params must be RelativeLayout params for this cast to
                // hold.
                int server_ad_height = ((RelativeLayout.LayoutParams) container.getLayoutParams()).height;
                if(bitmap!=null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, AppConstants.main_screenWidth, server_ad_height, true);
                    imageView.setImageBitmap(bitmap);
                    showAd();
                } else {
                    // A cached file that fails to decode is removed, and the image is loaded by
                    // URL instead.
                    File file = new File(resultUrl);
                    if(file.exists()) {
                        file.delete();
                    }
                    imageView.setIsAnimationShow(true);
                    imageView.setImageUrl(adItem.imgurl, R.drawable.preference_image_none, imageLoadListener);
                }
            } else {
                imageView.setIsAnimationShow(true);
                imageView.setImageUrl(adItem.imgurl, R.drawable.preference_image_none, imageLoadListener);
            }
        }
    }

	private void recycleBitmap() {
        // The field is not cleared, so only the isRecycled check prevents a second recycle.
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private CountDownListener countDownListener3 = new CountDownListener() {
        @Override
        public void onSkipButtonClick() {
            //跳过
            stopCountdown();
            dismissAd();
            FeedTracker.splash_screen_show_click(activity, "skipClick", "ad", (int) (System.currentTimeMillis() - exposureTime));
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
        // Recycling is posted one second after the listener has been told to dismiss.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleBitmap();
            }
        }, 1000);
    }

	void loadAd() {
	    // Only the first returned item is used.
	    adLoader = new AdLoader(activity, adKey, 1, new AdListener() {
            @Override
            public void onADLoaded(List<AdItem> items) {
                if(items != null && items.size() > 0) {
                    adItem = items.get(0);
                    loadImage();
                }
            }

            @Override
            public void onNoAD() {
                if(listener != null) {
                    listener.onNoAD("kuaima 获取开屏数据失败");
                }
            }

            @Override
            public void onADError() {
                // Load errors are reported the same way as having no ad.
                onNoAD();
            }
        });
		adLoader.loadAD();
	}

	void showAd() {
	    // Guarded again because showAd can also run from the asynchronous image callback.
	    if(isHadJump) {
            return;
        }
		RelativeLayout.LayoutParams dexParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		dexParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        dexParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		imageView.setLayoutParams(dexParams);
		// FIT_XY stretches the image to the view, matching the bitmap that loadImage already
		// scaled to this size.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView desc = (TextView) container.findViewById(R.id.desc_tv);
        desc.setVisibility(View.VISIBLE);
		startCountdown();
		imageView.setOnTouchListener(touchListener);
        imageView.setOnClickListener(clickListener);
		exposureTime = System.currentTimeMillis();
        // Exposure is reported to the AdItem only after the image is on screen and the countdown
        // has started.
        adItem.onExposured();
        if(listener != null) {
            listener.onADPresent();
        }

	}

	/**
	 * Returns false so the tap still reaches the click listener; this listener only records
	 * positions.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

	private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.iv_image && adItem != null) {
                // Position and time are set on the AdItem before onClicked, so they are part of
                // its click tracking.
                adItem.setClickTrackParas(System.currentTimeMillis(), downX, downY, upX, upY);
                adItem.onClicked(true);
                stopCountdown();
                // The Peacock click event uses the bean's id and anchor flag, not the AdItem's.
                ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), ad.id, 3, ad.is_anchor);
                eventBean.tongji_type = 1;
                eventBean.tongji_url = "";
                peacockManager.addAdEventUGC(ApplicationManager.ctx, eventBean);
                FeedTracker.splash_screen_show_click(activity, "postClick", "ad", (int) (System.currentTimeMillis() - exposureTime));
                // The activity finishes directly on this path, and onADDismiss is not called.
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_null_alpha, R.anim.activity_close);
            }
        }
    };

	/**
	 * Success shows the ad; failure passes the loader's message to onNoAD.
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
}
