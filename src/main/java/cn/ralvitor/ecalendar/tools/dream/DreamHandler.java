package cn.ralvitor.ecalendar.tools.dream;

import android.os.Handler;

/**
 * The screen's handler: it runs the tasks the screen posts (ShareDelayTask) on the main thread.
 */
class DreamHandler extends Handler {
    final DreamSecondActivity activity;

    DreamHandler(DreamSecondActivity activity) {
        this.activity = activity;
    }
}
