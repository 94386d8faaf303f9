package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.database.Cursor;
import android.os.Message;

import cn.ralvitor.ecalendar.bean.AdPosition;
import cn.ralvitor.ecalendar.bus.event.QianDrawEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

class RandomSignLoader implements Runnable {
    final QianDrawManager sign;

    RandomSignLoader(QianDrawManager sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        // Draw ids run from 1 to 100 inclusive.
        sign.qianId = sign.random.nextInt(100) + 1;
        Cursor cursor = sign.almanacManager.queryQian(sign.qianId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The column layout matches ResultDataLoader: 2 to 6 for the text fields, 7 to 16
                // for the ten details.
                AdPosition info = new AdPosition();
                info.number = cursor.getString(2);
                info.fortune = cursor.getString(3);
                info.poem = cursor.getString(4);
                info.interpretation = cursor.getString(5);
                info.story = cursor.getString(6);
                info.details[0] = cursor.getString(7);
                info.details[1] = cursor.getString(8);
                info.details[2] = cursor.getString(9);
                info.details[3] = cursor.getString(10);
                info.details[4] = cursor.getString(11);
                info.details[5] = cursor.getString(12);
                info.details[6] = cursor.getString(13);
                info.details[7] = cursor.getString(14);
                info.details[8] = cursor.getString(15);
                info.details[9] = cursor.getString(16);
                info.id = sign.qianId;
                // fromBean stamps its own time, and drawTime is read just after, so the two can
                // differ by a few milliseconds.
                RecordItem record = RecordItem.fromBean(info);
                // The record is saved before the preferences are updated and the event is
                // published.
                CalendarDataManager.getInstance(sign.activity).saveWongTaiSinRecord(record);
                sign.drawTime = System.currentTimeMillis();
                sign.preferences.setWongTaiSinQianId(sign.qianId);
                sign.preferences.setWongTaiSinQianTime(sign.drawTime);
                sign.preferences.setLastQianId(sign.qianId);
                sign.preferences.setLastQianTime(sign.drawTime);
                QianDrawEvent event = new QianDrawEvent();
                event.qianInfo = info;
                d.a.a.d_2.b().b(event);

                // Message 1001 carries the draw info. Message 1002 is sent for a null cursor or a
                // missing row.
                Message msg = sign.handler.obtainMessage(1001);
                msg.obj = info;
                msg.sendToTarget();
            } else {
                sign.handler.sendEmptyMessage(1002);
            }
            // Only a non-null cursor reaches this close.
            cursor.close();
        } else {
            sign.handler.sendEmptyMessage(1002);
        }
    }
}
