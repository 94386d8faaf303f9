/*
 * Shows an image splash ad with a countdown. The constructor clamps the display time, binds the
 * skip control and loads the image at once. A GIF, or an image with no local file, loads over the
 * network and reports back through AdImageCallback. A local file is decoded with down-sampling and
 * shown immediately. showAd stretches the image, shows optional ad text, starts the countdown,
 * wires the click listener and records the show time that click tracking uses.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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

public class AdImageView extends AdCountdownView {

    private ETNetworkCustomView imageView;
    private Bitmap bitmap;
    long showTimeMillis;
    /**
     * Used when the ad gives no positive showDuration.
     */
    private long displayDuration = 3000L;

    private AdCountdownCallback skipCallback = new ContentSkipCallback(this);
    View.OnClickListener clickListener = new AdContentClickListener(this);

    private ETNetCustomView.LoadCallback imageCallback = new AdImageCallback(this);

    public AdImageView(Activity activity, ViewGroup container, RelativeLayout skipContainer, AdItem adItem,
            PeacockManager peacockManager, SplashAdListener callback) {
        super(activity, container, callback);
        this.adData = adItem;
        this.peacockManager = peacockManager;
        // Durations between 1 and 9999 are kept as is, 10000 or more is capped at 10000, and zero
        // or negative keeps the 3000 default. For example, 15000 becomes 10000 and 5000 stays
        // 5000.
        if (adItem.showDuration > 0 && adItem.showDuration < 10000) {
            displayDuration = adItem.showDuration;
        } else if (adItem.showDuration >= 10000) {
            displayDuration = 10000L;
        }
        // This must come before loadImage: a local image calls showAd synchronously, and the first
        // countdown tick reads the skip views.
        bindSkip(skipContainer, displayDuration, skipCallback);
        loadImage();
    }

    /**
     * Recycles the bitmap once and clears the field, so repeated calls do nothing.
     */
    final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    void notifyClosed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    void showAd() {
        // The image fills its parent and is centre-cropped, whatever size it loaded at.
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        rp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(rp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (!TextUtils.isEmpty(adData.adText)) {
            TextView tvWords = (TextView) container.findViewById(R.id.tv_ad_text);
            tvWords.setText(adData.adText);
            tvWords.setVisibility(View.VISIBLE);
        }
        startCountdown();
        // 设置图片点击事件
        imageView.setOnClickListener(clickListener);
        showTimeMillis = System.currentTimeMillis();
        if (callback != null) {
            callback.onADPresent();
        }
    }

    void loadImage() {
        imageView = (ETNetworkCustomView) container.findViewById(R.id.et_img_content);
        if (adData != null) {
            // imageUrl must not be null here. The lowercased suffix check sends animated GIFs
            // straight to the network loader.
            if (adData.imageUrl.toLowerCase().endsWith(".gif")) { // gif图片
                imageView.setIsAnimationShow(true);
                imageView.setImageUrl(adData.imageUrl, R.drawable.loading_default, imageCallback);
            } else {
                String bitmapPath = ScreenImageLoader.getInstance(activity.getApplicationContext()).getTheTargetScreenImage(adData.imageUrl,
                        AppConstants.main_screenWidth);
                // A returned path starting with "http:" is treated as having no local file and is
                // loaded from the network below.
                if (!bitmapPath.startsWith("http:")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first decode only reads the image dimensions into options; no pixels
                    // are loaded.
                    options.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(bitmapPath, options);
                    ViewGroup.LayoutParams lp = container.getLayoutParams();

                    // inSampleSize is the smaller of the integer height and width ratios, or the
                    // width ratio alone when the container height is not a positive size. E.g. a
                    // 2160x3840 image with width 1080 and container height 1920 gives min(2, 2) =
                    // 2.
                    final int widthRatio = options.outWidth / AppConstants.main_screenWidth;
                    // A ratio below 1, as for an image narrower than the screen, gives 0 or 1, and
                    // BitmapFactory treats both as no down-sampling.
                    options.inSampleSize = lp.height > 0
                            ? Math.min(options.outHeight / lp.height, widthRatio) : widthRatio;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(bitmapPath, options);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        showAd();
                    } else {
                        // A failed decode deletes the local file so it is not decoded again, then
                        // falls back to the network load.
                        File bitmapFile = new File(bitmapPath);
                        if (bitmapFile.exists()) {
                            bitmapFile.delete();
                        }
                        imageView.setIsAnimationShow(true);
                        imageView.setImageUrl(adData.imageUrl, R.drawable.loading_default, imageCallback);
                    }
                } else {
                    imageView.setIsAnimationShow(true);
                    imageView.setImageUrl(adData.imageUrl, R.drawable.loading_default, imageCallback);
                }
            }
        } else {
            // Without ad data, the listener gets "no data" and nothing is shown.
            if (callback != null) {
                callback.onAdError("no data");
            }
        }
    }

    @Override
    public void dismiss() {
        // ContentLoadTask runs one second later on the main looper. stopCountdown does not cancel
        // it, because it removes only message 1.
        handler.postDelayed(new ContentLoadTask(this), 1000);
    }
}
