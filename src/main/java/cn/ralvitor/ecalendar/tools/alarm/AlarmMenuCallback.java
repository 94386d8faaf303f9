/*
 * Carries out the action picked in the long-press menu for the alarm at the captured alarmList
 * index. Button 1 opens a share dialog and posts a screenshot. Button 2 opens UGCDataAddActivity
 * to edit the alarm. Button 3 asks for confirmation before deleting through
 * DeleteAlarmClickListener. Button 4 opens the alarm's detail screen. Every branch closes the menu
 * dialog.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Intent;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.MultiButtonDialog;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

class AlarmMenuCallback implements MultiButtonDialog.OnButtonClickListener {
    final AlarmItemLongClickListener longPressListener;
    final int position;
    final MultiButtonDialog menuDialog;

    AlarmMenuCallback(AlarmItemLongClickListener longPressListener, int position, MultiButtonDialog menuDialog) {
        this.longPressListener = longPressListener;
        this.position = position;
        this.menuDialog = menuDialog;
    }

    @Override
    public void onButtonClick(int id) {
        // Read when a button is pressed, using the position captured at the long press.
        AlarmDataBean alarmEvent = longPressListener.fragment.alarmList.get(position);
        switch (id) {
            case 1:
                // The share dialog is stored on the fragment, so the fragment can reach it after
                // this callback returns.
                longPressListener.fragment.shareDialog = new ShareDialog(longPressListener.fragment.activity);
                MLog.d(longPressListener.fragment.getAlarmDescription(alarmEvent));
                longPressListener.fragment.shareDialog.setShareContentWithCode(longPressListener.fragment.getAlarmDescription(alarmEvent),
                        longPressListener.fragment.getString(R.string.share_ugc_desc), R.drawable.share_alarm, "");
                longPressListener.fragment.shareDialog.setCustomText(longPressListener.fragment.getAlarmDescription(alarmEvent));
                longPressListener.fragment.shareDialog.setTypeCode(alarmEvent.lineType);
                longPressListener.fragment.shareDialog.show();
                // Posted after the share dialog is shown. runOnUiThread runs it at once when
                // already on the UI thread; otherwise it queues it there.
                longPressListener.fragment.activity.runOnUiThread(new AlarmMenuRunnable(this));
                menuDialog.cancel();
                break;
            case 2:
                Intent i = new Intent(longPressListener.fragment.activity, UGCDataAddActivity.class);
                i.putExtra("selectType", 4);
                i.putExtra("data_id", alarmEvent.id);
                // The extra tabId 1 is added only for polling alarms; any other alarm, or one with
                // a null dataAlarmBean, opens without it.
                if (alarmEvent.dataAlarmBean != null && alarmEvent.dataAlarmBean.is_polling == 1) {
                    i.putExtra("tabId", 1);
                }
                longPressListener.fragment.activity.startActivity(i);
                menuDialog.cancel();
                break;
            case 3:
                // The menu closes first. Nothing is deleted unless the positive button runs
                // DeleteAlarmClickListener; the negative button has no listener.
                menuDialog.cancel();
                ConfirmDialog deleteConfirmDialog = new ConfirmDialog(longPressListener.fragment.activity);
                deleteConfirmDialog.setTitle(R.string.notice);
                deleteConfirmDialog.setMessage(R.string.alarm_delete);
                deleteConfirmDialog.setPositiveButton(R.string.btn_ok, new DeleteAlarmClickListener(this, alarmEvent));
                deleteConfirmDialog.setNegativeButton(R.string.btn_cancel, null);
                deleteConfirmDialog.show();
                break;
            case 4:
                Intent intent = new Intent(longPressListener.fragment.activity, NoticeDetailActivity.class);
                intent.putExtra("dataId", alarmEvent.id);
                longPressListener.fragment.activity.startActivity(intent);
                menuDialog.cancel();
                break;
        }
    }
}
