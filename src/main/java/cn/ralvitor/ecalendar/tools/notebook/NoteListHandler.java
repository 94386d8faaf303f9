package cn.ralvitor.ecalendar.tools.notebook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class NoteListHandler extends Handler {
    final NoteBookFragment fragment;

    NoteListHandler(NoteBookFragment noteBookFragment) {
        fragment = noteBookFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results can arrive after the screen has gone, so they are dropped once the activity is
        // detached or finishing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 2:
                fragment.showList();
                break;
            case 3:
                fragment.refreshAdapter();
                break;
            case 4:
                fragment.isRequesting = false;
                fragment.pageNumber = msg.arg1;
                Bundle b = msg.getData();
                fragment.hasNextPage = b.getBoolean("isHasNextPage");
                ArrayList<CalendarEvent2> dataList = (ArrayList<CalendarEvent2>) msg.obj;
                if (dataList != null) {
                    // Page 1 or lower replaces the list and later pages append to it. A null list
                    // keeps the current entries.
                    if (fragment.pageNumber <= 1) {
                        fragment.noteList.clear();
                    }
                    fragment.noteList.addAll(dataList);
                }

                // 移除多余的重复时间列表头
                boolean needRemove = true;
                CalendarEvent2 preNote = null;
                int size = fragment.noteList.size();
                // Each type 3 entry is compared only with the first type 3 entry. On a matching
                // year/month/day, the entry before the match is marked lastInSection and the match
                // is removed. At most one entry is removed per message.
                for (int i = 0; i < size && needRemove; i++) {
                    CalendarEvent2 note = fragment.noteList.get(i);
                    if (note.type == 3) {
                        if (preNote == null) {
                            preNote = note;
                        } else if (preNote.year == note.year
                                && preNote.month == note.month
                                && preNote.day == note.day) {
                            fragment.noteList.get(i - 1).lastInSection = true;
                            needRemove = false;
                            preNote = note;
                        }
                    }
                }
                if (!needRemove) {
                    fragment.noteList.remove(preNote);
                }

                // The footer shows only for a non-empty list with no sync uid. The value is stored
                // even in select mode so exitSelectMode can restore it.
                if (fragment.noteList.size() > 0 && TextUtils.isEmpty(SyncManager.getInstance(fragment.appContext).getUid())) {
                    fragment.footerVisibility = View.VISIBLE;

                } else {
                    fragment.footerVisibility = View.GONE;

                }
                if (!fragment.isSelectMode) {
                    fragment.loginLayout.setVisibility(fragment.footerVisibility);
                }
                // The first page rebuilds the adapter, and later pages only refresh it.
                if (fragment.pageNumber <= 1) {
                    fragment.showList();
                } else {
                    fragment.refreshAdapter();
                }
                break;
        }
    }
}
