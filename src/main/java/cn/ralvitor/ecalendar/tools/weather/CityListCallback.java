package cn.ralvitor.ecalendar.tools.weather;

import android.os.Message;

import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.common.BroadcastHelper;

import java.util.ArrayList;

class CityListCallback implements BroadcastHelper.CityCallback {
    final ChooseCityActivity activity;

    CityListCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchFailed() {
        activity.sendSearchMessage(BroadcastHelper.SEARCH_NOT_FOUND);
    }

    /**
     * Results are stored on the activity before message 2 is sent, so the handler reads them on
     * its own thread.
     */
    @Override
    public void onCitiesLoaded(ArrayList<CityInfo> result) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        activity.cityKeyResults = result;
        activity.handler.sendMessage(msg);
    }
}
