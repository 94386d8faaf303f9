package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.view.View;

class ViewPostApi17 {

    static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
