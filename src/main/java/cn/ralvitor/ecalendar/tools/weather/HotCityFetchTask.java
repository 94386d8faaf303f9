/*
 * Requests the hot-city list over HTTP and parses the reply through the host HotCityView. When
 * parsing succeeds, it caches the raw reply, stamps the request time and posts the parsed data to
 * the host's handler as message 1.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Message;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

class HotCityFetchTask implements Runnable {

    final HotCityView hostPage;

        HotCityFetchTask(HotCityView cityTabPage) {
            
            hostPage = cityTabPage;
        }

        public void run() {
            NetworkUtils network = NetworkUtils.getInstance();
            Hashtable<String, String> header = new Hashtable<String, String>();
            header.put("type", "hotV2");
            header.put("keyword", "");
            header.put("lat", "");
            header.put("lon", "");
            // The fixed query fields are handed to addParameter4Request before the request is
            // sent.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, header);
            String url = network.doGetAsString("http://api.calendar.example/api/city",
                    header);

            HotCityView.HotCityData data = hostPage.parseHotCities(url);
            // A null parse result leaves the cache, the timestamp and the UI untouched.
            if (data != null) {
                hostPage.cityCache.setHotCityNew(url);
                hostPage.prefs
                        .setHotCityRequestTime(System.currentTimeMillis());
                Message message = hostPage.handler.obtainMessage(1, data);
                message.sendToTarget();
            }
        }

    }
