package cn.ralvitor.ecalendar.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the city the phone is in: the last position the system knows, turned into a city by the
 * city API; and searches that API by name. Results reach the callbacks on the main thread.
 */
public class LocationHelper {
    public static final int type_location = 0;
    public static final int type_search = 1;
    private static final String CITY_URL = ApiUrls.BASE + "/api/city";

    private static LocationHelper instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Callers waiting for the running location, by the tag they started it with. */
    private final Map<String, LocationCallback> waiting = new LinkedHashMap<String, LocationCallback>();
    private boolean locating = false;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.onPause();
        }
        instance = null;
    }

    /**
     * Locates once; every caller that asks while it runs gets the same answer. A later call with
     * the same tag replaces the earlier callback.
     */
    public void startLocation(String tag, LocationCallback callback) {
        synchronized (waiting) {
            if (callback != null) {
                waiting.put(tag, callback);
            }
            if (locating) {
                return;
            }
            locating = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Location location = lastKnownLocation();
                CityBean city = null;
                if (location != null) {
                    ArrayList<CityBean> cities = requestCities(type_location, "",
                            String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), true);
                    if (cities != null && cities.size() > 0) {
                        city = cities.get(0);
                        city.isLocation = true;
                    }
                }
                deliver(city, location);
            }
        }).start();
    }

    /**
     * Stops reporting to the callers still waiting.
     */
    public void onPause() {
        synchronized (waiting) {
            waiting.clear();
        }
    }

    /**
     * Asks the city API for the cities matching keyword (or lat/lon), on the calling thread.
     */
    public void getSelectCityInfoFromServer(int type, String keyword, String lat, String lon,
                                            final SearchResultCallback callback, String cityKey, boolean includeForeign) {
        final ArrayList<CityBean> cities = requestCities(type, keyword, lat, lon, includeForeign);
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cities != null && cities.size() > 0) {
                    callback.onGetSearchLocationSuccess(cities);
                } else {
                    callback.onGetFail();
                }
            }
        });
    }

    private void deliver(final CityBean city, final Location location) {
        final List<LocationCallback> callbacks;
        synchronized (waiting) {
            callbacks = new ArrayList<LocationCallback>(waiting.values());
            waiting.clear();
            locating = false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LocationCallback callback : callbacks) {
                    if (city == null) {
                        callback.onGetFail();
                    } else {
                        callback.onGetLocationSuccess(city);
                        callback.onGetLocationSuccess(city.prov, city.country, city.city, city.cityKey,
                                String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), city.upper);
                    }
                }
            }
        });
    }

    private Location lastKnownLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return best;
    }

    /**
     * The city API answers {"status":1000,"data":[{"name","cityid","prov","country"},...]}; null
     * when the request fails or the status is not 1000.
     */
    private ArrayList<CityBean> requestCities(int type, String keyword, String lat, String lon, boolean includeForeign) {
        try {
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("type", type == type_search ? "search" : "location");
            params.put("keyword", keyword == null ? "" : keyword);
            params.put("lat", lat == null ? "" : lat);
            params.put("lon", lon == null ? "" : lon);
            params.put("foreign", includeForeign ? "1" : "0");
            NetworkUtils.addParameter4Request(context, params);
            String result = NetworkUtils.getInstance().doGetAsString(CITY_URL, params);
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            JSONObject json = new JSONObject(result);
            if (json.optInt("status") != 1000) {
                return null;
            }
            JSONArray array = json.optJSONArray("data");
            ArrayList<CityBean> cities = new ArrayList<CityBean>();
            for (int i = 0; array != null && i < array.length(); i++) {
                CityBean bean = new CityBean().newJson2Bean(array.getJSONObject(i));
                bean.name = bean.city;
                cities.add(bean);
            }
            return cities;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The located city, as a bean and as its parts (province, country, name, key, longitude,
     * latitude, upper city); or the failure. Callers override what they use.
     */
    public abstract static class LocationCallback {
        public void onGetLocationSuccess(CityBean cityBean) {
        }

        public void onGetLocationSuccess(String province, String country, String cityName, String cityKey,
                                         String lon, String lat, String upper) {
        }

        public void onGetFail() {
        }
    }

    public interface SearchResultCallback {
        void onGetSearchLocationSuccess(ArrayList<CityBean> searchResults);

        void onGetFail();
    }
}
