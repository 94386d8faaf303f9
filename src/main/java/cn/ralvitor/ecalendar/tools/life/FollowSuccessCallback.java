/*
 * Finishes a follow action once its animation ends. The mask overlay is cleared and hidden, and
 * the remind event is saved. On success the card records the new remind id, refreshes the app,
 * redraws its remind buttons, bumps and shows the follow count, and posts a RemindChangeEvent.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.bus.event.RemindChangeEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

class FollowSuccessCallback extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final LifeNoticeCard owner;

    FollowSuccessCallback(LifeNoticeCard noticeCard) {
        this.owner = noticeCard;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        owner.maskLayout.removeAllViews();
        owner.maskLayout.setVisibility(View.GONE);
        long remind = owner.saveRemindEvent();
        // A non-positive id from saveRemindEvent is treated as a failed save, and only a retry
        // toast is shown.
        if (remind > 0L) {
            owner.item.remindId = remind;
            // The long id is narrowed to int for the refresh call.
            RefreshManager.getInstance(owner.context).refreshAppBothForegroudBackground((int) remind, 5, 8, 8001);
            owner.updateRemindButtons();
            owner.item.count += 1;
            // The count is shown only while it is positive after the increment; otherwise the view
            // is hidden.
            if (owner.item.count > 0) {
                owner.countView.setVisibility(View.VISIBLE);
                owner.countView.setText(owner.context.getString(
                        R.string.str_tag_focus_num, FormatUtils.formatNumberCh((long) owner.item.count)));
            } else {
                owner.countView.setVisibility(View.GONE);
            }
            RemindChangeEvent evb = new RemindChangeEvent();
            evb.remindId = remind;
            evb.itemId = owner.item.id;
            EventBus.getDefault().post(evb);
        } else {
            CommonUtils.Toast(owner.context, "未保存成功，请重试");
        }
    }
}
