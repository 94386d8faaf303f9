/*
 * Maps MultiButtonDialog button ids to actions on the owning BirthdayItemOpener for a single
 * event. Id 1 edits, id 2 shares, id 3 completes or sends a blessing, and id 4 deletes. After each
 * of these the owner's dialog is cancelled; any other id does nothing and leaves the dialog open.
 */
package cn.ralvitor.ecalendar.manager;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.MultiButtonDialog;

class OptionClickListener implements MultiButtonDialog.OnButtonClickListener {
    final BirthdayItemOpener owner;
    final CalendarEvent2 item;
    final BirthdayItemOpener.ItemCompleteCallback completeCallback;
    final BirthdayItemOpener.ItemSelectCallback selectCallback;
    final String key;

    OptionClickListener(BirthdayItemOpener outer, CalendarEvent2 event, BirthdayItemOpener.ItemCompleteCallback completeCallback, BirthdayItemOpener.ItemSelectCallback listener, String selected) {
        owner = outer;
        item = event;
        this.completeCallback = completeCallback;
        selectCallback = listener;
        key = selected;
    }

    @Override
    public void onButtonClick(int id) {
        switch (id) {
            case 1:
                owner.editItem(item);
                owner.dialog.cancel();
                break;
            case 2:
                owner.shareItem(item);
                owner.dialog.cancel();
                break;
            case 3:
                // Without a completion callback, id 3 falls back to the owner's blessing path
                // using the selection callback and key. When a callback is supplied, it runs
                // instead and no blessing is sent.
                if (completeCallback == null) {
                    owner.sendBlessing(item, selectCallback, key);
                } else {
                    completeCallback.onComplete();
                }
                owner.dialog.cancel();
                break;
            case 4:
                owner.deleteItem(item);
                owner.dialog.cancel();
                break;
        }
    }
}
