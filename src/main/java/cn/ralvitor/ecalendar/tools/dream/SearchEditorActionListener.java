/*
 * Lets the keyboard's search action run the same handler as clicking the stored view, by
 * forwarding it to the activity's onClick.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final TextView view;
    final DreamSearchActivity activity;

    SearchEditorActionListener(DreamSearchActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; any other action returns false, so default
        // handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onClick(view);
            return true;
        }
        return false;
    }

}
