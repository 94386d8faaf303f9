/*
 * Loads an image URL into an ImageView with Glide and skips the load when the hosting activity is
 * already gone.
 */
package cn.ralvitor.ecalendar.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

public class ImageLoadUtil {
    public static void loadImage(String url, ImageView view, Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        if(!isActivityDead((Activity) context)){
            com.bumptech.glide.Glide.with(context).load(url).into(view);
        }


    }

    public static boolean isActivityDead(Activity activity) {
        // isDestroyed exists only from API 17, so older devices check only isFinishing; a null
        // activity counts as dead.
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
