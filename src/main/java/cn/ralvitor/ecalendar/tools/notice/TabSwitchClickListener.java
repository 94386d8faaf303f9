/*
 * Switches between birthday tabs. Each tab view carries its position as an Integer tag. Clicks on
 * the current tab or on an already saved tab are ignored. If the current tab's event was edited,
 * the switch waits on a prompt; otherwise the tab changes at once.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.life.R;

/**
 * 切换Tab点击监听
 */
class TabSwitchClickListener implements View.OnClickListener {
    final BirthdayQuickAddActivity activity;

    TabSwitchClickListener(BirthdayQuickAddActivity birthdayQuickAddActivity) {
        this.activity = birthdayQuickAddActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position == this.activity.currentIndex) {
            return;
        }
        if (this.activity.savedFlags[position]) {
            return;
        }
        if (this.activity.isEventEdited(this.activity.festivalData[this.activity.currentIndex])) {
            // The dialog is created once and kept on the activity. Its buttons are rebound on
            // every click, so each prompt targets the latest clicked position.
            if (this.activity.unsavedDialog == null) {
                this.activity.unsavedDialog = new MessageDialog(this.activity.activity);
                this.activity.unsavedDialog.setTitle(this.activity.context.getString(R.string.notice));
                this.activity.unsavedDialog.setMessage(this.activity.context.getString(R.string.save_birth_warning));
            }
            this.activity.unsavedDialog.setNegativeButton(this.activity.context.getString(R.string.zanbu), new TabChangeClickListener(this, position));
            this.activity.unsavedDialog.setPositiveButton(this.activity.context.getString(R.string.hao), new ConfirmTabSwitchListener(this, position));
            this.activity.unsavedDialog.show();
            return;
        }
        this.activity.currentIndex = position;
        this.activity.selectTab(this.activity.currentIndex);
    }
}
