/*
 * Static helpers for the night-talk screens: one starts or stops an animated drawable, and the
 * other submits NearestLifeTimeTask to ApplicationManager's execute.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import cn.ralvitor.ecalendar.common.ApplicationManager;

import pl.droidsonroids.gif.GifImageView;

public class NightTalkUtils {
    public static void setGifAnimating(GifImageView imageView, boolean animating) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            // A null view, or a drawable that is not Animatable, is left alone.
            if (drawable instanceof Animatable) {
                if (!animating) {
                    ((Animatable) drawable).stop();
                } else {
                    ((Animatable) drawable).start();
                }
            }
        }
    }

    /**
     * The result arrives later as a message on handler, not as a return value.
     */
    public static void loadNearestLifeTime(Context context, Handler handler) {
        // 查询添加的生命周期中最近的一个
        ApplicationManager.getInstance().execute(new NearestLifeTimeTask(context, handler));
    }
}
