package cn.ralvitor.ecalendar.tools.life.message;

import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.LifeMessage;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

/**
 * Loads one page of stored messages off the UI thread and posts the result to the activity's
 * handler. When the sync flag is set, it first rewrites every stored row.
 */
class MessageLoadTask implements Runnable {

    final LifeMessageActivity activity;

    MessageLoadTask(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.preferences.needSyncLocalMessages()) {
            // The flag is cleared before the rewrite, so the rewrite runs at most once even if it
            // throws partway.
            activity.preferences.setNeedSyncLocalMessages(false);
            ArrayList<LifeMessage> temps = new ArrayList<>();
            Cursor cursor = activity.dbManager.queryAllMessages();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    LifeMessage temp = new LifeMessage();
                    temp.id = cursor.getInt(0);
                    // Column 1 is stored as a string, and a non-numeric value throws
                    // NumberFormatException here.
                    temp.messageId = Long.parseLong(cursor.getString(1));
                    temp.type = cursor.getInt(2);
                    temp.time = cursor.getLong(3);
                    temp.readState = cursor.getInt(4);
                    temp.setData(cursor.getString(5));
                    temps.add(temp);
                }
                // All rows are read into memory and the cursor is closed before any update runs.
                cursor.close();
                for (LifeMessage temp : temps) {
                    // Type 8 rows are left as stored.
                    if (temp.type == 8) {
                        continue;
                    }
                    activity.dbManager.updateMessage(temp.id, temp.type,
                            temp.time, temp.readState, temp.getData(), temp.subType,
                            temp.sourceType, "");
                }
            }

        }
        // Page 1 always starts from offset 0, whatever offset an earlier load left.
        if (activity.page == 1) {
            activity.offset = 0;
        }
        Cursor cursor = activity.dbManager.queryMessages(activity.page, activity.offset);
        try {
            ArrayList<LifeMessage> lifeMessages = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {

                // hasData is set once any row exists, even if every row is type 8 and the posted
                // list is empty.
                activity.hasData = true;
                do {
                    LifeMessage lifeMessagem = new LifeMessage();
                    lifeMessagem.id = cursor.getInt(0);
                    lifeMessagem.messageId = Long.parseLong(cursor.getString(1));
                    lifeMessagem.type = cursor.getInt(2);
                    // Type 8 rows are dropped from the page but are still counted by the cursor.
                    if (lifeMessagem.type != 8) {
                        lifeMessagem.time = cursor.getLong(3);
                        lifeMessagem.readState = cursor.getInt(4);
                        lifeMessagem.setData(cursor.getString(5));
                        lifeMessagem.timeText = CommonUtils.formatTime(lifeMessagem.time);
                        lifeMessages.add(lifeMessagem);
                    }
                } while (cursor.moveToNext());
                activity.handler.obtainMessage(3, lifeMessages).sendToTarget();
            } else {
                // An empty page ends paging. Page 1 also clears hasData and sends 4 unless
                // skipEmptyTip suppresses it once; later pages send 8.
                activity.hasMore = false;
                if (activity.page == 1) {
                    activity.hasData = false;
                    if (activity.skipEmptyTip) {
                        activity.skipEmptyTip = false;
                    } else {
                        activity.handler.sendEmptyMessage(4);
                    }
                } else {
                    activity.handler.sendEmptyMessage(8);
                }

            }
        } finally {
            // Runs even if parsing a row throws.
            if (cursor != null)
                cursor.close();
        }
    }
}
