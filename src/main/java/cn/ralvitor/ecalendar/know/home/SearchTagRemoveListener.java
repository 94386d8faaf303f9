/*
 * Deletes one history tag, removing both its view and its stored entry, and hides the history
 * section once the last tag is gone.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

class SearchTagRemoveListener implements View.OnClickListener {
    final KnowSearchActivity activity;
    final View tagView;

    SearchTagRemoveListener(KnowSearchActivity activity, View view) {
        this.activity = activity;
        this.tagView = view;
    }

    @Override
    public void onClick(View view) {
        String text = (String) tagView.getTag();

        activity.historyList.removeView(tagView);
        activity.removeHistory(text);

        // Checked after removal, so removing the final tag hides the section.
        if (activity.historyList.getChildCount() == 0) {
            activity.historyContainer.setVisibility(View.GONE);
        }
    }
}
