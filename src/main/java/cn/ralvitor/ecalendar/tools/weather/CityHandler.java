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
            // 0: GPS city found, shown as province.city.district. The text view may not exist yet.
            case 0:
                if (activity.tvGpsCity != null) {
                    activity.tvGpsCity.setText(activity.gpsCity.province + "." + activity.gpsCity.city + "." + activity.gpsCity.district);
                }
                break;
            case 1:
                if (activity.tvGpsCity != null) {
                    activity.tvGpsCity.setText(R.string.weather_locfindFailed);
                }
                break;
            // 2: results are copied into cityList, then the pending list is cleared for the next
            // search.
            case 2:
                activity.pbSearching.setVisibility(View.GONE);
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.cityList.clear();
                activity.cityList.addAll(activity.cityKeyResults);
                activity.cityKeyResults.clear();

                // The adapter is created on the first result and only refreshed after that.
                if (activity.cityListAdapter == null) {
                    activity.cityListAdapter = activity.new CityListAdapter(activity.cityList);
                    activity.listView.setAdapter(activity.cityListAdapter);
                } else {
                    activity.cityListAdapter.setCities(activity.cityList);
                    activity.cityListAdapter.notifyDataSetChanged();
                }
                break;
            // 3: nothing found. The list is emptied, the results panel is hidden and a toast is
            // shown.
            case 3:
                activity.pbSearching.setVisibility(View.GONE);
                activity.cityList.clear();
                if (activity.cityListAdapter == null) {
                    activity.cityListAdapter = activity.new CityListAdapter(activity.cityList);
                    activity.listView.setAdapter(activity.cityListAdapter);
                } else {
                    activity.cityListAdapter.setCities(activity.cityList);
                    activity.cityListAdapter.notifyDataSetChanged();
                }
                activity.searchLayout.setVisibility(View.GONE);
                CommonUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.cant_find_search_ctiy));
                break;
        }
        super.handleMessage(msg);
    }
}
