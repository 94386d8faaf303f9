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
    public void onGetLocationSuccess(String str1, String str2, String str3, String str4, String str5, String str6, String str7) {
    }
}
