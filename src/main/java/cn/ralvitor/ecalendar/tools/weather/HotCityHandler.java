/*
 * Takes hot-city results posted to this Handler and copies them into the view's national and
 * international lists, then asks the view to refresh.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Handler;
import android.os.Message;

class HotCityHandler extends Handler {
    final HotCityView hotCityView;

    HotCityHandler(HotCityView v) {
        hotCityView = v;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 0 and 1 take the same path, so cached and fresh results are loaded the same
            // way.
            case 0://使用缓存数据 加载数据
            case 1:
                HotCityView.HotCityData data = (HotCityView.HotCityData) msg.obj;
                // Both lists are cleared before the null check, so a message with a null obj
                // leaves them empty and the view refreshes to show no cities.
                hotCityView.nationalCities.clear();
                hotCityView.internationalCities.clear();
                if (data != null) {
                    hotCityView.nationalCities.addAll(data.national);
                    hotCityView.internationalCities.addAll(data.international);
                }
                hotCityView.refreshLists();
                break;
        }
        super.handleMessage(msg);
    }
}
