/*
 * Hands city search results from the location helper to the activity's handler. On success the
 * list is stored in searchResults before code 2 is posted, so the handler finds it set. A failure
 * goes through the activity's sendStatusMessage with the tag "search".
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Message;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.LocationHelper;

import java.util.ArrayList;

class CityListCallback implements LocationHelper.SearchResultCallback {
    final ChooseCityActivity activity;

    CityListCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetFail() {
        activity.sendStatusMessage("search");
    }

    @Override
    public void onGetSearchLocationSuccess(ArrayList<CityBean> result) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        activity.searchResults = result;
        activity.handler.sendMessage(msg);
    }
}
