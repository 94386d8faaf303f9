/*
 * Handles the two options of a note group's popup list: position 0 edits the group and position 1
 * deletes it. Deletion asks CalendarDataManager how many notes the group holds. An empty group is
 * marked, removed from the database and from the host's groups list, the adapter is refreshed and
 * a NoteEvent is posted. A group that is not empty gets a notice dialog instead, which the host
 * builds once and then reuses.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity.GroupAdapter;
import cn.ralvitor.ecalendar.model.event.NoteEvent;
import de.greenrobot.event.EventBus;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupAdapter owner;
    final EcalendarNoteBookGroupBean group;

    GroupItemClickListener(GroupAdapter owner, EcalendarNoteBookGroupBean group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // 编辑
            if (group != null) {
                int groupId = group.id;
                // The group id travels as the noteGroupId extra, and the result comes back to the
                // host activity under request code 2000.
                Intent i = new Intent(owner.host.activity, NoteAddGroupActivity.class);
                i.putExtra("noteGroupId", groupId);
                owner.host.activity.startActivityForResult(i, 2000);
            }
        } else if (position == 1) {
            // 删除
            CalendarDataManager calendarDataManager = CalendarDataManager.open(
                ApplicationManager.appContext);
            int count = calendarDataManager.getOneNoteGroupNoteCount(group.id, false, "");
            // A group is deleted only when getOneNoteGroupNoteCount finds no events in it; otherwise a
            // notice is shown.
            if (count == 0) {
                // These fields are set before either delete call, so the bean passed to
                // deleteOneNoteGroup(group) carries them.
                group.isSync = 0;
                group.flag = 7;
                // A group with no sid is deleted locally by id only. A group with a sid is deleted
                // as a bean and triggers a sync, but only when its noteCount, as loaded for the
                // list, is also 0. Either way the group is removed from the list below.
                if (TextUtils.isEmpty(group.sid)) {
                    calendarDataManager.deleteOneNoteGroup(group.id);
                } else {
                    if (group.noteCount == 0) {
                        calendarDataManager.deleteOneNoteGroup(group);
                        SyncManager.getInstance(owner.host.activity).oneDataChanged();
                    }
                }
                owner.host.groups.remove(group);
                owner.host.refreshAdapter();
                // Posted on the default EventBus so that subscribers learn the group is gone; the
                // event carries the group id and label name.
                EventBus.getDefault().post(new NoteEvent(group.id, 2, group.labelName));
            } else {
                // The dialog is created on first use and kept on the host, so later attempts only
                // show it again.
                if (owner.host.dialog == null) {
                    owner.host.dialog = new MessageDialog(owner.host);
                    owner.host.dialog.setTitle(R.string.notice);
                    owner.host.dialog.setMessage(owner.host.getResources().getString(R.string.cannotDelGroup));
                    owner.host.dialog.setPositiveButton(R.string.btn_ok, null);
                }
                owner.host.dialog.show();
            }
        }
    }
}
