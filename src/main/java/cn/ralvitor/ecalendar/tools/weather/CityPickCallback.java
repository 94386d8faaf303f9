package cn.ralvitor.ecalendar.tools.weather;

import android.os.Message;

import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.common.BroadcastHelper;

class CityPickCallback implements BroadcastHelper.CityResultCallback {
    final ChooseCityActivity activity;

    CityPickCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityPicked(CityInfo city) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        activity.gpsCity = city;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onCityPickFailed() {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onShare(String str1, String str2, String str3, String str4, String str5, String str6, String str7) {
    }
}
