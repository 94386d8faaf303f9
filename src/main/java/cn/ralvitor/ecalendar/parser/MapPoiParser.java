/*
 * Parses a place-search JSON reply into a MapPoiListBean. Entries are added in order: a city-name
 * entry, an area-name entry, then one entry per item in "pois". Only the network path is
 * implemented; the cache, combined and XML methods return null.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.BaseBean;
import cn.ralvitor.ecalendar.bean.MapPoiBean;
import cn.ralvitor.ecalendar.bean.MapPoiListBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class MapPoiParser extends BaseMsgParser {
    Context context;

    public MapPoiParser(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A non-null msg always yields a list bean. On a caught JSON, index or number error, the bean
     * is returned with the entries added before the failure.
     */
    public MapPoiListBean getParserResult(String msg) {
        MapPoiListBean result = new MapPoiListBean();
        try {
            JSONObject jsonOject = new JSONObject(msg).optJSONObject("data");
            if (jsonOject == null) {
                return result;
            }
            // total is copied from the reply and does not count the entries built here.
            result.total = jsonOject.optInt("total");
            if (jsonOject.has("cityname") && !TextUtils.isEmpty(jsonOject.optString("cityname"))) {
                MapPoiBean map = new MapPoiBean();
                map.PoiName = jsonOject.optString("cityname");
                result.list.add(map);
            }
            if (jsonOject.has("adname") && !TextUtils.isEmpty(jsonOject.optString("adname"))) {
                MapPoiBean map2 = new MapPoiBean();
                map2.PoiName = jsonOject.optString("adname");
                result.list.add(map2);
            }
            JSONArray poisArray = jsonOject.optJSONArray("pois");
            if (poisArray == null) {
                return result;
            }
            int jsonLen = poisArray.length();
            for (int i = 0; i < jsonLen; i++) {
                MapPoiBean map3 = new MapPoiBean();
                JSONObject jObject = (JSONObject) poisArray.get(i);
                // getString requires both "name" and "address"; a missing key throws and ends the
                // loop, keeping earlier entries.
                map3.PoiName = jObject.getString("name");
                map3.poiAddress = jObject.getString("address");
                // "location" is "lon,lat"
                String[] lnglats = TextUtils.split(jObject.optString("location"), ",");
                // For example, "116.40,39.90" gives lon 116.40 and lat 39.90. A value with no
                // comma yields one element, and the index error is caught.
                map3.lat = Double.valueOf(lnglats[1]);
                map3.lon = Double.valueOf(lnglats[0]);
                MLog.d(map3.toString());
                result.list.add(map3);
            }
        } catch (JSONException | IndexOutOfBoundsException | NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public MapPoiListBean getMsgFromNetwork(Handler handler, String url, Hashtable<String, String> params) throws Exception {
        // The handler is unused; params go to the GET request.
        return getParserResult(NetworkUtils.getInstance().doGetAsString(url, params));
    }

    @Override
    public BaseBean getMsgDBandNetwork(Handler handler, String url, Hashtable<String, String> params) throws Exception {
        return null;
    }

    @Override
    public BaseBean getMsgFromCacheDB(Handler handler, String url, Hashtable<String, String> params) throws Exception {
        return null;
    }

    @Override
    public WeatherXmlHandler implXmlHander() {
        return null;
    }
}
