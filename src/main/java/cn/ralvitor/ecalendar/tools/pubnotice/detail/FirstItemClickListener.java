/*
 * Reacts only to a click on the first list item, position 0, by asking the activity to confirm
 * unsubscribing; other positions do nothing.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.view.View;
import android.widget.AdapterView;

class FirstItemClickListener implements AdapterView.OnItemClickListener {
    final PublicNoticeDetailActivity activity;

    FirstItemClickListener(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            this.activity.confirmUnsubscribe();
        }
    }
}
