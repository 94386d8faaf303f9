/*
 * Confirms deleting the notice that an ItemMenuListener carries. It deletes the stored row through
 * the fragment, removes the row from the adapter's lists at the menu's list position, and redraws.
 * Position 0 is the first upcoming notice, because the toggle row refuses long-presses, so
 * removing it rebuilds the countdown header from the new head. Afterwards the login hint shows
 * only while some notice remains and no sync UID is stored.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.sync.SyncSettings;

class DeleteConfirmListener implements View.OnClickListener {
    final ItemMenuListener menuListener;

    DeleteConfirmListener(ItemMenuListener l) {
        this.menuListener = l;
    }

    @Override
    public void onClick(View v) {
        menuListener.longClickListener.fragment.deleteNotice(menuListener.bean);
        menuListener.longClickListener.fragment.adapter.remove(menuListener.position);
        menuListener.longClickListener.fragment.adapter.notifyDataSetChanged();
        if (menuListener.position == 0) {
            menuListener.longClickListener.fragment.saveTimeToPre();
            menuListener.longClickListener.fragment.updateCountDown();
        }
        if (menuListener.longClickListener.fragment.pastList.size() > 0 || menuListener.longClickListener.fragment.upcomingList.size() > 0) {
            if (TextUtils.isEmpty(SyncSettings.getInstance(menuListener.longClickListener.fragment.activity).getUID())) {
                menuListener.longClickListener.fragment.loginHintLayout.setVisibility(View.VISIBLE);
            } else {
                menuListener.longClickListener.fragment.loginHintLayout.setVisibility(View.GONE);
            }
        } else {
            menuListener.longClickListener.fragment.loginHintLayout.setVisibility(View.GONE);
        }
    }
}
