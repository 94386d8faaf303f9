/*
 * Runs a search for a history tag's text after passing it to addHistory and refreshing the history
 * views.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.View;

class SearchTagClickListener implements View.OnClickListener {
    final KnowSearchActivity activity;
    final View tagView;

    SearchTagClickListener(KnowSearchActivity activity, View view) {
        this.activity = activity;
        this.tagView = view;
    }

    @Override
    public void onClick(View view) {
        // The text comes from tagView's tag, not from the clicked view.
        String text = (String) tagView.getTag();
        activity.addHistory(text);
        activity.refreshHistoryViews();
        activity.doSearch(text, "");
    }
}
