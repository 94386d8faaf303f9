/*
 * Starts a city search with true as its flag when the Enter key is released. The Enter press
 * itself and every other key are left unconsumed.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final ChooseCityActivity activity;

    SearchKeyListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.searchCity(true);
            return true;
        }
        return false;
    }
}
