/*
 * Handles message 2 for CalendarMonthView. It marks the owner as refreshing and loads the next
 * month, then the previous one, around the year and month the owner holds at handling time.
 */
package cn.ralvitor.ecalendar;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final CalendarMonthView owner;

    RefreshHandler(CalendarMonthView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 2 loads the months next to the displayed one
        if (msg.what == 2) {
            this.owner.refreshing = true;
            this.owner.loadNextMonth(this.owner.year, this.owner.month);
            this.owner.loadPreviousMonth(this.owner.year, this.owner.month);
        }
    }
}
