/*
 * Keeps KnowSearchActivity's search screen in step with the input. The clear button shows only
 * while there is text. Empty text drops the results and shows the scroll view again.
 */
package cn.ralvitor.ecalendar.know.home;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.common.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher {
    final KnowSearchActivity activity;

    SearchTextWatcher(KnowSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Any edit clears lastHotId, so the next search runs with an empty type.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.lastHotId = "";
        // Clearing the text empties articles and refreshes the list before the results layout is
        // swapped for the scroll view.
        if (TextUtils.isEmpty(text)) {
            activity.clearInput.setVisibility(View.GONE);
            activity.articles.clear();
            activity.refreshArticleList();

            activity.scrollView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        } else {
            activity.clearInput.setVisibility(View.VISIBLE);
        }
    }
}
