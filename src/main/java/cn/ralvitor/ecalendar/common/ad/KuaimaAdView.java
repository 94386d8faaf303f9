/*
 * Kuaima splash view: the constructor clamps display time, binds the skip countdown and starts a
 * one-item load whose listener stores adData3 and calls loadImage. loadImage shows the image from
 * a locally cached file or through the network view, whose success callback calls showAdView.
 * showAdView fills the container, starts the countdown, attaches the touch and click listeners and
 * reports exposure and presentation. Countdown end or skip calls finishAd, which closes and then
 * recycles the bitmap a second later.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.psea.sdk.PeacockManager;

import java.io.File;

public class KuaimaAdView extends AdCountdownView {
    private long duration = 5000;
    private cn.ralvitor.ecalendar.ad.AdLoader kuaimaLoader;
    cn.ralvitor.ecalendar.ad.AdItem adData3;
    private ETNetworkCustomView contentView;
    private Bitmap bitmap;
    private String posId;
    /**
     * Time the ad became visible; skip and click events report milliseconds elapsed since it.
     */
    long showTime;
    /**
     * Written by KuaimaTouchListener on press and release, then passed with the click by
     * KuaimaClickListener.
     */
    float touchDownX, touchDownY, touchUpX, touchUpY;

    public KuaimaAdView(Activity context, String posId, AdItem adData,
                        PeacockManager peacockManager, ViewGroup container,
                        RelativeLayout skipContainer, SplashAdListener csl) {
        super(context, container, csl);
        this.posId = posId;
        this.adData = adData;
        this.peacockManager = peacockManager;
        // Same clamp as the other splash views: showDuration 3000 stays 3000, 12000 becomes 10000,
        // zero keeps 5000.
        if (adData.showDuration > 0 && adData.showDuration < 10 * 1000) {
            duration = adData.showDuration;
        } else if (adData.showDuration >= 10 * 1000) {
            duration = 10 * 1000;
        }
        // skipListener is declared below but, as an instance field initializer, already holds its
        // value when this constructor body runs.
        bindSkip(skipContainer, duration, skipListener);
        loadKuaimaAd();
    }

    private AdCountdownView.AdCountdownCallback skipListener = new KuaimaSkipCallback(this);

    private View.OnTouchListener touchListener = new KuaimaTouchListener(this);

    private View.OnClickListener clickListener = new KuaimaClickListener(this);

    private ETNetCustomView.LoadCallback imageListener = new KuaimaImageListener(this);


    final void loadImage() {
        // Skipped entirely once clicked is set.
        if (!clicked) {
            contentView = container.findViewById(R.id.et_img_content);
            // GIFs go straight to the network view so the animation plays; other images try the
            // cached screen file first.
            if (adData3.imgurl.toLowerCase().endsWith(".gif")) {
                contentView.setIsAnimationShow(true);
                contentView.setImageUrl(adData3.imgurl, R.drawable.loading_default, imageListener);
            } else {
                String filePath = ScreenImageLoader.getInstance(activity.getApplicationContext())
                      .getTheTargetScreenImage(adData3.imgurl, AppConstants.main_screenWidth);
                // A path starting with "http:" is treated as having no local copy, so the image is
                // fetched from its URL instead.
                if (!filePath.startsWith("http:")) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                    int height = ((RelativeLayout.LayoutParams) container.getLayoutParams()).height;
                    if (bitmap != null) {
                        // Scaled to exactly main_screenWidth by the container's layout height
                        // before display.
                        bitmap = Bitmap.createScaledBitmap(bitmap,
                              AppConstants.main_screenWidth, height, true);
                        contentView.setImageBitmap(bitmap);
                        showAdView();
                    } else {
                        // The file could not be decoded, so it is removed and the image reloaded
                        // from its URL.
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        contentView.setIsAnimationShow(true);
                        contentView.setImageUrl(adData3.imgurl, R.drawable.loading_default,
                              imageListener);
                    }
                } else {
                    contentView.setIsAnimationShow(true);
                    contentView.setImageUrl(adData3.imgurl, R.drawable.loading_default,
                          imageListener);
                }
            }
        }
    }

    final void recycleBitmap() {
        // The guard makes repeated calls harmless; the field keeps pointing at the recycled
        // bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    void showAdView() {
        if (clicked) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(params);
        contentView.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView adText = container.findViewById(R.id.tv_ad_text);
        adText.setVisibility(View.VISIBLE);
        startCountdown();
        contentView.setOnTouchListener(touchListener);
        contentView.setOnClickListener(clickListener);
        showTime = System.currentTimeMillis();
        adData3.onExposured();
        if (callback != null) {
            callback.onADPresent();
        }
    }

    void loadKuaimaAd() {
        kuaimaLoader = new cn.ralvitor.ecalendar.ad.AdLoader(activity, posId,
              1, new KuaimaAdListener(this));
        kuaimaLoader.loadAD();
    }

    void finishAd() {
        if (callback != null) {
            callback.onAdClosed();
        }
        // Recycling is posted one second after onAdClosed rather than done at once.
        handler.postDelayed(new KuaimaRecycleTask(this), 1000);
    }
}
