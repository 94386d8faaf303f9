/*
 * Runs on the looper it is given and updates the play activity's views from messages. Message 0
 * carries a background bean whose banner URL goes to both the play view's dialog and the banner
 * image. Message 1 hides the history view. Other message codes are ignored.
 */
package cn.ralvitor.ecalendar.night;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.life.R;

class NightPlayHandler extends Handler {

    final NightPlayActivity activity;

    NightPlayHandler(NightPlayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                LifeTimeMainBgBean bean = (LifeTimeMainBgBean) msg.obj;
                // A null bean or a missing banner view skips both updates, so the dialog
                // background is set only when the banner image is set too.
                if (activity.imgBanner != null && bean != null) {
                    if (activity.playView != null) {
                        activity.playView.setDialogBgUrl(bean.banner);
                    }
                    activity.imgBanner.setImageUrl(bean.banner, R.drawable.shape_night_bg);
                }
                break;
            case 1:
                if (activity.playView != null) {
                    // This hides the history view; nothing in this handler shows it again.
                    activity.playView.showHistory(false);
                }
                break;
        }
    }
}
