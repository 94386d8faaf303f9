/*
 * Shows weather for every city saved in the weather cache table, one city at a time, in a
 * three-page horizontal flow view that the user swipes between. The city list is rebuilt from the
 * database by loadCities, which also works out currentIndex from the stored chosen city id or from
 * cityKey; the centre, previous and next pages then show the cities at currentIndex, currentIndex
 * - 1 and currentIndex + 1. All three WeatherView pages report through one shared listener, which
 * fills a lazily created WeatherPageView, swaps in background pictures with a fade and drives
 * text-to-speech. City change events, hide/show and pause/resume all rebuild or save that
 * selection. The same selection is also written back to the preferences shared with the rest of
 * the app, and a broadcast is sent when the selected city key changes.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CycleSelectDialog;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.BgSkinManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.model.event.CityChangeEvent;
import cn.ralvitor.ecalendar.module.event.CityListChangedEvent;
import cn.ralvitor.ecalendar.settings.WeatherNotificationSettingActivity;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.PeacockManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

@SuppressWarnings("deprecation")
public class WeatherMainFragment extends Fragment implements OnClickListener, MessageListener {
    private EFragmentActivity activity;
    private View rootView;
    private AppSettings cityPreferences;
    private AppPreferences preferences;
    private CalendarDataManager weatherDatabase;
    private ScreenImageLoader imageManager;
    private ApplicationManager appManager;

    private TextToSpeech tts;
    private RelativeLayout bgLayout, weatherContainer;
    private ETNetworkImageView nextBgImage, currentBgImage;
    private ETIconButtonTextView shareButton;
    private IndicatorView pageIndicator;
    private LinearLayout emptyView;
    private RelativeLayout addCityButton;
    private TextView cityNameView;
    private CycleSelectDialog notifyDialog;
    private MyFlowViewHorizontal flowView;
    /**
     * Starts at -1 and is set by updateBackground from the host's background type. While it is 0,
     * getWeatherBgPic ignores downloaded weather pictures and the user's own background stays in
     * place.
     */
    private int bgType = -1;
    /**
     * Last weather picture URL reported by a successful getWeatherBgPic. The fade-end listener
     * copies it into nextBgImage; an empty value means the user background or the theme colour is
     * used instead.
     */
    private String bgPicUrl = "";
    /**
     * Ordered cities rebuilt by loadCities; currentIndex points into it, and each paging method
     * bounds-checks against its size before reading.
     */
    private ArrayList<CityBean> cities = new ArrayList<CityBean>();
    private String cityName = "";
    /**
     * Key of the city to select when no chosen city id is stored (chosen id -1); it is also
     * compared with the current entry when saving.
     */
    private String cityKey = "";
    private int currentIndex = 0;
    /**
     * Key the fragment started with, used by saveCurrentCity to decide whether a weather-changed
     * broadcast is due. On the restart-intent path it stays empty, so the first save always
     * broadcasts.
     */
    private String lastCityKey = "";
    // 是否是从通知栏进来
    boolean fromNotification = false;
    private boolean fromHome = false;
    /**
     * When set, saveCurrentCity broadcasts on every save, even if the city key has not changed.
     */
    private boolean fromWidgetChangeCity = false;
    /**
     * Cleared when a CityChangeEvent arrives with an empty key. Stay time and the return statistic
     * are recorded only while it is true.
     */
    private boolean cityValid = true;
    /**
     * One map shared by all three WeatherView pages through setAdBeanMap. loadAdData fills it
     * under the keys weather_icon_up, weather_icon_down, weather_banner, bottomAd and oneAd.
     */
    private HashMap<String, AdDex24Bean> adBeanMap = new HashMap<String, AdDex24Bean>();
    /**
     * Passed to setCity as the refresh flag. refreshCurrentView clears it after the centre page is
     * loaded, so neighbours loaded 400 ms later receive false.
     */
    private boolean needRefresh = false;
    private boolean speechReady;
    /**
     * Milliseconds accumulated between onResumeFragment and onPauseFragment while opened from home
     * with a valid city; onDestroy reports the total.
     */
    private int stayTimeMilis = 0;
    /**
     * Mirrors onHiddenChanged so onPause and onResume skip the fragment-level pause and resume
     * while hidden. Without it, the hide would already have paused the fragment and pause would
     * run twice.
     */
    private boolean hidden = false;
    private boolean permissionAsked = false;
    /**
     * Message code for the delayed loading of neighbour pages; refreshCurrentView removes any
     * pending copy before sending a new one.
     */
    private final int messageWhat = 100;
    /**
     * Runs both the delayed neighbour message, through handlerMessage, and every Runnable posted
     * by this fragment.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Created on the first successful weather data and reused afterwards; it stays null until
     * then, which onClick checks before sharing.
     */
    private WeatherPageView weatherPage;

    /**
     * Fills the flow view's next page with the city after the current one. On the last city
     * nothing is loaded: with 3 cities and currentIndex 2, index 3 is not below 3, so the next
     * page keeps whatever it showed before.
     */
    private void loadNextCity() {
        WeatherView view = (WeatherView) flowView.getNextView();
        int totalNum = cities.size();
        if (currentIndex + 1 >= 0 && currentIndex + 1 < totalNum) {
            view.setCity(cities.get(currentIndex + 1).city, cities.get(currentIndex + 1).cityKey, needRefresh, false);
        }
    }

    /**
     * Mirror of loadNextCity for the previous page. On the first city, index -1 fails the check
     * and the page is left as it was.
     */
    private void loadPreviousCity() {
        WeatherView view = (WeatherView) flowView.getPreView();
        int totalNum = cities.size();
        if (currentIndex - 1 >= 0 && currentIndex - 1 < totalNum) {
            view.setCity(cities.get(currentIndex - 1).city, cities.get(currentIndex - 1).cityKey, needRefresh, false);
        }
    }

    /**
     * Runs on hide and on a visible pause. It closes any share progress, pauses the centre page,
     * silences speech and persists the current city. If opened from home with a valid city, it
     * adds the time since resumeTimeMilis to the stay total.
     */
    private void onPauseFragment() {
        if (shareDialog != null) shareDialog.closeProgressBar();
        WeatherView view = (WeatherView) flowView.getNowSelectView();
        view.onPause();
        if (null != tts) {
            if (tts.isSpeaking()) {
                tts.stop();
            }
        }
        saveCurrentCity();
        if (fromHome) {
            if (cityValid) {
                stayTimeMilis += (int) (SystemClock.elapsedRealtime() - resumeTimeMilis);
            }
        }
    }

    /**
     * from 0 means the stored city was changed elsewhere, so the name and key are simply reread
     * from preferences. from 1 carries a new city, which is inserted into the cache table and made
     * the chosen city before the list is rebuilt.
     */
    public void onEventMainThread(CityChangeEvent event) {
        if (event == null) return;
        if (event.from == 0) {
            cityName = cityPreferences.getCityName();
            cityKey = cityPreferences.getCityKey();
            cityNameView.setText(cityName);
            loadCities();
            pageIndicator.setCount(cities.size());
            pageIndicator.setIndex(currentIndex);
            refreshCurrentView();
            emptyView.setVisibility(View.GONE);
        } else if (event.from == 1) {
            String newCityName = event.cityName;
            String newCityKey = event.cityKey;
            boolean isFromGPS = event.isFromGPS;

            // An empty key only marks the city invalid; the list, the title and the pages are left
            // unchanged.
            if (TextUtils.isEmpty(newCityKey)) {
                cityValid = false;
            } else {
                cityValid = true;
                cityName = newCityName;
                cityKey = newCityKey;

                // GPS cities go through the location insert and are looked up with flag "1", other
                // cities with flag "0". The first column of the found row is stored as the chosen
                // id, so loadCities selects that row rather than matching by key.
                Cursor cursor = null;
                if (isFromGPS) {
                    weatherDatabase.insertToEcalendarWeahterCacheByLocation(cityKey, cityName, "", 0);
                    cursor = weatherDatabase.getOneEcalendarWeatherCache(cityKey, "1");
                } else {
                    weatherDatabase.insertToEcalendarWeahterCache(cityKey, cityName, "", 0, 0);
                    cursor = weatherDatabase.getOneEcalendarWeatherCache(cityKey, "0");
                }
                if (cursor != null && cursor.moveToNext()) {
                    preferences.setChooseCityId(cursor.getInt(0));
                }
                if (cursor != null) {
                    cursor.close();
                }
                cityPreferences.setCity(cityName, cityKey);

                cityNameView.setText(cityName);
                // The indicator count is reset here because the insert may have added a row; the
                // empty view is hidden once a city exists.
                loadCities();
                pageIndicator.setCount(cities.size());
                pageIndicator.setIndex(currentIndex);
                refreshCurrentView();
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The list is reloaded only when the stored city name differs from cityName, meaning the city
     * was changed while the fragment was paused or hidden. Otherwise the pages are left as they
     * were.
     */
    private void onResumeFragment() {
        if (!cityName.equals(cityPreferences.getCityName())) {
            cityKey = cityPreferences.getCityKey();
            loadCities();
            pageIndicator.setIndex(currentIndex);
            if (currentIndex >= 0 && currentIndex < cities.size()) {
                cityNameView.setText(cities.get(currentIndex).city);
            }
            refreshCurrentView();
        }

        // The resume time is recorded only when opened from home, matching the only case in which
        // onPauseFragment adds to the stay total.
        if (fromHome) {
            resumeTimeMilis = SystemClock.elapsedRealtime();
        }
        TongjiHelper.eventTongji("page_view", -1, 13, 0, "", "");
        TongjiHelper.eventTongji("page_view", -9986, 998, 0, "", "");
        onPageLoaded();
    }

    public void onThemeColorChanged() {
    }

    private void onPageLoaded() {
    }

    /**
     * Reads five ad slots (category 29 with four sub-keys and category 30) and keeps only the
     * first bean of each. A slot that parses to null or has no beans leaves any earlier entry
     * under its key untouched.
     */
    private void loadAdData() {
        PeacockManager peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        AdDex24ListBean weatherIconUpAdBean = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(activity,
                29, "weather_icon_up"), preferences);
        AdDex24ListBean weatherIconDownAdBean = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(activity,
                29, "weather_icon_down"), preferences);
        AdDex24ListBean weatherBannerAdBean = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(activity,
                29, "weather_banner"), preferences);
        AdDex24ListBean weatherAdBean = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(activity,
                30, ""), preferences);
        AdDex24ListBean showOneAdBean = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(activity,
                29, "dsp"), preferences);
        if (null != weatherIconUpAdBean && weatherIconUpAdBean.adDex24Beans.size() > 0) {
            adBeanMap.put("weather_icon_up", weatherIconUpAdBean.adDex24Beans.get(0));
        }
        if (null != weatherIconDownAdBean && weatherIconDownAdBean.adDex24Beans.size() > 0) {
            adBeanMap.put("weather_icon_down", weatherIconDownAdBean.adDex24Beans.get(0));
        }
        if (null != weatherBannerAdBean && weatherBannerAdBean.adDex24Beans.size() > 0) {
            adBeanMap.put("weather_banner", weatherBannerAdBean.adDex24Beans.get(0));
        }
        if (null != weatherAdBean && weatherAdBean.adDex24Beans.size() > 0) {
            adBeanMap.put("bottomAd", weatherAdBean.adDex24Beans.get(0));
        }
        if (null != showOneAdBean && showOneAdBean.adDex24Beans.size() > 0) {
            adBeanMap.put("oneAd", showOneAdBean.adDex24Beans.get(0));
        }
    }

    /**
     * Rebuilds cities from every cache row, reading column 0 as id, column 1 as key, column 2 as
     * name and the optional sort column. Rows with an empty key are deleted from the database and
     * do not advance position. For example, with rows A(id 5), empty-key(id 6), B(id 7) and chosen
     * id 7, A gets position 0, row 6 is deleted and B gets position 1, so currentIndex becomes 1.
     */
    private void loadCities() {
        cities.clear();
        try {
            Cursor cursor = weatherDatabase.getAllEcalendarWeatherCache();
            if (cursor != null && cursor.moveToFirst()) {
                int chooseId = preferences.getChooseCityId();
                int position = 0;
                boolean isFound = false;
                do {
                    String cityKey = cursor.getString(1);
                    if (!TextUtils.isEmpty(cityKey)) {
                        CityBean city = new CityBean();
                        city.city = cursor.getString(2);
                        city.cityKey = cityKey;
                        city.cityId = cursor.getInt(0);
                        int sortIndex = cursor.getColumnIndex("sort");
                        if (sortIndex != -1) {
                            city.sort = cursor.getInt(sortIndex);
                        }

                        // Only the first match sets currentIndex. A stored chosen id other than -1
                        // takes priority over matching cityKey. If nothing matches, currentIndex
                        // keeps its previous value, which is why callers bounds-check it.
                        if (!isFound) {
                            if (chooseId != -1) {
                                if (city.cityId == chooseId) {
                                    isFound = true;
                                    currentIndex = position;
                                }
                            } else {
                                if (city.cityKey.equals(this.cityKey)) {
                                    isFound = true;
                                    currentIndex = position;
                                }
                            }
                        }

                        position++;
                        cities.add(city);
                    } else {
                        weatherDatabase.deleteOneWeatherCacheById(cursor.getInt(0));
                    }

                } while (cursor.moveToNext());
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set in onResumeFragment when opened from home, and subtracted from the current elapsed time
     * on pause.
     */
    private long resumeTimeMilis;

    /**
     * Builds the share text as "city today type low~high°C; tomorrow type low~high°C;", followed
     * on a new line by the detail of the third index entry when the list has more than two.
     * Today's type follows the day/night check; tomorrow always uses the daytime type.
     */
    private String buildShareText(WeathersBean todayWeather) {
        String weatherText = "";
        if (todayWeather == null) return weatherText;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(todayWeather.city + " ");
        String suggest = "";
        int size = todayWeather.weatherList.size();
        int todayPosition = todayWeather.getTodayPosition();
        if (size > 0 && todayPosition >= 0 && todayPosition < size) {
            WeatherBean today = todayWeather.weatherList.get(todayPosition);
            stringBuffer.append(getString(R.string.weath_today) + " ");
            boolean isDate = CommonUtils.checkIsDateOrNight(today);
            String weatherType = isDate ? today.daytype : today.nighttype;
            stringBuffer.append(weatherType); // weatherType
            stringBuffer.append(" ");
            stringBuffer.append(today.low);
            stringBuffer.append("~");
            stringBuffer.append(today.high);
            stringBuffer.append("\u00b0C;");
            if (todayWeather.zhishuList.size() > 0 && todayWeather.zhishuList.size() > 2) {
                suggest = todayWeather.zhishuList.get(2).detail;
            }
        }
        // Tomorrow is the entry after today's position. With todayPosition 2 and 3 entries, index
        // 3 is out of range and the tomorrow part is left out. With todayPosition -1, the first
        // entry is used as tomorrow.
        todayPosition++;
        if (todayWeather.weatherList.size() > 0 && todayPosition < todayWeather.weatherList.size()) {
            WeatherBean tomorrow = todayWeather.weatherList.get(todayPosition);
            stringBuffer.append(getString(R.string.weath_tomorrow) + " ");
            stringBuffer.append(tomorrow.daytype); // weatherType
            stringBuffer.append(" ");
            stringBuffer.append(tomorrow.low);
            stringBuffer.append("~");
            stringBuffer.append(tomorrow.high);
            stringBuffer.append("\u00b0C;");
        }

        if (!suggest.equals("")) {
            stringBuffer.append("\n" + suggest);
        }
        // Trimming removes the trailing space left after the city name when neither day could be
        // added.
        weatherText = stringBuffer.toString().trim();

        return weatherText;
    }

    /**
     * Picks today's day or night icon, maps it to a position in WeatherUtils.WeatherIcon and asks
     * for the share image of that resource. It returns an empty path when there is no data or no
     * entry for today, and onClick then falls back to shot.jpg.
     */
    private String getShareImagePath(WeathersBean todayWeather) {
        if (todayWeather == null) return "";
        int todayPosition = todayWeather.getTodayPosition();
        String sharePath = "";
        if (todayPosition >= 0 && todayPosition < todayWeather.weatherList.size()) {
            WeatherBean today = todayWeather.weatherList.get(todayPosition);
            boolean isDate = CommonUtils.checkIsDateOrNight(today);
            int currentWeather = isDate ? today.dayicon : today.nighticon;
            int picIndex = WeatherUtils.getWeatherIconIdPosition(currentWeather, CommonUtils.checkIsDateOrNight(today));
            int shareResId = WeatherUtils.WeatherIcon[picIndex];

            sharePath = WeatherUtils.getWeatherShareImage(activity, shareResId);
        }
        return sharePath;
    }

    /**
     * Builds the one-line share text, which starts with the hashtag, then city, observed type (or
     * the day/night forecast type), low~high, the air-quality wording and the wind. The text has
     * no null check, so callers must pass data; onClick does so only after checking it is
     * non-null.
     */
    private String buildOneMsgShareText(WeathersBean todayWeather) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("#万年历#");
        int size = todayWeather.weatherList.size();
        int todayPosition = todayWeather.getTodayPosition();
        if (todayPosition >= 0 && todayPosition < size) {
            stringBuffer.append(todayWeather.city);
            stringBuffer.append(",");
            WeatherBean today = todayWeather.weatherList.get(todayPosition);
            boolean isDate = CommonUtils.checkIsDateOrNight(today);

            if (!TextUtils.isEmpty(todayWeather.observeType)) {
                stringBuffer.append(todayWeather.observeType);
                stringBuffer.append(",");
            } else {
                String weatherType = isDate ? today.daytype : today.nighttype;
                stringBuffer.append(weatherType);
                stringBuffer.append(",");
            }

            stringBuffer.append(today.low);
            stringBuffer.append("~");
            stringBuffer.append(today.high);
            stringBuffer.append(",");

            // The wording is looked up only for levels below 6, so a level outside the six-entry
            // array adds nothing rather than going past its end.
            int index = CommonUtils.getEnvironmentLevel(today.aqi);
            if (index < 6) {
                stringBuffer.append(activity.getResources().getStringArray(R.array.weath_content_range)[index]);
                stringBuffer.append(",");
            }
            String windInfo = isDate ? today.dayfx : today.nightfx;
            String windLevelInfo = isDate ? today.dayfl : today.nightfl;
            stringBuffer.append(windInfo);
            stringBuffer.append(windLevelInfo);
            stringBuffer.append("。");
        }

        return stringBuffer.toString();
    }

    /**
     * Returns true only when a location permission request was actually issued. It returns false
     * when detached, already asked, last asked under 24 hours ago (24*60*60*1000 = 86,400,000 ms)
     * or when fine location is already granted.
     */
    private boolean requestLocationPermission() {
        if (!isAdded() || getActivity() == null) return false;

        if (permissionAsked) return false;

        long oldTime = AppPreferences.getInstance(getActivity()).getLong("weather_check_permission_time", 0);
        if (System.currentTimeMillis() - oldTime < 24 * 60 * 60 * 1000) return false;

        if (PermissionUtils.checkPermission(ApplicationManager.ctx, Manifest.permission.ACCESS_FINE_LOCATION))
            return false;

        PermissionUtils.requestPermiss(getActivity(), new PermissionCallback() {
            @Override
            public void onResult(boolean isSetPermission) {
                super.onResult(isSetPermission);
                // The grant may arrive after the fragment is detached, so the context is checked
                // again before location is started.
                if (!isAdded() || getActivity() == null) return;
                if (isSetPermission) {
                    // the callback's class name serves as the location request tag
                    LocationHelper.getInstance(getActivity().getApplicationContext()).startLocation(
                            getClass().getName(), ApplicationManager.getInstance().locationUtilsListener);
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // The timestamp is written as soon as the request is issued, not when the user answers, so
        // the 24-hour wait applies even if the dialog is dismissed.
        AppPreferences.getInstance(getActivity()).putLong("weather_check_permission_time", System.currentTimeMillis());
        return true;
    }

    /**
     * Creates the detail page and attaches it to weatherContainer. It must run after init has
     * looked up that container.
     */
    private void addWeatherView() {
        weatherPage = new WeatherPageView(activity);
        weatherContainer.addView(weatherPage.getRoot());
    }

    /**
     * Receives the delayed message sent by refreshCurrentView and fills the pages on both sides of
     * the current city only after the centre page has started loading.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case messageWhat:
                loadPreviousCity();
                loadNextCity();
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so onPauseFragment can close the progress bar of the dialog opened most
     * recently.
     */
    private ShareDialog shareDialog;
    /**
     * Shared by all three WeatherView pages, so data from whichever page reports it reaches the
     * single WeatherPageView. onClick therefore checks that the page data and the centre view's
     * data belong to the same city before sharing.
     */
    WeatherView.WeatherDataListener weatherListener = new WeatherView.WeatherDataListener() {

        @Override
        public void getDataSuccess(final WeathersBean weathers) {
            if (null != weathers) {
                emptyView.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (weatherPage == null) {
                            addWeatherView();
                        }
                        weatherPage.setData(weathers);
                    }
                }, 50);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void finished() {
        }

        @Override
        public void getWeatherBgPic(Boolean success, final String url) {
            if (bgType == 0 || !success) {
                /* 图片下载失败不刷新 */
                return;
            } else {
                bgPicUrl = url;
            }

            if (!TextUtils.isEmpty(bgPicUrl)) {
                currentBgImage.setVisibility(View.VISIBLE);
                currentBgImage.setImageUrl(bgPicUrl, R.drawable.theme_bg, new ETNetImageView.ImageLoadListener() {

                    @Override
                    public void success(ETNetImageView imageView) {
                        if (imageManager == null) {
                            imageManager = ScreenImageLoader.getInstance(activity);
                        }
                        // Saving the bitmap, path and blurred copy happens only when the loader
                        // resolves the URL to a local path. If the result still starts with http,
                        // it is only shown and fades in without being saved.
                        String path = imageManager.getTheTargetScreenImage(bgPicUrl, -1);
                        if (!path.startsWith("http")) {
                            appManager.setWeatherBgBitmap(currentBgImage.getImageBitmap());
                            AppSettings.getInstance(activity).setWeatherBgPicPath(path);
                            CommonUtils.blurWeatherBgBitmap(currentBgImage.getImageBitmap(), url);
                        }
                        // Fades the new picture in from 0.1 to full opacity over 600 ms. At the
                        // end, animationListener puts the same picture into nextBgImage
                        // underneath.
                        Animation animation = new AlphaAnimation(0.1f, 1.0f);
                        animation.setDuration(600);
                        animation.setAnimationListener(animationListener);
                        currentBgImage.startAnimation(animation);
                    }

                    @Override
                    public void error(ETNetImageView imageView, String imageUrl) {
                    }
                });
            } else {

                // With no URL, the user's own bitmap is used for background types 0 and 2; any
                // other type gets the theme drawable over the user's colour.
                currentBgImage.setImageUrl("", R.drawable.theme_bg);
                int type = activity.getBackgoundImage();
                if (type == 0 || type == 2) {
                    currentBgImage.setImageBitmap(appManager.getUserBgBitmap());
                } else {
                    currentBgImage.setImageResource(R.drawable.theme_bg);
                    currentBgImage.setBackgroundColor(appManager.getUserBgColor());
                }

                currentBgImage.setVisibility(View.VISIBLE);
                Animation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(600);
                animation.setAnimationListener(animationListener);
                currentBgImage.startAnimation(animation);
            }
        }

        @Override
        public void getWeatherBgBitmap(Boolean success, Bitmap bitmap) {
        }

        @Override
        public void speechWeather(final String text) {
            if (null != tts) {
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                }
            }
        }

        @Override
        public void stopSpeech() {
            if (null != tts && tts.isSpeaking()) {
                tts.stop();
            }
        }

        @Override
        public void updateCity(final String cityName) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(WeatherMainFragment.this.cityName, cityName)) return;
                    WeatherMainFragment.this.cityName = cityName;
                    cityNameView.setText(WeatherMainFragment.this.cityName);
                }
            });
        }
    };
    /**
     * After each fade, nextBgImage is brought up to the same picture as currentBgImage. It uses
     * bgPicUrl, or the user bitmap or theme colour when that is empty, so the layer underneath
     * matches for the next fade.
     */
    private AnimationListener animationListener = new AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
            String nextShowUrl = bgPicUrl;
            if (!TextUtils.isEmpty(nextShowUrl)) {
                nextBgImage.setImageUrl(nextShowUrl, R.drawable.theme_bg);
            } else {
                nextBgImage.setImageUrl("", R.drawable.theme_bg);
                int type = activity.getBackgoundImage();
                if (type == 0 || type == 2) {
                    nextBgImage.setImageBitmap(appManager.getUserBgBitmap());
                } else {
                    nextBgImage.setImageResource(R.drawable.theme_bg);
                    nextBgImage.setBackgroundColor(appManager.getUserBgColor());
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            WeathersBean showWeather = ((WeatherView) flowView.getNowSelectView()).getWeatherData();
            if (weatherPage == null) return;
            WeathersBean data = weatherPage.getWeathersBean();
            if (showWeather == null || data == null || !TextUtils.equals(showWeather.city, data.city)) return;
            Bitmap showBm = currentBgImage.getImageBitmap();
            if (showBm != null) {
                weatherPage.setBgBitmap(showBm, bgPicUrl);
            }
            shareDialog = new ShareDialog(activity);
            shareDialog.setStatParams("share", -1, 13);
            String title = String.format(this.getString(R.string.weath_share_title), cityName);
            String imgPath = getShareImagePath(showWeather);
            // When no weather share image exists, tempDir shot.jpg is offered as the image. It is
            // also set as the large share image in both cases.
            if (!TextUtils.isEmpty(imgPath)) {
                shareDialog.setShareContent(title, buildShareText(showWeather), imgPath, showWeather.share_url);
            } else {
                shareDialog.setShareContent(title, buildShareText(showWeather), AppConstants.tempDir + "shot.jpg",
                        showWeather.share_url);
            }
            shareDialog.setBigShareImg(AppConstants.tempDir + "shot.jpg");
            // Both channel keys are set to 1 and merged into the dialog's share states before the
            // one-line text is added.
            Hashtable<String, Integer> shareType = new Hashtable<String, Integer>();
            shareType.put("pyq", 1);
            shareType.put("weibo", 1);
            shareDialog.mergeShareStates(shareType);
            shareDialog.setCustomText(buildOneMsgShareText(showWeather));
            shareDialog.show();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ScreenShotUtil.shootYunShiViewGroup(weatherPage.getScrollView(), R.drawable.ic_app);
                }
            }, 120);
        } else if (v == addCityButton) {
            // Both the add-city button and the empty view open AddCityActivity; only the button
            // also records the change statistic.
            startActivity(new Intent(activity, AddCityActivity.class));
            TongjiHelper.eventTongji("change", -1, 13, 0, "", "");
        } else if (v == emptyView) {
            Intent intent = new Intent(getActivity(), AddCityActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (EFragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_yunshi, null);
        appManager = ApplicationManager.getInstance();
        preferences = AppPreferences.getInstance(activity);
        cityPreferences = AppSettings.getInstance(activity);
        EventBus.getDefault().register(this);
        Intent intent = activity.getIntent();
        if (null != intent) {
            fromNotification = intent.getBooleanExtra("notification", false);
            fromHome = intent.getBooleanExtra("isFromHome", false);
            fromWidgetChangeCity = intent.getBooleanExtra("isFromWidgetChangeCity", false);
            needRefresh = intent.getBooleanExtra("isFromMsgCenterOrNotification", false);
            // On the first launch from the notification, forced refresh is turned off, and init
            // shows the notification settings dialog instead.
            if (needRefresh) {
                // 如果是通知栏进来，则忽略
                if (fromNotification && preferences.getIsFirstStartWeatherFromNotification()) {
                    needRefresh = false;
                }
            }
        }
        cityName = cityPreferences.getCityName();
        cityKey = cityPreferences.getCityKey();
        weatherDatabase = CalendarDataManager.open(activity);
        // A restart intent carries a city to add and select, stored in the same way as a from-1
        // CityChangeEvent. The cache row is inserted and its id becomes the chosen id before init
        // loads the list.
        if (null != intent && intent.getBooleanExtra("isNeedRestartActivity", false)) {
            cityName = intent.getStringExtra("cityname");
            cityKey = intent.getStringExtra("citykey");
            Cursor cursor = null;
            if (intent.getBooleanExtra("isFromGPS", false)) {
                weatherDatabase.insertToEcalendarWeahterCacheByLocation(cityKey, cityName, "", 0);
                cursor = weatherDatabase.getOneEcalendarWeatherCache(cityKey, "1");
            } else {
                weatherDatabase.insertToEcalendarWeahterCache(cityKey, cityName, "", 0, 0);
                cursor = weatherDatabase.getOneEcalendarWeatherCache(cityKey, "0");
            }
            if (cursor != null && cursor.moveToNext()) {
                preferences.setChooseCityId(cursor.getInt(0));
            }
            if (cursor != null) {
                cursor.close();
            }
            cityPreferences.setCity(cityName, cityKey);
        } else {
            // lastCityKey is set only here, so after a restart-intent launch it stays empty and
            // the first saveCurrentCity sends the update broadcast.
            lastCityKey = cityKey;
        }
        // init must run after weatherDatabase is opened, because it calls loadCities. It also
        // creates flowView, which the text-to-speech callback below reads.
        init();
        PeacockManager peacockManager = PeacockManager.getInstance(activity.getApplicationContext(),
                AppConstants.exitPageDir);
        BgSkinManager.getInstance(activity).calShow_Ad(peacockManager, 3);
        tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                try {
                    if (status == TextToSpeech.SUCCESS) {
                        // Locales are tried in order: China, Chinese, Simplified Chinese, then
                        // Traditional Chinese. isLanguageAvailable returns a non-negative code
                        // when supported and a negative one when missing or unsupported, and the
                        // first supported locale is applied.
                        int result = tts.isLanguageAvailable(Locale.CHINA);
                        if (result >= 0) {
                            speechReady = true;
                            tts.setLanguage(Locale.CHINA);
                        } else {
                            result = tts.isLanguageAvailable(Locale.CHINESE);
                            if (result >= 0) {
                                speechReady = true;
                                tts.setLanguage(Locale.CHINESE);
                            } else {
                                result = tts.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE);
                                if (result >= 0) {
                                    speechReady = true;
                                    tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                                } else {
                                    result = tts.isLanguageAvailable(Locale.TRADITIONAL_CHINESE);
                                    if (result >= 0) {
                                        speechReady = true;
                                        tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                                    } else {
                                        speechReady = false;
                                    }
                                }
                            }
                        }
                        // Rate and pitch are both lowered to 0.9 only when a language was set.
                        if (speechReady) {
                            tts.setSpeechRate(0.9f); // 设置语速
                            tts.setPitch(0.9f);
                        }
                    } else {
                        speechReady = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    speechReady = false;
                }
                ((WeatherView) flowView.getNowSelectView()).setSpeech(speechReady);
                ((WeatherView) flowView.getPreView()).setSpeech(speechReady);
                ((WeatherView) flowView.getNextView()).setSpeech(speechReady);
            }
        });

        // On API 15 and later, both finish and error pause the centre page through the handler,
        // since these callbacks are not guaranteed to arrive on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {

                }

                @Override
                public void onDone(String utteranceId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            WeatherView view = (WeatherView) flowView.getNowSelectView();
                            view.onPause();
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            WeatherView view = (WeatherView) flowView.getNowSelectView();
                            view.onPause();
                        }
                    });
                }
            });
        } else {
            // 设置朗读状态监听器,此处主要监听一段文字是否阅读完成
            tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                @Override
                public void onUtteranceCompleted(String utteranceId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            WeatherView view = (WeatherView) flowView.getNowSelectView();
                            view.onPause();
                        }
                    });
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null && rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        try {
            if (fromHome && cityValid) {
                FeedTracker.feed_start(activity, "weather", "click2Stay", stayTimeMilis);
                int md = activity.getIntent().getIntExtra("md", 1);
                int c_id = activity.getIntent().getIntExtra("c_id", -1);
                String pos = activity.getIntent().getStringExtra("pos");
                if (TextUtils.isEmpty(pos)) {
                    pos = "";
                }
                TongjiHelper.eventTongji("return", c_id, md, 0, pos, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unregistering matches the register in onCreate, and shutdown releases the speech engine
        // created there.
        EventBus.getDefault().unregister(this);

        if (null != tts) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            onPauseFragment();
        } else {
            onResumeFragment();
        }
    }

    @Override
    public void onPause() {
        if (!hidden) {
            onPauseFragment();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hidden) {
            onResumeFragment();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestLocationPermission();
    }

    /**
     * After cities are added, removed or reordered elsewhere, the list is rebuilt and the
     * selection is reapplied to the indicator, the title and the pages.
     */
    public void onEventMainThread(CityListChangedEvent event) {
        if (event != null) {
            loadCities();
            pageIndicator.setIndex(currentIndex);
            if (currentIndex >= 0 && currentIndex < cities.size()) {
                cityNameView.setText(cities.get(currentIndex).city);
            }
            refreshCurrentView();
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Persists the current entry's id as the chosen city. A currentIndex outside the list throws
     * inside the try and is only printed, so nothing is saved in that case.
     */
    private void saveCurrentCity() {
        try {
            CityBean currentCityBean = cities.get(currentIndex);
            preferences.setChooseCityId(currentCityBean.cityId);
            if (!currentCityBean.city.equals(cityKey)) {
                cityKey = currentCityBean.cityKey;
                cityName = currentCityBean.city;
                cityPreferences.setCity(cityName, cityKey);
            }
            // The broadcast fires when the key differs from the last broadcast one, or always
            // after a widget city change. It also sets the calendar's static weather-changed flag
            // and goes out through the handler, limited to this app's package.
            if (fromWidgetChangeCity || !lastCityKey.equals(cityKey)) {
                lastCityKey = cityKey;
                ECalendarFragment.isWeatherChanged = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE").setPackage(activity.getPackageName());
                        activity.sendBroadcast(it);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases are handled: type 0 always uses the user's bitmap; otherwise a saved weather
     * picture on disk is used; otherwise type 2 uses the user bitmap and other types use the theme
     * drawable over the user colour.
     */
    private void updateBackground() {
        bgType = activity.getBackgoundImage();
        if (bgType == 0) {

            Bitmap userBgBitmap = appManager.getUserBgBitmap();
            nextBgImage.setImageBitmap(userBgBitmap);
            currentBgImage.setImageBitmap(userBgBitmap);
            // API 16 and above use setBackground; older versions fall back to the deprecated
            // setBackgroundDrawable.
            if (AppConstants.system_Verson >= 16) {
                bgLayout.setBackground(new BitmapDrawable(userBgBitmap));
            } else {
                bgLayout.setBackgroundDrawable(new BitmapDrawable(userBgBitmap));
            }
        } else {
            String bgPic = cityPreferences.getWeatherBgPicPath();
            if (!TextUtils.isEmpty(bgPic) && new File(bgPic).exists()) {
                // The decoded file is cached in the application manager, so later calls reuse the
                // bitmap instead of decoding the path again.
                Bitmap bitmap = appManager.getWeatherBgBitmap();
                if (bitmap == null) {
                    Drawable drawable = Drawable.createFromPath(bgPic);
                    if (drawable != null)
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    appManager.setWeatherBgBitmap(bitmap);
                }
                nextBgImage.setImageBitmap(bitmap);
                currentBgImage.setImageBitmap(bitmap);
            } else {
                if (2 == bgType) {
                    Bitmap userBgBitmap = appManager.getUserBgBitmap();
                    nextBgImage.setImageBitmap(userBgBitmap);
                    currentBgImage.setImageBitmap(userBgBitmap);
                    if (AppConstants.system_Verson >= 16) {
                        bgLayout.setBackground(new BitmapDrawable(userBgBitmap));
                    } else {
                        bgLayout.setBackgroundDrawable(new BitmapDrawable(userBgBitmap));
                    }
                } else {
                    int colorId = appManager.getUserBgColor();
                    nextBgImage.setImageResource(R.drawable.theme_bg);
                    currentBgImage.setImageResource(R.drawable.theme_bg);
                    bgLayout.setBackgroundColor(colorId);
                }
            }
        }
    }

    /**
     * Loads the current city into the centre page, clears needRefresh, then updates the swipe
     * limits and the selected state. Any pending neighbour message is replaced by one due 400 ms
     * later, so a burst of refreshes fills the side pages only once.
     */
    private void refreshCurrentView() {
        WeatherView view = (WeatherView) flowView.getNowSelectView();
        int totalNum = cities.size();
        if (currentIndex >= 0 && currentIndex < totalNum) {
            view.setCity(cities.get(currentIndex).city, cities.get(currentIndex).cityKey, needRefresh, false);
            needRefresh = false;
        }

        setIsCanLeftFlip();
        try {
            ((WeatherView) flowView.getNowSelectView()).onSelect(true);
            ((WeatherView) flowView.getPreView()).onSelect(false);
            ((WeatherView) flowView.getNextView()).onSelect(false);
            handler.removeMessages(messageWhat);
            handler.sendEmptyMessageDelayed(messageWhat, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The negative button opens weather notification settings; the positive button only closes the
     * dialog.
     */
    private void showNotificationDialog() {
        notifyDialog = new CycleSelectDialog(activity);
        notifyDialog.setNegativeButton(ApplicationManager.ctx.getString(R.string.settings), new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WeatherNotificationSettingActivity.class));
            }
        });
        notifyDialog.setPositiveButton(ApplicationManager.ctx.getString(R.string.isee), null);
        notifyDialog.show();
    }

    /**
     * The three views are reused as the user swipes, and each shares the one listener and ad map.
     * The first refreshCurrentView is posted 10 ms later rather than run straight away.
     */
    private void setupFlowView() {
        flowView = (MyFlowViewHorizontal) rootView.findViewById(R.id.flowview);
        flowView.setMyFlowViewHorizontalListener(flowListener);
        flowView.setIsUseAnimationWhenScroll(false);

        WeatherView view1 = new WeatherView(activity);
        view1.setRefreshWeatherListener(weatherListener);
        view1.setAdBeanMap(adBeanMap);

        WeatherView view2 = new WeatherView(activity);
        view2.setRefreshWeatherListener(weatherListener);
        view2.setAdBeanMap(adBeanMap);

        WeatherView view3 = new WeatherView(activity);
        view3.setRefreshWeatherListener(weatherListener);
        view3.setAdBeanMap(adBeanMap);

        flowView.addItemView(view1, view2, view3);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshCurrentView();
            }
        }, 10);

    }

    /**
     * Swiping to the left moves to the next city and swiping to the right to the previous one.
     * Only the newly exposed side page is loaded. For example, with 3 cities at index 0, a left
     * swipe makes the index 1 and loads city 2 into the next page.
     */
    private MyFlowViewHorizontal.SelectListener flowListener = new MyFlowViewHorizontal.SelectListener() {

        @Override
        public void OnSelectChanged(boolean isToLeft) {
            if (isToLeft) {
                currentIndex++;
                loadNextCity();

            } else {
                currentIndex--;
                loadPreviousCity();
            }
            setIsCanLeftFlip();
            int totalNum = cities.size();
            if (currentIndex >= 0 && currentIndex < totalNum) {
                cityNameView.setText(cities.get(currentIndex).city);
                pageIndicator.setIndex(currentIndex);

                WeatherView view1 = (WeatherView) flowView.getNowSelectView();
                view1.onSelect(true);
                view1.setSpeech(speechReady);

                WeatherView view2 = (WeatherView) flowView.getPreView();
                view2.onSelect(false);
                view2.setSpeech(speechReady);

                WeatherView view3 = (WeatherView) flowView.getNextView();
                view3.onSelect(false);
                view3.setSpeech(speechReady);
                // Changing city stops any speech still reading the previous city's weather.
                if (null != tts && tts.isSpeaking()) {
                    tts.stop();
                }
            }
            // Each swipe is logged as a scr-swipe event with orient 1 for left and 2 for right.
            JSONObject args = new JSONObject();
            try {
                args.put("path", "cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity");
                args.put("orient", isToLeft ? 1 : 2);
                args.put("components", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(activity, AppConstants.exitPageDir).onEvent(activity, "scr-swipe", args);

        }
    };

    /**
     * Both directions are enabled first. Right is then disabled at the first city and left at the
     * last. With one city, or an empty list (where size - 1 is -1), both end up disabled.
     */
    public void setIsCanLeftFlip() {
        flowView.setIsCanFlip(true, true);
        if (currentIndex <= 0) {
            flowView.setIsCanRightFlip(false);
        }

        if (currentIndex >= cities.size() - 1) {
            flowView.setIsCanLeftFlip(false);
        }
    }

    private void init() {
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_yunshi);
        RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        // From KitKat on, the header's top margin is set to the status bar height so the header is
        // not covered by it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
        }

        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_emptyView);
        emptyView.setOnClickListener(this);
        nextBgImage = (ETNetworkImageView) rootView.findViewById(R.id.next_bg_image);
        currentBgImage = (ETNetworkImageView) rootView.findViewById(R.id.current_bg_image);
        pageIndicator = (IndicatorView) rootView.findViewById(R.id.nav_pager_indicator);
        shareButton = (ETIconButtonTextView) rootView.findViewById(R.id.sharebutton);
        shareButton.setOnClickListener(this);
        addCityButton = (RelativeLayout) rootView.findViewById(R.id.addcitybutton);
        addCityButton.setOnClickListener(this);
        cityNameView = (TextView) rootView.findViewById(R.id.city_name);

        // The list must be loaded before setupFlowView, whose delayed refreshCurrentView reads
        // cities and currentIndex. loadAdData also runs first, so the shared map is filled before
        // the pages are built.
        loadCities();
        int totalSize = cities.size();
        pageIndicator.setCount(totalSize);
        pageIndicator.setIndex(currentIndex);
        cityNameView.setText(cityName);

        loadAdData();
        setupFlowView();

        // The settings dialog appears only on the first launch from the notification, and the flag
        // is cleared so it does not show again.
        if (fromNotification && preferences.getIsFirstStartWeatherFromNotification()) {
            preferences.setIsFirstStartWeatherFromNotification(false);
            showNotificationDialog();
        }

        updateBackground();
        // The container is looked up last; addWeatherView only uses it later, after the 50 ms
        // delay in getDataSuccess.
        weatherContainer = (RelativeLayout) rootView.findViewById(R.id.rl_weather_container);
    }
}
