/*
 * Negative choice of the unsaved-changes prompt. It copies the form into the current tab's event
 * without saving it, then switches to the tab position that was captured when the prompt was
 * shown.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

class TabChangeClickListener implements View.OnClickListener {
    final TabSwitchClickListener owner;
    final int position;

    TabChangeClickListener(TabSwitchClickListener tabSwitchClickListener, int i) {
        this.owner = tabSwitchClickListener;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.readFormIntoEvent(this.owner.activity.festivalData[this.owner.activity.currentIndex]);
        this.owner.activity.currentIndex = this.position;
        this.owner.activity.selectTab(this.owner.activity.currentIndex);
    }
}
