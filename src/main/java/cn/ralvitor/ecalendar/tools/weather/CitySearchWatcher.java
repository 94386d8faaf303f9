/*
 * Debounces the city search field. Each change to non-blank text cancels the pending search task
 * and posts it again 800 ms later, so the search runs only once typing pauses.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CitySearchWatcher implements TextWatcher {
    final ChooseCityActivity activity;

    CitySearchWatcher(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only text hides the results layout and returns early, leaving any
        // task already queued in place.
        if ("".equals(s.toString().trim())) {
            activity.searchLayout.setVisibility(View.GONE);
            return;
        }
        activity.handler.removeCallbacks(activity.searchRunnable);
        activity.handler.postDelayed(activity.searchRunnable, 800);
    }
}
