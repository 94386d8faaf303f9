package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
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
        // Every tab view must carry its position as an Integer tag.
        int position = (Integer) v.getTag();
        if (position == this.activity.currentIndex) {
            return;
        }
        // Saved slots cannot be reopened, so taps on them are ignored.
        if (this.activity.savedFlags[position]) {
            return;
        }
        // Unsaved edits ask before switching. The dialog is built once, but its buttons are
        // rebound on every tap so they carry the new position.
        if (this.activity.isItemChanged(this.activity.items[this.activity.currentIndex])) {
            if (this.activity.unusedDialog == null) {
                this.activity.unusedDialog = new ConfirmDialog(this.activity.activity);
                this.activity.unusedDialog.setTitleText(this.activity.context.getString(R.string.warn));
                this.activity.unusedDialog.setMessageText(this.activity.context.getString(R.string.save_birth_warning));
            }
            this.activity.unusedDialog.setNegativeButton(this.activity.context.getString(R.string.zanbu), new TabChangeClickListener(this, position));
            this.activity.unusedDialog.setPositiveButton(this.activity.context.getString(R.string.hao), new ConfirmTabSwitchListener(this, position));
            this.activity.unusedDialog.show();
            return;
        }
        // With no edits, switch directly.
        this.activity.currentIndex = position;
        this.activity.selectItem(this.activity.currentIndex);
    }
}
