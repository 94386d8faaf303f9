/*
 * Tapping a history row broadcasts the row position and closes the dialog. Handling is left to
 * whoever receives that broadcast.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final NightTalkHistoryDialog dialog;

    HistoryItemClickListener(NightTalkHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //通知点击的位置
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK");
        // The extra key is the same string as the action, and its value is the raw list position.
        intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK", position);
        dialog.listView.getContext().sendBroadcast(intent);
        dialog.dismiss();
    }
}
