/*
 * Loads every note group from the database on a background thread and hands the list to the
 * activity's handler as message 1000. For each cursor row it copies seven columns into a bean,
 * counts the group's notes for the activity's type and assigns a cover colour that cycles through
 * coverColors. A null or empty cursor still posts an empty list.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.util.ArrayList;

class NoteLoadThread extends Thread {
    final NoteBookGroupActivity activity;

    NoteLoadThread(NoteBookGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CalendarDataManager calendarDataManager = CalendarDataManager.open(
            activity.activity);
        ArrayList<EcalendarNoteBookGroupBean> groups = new ArrayList<EcalendarNoteBookGroupBean>();
        Cursor cursor = calendarDataManager.getAllNoteBookGroup();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = 0;
                do {
                    EcalendarNoteBookGroupBean groupBean = new EcalendarNoteBookGroupBean();
                    // Columns are read by position 0 to 6, so they depend on the column order of
                    // the query behind getAllNoteBookGroup.
                    groupBean.id = cursor.getInt(0);
                    groupBean.sid = cursor.getString(1);
                    groupBean.flag = cursor.getInt(2);
                    groupBean.isSync = cursor.getInt(3);
                    groupBean.labelName = cursor.getString(4);
                    groupBean.image = cursor.getString(5);
                    groupBean.time = cursor.getInt(6);
                    groupBean.noteCount = calendarDataManager.getOneNoteGroupNoteCount(
                        groupBean.id,
                        true,
                        activity.type
                    );
                    // index % 10 repeats colours every ten groups, so the eleventh group (index
                    // 10) gets coverColors[0] again; coverColors needs at least ten entries.
                    groupBean.cover_bg_color = activity.coverColors[index % 10];
                    groups.add(groupBean);
                    index++;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The list travels as msg.obj, so the activity's views are updated on the handler's thread
        // and not on this worker thread.
        activity.handler.obtainMessage(1000, groups).sendToTarget();
    }
}
