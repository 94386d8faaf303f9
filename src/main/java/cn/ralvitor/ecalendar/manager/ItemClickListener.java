/*
 * Click listener that asks the owning BirthdayItemOpener to open one stored event under a stored
 * key. It then passes that same event to an optional selection callback.
 */
package cn.ralvitor.ecalendar.manager;

import android.view.View;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;

class ItemClickListener implements View.OnClickListener {
    final BirthdayItemOpener owner;
    final CalendarEvent2 item;
    final String key;
    final BirthdayItemOpener.ItemSelectCallback callback;

    ItemClickListener(BirthdayItemOpener outer, CalendarEvent2 event, String selected, BirthdayItemOpener.ItemSelectCallback listener) {
        owner = outer;
        item = event;
        key = selected;
        callback = listener;
    }

    @Override
    public void onClick(View v) {
        owner.openItem(item, key);
        // The open request always runs first. A null callback is simply skipped, so this listener
        // works without one.
        if (callback != null) {
            callback.onItemSelected(item);
        }
    }
}
