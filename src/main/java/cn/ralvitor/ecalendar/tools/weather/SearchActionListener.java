/*
 * Starts a city search with true as its flag when the keyboard's done action fires, and consumes
 * that action. Any other action returns false, so default handling continues.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
    final ChooseCityActivity activity;

    SearchActionListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.searchCity(true);
            return true;
        }
        return false;
    }
}
