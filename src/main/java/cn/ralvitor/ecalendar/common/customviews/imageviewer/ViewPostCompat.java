package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.os.Build;
import android.view.View;

public class ViewPostCompat {

    /**
     * Schedules an action for about one frame later: API 17 and up hand it to ViewPostApi17, and
     * older versions post it with a 16 ms delay.
     */
    public static void postOnAnimation(View view, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewPostApi17.postOnAnimation(view, action);
        } else {
            view.postDelayed(action, 16);
        }
    }
}
