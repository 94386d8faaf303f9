/*
 * Sends a category chosen in the group panel back to the caller as an OK result and closes the
 * activity. It uses the same extra keys as the list row listener, so the caller reads both paths
 * alike.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.content.Intent;

class CategoryPickListener implements NoteGroupPanel.OnGroupItemClickListener {
    final NoteBookGroupActivity activity;

    CategoryPickListener(NoteBookGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int catId, String catImage, String title) {
        Intent intent = new Intent();
        intent.putExtra("catid", catId);
        intent.putExtra("image", catImage);
        intent.putExtra("labelName", title);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.close();
    }
}
