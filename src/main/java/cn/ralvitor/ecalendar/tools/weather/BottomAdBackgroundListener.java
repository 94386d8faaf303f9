/*
 * When the image loads, shows the bottom ad and sets its background to a blurred copy of the
 * loaded bitmap. When loading fails, the ad is hidden.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import cn.ralvitor.eloader.image.ETNetImageView;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;

class BottomAdBackgroundListener implements ETNetImageView.ImageLoadListener {
    final WeatherBottomAdView owner;

    BottomAdBackgroundListener(WeatherBottomAdView owner) {
        this.owner = owner;
    }

    @Override
    public void success(ETNetImageView etNetworkImageView) {
        owner.adLayout.setVisibility(View.VISIBLE);
        try {
            // The bitmap goes through createScaledBitmap and then doBlur. Any exception here is
            // only logged, so the ad stays visible without the blurred background.
            Bitmap blurBitmap = BitmapUtils.doBlur(BitmapUtils.createScaledBitmap(owner.adImage.getImageBitmap(), 10), 8, true);
            // Versions newer than Jelly Bean use setBackground; Jelly Bean and older use
            // setBackgroundDrawable.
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
