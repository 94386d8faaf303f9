/*
 * Handles a tap in the city list: the chosen city is either rejected as a duplicate, passed to a
 * restart of the activity, or returned as the activity result with an event posted, and the picker
 * closes after an accepted choice.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.event.ShareState;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 城市列表点击监听器
 */
class CityListClickListener implements AdapterView.OnItemClickListener {

    final ChooseCityActivity activity;

    CityListClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A duplicate is refused only when fromType is 0; other modes accept a city already in the
        // list.
        if (activity.isCityInList(activity.cityList.get(position).cityKey,
                false) && activity.fromType == 0) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.oneCityCantBeAddTwice),
                    Toast.LENGTH_SHORT).show();
        } else {
            CityBean temp = activity.cityList.get(position);
            if (activity.restartOnSelect) {
                Intent intent = new Intent();
                intent.putExtra("cityname", temp.city);
                intent.putExtra("citykey", temp.cityKey);
                intent.putExtra("province", temp.prov);
                intent.putExtra("isNeedRestartActivity", true);
                // The restart intent carries the same three extras plus isNeedRestartActivity set
                // to true.
                CommonUtils.restartWithIntent(activity, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("cityname", temp.city);
                intent.putExtra("citykey", temp.cityKey);
                intent.putExtra("province", temp.prov);
                activity.setResult(Activity.RESULT_OK, intent);
                // The event reuses ShareState fields: index 1, url holding the city name, title
                // holding the city key and flag false, so subscribers read them that way.
                ShareState s1 = new ShareState();
                s1.index = 1;
                s1.url = temp.city;
                s1.title = temp.cityKey;
                s1.flag = false;
                de.greenrobot.event.EventBus.getDefault().post(s1);
            }
            activity.close();
        }
    }
}
