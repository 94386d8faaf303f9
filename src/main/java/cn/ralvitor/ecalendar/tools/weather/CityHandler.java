/*
 * Applies location and city-search results to the choose-city screen on the handler's thread. A
 * callback stores its result in a field of the activity and then sends a message whose code picks
 * a branch: 0 shows the located city, 1 shows a location failure, 2 shows a list of search
 * results, and 3 clears the list and shows a not-found toast. Any other code only reaches the base
 * handler.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class CityHandler extends Handler {
    final ChooseCityActivity activity;

    CityHandler(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 expects locatedCity to be set before the message arrives. The text joins
            // city, province and country with dots, so city A, province B and country C give
            // "A.B.C".
            case 0:
                if (activity.locationTextView != null) {
                    activity.locationTextView.setText(activity.locatedCity.city + "." + activity.locatedCity.prov + "." + activity.locatedCity.country);
                }
                break;
            case 1:
                if (activity.locationTextView != null) {
                    activity.locationTextView.setText(R.string.weather_locfindFailed);
                }
                break;
            // Code 2 copies searchResults into cityList and then empties searchResults, so the
            // adapter only ever holds cityList. The adapter is created and attached on first use;
            // after that it is given the list and refreshed.
            case 2:
                activity.progressBar.setVisibility(View.GONE);
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.cityList.clear();
                activity.cityList.addAll(activity.searchResults);
                activity.searchResults.clear();

                if (activity.cityAdapter == null) {
                    activity.cityAdapter = activity.new CityAdapter(activity.cityList);
                    activity.cityListView.setAdapter(activity.cityAdapter);
                } else {
                    activity.cityAdapter.setList(activity.cityList);
                    activity.cityAdapter.notifyDataSetChanged();
                }
                break;
            // Code 3 empties the shown list and hides the search layout before the toast, so no
            // results from an earlier search stay on screen.
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                activity.cityList.clear();
                if (activity.cityAdapter == null) {
                    activity.cityAdapter = activity.new CityAdapter(activity.cityList);
                    activity.cityListView.setAdapter(activity.cityAdapter);
                } else {
                    activity.cityAdapter.setList(activity.cityList);
                    activity.cityAdapter.notifyDataSetChanged();
                }
                activity.searchLayout.setVisibility(View.GONE);
                CommonUtils.Toast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.cant_find_search_ctiy));
                break;
        }
        super.handleMessage(msg);
    }
}
