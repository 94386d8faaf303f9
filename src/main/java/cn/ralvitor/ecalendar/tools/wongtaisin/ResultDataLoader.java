/*
 * Loads one sign's text for the result screen from AlmanacDatabase, using the activity's qianId.
 * It fills the activity's resultBean in place and then sends message 100 to the activity's
 * handler.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.database.Cursor;

import cn.ralvitor.ecalendar.manager.AlmanacDatabase;

class ResultDataLoader implements Runnable {
    final ResultActivity activity;

    ResultDataLoader(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // qianId is passed as its decimal string.
        Cursor cursor = AlmanacDatabase.getInstance(activity.context).getResultById(activity.qianId + "");
        if (cursor != null && cursor.moveToFirst()) {
            // Uses the same column layout as the draw loader: columns 2 to 6 go to the named
            // fields and 7 to 16 go to others.
            activity.resultBean.qianNum = cursor.getString(2);
            activity.resultBean.xiongji = cursor.getString(3);
            activity.resultBean.title = cursor.getString(4);
            activity.resultBean.qianci = cursor.getString(5);
            activity.resultBean.beijing = cursor.getString(6);
            activity.resultBean.others[0] = cursor.getString(7);
            activity.resultBean.others[1] = cursor.getString(8);
            activity.resultBean.others[2] = cursor.getString(9);
            activity.resultBean.others[3] = cursor.getString(10);
            activity.resultBean.others[4] = cursor.getString(11);
            activity.resultBean.others[5] = cursor.getString(12);
            activity.resultBean.others[6] = cursor.getString(13);
            activity.resultBean.others[7] = cursor.getString(14);
            activity.resultBean.others[8] = cursor.getString(15);
            activity.resultBean.others[9] = cursor.getString(16);
            activity.resultBean.qianId = activity.qianId;
            // Sent only when a row was found. With no row, the handler gets no message and the
            // bean is not written.
            activity.handler.sendEmptyMessage(100);
        }
        // The cursor is closed whether or not it had a row.
        if (cursor != null) {
            cursor.close();
        }
    }
}
