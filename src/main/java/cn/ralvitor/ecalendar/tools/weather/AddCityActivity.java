/*
 * Screen that manages the saved weather cities. A tap makes a city current and returns it to the
 * caller. A long press or the edit button toggles edit mode for drag sorting and deletion. Add
 * opens ChooseCityActivity with request 4001, and the chosen city is stored in the database, put
 * into the list and has its weather fetched alone, while pull-to-refresh fetches every city. The
 * list is shared with WeatherManager and re-read after each change. The flags updating,
 * updatingPosition and loadingPosition track the fetch in progress, and weatherListener clears
 * them. On destroy, a changed list either relaunches WeatherMainActivity or sets the result and
 * posts CityChangeEvent.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.model.event.CityChangeEvent;
import cn.ralvitor.ecalendar.module.event.CityListChangedEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.WeatherManager;
import cn.ralvitor.ecalendar.manager.WeatherManager2;
import cn.ralvitor.ecalendar.view.dragsort.DragSortListView;
import cn.ralvitor.ecalendar.view.dragsort.DragSortController;

import java.io.File;
import java.util.ArrayList;
import cn.ralvitor.ecalendar.common.MLog;

public class AddCityActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    private LinearLayout themeLayout;
    WeatherManager cityManager;
    WeatherManager2 weatherManager;

    private DragSortListView listView;
    CityListAdapter cityAdapter;
    CalendarDataManager cityDb;
    ArrayList<CityBean> cities;
    DragSortController dragController;
    Activity activity;

    PullToRefreshRelativeLayout refreshLayout;
    private ETIconButtonTextView addButton, editButton, backButton;
    /**
     * drop sets orderChanged, and the new order is saved only when edit mode is left with the flag
     * set.
     */
    boolean editMode = false, orderChanged = false;
    boolean updating = false;
    /**
     * Set to -1 when no single-city fetch is running. Otherwise it is the index in cities of the
     * city being fetched.
     */
    int updatingPosition = -1;
    public int loadingPosition = -1;
    /**
     * Set when a city is added. If that city's fetch fails, it causes exactly one
     * sendBroadcast2Update(-1, 1) and is then cleared.
     */
    boolean pendingBroadcast = false;

    /**
     * Read in prepareDestroy to decide whether callers must be told that the city list changed.
     */
    boolean dataChanged = false;
    boolean fromLocalTab = false;
    private boolean fromWidget = false;// 是否来自于widget设置城市

    private void initListView() {
        listView = findViewById(R.id.city_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while editing, and so are positions past the end of cities,
                // such as extra rows.
                if (editMode)
                    return;
                if (cities.size() <= position)
                    return;
                // Choosing the city whose weather is still loading raises the cancel flag, so the
                // late result is not copied in.
                if (updating && position == updatingPosition) {
                    // 正在获取该城市的天气
                    weatherManager.setIsCancelUpdate(true);
                    updating = false;
                }
                // The choice is recorded in WeatherManager and in preferences. It is also returned
                // as extras and announced with a CityChangeEvent before the screen closes.
                cityManager.setCurrentCityPosition(position, fromLocalTab);
                Intent intent = new Intent();
                intent.putExtra("cityname", cities.get(position).city);
                intent.putExtra("citykey", cities.get(position).cityKey);
                intent.putExtra("province", "");
                myPreferencesSimple.setChooseCityId(cities.get(position).cityId);
                setResult(RESULT_OK, intent);
                CityChangeEvent cityChangeEvent = new CityChangeEvent();
                cityChangeEvent.from = 0;
                EventBus.getDefault().post(cityChangeEvent);
                close();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                toggleEditMode();
                return true;
            }
        });

        // Queues message 0, whose case in handlerMessage creates and attaches the adapter. The
        // adapter is therefore built only after this method returns.
        messageHandler.sendEmptyMessage(0);

        dragController = new DragSortController(listView);
        dragController.setRemoveEnabled(false);
        dragController.setDragInitMode(0);
        dragController.setDragHandleId(R.id.sort_bt);
        dragController.setSortEnabled(true);
        dragController.setBackgroundColor(getResources().getColor(R.color.theme_item_bg_dh));
        // 添加本地城市是不能拖动的
        if (cityManager.hasLocationCity) {
            dragController.setHeadNotDragNum(1);
        } else {
            dragController.setHeadNotDragNum(0);
        }

        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDragEnabled(true);

        // WeatherManager reorders its own list and cities is re-read from it, so both stay in the
        // same order. Nothing is persisted until edit mode is left.
        listView.setDropListener(new DragSortListView.DragSortListener() {
            @Override
            public void drop(int from, int to) {
                orderChanged = true;
                cityManager.dragAndDropItem(from, to);
                cities = cityManager.getCitiesList();
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void drag(int from, int to) {
                // do nothing.
            }

            @Override
            public void remove(int which) {

            }
        });
        listView.setDivider(null);


    }

    /**
     * Receives fetch results from WeatherManager2. It copies today's weather into the matching
     * CityBean and resets the fetch state when fetching ends or fails.
     */
    WeatherManager2.WeatherCallback weatherListener = new WeatherManager2.WeatherCallback() {
        @Override
        public void getInfoing(String cityKey, int result) {

        }

        // Clears only the single-fetch state. loadingPosition and the cancel flag are left alone.
        @Override
        public void getInfoFailed(String cityKey, int result) {
            updating = false;
            updatingPosition = -1;
            if (pendingBroadcast) {
                pendingBroadcast = false;
                cityManager.sendBroadcast2Update(-1, 1);
            }
        }

        @Override
        public void getInfoFinished(String cityKey, int result, WeathersBean mWeatherBean) {
            // result is used as an index into cities, and an out-of-range value is ignored. A
            // cancelled fetch skips the copy, but the adapter still refreshes.
            if (result >= 0 && result < cities.size()) {
                CityBean cityBean = cities.get(result);
                if (mWeatherBean != null && !weatherManager.getIsCancelUpdate()) {
                    cityBean.upper = mWeatherBean.upper;
                    // Today's entry is chosen by getTodayPosition, and an index beyond the
                    // forecast list leaves the bean unchanged.
                    int position = mWeatherBean.getTodayPosition();
                    if (position < mWeatherBean.weatherList.size()) {
                        WeatherBean weatherBean = mWeatherBean.weatherList.get(position);
                        boolean isDay = CommonUtils.checkIsDateOrNight(weatherBean);
                        cityBean.isDay = isDay;
                        cityBean.high_temp = weatherBean.high;
                        cityBean.low_temp = weatherBean.low;
                        // A non-empty observed type wins over the forecast. Otherwise the day or
                        // night forecast fields are used, according to isDay. Either way,
                        // getWeatherIconIdPosition gives the index into Fifteen_WeatherIcon.
                        if (!TextUtils.isEmpty(mWeatherBean.observeType)) {
                            cityBean.weather_type = mWeatherBean.observeType;
                            cityBean.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils.getWeatherIconIdPosition(mWeatherBean.observeIcon, cityBean.weather_type, isDay)];
                        } else {
                            cityBean.weather_type = isDay ? weatherBean.daytype : weatherBean.nighttype;
                            cityBean.weather_icon = WeatherUtils.Fifteen_WeatherIcon[WeatherUtils.getWeatherIconIdPosition((isDay ? weatherBean.dayicon : weatherBean.nighticon), cityBean.weather_type, isDay)];
                        }
                        // The AQI from environment is preferred when it is non-empty, and today's
                        // forecast AQI is the fallback.
                        if (mWeatherBean.environment != null) {
                            if (!TextUtils.isEmpty(mWeatherBean.environment.aqi)) {
                                cityBean.aqi = mWeatherBean.environment.aqi;
                            } else {
                                cityBean.aqi = weatherBean.aqi;
                            }
                        } else {
                            cityBean.aqi = weatherBean.aqi;
                        }
                    }
                }
                cityAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void getAllInfosFinished(String cityKey, int position) {
            updating = false;
            updatingPosition = -1;
            loadingPosition = -1;
            // Resetting the cancel flag here keeps the next fetch from being dropped by a cancel
            // left over from this one.
            weatherManager.setIsCancelUpdate(false);
        }
    };

    /**
     * A background mode of 0 uses the user bitmap. Otherwise an existing weather background file
     * is used. Failing that, mode 2 falls back to the user bitmap and any other mode to a plain
     * colour. View.setBackground only exists from API level 16, so older systems get
     * setBackgroundDrawable.
     */
    private void applyBackground() {
        // 设置背景
        int mTheme = getBackgoundImage();
        if (mTheme == 0) {
            if (AppConstants.system_Verson >= 16) {
                themeLayout.setBackground(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));
            } else {
                themeLayout.setBackgroundDrawable(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));
            }
        } else {
            String bg_img_path = AppSettings.getInstance(getApplicationContext()).getWeatherBgPicPath();
            if (!TextUtils.isEmpty(bg_img_path) && new File(bg_img_path).exists()) {
                Bitmap bm = myApplicationManager.getWeatherBgBitmap();
                // The file is decoded only when no bitmap is cached in the application manager.
                // The result, which is null if decoding failed, is cached for later screens.
                if (bm == null) {
                    Drawable drawable = Drawable.createFromPath(bg_img_path);
                    if (drawable != null)
                        bm = ((BitmapDrawable) drawable).getBitmap();
                    myApplicationManager.setWeatherBgBitmap(bm);
                }
                if (AppConstants.system_Verson >= 16) {
                    themeLayout.setBackground(new BitmapDrawable(bm));
                } else {
                    themeLayout.setBackgroundDrawable(new BitmapDrawable(bm));
                }
            } else if (mTheme == 2) {
                if (AppConstants.system_Verson >= 16) {
                    themeLayout.setBackground(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));
                } else {
                    themeLayout.setBackgroundDrawable(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));
                }
            } else {
                themeLayout.setBackgroundColor(myApplicationManager.getUserBgColor());
            }
        }
    }

    private void init() {
        themeLayout = findViewById(R.id.linear);
        setThemeAttr(themeLayout);

        applyBackground();

        // cities has to be loaded before initListView, because the adapter built by the queued
        // message takes this list.
        cityManager = WeatherManager.getInstance(getApplicationContext());
        cityManager.getAllCitiesAndWeathers();
        cities = cityManager.getCitiesList();

        weatherManager = WeatherManager2.getInstance(getApplicationContext());

        initListView();

        backButton = findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        addButton = findViewById(R.id.bt_add);
        addButton.setOnClickListener(this);
        editButton = findViewById(R.id.bt_edit);
        editButton.setOnClickListener(this);

        refreshLayout = findViewById(R.id.city_refresh_layout);
        refreshLayout.setTextColorType(1);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // The pull indicator is dismissed at once, and progress then shows only through
                // the list rows.
                refreshLayout.onRefreshComplete();
                if (!CommonUtils.isNetworkAvailable(activity)) {
                    CommonUtils.Toast(activity, R.string.networkerror);
                    return;
                }

                // A refresh already running blocks another one. Edit mode is left first, which
                // also saves any pending reorder. The cancel flag is cleared so that the new
                // results are accepted.
                if (updating)
                    return;
                if (editMode)
                    toggleEditMode();
                updating = true;
                weatherManager.setIsCancelUpdate(false);
                getWeaterInfo(true, "", "");
            }

            @Override
            public void onPageNoChanged() {

            }
        });
    }

    /**
     * Leaving edit mode persists a changed order, re-reads the list and posts
     * CityListChangedEvent. Pull-to-refresh is disabled while editing. The adapter runs with
     * status 1 while editing and 0 otherwise.
     */
    void toggleEditMode() {
        // 退出编辑时保存排序
        if (editMode) {
            if (orderChanged) {
                cityManager.saveCityListSort();
                cities = cityManager.getCitiesList();
                EventBus.getDefault().post(new CityListChangedEvent());
            }
        }
        editMode = !editMode;
        refreshLayout.setIsCanPullToRefresh(!editMode);
        editButton.setButtonType(editMode ? 16 : 15);
        if (cityAdapter != null) {
            if (editMode) {
                listView.setDragEnabled(true);
                cityAdapter.changeAdapterStatus(1);
            } else {
                listView.setDragEnabled(false);
                cityAdapter.changeAdapterStatus(0);
            }
        }
    }

    // 请求网络获取数据 全部或者单个
    public void getWeaterInfo(boolean isUpDataAll, String cityKey, String city) {
        if (isUpDataAll) {
            weatherManager.getAllCityWeatherInfo(cities, weatherListener);
        } else {
            weatherManager.getOneCityWeatherInfo(cityKey, city, updatingPosition, weatherListener);
        }
    }

    WeakMessageHandler messageHandler = new WeakMessageHandler(this);

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The first message builds the adapter, marking the city whose id is stored as
                // chosen. Later messages only refresh the adapter.
                if (cityAdapter == null) {
                    cityAdapter = new CityListAdapter(activity);
                    int mPosition = myPreferencesSimple.getChooseCityId();
                    cityAdapter.setCityData(cities, mPosition);
                    cityAdapter.setDeleteCityListener(new CityListAdapter.DeleteCityListener() {
                        @Override
                        public void deleteCity(int position) {
                            // The last remaining city cannot be deleted.
                            if (cities.size() == 1) {
                                CommonUtils.Toast(AddCityActivity.this, R.string.only_one_city);
                            } else {
                                try {
                                    cityDb = CalendarDataManager.open(getApplicationContext());
                                    if (position < cities.size()) {
                                        // Deleting the location city clears hasLocationCity, makes
                                        // row 0 draggable again, removes its location cache and
                                        // records the deletion in preferences. Any other city is
                                        // removed by its cache key.
                                        if (cities.get(position).isLocation) {
                                            // 删除本地定位城市
                                            cityManager.hasLocationCity = false;
                                            dragController.setHeadNotDragNum(0);
                                            cityDb.deleteOneWeatherCacheByLocation();
                                            myPreferencesSimple.setIsDelGPSCity(true);

                                        } else {
                                            cityDb.deleteOneEcalendarWeatherCache(cities.get(position).cityKey);
                                        }
                                        // The city is removed from WeatherManager's list and
                                        // cities is re-read, keeping the two in step.
                                        cityManager.deleteWeatherInfoInList(position);
                                        cities = cityManager.getCitiesList();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // These run even if the database work threw, so the current order
                                // is saved and callers are told of the change.
                                dataChanged = true;
                                cityManager.saveCityListSort();
                            }
                        }
                    });
                    listView.setAdapter(cityAdapter);
                } else {
                    cityAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4001 is the request code that the add button uses to start ChooseCityActivity.
        if (resultCode == RESULT_OK && requestCode == 4001) {
            String city = data.getStringExtra("cityname");
            String cityKey = data.getStringExtra("citykey");
            String province = data.getStringExtra("province");
            boolean isFromGPS = data.getBooleanExtra("isFromGPS", false);


            CityBean cityBean = new CityBean();
            cityBean.city = city;
            cityBean.cityKey = cityKey;
            cityBean.prov = province;

            Cursor query = null;
            cityDb = CalendarDataManager.open(getApplicationContext());
            // A GPS city goes into the location cache, while any other city is appended with
            // cities.size() as its sort index. Each is read back with the flag matching its
            // branch, and column 0 gives the new cityId, which becomes the chosen city.
            if (isFromGPS) {
                cityDb.insertToEcalendarWeahterCacheByLocation(cityKey, city, "", 0L);
                query = cityDb.getOneEcalendarWeatherCache(cityKey, "1");
            } else {
                cityDb.insertToEcalendarWeahterCache(cityKey, city, "", 0L,
                        cities.size());
                query = cityDb.getOneEcalendarWeatherCache(cityKey, "0");
            }

            if (query != null && query.moveToNext()) {
                int cityId = query.getInt(0);
                cityBean.cityId = cityId;
                myPreferencesSimple.setChooseCityId(cityId);
            }
            if (query != null)
                query.close();

            // When opened from the local tab, the fragment is flagged and a weather-updated
            // broadcast is sent.
            if (fromLocalTab) {
                ECalendarFragment.isWeatherChanged = true;
                BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
            }

            myPreferences.setCity(city, cityKey);

            dataChanged = true;


            // A new GPS city replaces any existing location city in both cities and the weathers
            // list, and is then inserted at index 0. For example, [Loc, A, B] with GPS city C
            // becomes [C, A, B].
            if (isFromGPS) {
                int orgPosition = -1;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).isLocation) {
                        orgPosition = i;
                        break;
                    }
                }
                MLog.d("tester xxx " + orgPosition);
                if (orgPosition != -1 && orgPosition < cities.size()) {
                    cities.remove(orgPosition);
                    if (orgPosition < cityManager.getWeathersList().size())
                        cityManager.getWeathersList().remove(orgPosition);
                }
                cityBean.isLocation = true;
                // 表明有定位城市
                cityManager.hasLocationCity = true;
                dragController.setHeadNotDragNum(1);
                cities.add(0, cityBean);
            } else {
                cityBean.isLocation = false;
                cities.add(cityBean);
            }
            // The weathers list is kept parallel to cities. A non-GPS city goes last, so [Loc, A]
            // plus B gives updatingPosition 2. The GPS path saves the order at once because the
            // head row changed.
            WeathersBean weathersBean = new WeathersBean();
            weathersBean.city = city;
            weathersBean.CacheKey = cityKey;
            if (isFromGPS) {
                cityManager.getWeathersList().add(0, weathersBean);
                updatingPosition = 0;
                cityManager.saveCityListSort();
            } else {
                cityManager.getWeathersList().add(weathersBean);
                updatingPosition = cities.size() - 1;
            }

            // These flags make the single-city fetch below count as the running update, so back
            // presses and refreshes know about it.
            pendingBroadcast = true;
            updating = true;

            getWeaterInfo(false, cityKey, city);

            // The adapter may not exist yet if message 0 has not been handled. In either case it
            // receives the new list, with the added city marked as chosen.
            if (cityAdapter == null) {
                cityAdapter = new CityListAdapter(activity);
                cityAdapter.setCityData(cities, cityBean.cityId);
                listView.setAdapter(cityAdapter);
            } else {
                cityAdapter.setCityData(cities, cityBean.cityId);
                cityAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                weatherManager.setIsCancelUpdate(true);
                close();
                break;
            case R.id.bt_add:
                // At most 9 cities, counting the location city.
                if (cities.size() >= 9) {//最大允许添加9个城市 如果已经添加了9个城市 就提示用户
                    CommonUtils.Toast(activity, getString(R.string.add_city_num_not_more_than_one));
                    return;
                }
                ArrayList<String> choosedKeys = new ArrayList<>();
                String locationCityKey = "";
                // Non-location keys and the location key are passed separately, so the chooser
                // knows which cities are already present.
                for (CityBean city : cities) {
                    if (city.isLocation) {
                        locationCityKey = city.cityKey;
                    } else {
                        choosedKeys.add(city.cityKey);
                    }
                }
                Intent intent = new Intent(this, ChooseCityActivity.class);
                intent.putStringArrayListExtra("cityKeyList", choosedKeys);
                intent.putExtra("locationCityKey", locationCityKey);
                startActivityForResult(intent, 4001);
                break;
            case R.id.bt_edit:
                toggleEditMode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are read before init, because later code depends on them:
        // onActivityResult and prepareDestroy check these flags.
        fromLocalTab = getIntent().getBooleanExtra("isFromLocalTab", false);
        fromWidget = getIntent().getBooleanExtra("isFromWidgetChangeCity", false);
        setContentView(R.layout.activity_add_city);
        activity = this;
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves edit mode. Next it cancels a running update and keeps the screen open,
        // and only then does it close. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cityAdapter != null && cityAdapter.getStatus() == 1) {
                toggleEditMode();
            } else if (updating) {
                updating = false;
                updatingPosition = -1;
                CommonUtils.Toast(getApplicationContext(), R.string.selected_city_updating);
                weatherManager.setIsCancelUpdate(true);
            } else {
                close();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void prepareDestroy() {
        // A still-running fetch is cancelled so that its callbacks ignore the results after the
        // screen is gone.
        if (updating) {
            updating = false;
            updatingPosition = -1;
            CommonUtils.Toast(getApplicationContext(), R.string.selected_city_updating);
            weatherManager.setIsCancelUpdate(true);
        }
        if (dataChanged) {
            // When opened from the widget, a change restarts WeatherMainActivity in a new task.
            // Otherwise the caller gets RESULT_OK and a CityChangeEvent.
            if (fromWidget) {
                Intent startWeatherMain = new Intent(activity, WeatherMainActivity.class);
                startWeatherMain.putExtra("isFromWidgetChangeCity", true);
                startWeatherMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(startWeatherMain);
            } else {
                setResult(RESULT_OK, new Intent());
                CityChangeEvent cityChangeEvent = new CityChangeEvent();
                cityChangeEvent.from = 0;
                EventBus.getDefault().post(cityChangeEvent);
            }
        }
        super.prepareDestroy();
    }
}
