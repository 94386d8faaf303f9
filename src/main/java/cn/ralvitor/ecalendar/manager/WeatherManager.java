/*
 * Keeps the user's weather cities in memory as two index-aligned lists, cities for display and
 * weathers for parsed forecasts, both loaded from CalendarDataManager's weather cache. A lazily
 * created singleton re-derives the selected position from the saved city key in AppSettings on
 * every getInstance call. Deleting, reordering and selecting cities update those lists, the stored
 * sort order and the saved current city, and notify other screens through EventBus and a
 * broadcast. closeWeatherManager drops the singleton so the next access reloads from the database.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.model.event.WeatherRefreshEvent;
import cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class WeatherManager {
    private static WeatherManager instance;
    private AppSettings prefs;
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_ADD = 1;
    private Context context;
    /**
     * Stays -1 until a selection is made or when no cities are loaded; getCityPosition gives -1
     * only for an empty list.
     */
    private int selectedCityPosition = -1;
    private ArrayList<CityBean> cities = new ArrayList<CityBean>();
    private ArrayList<WeathersBean> weathers = new ArrayList<WeathersBean>();
    public int updatePosition = -1;
    public ArrayList<Integer> updatePositionList = new ArrayList<>();

    public boolean hasLocationCity = false;

    private WeatherManager(Context context) {
        this.context = context;
        prefs = AppSettings.getInstance(this.context);
        getAllCitiesAndWeathers();
    }

    /**
     * Writes each city's list index as its sort value, both to the bean and to the cache row keyed
     * by cityKey.
     */
    private void saveCitySort() {
        if (cities != null && cities.size() > 0) {
            CalendarDataManager db = CalendarDataManager.open(context);
            for (int i = 0; i < cities.size(); i++) {
                CityBean bean = cities.get(i);
                bean.sort = i;
                db.updateSortToEcalendarWeahterCache(bean.cityKey, i);
            }
        }
    }

    /**
     * Clears the shared lists in place before dropping the instance, so lists previously returned
     * by getCitiesList and getWeathersList become empty too.
     */
    public static void closeWeatherManager() {
        if (instance != null) {
            instance.cities.clear();
            instance.weathers.clear();
            instance.updatePositionList.clear();
            instance.updatePosition = -1;
            instance = null;
        }
    }

    public static WeatherManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeatherManager(context.getApplicationContext());
        }
        // Runs on every call, not just on creation, so a city saved to prefs elsewhere is
        // reflected in the selection.
        instance.selectedCityPosition = instance.getCityPosition(instance.prefs.getCityKey());
        return instance;
    }

    /**
     * position must be a valid index and at least one city must remain, because the city at the
     * new selected position is read without a guard.
     */
    public void deleteWeatherInfoInList(int position) {
        // delete city in list
        if (selectedCityPosition == -1) {
            // With no selection, the deleted row is treated as the selected one, so the selection
            // then falls back to 0.
            selectedCityPosition = position;
        }

        CityBean city = null;
        cities.remove(position);
        CalendarDataManager db = CalendarDataManager.open(context);
        // Only rows after the removed one shift, so only their sort values are rewritten, starting
        // at position.
        for (int i = position; i < cities.size(); i++) {
            city = cities.get(i);
            city.sort = i;
            db.updateSortToEcalendarWeahterCache(cities.get(i).cityKey,
                    i);
        }

        // delete weather in list
        weathers.remove(position);

        // adjust selected position
        if (position == selectedCityPosition) {
            // Example: with 5 cities and selection 3, deleting 1 moves the selection to 2,
            // deleting 3 itself resets it to 0, and deleting 4 leaves it at 3.
            selectedCityPosition = 0;
        } else if (selectedCityPosition > position) {
            selectedCityPosition = selectedCityPosition - 1;
        }

        city = cities.get(selectedCityPosition);
        prefs.setCity(city.city, city.cityKey);

        try {
            // A failure to read wcity is printed and does not stop the refresh event, the chosen
            // city id update or the broadcast.
            prefs.setWCity(weathers.get(selectedCityPosition).wcity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WeatherRefreshEvent event = new WeatherRefreshEvent();
        event.needRefreshCity = true;
        EventBus.getDefault().post(event);

        AppPreferences.getInstance(context.getApplicationContext())
                .setChooseCityId(city.cityId);

        // notify city list change
        sendBroadcast2Update(position, TYPE_DELETE);
    }

    /**
     * Moves the entry in both lists so indexes stay aligned, e.g. from 0 to 2 turns [A,B,C] into
     * [B,C,A]. Sort values and selectedCityPosition are not touched; saveCityListSort persists the
     * new order.
     */
    public void dragAndDropItem(int from, int to) {
        CityBean bean = cities.get(from);
        cities.remove(from);
        cities.add(to, bean);
        WeathersBean weather = weathers.remove(from);
        weathers.add(to, weather);
    }

    /**
     * Rebuilds both lists from the cache cursor, reading columns by index: 0 id, 1 cityKey, 2 city
     * name, 3 forecast text, 4 update time; sort and location are read only when those columns
     * exist.
     */
    public void getAllCitiesAndWeathers() {
        if (weathers.size() > 0) {
            weathers.clear();
        }
        if (cities.size() > 0) {
            cities.clear();
        }

        Cursor cursor = CalendarDataManager.open(context)
                .getAllEcalendarWeatherCache();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CityBean city = new CityBean();
                city.city = cursor.getString(2);
                city.cityKey = cursor.getString(1);
                city.cityId = cursor.getInt(0);
                city.updatetime = cursor.getLong(4);
                int sort = cursor.getColumnIndex("sort");
                if (sort != -1) {
                    city.sort = cursor.getInt(sort);
                }

                int isLocationIdx = cursor.getColumnIndex("location");
                if (isLocationIdx != -1) {
                    city.isLocation = cursor.getInt(isLocationIdx) == 1;
                }

                // A located city cannot be dragged, and takes its province from the saved location
                // only when that location's city2 equals this city's name.
                if (city.isLocation) {
                    city.canDrag = 0;
                    hasLocationCity = true;
                    JSONObject obj = AppSettings.getInstance(context).getLocation();
                    if (obj != null) {
                        String cityName = obj.optString("city2");
                        if (!TextUtils.isEmpty(cityName) && cityName.equals(city.city)) {
                            city.prov = obj.optString("city1");
                        }
                    }
                }

                WeathersBean bean = new WeathersBean();
                bean.stringToBean(cursor.getString(3));
                bean.city = city.city;
                bean.CacheKey = city.cityKey;
                bean.updatetime = city.updatetime;
                city.upper = bean.upper;

                int todayPosition = bean.getTodayPosition();
                // When the today index falls outside the forecast list, temperatures, type, icon
                // and aqi keep their defaults, but the city is still added.
                if (todayPosition < bean.weatherList.size()) {
                    WeatherBean weather = bean.weatherList.get(todayPosition);
                    boolean isDay = CommonUtils.checkIsDateOrNight(weather);
                    city.high_temp = weather.high;
                    city.low_temp = weather.low;
                    city.isDay = isDay;

                    // An observed condition wins over the forecast; otherwise the day or night
                    // half is chosen by CommonUtils.checkIsDateOrNight.
                    if (!TextUtils.isEmpty(bean.observeType)) {
                        city.weather_type = bean.observeType;
                        city.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils
                                .getWeatherIconIdPosition(bean.observeIcon,
                                        city.weather_type, isDay)];
                    } else {
                        if (isDay) {
                            city.weather_type = weather.daytype;
                            city.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils
                                    .getWeatherIconIdPosition(weather.dayicon,
                                            weather.daytype, isDay)];
                        } else {
                            city.weather_type = weather.nighttype;
                            city.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils
                                    .getWeatherIconIdPosition(weather.nighticon,
                                            weather.nighttype, isDay)];
                        }
                    }

                    WeatherEnvironmentBean environment = bean.environment;
                    // Prefers the environment block's aqi and falls back to the day's forecast aqi
                    // when it is empty or the block is absent.
                    if (environment != null) {
                        if (!TextUtils.isEmpty(environment.aqi)) {
                            city.aqi = bean.environment.aqi;
                        } else {
                            city.aqi = weather.aqi;
                        }
                    } else {
                        city.aqi = weather.aqi;
                    }
                }
                // Both lists are appended together, so each index in cities matches the same index
                // in weathers.
                weathers.add(bean);
                cities.add(city);
            } while (cursor.moveToNext());
        }

        // Closed outside the loop so an empty cursor is released too.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns the live list rather than a copy, so changes by the caller alter the manager's
     * state.
     */
    public ArrayList<CityBean> getCitiesList() {
        return cities;
    }

    /**
     * Returns the matching city's list index. Returns 0 when the key is not
     * found and -1 only when the list is empty.
     */
    public int getCityPosition(String cityKey) {
        if (cities == null || cities.size() == 0) {
            return -1;
        }

        int position = 0;
        ArrayList<CityBean> list = cities;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CityBean city = list.get(i);
            if (city.cityKey.equals(cityKey)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public int getCurrentCityPosition() {
        return selectedCityPosition;
    }

    public ArrayList<WeathersBean> getWeathersList() {
        return weathers;
    }

    public void saveCityListSort() {
        saveCitySort();
    }

    /**
     *  send broadcast when a city weather item is added or deleted
     */
    public void sendBroadcast2Update(int position, int type) {
        // Receivers get the change type, TYPE_DELETE or TYPE_ADD, and the affected position as
        // extras.
        Intent broadIntent = new Intent(WeatherMainActivity.ACITION_WEATHER_CITYNUMCHANGED);
        broadIntent.putExtra("type", type);
        broadIntent.putExtra("position", position);
        BroadcastUtils.sendBroadcastFor8(context, broadIntent);
    }

    public void setCurrentCityPosition(int position, boolean isReget) {
        // The position is stored before the range check, so an out-of-range value is kept as the
        // selection while prefs stay unchanged.
        selectedCityPosition = position;
        if (position < 0 || position >= cities.size()) {
            return;
        }
        CityBean city = cities.get(position);
        // Prefs are written only when the chosen city differs from the saved key; isReget
        // additionally flags ECalendarFragment and sends the update broadcast before the save.
        if (!prefs.getCityKey().equals(city.cityKey)) {
            if (isReget) {
                ECalendarFragment.isWeatherChanged = true;
                BroadcastUtils.sendBroadcastFor8(context,
                        "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
            }
            prefs.setCity(city.city, city.cityKey);
            try {
                prefs.setWCity(weathers.get(position).wcity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
