/*
 * Draws a random sign number from 1 to 100, reads that sign's row through the presenter's data
 * manager and copies its columns into a new bean. When a row is found, it stores a history record,
 * saves the number and draw time in user preferences, and posts an event on the default EventBus.
 * It then sends message 1001, carrying the bean, to the presenter's handler. A null or empty
 * cursor sends 1002 instead. It reads and writes the presenter's drawnId, drawTime, random,
 * dataManager, userPrefs and handler directly.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.database.Cursor;
import android.os.Message;

import cn.ralvitor.ecalendar.bean.WongTaiSinBean;
import cn.ralvitor.ecalendar.model.event.WongTaiSinEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

class RandomSignLoader implements Runnable {
    final WongTaiSinPresenter sign;

    RandomSignLoader(WongTaiSinPresenter sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        // nextInt(100) yields 0 to 99, so drawnId runs from 1 to 100; for example 0 gives 1 and 99
        // gives 100.
        sign.drawnId = sign.random.nextInt(100) + 1;
        // The id is passed as its decimal string, so 42 becomes "42".
        Cursor cursor = sign.dataManager.getResultById(sign.drawnId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                WongTaiSinBean info = new WongTaiSinBean();
                // Columns 0 and 1 are not read. Columns 2 to 6 fill the named fields and 7 to 16
                // fill the ten slots of others, so the row must have at least 17 columns.
                info.qianNum = cursor.getString(2);
                info.xiongji = cursor.getString(3);
                info.title = cursor.getString(4);
                info.qianci = cursor.getString(5);
                info.beijing = cursor.getString(6);
                info.others[0] = cursor.getString(7);
                info.others[1] = cursor.getString(8);
                info.others[2] = cursor.getString(9);
                info.others[3] = cursor.getString(10);
                info.others[4] = cursor.getString(11);
                info.others[5] = cursor.getString(12);
                info.others[6] = cursor.getString(13);
                info.others[7] = cursor.getString(14);
                info.others[8] = cursor.getString(15);
                info.others[9] = cursor.getString(16);
                info.qianId = sign.drawnId;
                // The record is written to the calendar database before the preferences, event
                // listeners and handler learn of the draw.
                WongTaiSinRecord record = WongTaiSinRecord.createRecordBean(info);
                CalendarDataManager.open(sign.activity).insertOneWongTaiSinRecord(record);
                sign.drawTime = System.currentTimeMillis();
                // The same id and time are stored through two pairs of preference setters.
                sign.userPrefs.setUserHuangDaXianQianId(sign.drawnId);
                sign.userPrefs.setUserHuangDaXianQianTime(sign.drawTime);
                sign.userPrefs.setHuangDaXianQianId(sign.drawnId);
                sign.userPrefs.setHuangDaXianQianTime(sign.drawTime);
                WongTaiSinEvent event = new WongTaiSinEvent();
                event.bean = info;
                de.greenrobot.event.EventBus.getDefault().post(event);

                // Message 1001 carries the bean in obj for the handler; 1002 carries nothing.
                Message msg = sign.handler.obtainMessage(1001);
                msg.obj = info;
                msg.sendToTarget();
            } else {
                sign.handler.sendEmptyMessage(1002);
            }
            // Closed only on the non-null path, after whichever message was sent.
            cursor.close();
        } else {
            sign.handler.sendEmptyMessage(1002);
        }
    }
}
