/*
 * Reports the outcome of a location request to the activity's handler. On success the city is
 * stored in locatedCity before code 0 is posted; on failure code 1 is posted. The overload that
 * takes separate strings does nothing, so only the CityBean form updates the screen.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Message;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.LocationHelper;

class CityPickCallback extends LocationHelper.LocationCallback {
    final ChooseCityActivity activity;

    CityPickCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetLocationSuccess(CityBean city) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        activity.locatedCity = city;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onGetFail() {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onGetLocationSuccess(String province, String country, String cityName, String cityKey, String lon, String lat, String upper) {
    }
}
