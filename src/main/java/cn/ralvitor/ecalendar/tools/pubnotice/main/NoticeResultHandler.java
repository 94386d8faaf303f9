/*
 * Shows the unsubscribe outcome as a toast on the thread this Handler is bound to. Message code
 * 1000 means success, 1001 means failure, and any other code is ignored.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 取消关注后的动作执行器
 */
class NoticeResultHandler extends Handler {

    /**
     * This holds an item view, not an activity; that view's own activity field supplies the
     * context for toasts.
     */
    final PublicNoticeItemView activity;

    NoticeResultHandler(PublicNoticeItemView activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                CommonUtils.Toast(activity.activity, activity.activity.getString(R.string.unsubscribe_success));
                break;
            case 1001:
                CommonUtils.Toast(activity.activity, activity.activity.getString(R.string.unsubscribe_failed_retry));
                break;
        }
    }
}
