/*
 * Handles the confirm choice of the save prompt when the user leaves an edited tab. It reads the
 * form into the current event, saves it, marks that slot saved and dims its item. It then searches
 * the four slots as a ring for one that is not saved yet. When no unsaved slot is left, the host
 * activity finishes.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

class ConfirmTabSwitchListener implements View.OnClickListener {
    final TabSwitchClickListener owner;
    final int position;

    ConfirmTabSwitchListener(TabSwitchClickListener tabSwitchClickListener, int i) {
        this.owner = tabSwitchClickListener;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.readFormIntoEvent(this.owner.activity.festivalData[this.owner.activity.currentIndex]);
        this.owner.activity.restoreDefaultTitle();
        this.owner.activity.saveDate(this.owner.activity.festivalData[this.owner.activity.currentIndex]);
        this.owner.activity.savedFlags[this.owner.activity.currentIndex] = true;
        // Alpha 0.4 is the visual mark of a saved slot.
        com.nineoldandroids.view.ViewHelper.setAlpha(this.owner.activity.itemLayouts[this.owner.activity.currentIndex], 0.4f);
        // find the next item that has not been saved yet
        int nextIndex = -1;
        // Offsets 1 to 3 visit the other three slots in ring order; from slot 2 the order is 3, 0,
        // 1. nextIndex stays -1 when all of them are saved.
        int offset = 1;
        while (true) {
            if (offset >= 4) {
                break;
            }
            int slot = (this.owner.activity.currentIndex + offset) % 4;
            if (!this.owner.activity.savedFlags[slot]) {
                nextIndex = slot;
                break;
            }
            offset++;
        }
        if (nextIndex >= 0) {
            this.owner.activity.currentIndex = nextIndex;
            this.owner.activity.selectTab(this.owner.activity.currentIndex);
        } else {
            this.owner.activity.activity.finish();
        }
        this.owner.activity.currentIndex = this.position;
        this.owner.activity.selectTab(this.owner.activity.currentIndex);
    }
}
