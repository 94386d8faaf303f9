/*
 * Handles a pick from the hot-city view with the same rules as a list tap, using the name, key and
 * province handed to the callback instead of a list entry.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.ralvitor.ecalendar.event.ShareState;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 城市选择回调
 */
class CityPickCallback2 implements HotCityView.HotCitySelectListener {

    final ChooseCityActivity activity;

    CityPickCallback2(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotCitySelected(String cityName, String cityKey, String province) {
        MLog.d(cityName + ":" + cityKey);
        // When fromType is 0, a city key already in the list is refused with a toast and the
        // picker stays open; otherwise the city is accepted.
        if (activity.isCityInList(cityKey, false) && activity.fromType == 0) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.oneCityCantBeAddTwice),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (activity.restartOnSelect) {
                Intent intent = new Intent();
                intent.putExtra("cityname", cityName);
                intent.putExtra("citykey", cityKey);
                intent.putExtra("province", province);
                intent.putExtra("isNeedRestartActivity", true);
                CommonUtils.restartWithIntent(activity, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("cityname", cityName);
                intent.putExtra("citykey", cityKey);
                intent.putExtra("province", province);
                activity.setResult(Activity.RESULT_OK, intent);
                // Posted only on the non-restart path; url carries the city name and title the
                // city key, and the picker closes on both paths.
                ShareState s1 = new ShareState();
                s1.index = 1;
                s1.url = cityName;
                s1.title = cityKey;
                s1.flag = false;
                de.greenrobot.event.EventBus.getDefault().post(s1);
            }
            activity.close();
        }
    }
}
