/*
 * Handles a tap on a city row by making that city current, returning its name and key as the
 * activity result, storing its id in preferences, posting a ShareState with index 0 on the
 * EventBus and closing the activity. Taps are ignored in edit mode or past the end of the list.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.event.ShareState;

class AddCityItemClickListener implements AdapterView.OnItemClickListener {
    final AddCityActivity activity;

    AddCityItemClickListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (activity.editMode) {
            return;
        }
        // A position at or past the list size is dropped; for example, position 3 with 3 cities.
        if (activity.cities.size() <= position) {
            return;
        }
        // Setting the cancel flag makes CityDataListener stop storing results for the update in
        // progress on this row.
        if (activity.updating && position == activity.updatingPosition) {
            activity.weatherManager.setIsCancelUpdate(true);
            activity.updating = false;
        }
        activity.cityManager.setCurrentCityPosition(position, activity.fromLocalTab);
        Intent intent = new Intent();
        intent.putExtra("cityname", activity.cities.get(position).city);
        intent.putExtra("citykey", activity.cities.get(position).cityKey);
        intent.putExtra("province", "");
        AppPreferences.getInstance(activity).setChooseCityId(activity.cities.get(position).cityId);
        // The caller gets name and key, with an empty province.
        activity.setResult(Activity.RESULT_OK, intent);
        ShareState shareState = new ShareState();
        shareState.index = 0;
        de.greenrobot.event.EventBus.getDefault().post(shareState);
        activity.close();
    }
}
