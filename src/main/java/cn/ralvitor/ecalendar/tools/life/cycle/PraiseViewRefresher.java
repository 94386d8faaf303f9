/*
 * Runs on the UI thread right after PraiseTask flips the bean. It writes the new count, icon, and
 * colors into the views captured at click time, so the change shows before the server replies.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.graphics.Color;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

class PraiseViewRefresher implements Runnable {

    final PraiseTask task;

    PraiseViewRefresher(PraiseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Without a bean there is no state to show, so the views are left as they are.
        if (task.clickListener.bean == null) return;
        task.countView.setText(task.clickListener.bean.like < 1 ? task.clickListener.outer.zanText :
                FormatUtils.formatNumberCh((long) task.clickListener.bean.like));
        task.countView.setTextColor(task.clickListener.bean.is_like == 0 ? Color.argb(68, 0, 0, 0) : AppConstants.theme_IconColor);
        task.iconView.setText(task.clickListener.bean.is_like == 0 ? "\ue609" : "\ue611");
        task.iconView.setTextColor(task.clickListener.bean.is_like == 0 ? Color.argb(68, 0, 0, 0) : AppConstants.theme_IconColor);
    }
}
