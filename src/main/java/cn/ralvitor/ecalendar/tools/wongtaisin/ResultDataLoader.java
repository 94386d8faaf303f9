package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.database.Cursor;

import cn.ralvitor.ecalendar.manager.AlmanacDataManager;

/**
 * Reads the row for activity.qianId and copies columns 2 to 16 into qianInfo: number, fortune,
 * poem, interpretation, story, then ten detail strings.
 */
class ResultDataLoader implements Runnable {
    final ResultActivity activity;

    ResultDataLoader(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Cursor cursor = AlmanacDataManager.getInstance(activity.context).queryQian(activity.qianId + "");
        if (cursor != null && cursor.moveToFirst()) {
            activity.qianInfo.number = cursor.getString(2);
            activity.qianInfo.fortune = cursor.getString(3);
            activity.qianInfo.poem = cursor.getString(4);
            activity.qianInfo.interpretation = cursor.getString(5);
            activity.qianInfo.story = cursor.getString(6);
            activity.qianInfo.details[0] = cursor.getString(7);
            activity.qianInfo.details[1] = cursor.getString(8);
            activity.qianInfo.details[2] = cursor.getString(9);
            activity.qianInfo.details[3] = cursor.getString(10);
            activity.qianInfo.details[4] = cursor.getString(11);
            activity.qianInfo.details[5] = cursor.getString(12);
            activity.qianInfo.details[6] = cursor.getString(13);
            activity.qianInfo.details[7] = cursor.getString(14);
            activity.qianInfo.details[8] = cursor.getString(15);
            activity.qianInfo.details[9] = cursor.getString(16);
            activity.qianInfo.id = activity.qianId;
            // Message 100 is sent only when a row was found. A null or empty cursor sends nothing.
            activity.handler.sendEmptyMessage(100);
        }
    }
}
