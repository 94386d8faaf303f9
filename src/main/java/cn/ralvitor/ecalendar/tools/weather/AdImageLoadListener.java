/*
 * Reacts to a network image finishing its load: on success it may cache and persist the background
 * image, then fades in the blurred background view, while load errors are ignored. All state lives
 * on the activity reached through the callback holder.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.eloader.image.ETNetImageView;

class AdImageLoadListener implements ETNetImageView.ImageLoadListener {

    final WeatherViewCallback holder;
    final String imageUrl;

    AdImageLoadListener(WeatherViewCallback holder, String imageUrl) {
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void success(ETNetImageView networkimageview) {
        // The screen image loader is created lazily and kept on the activity, so later loads reuse
        // it.
        if (holder.activity.bgImageManager == null) {
            holder.activity.bgImageManager = ScreenImageLoader
                    .getInstance(holder.activity.getApplicationContext());
        }
        String filePath = holder.activity.bgImageManager.getTheTargetScreenImage(holder.activity.bgPicUrl,
                -1);
        // Only a result not starting with "http" has its bitmap cached, its path saved in settings
        // and a blurred copy made for imageUrl.
        if (!filePath.startsWith("http")) {
            ApplicationManager.getInstance().setWeatherBgBitmap(holder.activity.blurBgImage.getImageBitmap());
            AppSettings.getInstance(holder.activity.getApplicationContext()).setWeatherBgPicPath(filePath);
            CommonUtils.blurWeatherBgBitmap(holder.activity.blurBgImage
                    .getImageBitmap(), imageUrl);
        }
        Animation anim = new AlphaAnimation(0.1f, 1f);
        anim.setDuration(600);//设置动画持续时间
        //设置动画监听
        anim.setAnimationListener(holder.activity.fadeInListener);
        holder.activity.blurBgImage.startAnimation(anim);
    }

    @Override
    public void error(ETNetImageView networkimageview, String s) {

    }
}
