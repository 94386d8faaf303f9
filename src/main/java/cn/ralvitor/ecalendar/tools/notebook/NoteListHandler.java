/*
 * Applies note list results to the notebook fragment on the handler's thread. Messages 2 and 3
 * only rebuild or refresh the adapter. Message 4 carries one loaded page: the page number in arg1,
 * the notes in obj and the next-page flag in its bundle. That page is merged into the fragment's
 * list, one duplicate date header is removed, and then the bottom bar and adapter are updated.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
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
        // A message can arrive after the fragment has lost its activity or the activity is
        // finishing; it is dropped then so no views are touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 2:
                fragment.setupAdapter();
                break;
            case 3:
                fragment.refreshAdapter();
                break;
            case 4:
                fragment.isLoading = false;
                fragment.currentPage = msg.arg1;
                Bundle b = msg.getData();
                fragment.hasNextPage = b.getBoolean("isHasNextPage");
                ArrayList<EcalendarTableDataBean> dataList = (ArrayList<EcalendarTableDataBean>) msg.obj;
                if (dataList != null) {
                    // Page 1 or lower replaces the list and later pages append to it, so page 2
                    // with 10 notes after 20 gives 30 entries.
                    if (fragment.currentPage <= 1) {
                        fragment.dataList.clear();
                    }
                    fragment.dataList.addAll(dataList);
                }

                // 移除多余的重复时间列表头
                boolean needRemove = true;
                EcalendarTableDataBean preNote = null;
                int size = fragment.dataList.size();
                // Each type 3 entry is compared with the previous type 3 entry. On a matching
                // year/month/day, the entry before the match is marked lastInSection and the match
                // is removed. At most one entry is removed per message.
                for (int i = 0; i < size && needRemove; i++) {
                    EcalendarTableDataBean note = fragment.dataList.get(i);
                    if (note.needShowViewType == 3) {
                        if (preNote == null) {
                            preNote = note;
                        } else if (preNote.cnb_normalYear == note.cnb_normalYear
                                && preNote.cnb_normalMonth == note.cnb_normalMonth
                                && preNote.cnb_normalDate == note.cnb_normalDate) {
                            // Example: header 5 May, note, header 5 May again gives the note a
                            // bottom line, and the second header is then removed as preNote.
                            fragment.dataList.get(i - 1).isNeedShowBottomLine = true;
                            needRemove = false;
                            preNote = note;
                        } else {
                            preNote = note;
                        }
                    }
                }
                if (!needRemove) {
                    fragment.dataList.remove(preNote);
                }

                // The bar is shown only when there are notes and the sync manager has no user id,
                // so 3 notes with an empty uid show it and any uid hides it.
                if (fragment.dataList.size() > 0 && TextUtils.isEmpty(SyncManager.getInstance(fragment.context).getUid())) {
                    fragment.bottomBarVisibility = View.VISIBLE;

                } else {
                    fragment.bottomBarVisibility = View.GONE;

                }
                // While delete mode is active the visibility is only stored, and the bar keeps
                // whatever delete mode set.
                if (!fragment.deleteModeActive) {
                    fragment.bottomBarLayout.setVisibility(fragment.bottomBarVisibility);
                }
                // The first page builds a fresh adapter and later pages refresh the existing one.
                if (fragment.currentPage <= 1) {
                    fragment.setupAdapter();
                } else {
                    fragment.refreshAdapter();
                }
                break;
        }
    }
}
