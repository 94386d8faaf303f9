/*
 * Turns a tap on a category list row into the picked category. The position is shifted past the
 * list's header views and checked against the group list. The group's id, image and label name
 * then go back to the caller as an OK result before the activity closes.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final NoteBookGroupActivity activity;

    CategoryItemClickListener(NoteBookGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views fill the first list positions, so with one header a tap on the second row
        // gives index 0 in groups; a tap on a header goes negative and the range check drops it.
        position -= activity.listView.getHeaderViewsCount();
        if (position >= 0 && position < activity.groups.size()) {
            EcalendarNoteBookGroupBean group = activity.groups.get(position);
            if (group != null) {
                int tag = group.id;
                Intent i = new Intent();
                i.putExtra("catid", tag);
                i.putExtra("image",group.image);
                i.putExtra("labelName",group.labelName);
                activity.setResult(Activity.RESULT_OK, i);
                activity.close();
            }
        }
    }
}
