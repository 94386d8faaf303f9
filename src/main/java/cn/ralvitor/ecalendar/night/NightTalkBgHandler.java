/*
 * Applies a background image fetched elsewhere: each message on the given looper carries a
 * LifeTimeMainBgBean whose banner URL goes to the play view's dialog background and to the
 * activity's background view.
 */
package cn.ralvitor.ecalendar.night;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.life.R;

class NightTalkBgHandler extends Handler {

    final NightTalkMainActivity activity;

    NightTalkBgHandler(NightTalkMainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what is not checked, so every message sent here must carry a LifeTimeMainBgBean or
        // null, and any other object type fails the cast.
        LifeTimeMainBgBean mainBgBean = (LifeTimeMainBgBean) msg.obj;
        // Nothing is updated without a background view, even when the play view exists.
        if (activity.bgView != null && mainBgBean != null) {
            if (activity.playView != null) {
                activity.playView.setDialogBgUrl(mainBgBean.banner);
            }
            activity.bgView.setImageUrl(mainBgBean.banner, R.drawable.shape_night_bg);
        }
    }
}
