package cn.ralvitor.ecalendar.tools.ugc;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.MemoBean;
import cn.ralvitor.ecalendar.bean.NoteAttachment;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/**
 * 在后台从数据表读出一条备忘录(列序同 getOneDataFromEcalendarTableData), 解开 data 中的信纸、
 * 附件和 info, 记下比较用的初始值, 然后发消息 3 显示。
 */
class LoadNoteTask implements Runnable {
    final NoteAddFragment owner;
    final int noteId;

    LoadNoteTask(NoteAddFragment owner, int noteId) {
        this.owner = owner;
        this.noteId = noteId;
    }

    @Override
    public void run() {
        MemoBean note = owner.noteData;
        Cursor cursor = CalendarDataManager.open(owner.activity).getOneDataFromEcalendarTableData(noteId);
        if (cursor != null && cursor.moveToFirst()) {
            note.id = cursor.getInt(0);
            note.sid = cursor.getString(1);
            note.flag = cursor.getInt(2);
            note.syncState = cursor.getInt(3);
            note.dataType = cursor.getInt(5);
            note.content = cursor.getString(6);
            note.title = cursor.getString(7);
            note.catId = cursor.getInt(8);
            note.year = cursor.getInt(12);
            note.month = cursor.getInt(13);
            note.date = cursor.getInt(14);
            note.hour = cursor.getInt(15);
            note.minute = cursor.getInt(16);
            note.packedData = cursor.getString(25);
            note.time = cursor.getLong(27);
            note.subType = cursor.getInt(28);
            note.updateTime = cursor.getLong(30);
            if (note.content == null) note.content = "";
            if (note.title == null) note.title = "";
            unpack(note, note.packedData);

            owner.lastTitle = note.title;
            owner.lastContent = note.content;
            owner.lastSummary = note.summary;
            owner.initialGroupId = note.catId;
            owner.initialYear = note.year;
            owner.initialMonth = note.month;
            owner.initialDay = note.date;
            owner.initialHour = note.hour;
            owner.initialMinute = note.minute;
            owner.noteBgName = note.noteBg;
        }
        if (cursor != null) {
            cursor.close();
        }
        owner.messageHandler.sendEmptyMessage(3);
    }

    /** MemoBean.packData 的反向 */
    private static void unpack(MemoBean note, String data) {
        note.pictureList = new ArrayList<NoteAttachment>();
        note.mediaList = new ArrayList<NoteAttachment>();
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            JSONObject root = new JSONObject(data);
            note.noteBg = root.optString("note_bg", "");
            JSONArray medias = root.optJSONArray("medias");
            for (int i = 0; medias != null && i < medias.length(); i++) {
                JSONObject m = medias.getJSONObject(i);
                NoteAttachment item = new NoteAttachment();
                item.path = m.optString("path");
                item.name = m.optString("name");
                item.size = m.optString("size");
                item.serverId = m.optString("media_id");
                item.type = m.optInt("type");
                item.status = m.optString("action");
                boolean deleted = "D".equals(item.status);
                if (item.type == 1) {
                    (deleted ? note.deletedPictureList : note.pictureList).add(item);
                } else {
                    (deleted ? note.deletedMediaList : note.mediaList).add(item);
                }
            }
            JSONObject info = root.optJSONObject("info");
            if (info != null) {
                note.infoType = info.optString("type");
                note.infoName = info.optString("name");
                note.infoValue = info.optString("value");
                note.infoExtra = info.optString("extra");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
