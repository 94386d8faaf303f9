/*
 * Holds one shared list of saved weather cities and a parallel list of parsed weather records,
 * both rebuilt from the weather cache cursor by loadCities. removeCity and moveCity keep the two
 * lists index-aligned. currentIndex tracks the position of the city that LocalSettings stores as
 * current, and getInstance recomputes it on every call. removeCity and selectCity write the chosen
 * city back to settings. Removal also saves the new sort values, posts a refresh event on
 * EventBus, stores the row id in CalendarPrefs and broadcasts the removed position.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.model.event.WeatherRefreshEvent;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import org.json.JSONObject;

public class WeatherCityManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WeatherCityManager instance;

    private LocalSettings settings;

    /**
     * Position in cities of the current city, or -1 when unset.
     */
    private int currentIndex = -1;

    /**
     * Element i here and element i of weatherBeans come from the same cursor row.
     */
    private ArrayList<CityInfo> cities = new ArrayList<>();

    public int selectedIndex = -1;

    public ArrayList<Integer> cityPositions = new ArrayList<>();

    public boolean hasLocationCity = false;

    private Context context;

    private ArrayList<WeatherInfo2> weatherBeans = new ArrayList<>();

    private WeatherCityManager(Context context) {
        this.context = context;
        settings = LocalSettings.getInstance(context);
        loadCities();
    }

    public static WeatherCityManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept because the instance outlives any caller.
            instance = new WeatherCityManager(context.getApplicationContext());
        }
        // This runs on every call. currentIndex becomes the stored city's list position.
        instance.currentIndex = instance.findSortIndex(instance.settings.getCurrentCityId());
        return instance;
    }

    /**
     * Sets each city's sort to its list position and saves it by city id, so the stored order
     * follows the list. For example, cities ordered C, A, B after moves are saved with sorts 0, 1,
     * 2 in that order.
     */
    private void updateSortIndexes() {
        if (cities != null && cities.size() > 0) {
            CalendarDataManager calendarDataManager = CalendarDataManager.open(context);
            for (int i = 0; i < cities.size(); i++) {
                CityInfo city = cities.get(i);
                city.sort = i;
                calendarDataManager.updateSortToEcalendarWeahterCache(city.cityId, city.sort);
            }
        }
    }

    public ArrayList<CityInfo> getCities() {
        return cities;
    }


    public ArrayList<WeatherInfo2> getWeatherBeans() {
        return weatherBeans;
    }

    public void saveSortOrder() {
        updateSortIndexes();
    }

    /**
     * removeCity passes type 0 together with the removed position.
     */
    public void sendPositionBroadcast(int position, int type) {
        Intent intent = new Intent(WeatherMainActivity.ACITION_WEATHER_CITYNUMCHANGED);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        BroadcastUtils.sendBroadcastFor8(context, intent);
    }

    /**
     * Empties both lists, then reads each row by column position: 0 row id, 1 city id, 2 name, 3
     * weather JSON, 4 update time. The sort and location columns are looked up by name and keep
     * their defaults when absent.
     */
    public void loadCities() {
        if (weatherBeans.size() > 0)
            weatherBeans.clear();

        if (cities.size() > 0)
            cities.clear();

        Cursor cursor = CalendarDataManager.open(context).getAllEcalendarWeatherCache();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CityInfo city = new CityInfo();
                city.name = cursor.getString(2);
                city.cityId = cursor.getString(1);
                city.rowId = cursor.getInt(0);
                city.updateTime = cursor.getLong(4);
                int sortIndex = cursor.getColumnIndex("sort");
                if (sortIndex != -1) {
                    city.sort = cursor.getInt(sortIndex);
                }
                int locationIndex = cursor.getColumnIndex("location");
                if (locationIndex != -1) {
                    city.isLocation = cursor.getInt(locationIndex) == 1;
                }

                if (city.isLocation) {
                    city.type = 0;
                    // A reload sets this but never clears it.
                    hasLocationCity = true;
                    JSONObject locationJson = LocalSettings.getInstance(context).getLocationJson();
                    if (locationJson != null) {
                        String city2 = locationJson.optString("city2");
                        // The stored city1 becomes the locationName only when the stored city2
                        // equals this city's name.
                        if (!TextUtils.isEmpty(city2) && city2.equals(city.name)) {
                            city.locationName = locationJson.optString("city1");
                        }
                    }
                }

                WeatherInfo2 weatherInfo2 = new WeatherInfo2();
                weatherInfo2.parseJson(cursor.getString(3));
                weatherInfo2.cityName = city.name;
                weatherInfo2.cityId = city.cityId;
                weatherInfo2.updateTime = city.updateTime;
                city.observation = weatherInfo2.observation;
                // When today's position is past the forecast list, the city gets no temperatures,
                // description, icon or tip. Its weather record is still added, so the two lists
                // stay aligned.
                int index = weatherInfo2.source.getTodayPosition();
                if (index < weatherInfo2.forecasts.size()) {
                    DailyWeather dailyWeather = weatherInfo2.forecasts.get(index);
                    boolean isNight = CommonUtils.isNight(dailyWeather);
                    city.highTemp = dailyWeather.highTemp;
                    city.lowTemp = dailyWeather.lowTemp;
                    city.isNight = isNight;
                    // Current conditions win when present. Otherwise the night or day forecast is
                    // chosen by isNight, and !isNight is passed as the daytime flag for the icon
                    // lookup.
                    if (!TextUtils.isEmpty(weatherInfo2.currentWeather)) {
                        city.weatherDesc = weatherInfo2.currentWeather;
                        city.weatherIcon = WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(weatherInfo2.currentWeatherCode, city.weatherDesc, !isNight)];
                    } else {
                        city.weatherDesc = isNight ? dailyWeather.nightWeather : dailyWeather.dayWeather;
                        city.weatherIcon = WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(isNight ? dailyWeather.nightCode : dailyWeather.dayCode, city.weatherDesc, !isNight)];
                    }

                    if (weatherInfo2.extraInfo != null) {
                        // An empty or missing extraInfo text falls back to the forecast's tip.
                        if (!TextUtils.isEmpty(weatherInfo2.extraInfo.text)) {
                            city.tipText = weatherInfo2.extraInfo.text;
                        } else {
                            city.tipText = dailyWeather.tipText;
                        }
                    } else {
                        city.tipText = dailyWeather.tipText;
                    }
                }
                weatherBeans.add(weatherInfo2);
                cities.add(city);
            } while (cursor.moveToNext());
        }
        // Closed whenever it is non-null, including when it returned no rows.
        if (cursor != null)
            cursor.close();
    }

    /**
     * Returns the list position of the first city whose id equals the argument, and -1 for an
     * empty list. When nothing matches it returns 0, which cannot be told apart from a match at 0.
     */
    public int findSortIndex(String city) {
        if (cities == null || cities.size() == 0)
            return -1;
        int index = 0;
        int nSize = cities.size();
        for (int i = 0; i < nSize; i++) {
            if (cities.get(i).cityId.equals(city)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * An unset currentIndex is treated as the removed position. Only cities from the removed
     * position onward are renumbered and saved.
     */
    public void removeCity(int position) {
        if (currentIndex == -1)
            currentIndex = position;
        cities.remove(position);
        CalendarDataManager calendarDataManager = CalendarDataManager.open(context);
        for (int i = position; i < cities.size(); i++) {
            cities.get(i).sort = i;
            calendarDataManager.updateSortToEcalendarWeahterCache(cities.get(i).cityId, i);
        }
        weatherBeans.remove(position);
        // If the current city was removed, the first city becomes current. If an earlier city was
        // removed, the index shifts down one: with current 3, removing 1 gives 2, which is the
        // same city.
        if (position == currentIndex) {
            currentIndex = 0;
        } else if (currentIndex > position) {
            --currentIndex;
        }
        // Saves the new current city to settings. A failure to set its city tags is printed and
        // ignored.
        CityInfo city = cities.get(currentIndex);
        settings.setNameAndId(city.name, city.cityId);
        try {
            settings.setCityTags(weatherBeans.get(currentIndex).cityTags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WeatherRefreshEvent event = new WeatherRefreshEvent();
        event.needRefreshCity = true;
        EventBus.getDefault().post(event);
        CalendarPrefs.getInstance(context.getApplicationContext()).setChooseCityId(city.rowId);
        sendPositionBroadcast(position, 0);
    }

    /**
     * currentIndex is assigned before the bounds check, so an out-of-range index is still stored.
     * Settings are written only when the city differs from the stored one. isRefresh additionally
     * flags the fragment and sends the update broadcast.
     */
    public void selectCity(int index, boolean isRefresh) {
        currentIndex = index;
        if (index < 0 || index >= cities.size())
            return;
        CityInfo city = cities.get(index);
        if (!settings.getCurrentCityId().equals(city.cityId)) {
            if (isRefresh) {
                ECalendarFragment.isWeatherChanged = true;
                BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
            }
            settings.setNameAndId(city.name, city.cityId);
            try {
                settings.setCityTags(weatherBeans.get(index).cityTags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the entry in both lists but leaves the sort fields alone; saveSortOrder saves them.
     * Moving 0 to 2 in [A, B, C] gives [B, C, A].
     */
    public void moveCity(int fromPosition, int toPosition) {
        CityInfo city = cities.get(fromPosition);
        cities.remove(fromPosition);
        cities.add(toPosition, city);
        WeatherInfo2 weatherInfo2 = weatherBeans.remove(fromPosition);
        weatherBeans.add(toPosition, weatherInfo2);
    }


}
