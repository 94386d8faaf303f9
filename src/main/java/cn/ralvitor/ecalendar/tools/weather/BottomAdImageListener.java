/*
 * Does the same work as BottomAdBackgroundListener for the SDK cover image: success shows the
 * bottom ad with a blurred copy of the cover behind it, and failure hides the ad.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import cn.ralvitor.eloader.image.ETNetImageView;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;

class BottomAdImageListener implements ETNetImageView.ImageLoadListener {
    final WeatherBottomAdView owner;

    BottomAdImageListener(WeatherBottomAdView owner) {
        this.owner = owner;
    }

    @Override
    public void success(ETNetImageView etNetworkImageView) {
        owner.adLayout.setVisibility(View.VISIBLE);
        try {
            // The bitmap is scaled and blurred; a failure here is only logged and the ad stays
            // visible.
            Bitmap blurBitmap = BitmapUtils.doBlur(BitmapUtils.createScaledBitmap(owner.adImage.getImageBitmap(), 10), 8, true);
            // Versions after Jelly Bean use setBackground; older ones use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                owner.adBackground.setBackground(new BitmapDrawable(blurBitmap));
            } else {
                owner.adBackground.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(ETNetImageView etNetworkImageView, String errorMessage) {
        owner.adLayout.setVisibility(View.GONE);
    }
}
