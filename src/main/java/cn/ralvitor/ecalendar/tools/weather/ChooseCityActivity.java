/*
 * Lets the user pick a city for weather by typing a search, tapping a hot city, or taking the
 * device's located city, and hands the choice back to the caller. onCreate reads the caller's mode
 * and known city keys, builds the views in Init, then starts location once location permission is
 * held. Searches and location report through callbacks that post numbered messages to one Handler,
 * which updates the location text, the shared cityList and its adapter. A pick either opens the
 * weather tab with a restart flag, or sets RESULT_OK with name, key and province and posts a
 * CityChangeEvent, and then the screen closes.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.LocationHelper.LocationCallback;
import cn.ralvitor.ecalendar.common.LocationHelper.SearchResultCallback;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.model.event.CityChangeEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.WeatherManager;

import java.util.ArrayList;

public class ChooseCityActivity extends EFragmentActivity implements View.OnClickListener {

    /**
     * Caller modes read from the fromType extra: only the default mode refuses cities the caller
     * already has and passes that list to HotCityView, cycle mode hides international hot cities,
     * and both cycle and user-info modes show the cycle title.
     */
    public static final int FROM_TYPE_DEFAULT  =0;
    public static final int FROM_TYPE_CYCLE  = 1;
    public static final int FROM_TYPE_USER_INFO  = 2;

    private LinearLayout hotCityContainer;

    ListView          cityListView;
    private EditText          searchEditText;
    LinearLayout      searchLayout;
    private LinearLayout      locationLayout;
    TextView          locationTextView;
    CheckBox          autoLocationCheckBox;
    private ImageView         searchButton;
    ProgressBar       progressBar;
    private ETIconButtonTextView backButton;
    CityAdapter       cityAdapter;
    private HotCityView       hotCityView;

    /**
     * Backs the search result list: the handler refills it and rebuilds the adapter from it, and
     * item clicks index it by position, which lines up because setList makes one row per bean in
     * the same order.
     */
    ArrayList<CityBean> cityList = new ArrayList<CityBean>();
    ArrayList<CityBean> searchResults = null;

    AppSettings weatherSettings;

    /**
     * Set by the location callback and read by the handler and the location row; it stays null
     * until a fix arrives, so tapping the row does nothing before that.
     */
    CityBean locatedCity = null;

    private final int typeDefault = 0, typeCycle = 1, typeUserInfo = 2, typeOther = 3;
    /**
     * When true a pick opens the weather tab with isNeedRestartActivity instead of returning a
     * result to the caller.
     */
    boolean restartOnSelect = false;
    int fromType = FROM_TYPE_DEFAULT;
    /**
     * Keys of cities the caller already has, not counting the located city, whose key is kept
     * apart in locationCityKey; taken from the intent or, when absent, built by loadCityKeys.
     */
    private ArrayList<String> cityKeyList = null;
    private String locationCityKey;
    
    /**
     * False when permission was missing in onCreate, so onResume can start location once the user
     * has granted it elsewhere.
     */
    boolean hasPermission = true;

    /**
     * Tells whether a key is already chosen: the located city's key is compared with
     * locationCityKey, any other key with cityKeyList, and a missing list counts as not present.
     * cityKey must be non-null because equals is called on it.
     */
    boolean isCityInList(String cityKey, boolean isLocalCity) {

        if (isLocalCity) {
            return cityKey.equals(locationCityKey);
        } else {
            if (cityKeyList != null) {
                return cityKeyList.contains(cityKey);
            }
            return false;
        }
    }

    /**
     * Debounced search target; typing reposts it, and it passes false so the keyboard stays open
     * while the user keeps typing.
     */
    Runnable searchRunnable = new Runnable() {
        public void run() {
            searchCity(false);
        }
    };

    /**
     * Runs on the search worker thread, so it only hands work to the handler: results become
     * message 2 and failure becomes message 3 through sendStatusMessage.
     */
    SearchResultCallback searchCallback = new SearchResultCallback() {

        @Override
        public void onGetSearchLocationSuccess(ArrayList<CityBean> searchResults) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            // The results travel with the message, so message 2 reads this search's own list on
            // the main thread.
            msg.obj = searchResults;
            handler.sendMessage(msg);
        }

        @Override
        public void onGetFail() {
            sendStatusMessage("search");
        }
    };

    /**
     * Created with the looper of the thread that builds the activity, the main thread, so every
     * view change coming from the callbacks happens here. Codes: 0 located city, 1 location
     * failed, 2 search results, 3 search found nothing.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != locationTextView) {
                        // Shows the located city joined by dots, so a bean with city X, prov Y and
                        // country Z reads X.Y.Z.
                        locationTextView.setText(locatedCity.city + "." + locatedCity.prov + "." + locatedCity.country);
                    }
                    break;
                case 1:
                    if (null != locationTextView) {
                        locationTextView.setText(R.string.pos_fail);
                    }
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    @SuppressWarnings("unchecked")
                    ArrayList<CityBean> results = (ArrayList<CityBean>) msg.obj;
                    // Copies into cityList rather than keeping the callback's list, then empties
                    // that list, so cityList stays the one source for both the adapter rows and
                    // click positions.
                    cityList.clear();
                    cityList.addAll(results);
                    results.clear();
                    // The adapter is created by whichever answer arrives first and reused
                    // afterwards, with setList rebuilding its rows before the refresh.
                    if (cityAdapter == null) {
                        cityAdapter = new CityAdapter(cityList);
                        cityListView.setAdapter(cityAdapter);
                    } else {
                        cityAdapter.setList(cityList);
                        cityAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    progressBar.setVisibility(View.GONE);
                    // An empty answer clears the previous rows as well as hiding the list, so old
                    // results can't be clicked.
                    cityList.clear();
                    if (cityAdapter == null) {
                        cityAdapter = new CityAdapter(cityList);
                        cityListView.setAdapter(cityAdapter);
                    } else {
                        cityAdapter.setList(cityList);
                        cityAdapter.notifyDataSetChanged();
                    }
                    searchLayout.setVisibility(View.GONE);
                    CommonUtils.Toast(getApplicationContext(), getApplicationContext().getString(R.string.searched_nothing));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Like the search callback, it only records the city and posts a message, leaving the view
     * update to the handler.
     */
    LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onGetLocationSuccess(CityBean city) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            // locatedCity is assigned before the message is sent so that message 0 reads the new
            // city.
            locatedCity = city;
            handler.sendMessage(msg);
        }

        @Override
        public void onGetFail() {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onGetLocationSuccess(String j, String w, String countryCode, String country, String prov,
                String city, String shi) {

        }

    };

    /**
     * Binds the views and their listeners; it reads weatherSettings, fromType and cityKeyList, so
     * onCreate must set those before calling it.
     */
    public void Init() {
        setTheme((RelativeLayout) findViewById(R.id.ll_root));

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        backButton = (ETIconButtonTextView) findViewById(R.id.top_backIBT);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes without setting any result.
                close();
            }
        });
        hotCityContainer = (LinearLayout) findViewById(R.id.ll_search_container);

        locationLayout = (LinearLayout) findViewById(R.id.ll_location);
        locationLayout.setOnClickListener(this);

        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        searchLayout.setVisibility(View.GONE);
        cityListView = (ListView) findViewById(R.id.lv_item_cities);
        autoLocationCheckBox = (CheckBox) findViewById(R.id.ck_auto_locate_city);
        autoLocationCheckBox.setChecked(weatherSettings.getIsUseAutoLocation());
        autoLocationCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is flipped and the box is then set from the stored value, so after a
                // click the box mirrors the setting rather than its own toggle. The notice shows
                // only when turning auto location on; the broadcast goes out on every click.
                weatherSettings.setIsUseAutoLocation(!weatherSettings.getIsUseAutoLocation());
                autoLocationCheckBox.setChecked(weatherSettings.getIsUseAutoLocation());
                if (autoLocationCheckBox.isChecked()) {
                    MessageDialog messageAddJifuDialog = new MessageDialog(ChooseCityActivity.this);
                    messageAddJifuDialog.setTitle(R.string.notice);
                    messageAddJifuDialog.setMessage(getResources().getString(R.string.auto_locate_city));
                    messageAddJifuDialog.setPositiveButton(R.string.str_ok, null);
                    messageAddJifuDialog.show();
                }
                sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION"));
            }
        });
        locationTextView = (TextView) findViewById(R.id.tv_cur_location);

        searchEditText = (EditText) findViewById(R.id.et_search);

        searchEditText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input, such as only spaces, hides the results; otherwise any pending
                // search is dropped and rescheduled, so typing three letters quickly gives one
                // search 800 ms after the last letter.
                if ("".equals(s.toString().trim())) {
                    searchLayout.setVisibility(View.GONE);
                } else {
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, 800);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME Done action searches and hides the keyboard; other actions return false
                // and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchCity(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Enter key also starts a search
        searchEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release searches; the press returns false so it reaches the field
                // normally, and one press and release give one search.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {

                    searchCity(true);
                    return true;
                }
                return false;
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In default mode a city the caller already has is refused with a toast and the
                // screen stays open.
                if(isCityInList(cityList.get(position).cityKey, false) && fromType == FROM_TYPE_DEFAULT){
                    Toast.makeText(getApplicationContext(), getString(R.string.city_less), Toast.LENGTH_SHORT).show();
                    return;
                }
                CityBean city = cityList.get(position);
                // Both branches carry the same name, key and province extras; the restart branch
                // adds isNeedRestartActivity, while the other returns RESULT_OK and posts a
                // CityChangeEvent with from 1 and isFromGPS false. close runs either way.
                if (restartOnSelect) {
                    Intent intent = new Intent();

                    intent.putExtra("cityname", city.city);
                    intent.putExtra("citykey", city.cityKey);
                    intent.putExtra("province", city.prov);
                    intent.putExtra("isNeedRestartActivity", true);
                    CommonUtils.jumpToWeatherTab(ChooseCityActivity.this,intent);
                } else {
                    Intent intent = new Intent();

                    intent.putExtra("cityname", city.city);
                    intent.putExtra("citykey", city.cityKey);
                    intent.putExtra("province", city.prov);
                    ChooseCityActivity.this.setResult(RESULT_OK, intent);
                    CityChangeEvent changeEvent = new CityChangeEvent();
                    changeEvent.from = 1;
                    changeEvent.cityName = city.city;
                    changeEvent.cityKey = city.cityKey;
                    changeEvent.isFromGPS = false;
                    EventBus.getDefault().post(changeEvent);
                }

                close();
            }
        });
        searchButton.setOnClickListener(this);

        // The hot city view gets the caller's keys only in default mode; other modes pass null.
        hotCityView = new HotCityView(this, fromType==FROM_TYPE_DEFAULT?cityKeyList:null);
        hotCityContainer.addView(hotCityView.getRoot());
        hotCityView.setOnHotCitySelectListener(new HotCityView.HotCitySelectListener() {
            @Override
            public void onHotCitySelected(String name, String citykey, String province) {
                MLog.d("ls", name + ":" +citykey);
                // Same duplicate check and outcomes as a list click, using the hot city's name,
                // key and province directly.
                if(isCityInList(citykey, false) && fromType == FROM_TYPE_DEFAULT){
                    Toast.makeText(getApplicationContext(), getString(R.string.city_less), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (restartOnSelect) {
                    Intent intent = new Intent();

                    intent.putExtra("cityname", name);
                    intent.putExtra("citykey", citykey);
                    intent.putExtra("province", province);
                    intent.putExtra("isNeedRestartActivity", true);
                    CommonUtils.jumpToWeatherTab(ChooseCityActivity.this, intent);
                } else {
                    Intent intent = new Intent();

                    intent.putExtra("cityname", name);
                    intent.putExtra("citykey", citykey);
                    intent.putExtra("province", province);
                    ChooseCityActivity.this.setResult(RESULT_OK, intent);
                    CityChangeEvent changeEvent = new CityChangeEvent();
                    changeEvent.from = 1;
                    changeEvent.cityName = name;
                    changeEvent.cityKey = citykey;
                    changeEvent.isFromGPS = false;
                    EventBus.getDefault().post(changeEvent);
                }
                close();
            }
        });

        TextView titleTv = (TextView) findViewById(R.id.top_title);
        // Default mode shows the choose-city title; cycle and user-info modes share the cycle
        // title, and only cycle mode also hides international hot cities.
        if(fromType == FROM_TYPE_DEFAULT){
            titleTv.setText(R.string.title_choose_city);
        }else if(fromType == FROM_TYPE_CYCLE){
            titleTv.setText(R.string.title_cycl_city);
            hotCityView.hideInternationalCity();
        }else if(fromType == FROM_TYPE_USER_INFO){
            titleTv.setText(R.string.title_cycl_city);
        }
        CommonUtils.setNavIconColor(backButton,this);
        CommonUtils.setNavTitleColor(titleTv, this);
    }

    /**
     * Reads the trimmed query; empty input hides the progress and results, otherwise it shows the
     * progress bar and runs the server lookup on the app's shared executor, whose answer comes
     * back through searchCallback. The keyboard is hidden only when asked, so debounced searches
     * leave it up.
     */
    void searchCity(boolean hideInputMethod) {
        // Captured by the worker runnable, so the query is read once here on the main thread.
        final String n = searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(n)) {
            searchLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Ensures the shared executor exists before work is queued on it.
            myApplicationManager.checkMyAppThreadPoolExecutor();
            myApplicationManager.executor.execute(new Runnable() {

                @Override
                public void run() {
                    // Pool threads are reused and Looper.prepare throws if the thread already has
                    // a looper, hence the check before preparing.
                    if (Looper.myLooper() == null)
                        Looper.prepare();//须用于线程中
                    // The final flag is true for default and user-info modes and false for cycle
                    // mode.
                    LocationHelper.getInstance(ChooseCityActivity.this).getSelectCityInfoFromServer(LocationHelper.type_search, n, "", "", searchCallback, "", fromType==FROM_TYPE_DEFAULT||fromType==FROM_TYPE_USER_INFO);
                }
            });
        }

        if (hideInputMethod) {
            CommonUtils.hideKeyBord(searchEditText);
        }

    }


    /**
     * Maps a status name to a handler code: search gives 3 and gps gives 1.
     */
    void sendStatusMessage(String status) {
        Message msg = handler.obtainMessage();

        if (status.equals("search")) {
            msg.what = 3;
        } else if (status.equals("gps")) {
            msg.what = 1;
        }

        handler.sendMessage(msg);
    }

    /**
     * 检测定位权限
     */
    public boolean checkPermission() {
        // True only when both fine and coarse location are granted; an exception during the check
        // is treated as granted.
        try {
            int checkResult = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int checkResult2 = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkResult == PackageManager.PERMISSION_GRANTED && checkResult2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == searchButton) {
            searchCity(true);
        } else if (v == locationLayout) {
            // The location row acts only after a fix has arrived; before that a tap is ignored.
            if (locatedCity != null) {

                if(isCityInList(locatedCity.cityKey, true) && fromType == FROM_TYPE_DEFAULT){
                    Toast.makeText(getApplicationContext(), getString(R.string.city_less), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Unlike the list paths, the restart branch here starts WeatherMainActivity
                // directly; both branches add isFromGPS true, which the posted event also carries.
                if (restartOnSelect) {
                    Intent intent = new Intent(this, WeatherMainActivity.class);
                    intent.putExtra("isNeedRestartActivity", true);
                    intent.putExtra("cityname", locatedCity.city);
                    intent.putExtra("citykey", locatedCity.cityKey);
                    intent.putExtra("province", locatedCity.prov);
                    intent.putExtra("isFromGPS", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();

                    intent.putExtra("cityname", locatedCity.city);
                    intent.putExtra("citykey", locatedCity.cityKey);
                    intent.putExtra("province", locatedCity.prov);
                    intent.putExtra("isFromGPS", true);
                    this.setResult(RESULT_OK, intent);
                    CityChangeEvent changeEvent = new CityChangeEvent();
                    changeEvent.from = 1;
                    changeEvent.cityName = locatedCity.city;
                    changeEvent.cityKey = locatedCity.cityKey;
                    changeEvent.isFromGPS = true;
                    EventBus.getDefault().post(changeEvent);

                }
                myPreferencesSimple.setIsDelGPSCity(false);

                close();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_choosecity_view);

        // Keeps the soft keyboard closed when the window first shows.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must be set before Init, which reads the auto-location flag from it.
        weatherSettings = AppSettings.getInstance(this);

        restartOnSelect = getIntent().getBooleanExtra("isNeedRestartActivity", false);
        Intent intent = getIntent();
        fromType = getIntent().getIntExtra("fromType", FROM_TYPE_DEFAULT);
        cityKeyList = intent.getStringArrayListExtra("cityKeyList");
        locationCityKey = intent.getStringExtra("locationCityKey");
        // When the caller passes no list, the keys are rebuilt from the stored cities, which also
        // sets locationCityKey.
        if(cityKeyList == null){
            loadCityKeys();
        }

        Init();

        CommonUtils.hideKeyBord(searchEditText);
        
        // With permission already held, location starts at once and its answer arrives through
        // locationCallback.
        if (checkPermission()){
            hasPermission = true;
            LocationHelper.getInstance(this).startLocation(getClass().getName(), locationCallback);
        }else {
            hasPermission = false;
            //判断在渠道和时间段 内操作
            if (StringUtils.containsValid("baidu,xiaomi,xiaomi01,tencent,tencent01,tencent02,share2,meizu,sogou,yyh,taobao,yunos_cpa,samsung,wangdachui,tkubi01,nubia,360,huawei,oppo,anzhi,jinli,mm,lenovo,vivo,honor", ApplicationManager.sAppChannel)){
                long lastTime = AppPreferences.getInstance(this).getLong("locate_check_permission_time", 0L);
                if (System.currentTimeMillis() - lastTime < 86400000L){
                    return;
                }
            }
            // Granting sets the flag and starts location; a refusal leaves the flag false so
            // onResume retries if permission is granted later.
            PermissionUtils.requestPermiss(this, new PermissionCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success){
                        hasPermission = true;
                        LocationHelper.getInstance(ChooseCityActivity.this).startLocation(getClass().getName(), locationCallback);
                    }
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }
    
    /**
     * Loads all saved cities through WeatherManager and splits them: a city marked isLocation
     * gives locationCityKey and each other city adds its key to cityKeyList; with several location
     * cities the last one wins.
     */
    private void loadCityKeys(){
        WeatherManager weatherManager = WeatherManager.getInstance(this.getApplicationContext());
        weatherManager.getAllCitiesAndWeathers();
        ArrayList<CityBean> cityBeans = weatherManager.getCitiesList();

        cityKeyList = new ArrayList<>();

        for (CityBean cityBean : cityBeans) {
            if(cityBean.isLocation){
                locationCityKey = cityBean.cityKey;
            }else {
                cityKeyList.add(cityBean.cityKey);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getAsGestureViewScale() {
        return 5;
    }

    @Override
    public boolean isGotoSlideGuide() {
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open search by clearing the text and hiding the results, and
            // the key is consumed.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchEditText.setText("");
                searchLayout.setVisibility(View.GONE);
                return true;
            } else {
                // With no saved city key and name, back reports RESULT_CANCELED and closes, then
                // still passes on to the default handling.
                if (weatherSettings.getCityKey().equals("") && weatherSettings.getCityName().equals("")) {
                    setResult(RESULT_CANCELED);
                    close();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns CityBean entries into two-line rows of name and place detail; rows are built once in
     * setList, so getView only binds text.
     */
    class CityAdapter extends BaseAdapter {

        class ViewHolder {
            TextView cityText;
            TextView detailText;
        }

        class CityItem {
            String cityName = "";
            String cityDetail = "";
        }

        private ArrayList<CityItem> items            = new ArrayList<CityItem>();
        private ViewHolder          holder;
        StringBuilder               textBuilder = new StringBuilder();
        public CityAdapter(ArrayList<CityBean> cityList) {
            setList(cityList);
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position, not the bean; callers read cityList directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in their tag, which skips the view
            // lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(ChooseCityActivity.this);
                convertView = inflater.inflate(R.layout.add_city_child_item, null);
                holder = new ViewHolder();
                holder.cityText = (TextView) convertView.findViewById(R.id.tv_first);
                holder.detailText = (TextView) convertView.findViewById(R.id.tv_second);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CityItem item = items.get(position);
            holder.cityText.setText(item.cityName);
            holder.detailText.setText(item.cityDetail);

            return convertView;
        }

        /**
         * Rebuilds every row from the list; the detail joins upper, prov and country with a comma
         * and space, skipping empty parts and a prov already contained in upper. For example upper
         * A, prov B, country C give A, B, C, while upper North B, prov B, country C give North B,
         * C.
         */
        public void setList(ArrayList<CityBean> list) {
            items.clear();
            for (CityBean bean : list) {
                CityItem item = new CityItem();
                item.cityName = bean.city;
                if (!TextUtils.isEmpty(bean.upper)) {
                    textBuilder.append(bean.upper);
                }
                if (!TextUtils.isEmpty(bean.prov) && !bean.upper.contains(bean.prov)) {
                    if (textBuilder.length() > 0){
                        textBuilder.append(", ");
                    }
                    textBuilder.append(bean.prov);
                }
                if (!TextUtils.isEmpty(bean.country)) {
                    if (textBuilder.length() > 0){
                        textBuilder.append(", ");
                    }
                    textBuilder.append(bean.country);
                }
                item.cityDetail = textBuilder.toString();
                items.add(item);
                // The builder is shared across rows, so it is emptied after each one.
                textBuilder.setLength(0);
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts location when permission was missing at creation but is now granted, such as
        // after returning from the system settings.
        if (!hasPermission && checkPermission()){
            LocationHelper.getInstance(this).startLocation(getClass().getName(), locationCallback);
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 2);
        }
    }
    
}
