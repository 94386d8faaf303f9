/*
 * Background job that reads one page of stored messages for LifeMessageActivity and hands it to
 * the activity's messageHandler. When AppPreferences flags that message data needs updating, it
 * first clears the flag and rewrites each stored row except type 8 by parsing and re-serializing
 * its payload. It then queries getMyMessagesByPage with the activity's pageIndex and pageOffset,
 * builds LifeMessageBean objects for non-type-8 rows and posts them as message 3, or updates
 * hasMore, hasLocalData and firstLoad when the page is empty.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

class MessageLoadTask implements Runnable {

    final LifeMessageActivity activity;

    MessageLoadTask(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppPreferences.getInstance(activity).getIsNeedUpdateMessageData()) {
            // The flag is cleared first, so the rewrite runs at most once each time the flag is
            // set.
            AppPreferences.getInstance(activity).setIsNeedUpdateMessageData(false);
            ArrayList<LifeMessageBean> temps = new ArrayList<>();
            // All rows are read into memory and the cursor closed before any update, so no write
            // happens while the query is still open.
            Cursor cursor = activity.database.getAllMyMessages();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    LifeMessageBean temp = new LifeMessageBean();
                    temp.id = cursor.getInt(0);
                    // msg_id is stored as text and parsed back to long; a non-numeric value makes
                    // Long.parseLong throw NumberFormatException.
                    temp.msg_id = Long.parseLong(cursor.getString(1));
                    temp.msg_tag = cursor.getInt(2);
                    temp.create_time = cursor.getLong(3);
                    temp.msg_status = cursor.getInt(4);
                    temp.string2Bean(cursor.getString(5));
                    temps.add(temp);
                }
                cursor.close();
                for (LifeMessageBean temp : temps) {
                    if (temp.msg_tag == 8) {
                        continue;
                    }
                    // Each row is saved back by its database id with its payload re-serialized
                    // through bean2String and an empty last argument.
                    activity.database.updateOneMyMessageById(temp.id, temp.msg_tag,
                            temp.create_time, temp.msg_status, temp.bean2String(), temp.msg_type,
                            temp.actionType, "");
                }
            }

        }
        // Page 1 always restarts from offset 0, so a refresh ignores any offset kept from earlier
        // paging.
        if (activity.pageIndex == 1) {
            activity.pageOffset = 0;
        }
        Cursor cursor = activity.database.getMyMessagesByPage(activity.pageIndex, activity.pageOffset);
        try {
            ArrayList<LifeMessageBean> lifeMessages = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {

                // hasLocalData is set once any row exists, even if every row is type 8 and the posted
                // list is empty.
                activity.hasLocalData = true;
                do {
                    LifeMessageBean lifeMessagem = new LifeMessageBean();
                    lifeMessagem.id = cursor.getInt(0);
                    lifeMessagem.msg_id = Long.parseLong(cursor.getString(1));
                    lifeMessagem.msg_tag = cursor.getInt(2);
                    if (lifeMessagem.msg_tag != 8) {
                        lifeMessagem.create_time = cursor.getLong(3);
                        lifeMessagem.msg_status = cursor.getInt(4);
                        lifeMessagem.string2Bean(cursor.getString(5));
                        // Only non-type-8 rows get their payload parsed and a formatted time
                        // string.
                        lifeMessagem.timeStr = CommonUtils.formatTime(lifeMessagem.create_time);
                        lifeMessages.add(lifeMessagem);
                    }
                } while (cursor.moveToNext());
                activity.messageHandler.obtainMessage(3, lifeMessages).sendToTarget();
            } else {
                // An empty page ends paging. Page 1 also clears hasLocalData and sends 4 unless
                // firstLoad suppresses it once; later pages send 8.
                activity.hasMore = false;
                if (activity.pageIndex == 1) {
                    activity.hasLocalData = false;
                    if (activity.firstLoad) {
                        activity.firstLoad = false;
                    } else {
                        activity.messageHandler.sendEmptyMessage(4);
                    }
                } else {
                    activity.messageHandler.sendEmptyMessage(8);
                }

            }
        } finally {
            // The finally block closes the page cursor even when parsing a row throws.
            if (cursor != null)
                cursor.close();
        }
    }
}
