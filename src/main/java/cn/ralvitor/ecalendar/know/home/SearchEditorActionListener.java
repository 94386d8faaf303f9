/*
 * Starts a search from the search action on KnowSearchActivity's keyboard.
 */
package cn.ralvitor.ecalendar.know.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final KnowSearchActivity activity;

    SearchEditorActionListener(KnowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean getAction = (actionId == EditorInfo.IME_ACTION_SEARCH);
        if (getAction) {
            activity.searchFromInput();
        }
        // true consumes only the search action; every other action returns false and gets default
        // handling.
        return getAction;
    }
}
