/*
 * Shows a swipeable weather screen with one page per saved city, plus a share action,
 * text-to-speech readout and a weather-driven background. onCreate settles the city from
 * preferences or from launch extras. It then builds three recycled WeatherView pages in a
 * MyFlowViewHorizontal, and those pages report back through weatherDataListener. currentIndex into
 * cityList is the state that drives everything: refreshCurrentWeather loads the middle page at
 * once and fills both neighbours 400 ms later through handler message 0. City changes are saved in
 * onPause and announced with a weather-update broadcast, which this activity's own loadCityCache
 * receiver also hears and debounces.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.model.event.CityChangeEvent;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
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
import cn.ralvitor.ecalendar.manager.NoticeHelper;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.remind.DailyRemindActivity;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.PeacockManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class WeatherMainActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    /**
     * bgImage is the bottom background layer. blurBgImage sits above it, receives each newly
     * downloaded picture and fades it in before bgImage is set to match.
     */
    ETNetworkImageView bgImage, blurBgImage;

    private RelativeLayout topLayout;
    private RelativeLayout themeLayout;
    IndicatorView indicatorView;
    ETIconButtonTextView shareButton, backButton;
    TextView dateText, cityText;
    private RelativeLayout addCityLayout;
    /**
     * Holds the value from getBackgoundImage() once updateBackground runs; -1 means it has not run
     * yet. A value of 0 makes getWeatherBgPic ignore downloaded backgrounds.
     */
    int backgroundType = -1;
    String bgPicUrl = "", cityName = "", cityKey = "";
    private final int defaultIndex = 0;
    /**
     * Index into cityList of the page in the middle slot. The select listener moves it by ±1 on
     * each swipe, and reloadCityList resets it to the chosen city's position.
     */
    int currentIndex = defaultIndex;
    /**
     * City key as it was when the screen opened or last broadcast. saveCityChange compares against
     * it to decide whether a weather-update broadcast is needed.
     */
    private String lastCityKey = "";
    ArrayList<CityBean> cityList = new ArrayList<>();
    MyFlowViewHorizontal flowView;
    private CalendarDataManager cacheDb;
    private AppSettings weatherPrefs;

    TextToSpeech tts;
    private boolean isFromHome = false;
    boolean speechEnabled = false;
    /**
     * Accumulated visible time in milliseconds, added up across onResume/onPause pairs and
     * reported in onDestroy.
     */
    private int stayTime = 0;
    private long startTime;
    private ShareDialog shareDialog;
    private RelativeLayout contentLayout;
    private Context appContext;
    /**
     * Created lazily by initWeatherView on the first successful data load, so it stays null until
     * then; onClick returns early from sharing while it is null.
     */
    WeatherPageView addShortcut;// 天气主界面View
    private boolean isFromWidgetChangeCity = false;// 是否从挂件进行切换城市定位
    ScreenImageLoader bgImageManager;
    /**
     * Cleared when the screen is about to leave without showing data (no city chosen, or a
     * cancelled choose-city result). This also suppresses the stay-time statistics in onPause and
     * onDestroy.
     */
    private boolean needRefresh = true;// 从详情返回后不刷新
    /**
     * Filled once by loadAdBeans before the pages are built and handed to all three WeatherViews.
     * Keys are the fixed names used in loadAdBeans.
     */
    private HashMap<String, AdDex24Bean> adBeanMap = new HashMap<>();

    /**
     * Built with this activity as its MessageListener; handlerMessage receives what-0 messages
     * queued by refreshCurrentWeather.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);

    /**
     * Reloads the city list and the current page whenever the weather-update action arrives. That
     * includes the broadcast this activity sends itself from saveCityChange.
     */
    private BroadcastReceiver loadCityCache = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // endsWith rather than equals, so any action whose tail matches the full update
                // action string is accepted.
                if (action.endsWith("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE")) {
                    // ignore repeated broadcasts within 2 seconds
                    if (System.currentTimeMillis() - loadAdData > 2000) {
                        // loadAdData is only a debounce timestamp here. Example: a broadcast at
                        // 10,000 ms sets it, and a second one at 11,500 ms is dropped because
                        // 1,500 is not above 2,000.
                        loadAdData = System.currentTimeMillis();
                        // Re-reads the city from preferences because the sender stores the new
                        // city there before broadcasting.
                        cityName = weatherPrefs.getCityName();
                        cityKey = weatherPrefs.getCityKey();
                        cityText.setText(cityName);
                        reloadCityList();
                        // The count must be updated after reloadCityList, because cities may have
                        // been added or removed.
                        indicatorView.setCount(cityList.size());
                        indicatorView.setIndex(currentIndex);
                        refreshCurrentWeather();
                    }
                }
            }

        }

    };
    /**
     * Time in milliseconds of the last weather-update broadcast that was handled; starts at 0, so
     * the first broadcast always passes.
     */
    private long loadAdData;
    /**
     * Runs when blurBgImage's fade-in finishes. It copies the same background into bgImage so the
     * two layers agree once the fade is over.
     */
    Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A downloaded picture URL wins. Otherwise the empty URL clears any pending load
            // before the local fallback is applied.
            if (!TextUtils.isEmpty(bgPicUrl)) {
                bgImage.setImageUrl(bgPicUrl, R.drawable.shape_bg_default);
            } else {
                bgImage.setImageUrl("", R.drawable.shape_bg_default);
                // Background types 0 and 2 both show the user's bitmap; every other type shows the
                // default shape tinted with the user's colour.
                switch (getBackgoundImage()) {
                    case 0:
                    case 2:
                        bgImage.setImageBitmap(myApplicationManager.getUserBgBitmap());
                        break;
                    default:
                        bgImage.setImageResource(R.drawable.shape_bg_default);
                        bgImage.setBackgroundColor(myApplicationManager.getUserBgColor());
                        break;
                }
            }
        }
    };

    /**
     * Callback shared by all three WeatherView pages for data, background, speech and city-name
     * events.
     */
    WeatherView.WeatherDataListener weatherDataListener = new WeatherView.WeatherDataListener() {

        public void getDataSuccess(final WeathersBean weathersBean) {
            if (weathersBean != null) {
                // Waits 50 ms before touching the page view, creating it on the first success so
                // contentLayout already exists. A null bean is ignored.
                handler.postDelayed(new Runnable() {

                    public void run() {
                        if (addShortcut == null) {
                            initWeatherView();
                        }
                        // Each success replaces the data shown in the single WeatherPageView,
                        // whichever page delivered it.
                        addShortcut.setData(weathersBean);
                    }
                }, 50);
            }

        }

        @Override
        public void finished() {

            // Top activity position 0 is the case where the main screen is opened first, so
            // leaving returns there instead of to nothing.
            if (myApplicationManager.getTopActivityPosition() == 0) {
                Intent intent = new Intent(WeatherMainActivity.this, MainActivity.class);
                startActivity(intent);
            }
            close();
        }

        @Override
        public void getWeatherBgPic(Boolean isSuccess, final String bgUrl) {

            // Skipped entirely when the user background type is 0, and also when isSuccess is
            // false, so in those cases the current background stays.
            if (backgroundType != 0) {
                if (isSuccess) {
                    bgPicUrl = bgUrl;
                    if (!TextUtils.isEmpty(bgPicUrl)) {
                        blurBgImage.setVisibility(View.VISIBLE);
                        // Loads into the upper layer first; only after the bitmap arrives does the
                        // fade-in start.
                        blurBgImage.setImageUrl(bgPicUrl, R.drawable.shape_bg_default, new ETNetImageView.ImageLoadListener() {
                            @Override
                            public void success(ETNetImageView imageView) {
                                if (bgImageManager == null) {
                                    bgImageManager = ScreenImageLoader.getInstance(getApplicationContext());
                                }
                                // getTheTargetScreenImage returns either a local path or a string
                                // starting with http. Only the local case caches the bitmap, saves
                                // the path for updateBackground on the next launch, and makes the
                                // blurred copy.
                                String targetFile = bgImageManager.getTheTargetScreenImage(bgPicUrl, -1);
                                if (!targetFile.startsWith("http")) {
                                    myApplicationManager.setWeatherBgBitmap(blurBgImage.getImageBitmap());
                                    AppSettings.getInstance(getApplicationContext()).setWeatherBgPicPath(targetFile);
                                    CommonUtils.blurWeatherBgBitmap(blurBgImage.getImageBitmap(), bgUrl);
                                }
                                // Fades from 10% to full opacity over 600 ms; fadeInListener then
                                // updates bgImage to match.
                                Animation fadeIn = new AlphaAnimation(0.1f, 1);
                                fadeIn.setDuration(600);
                                fadeIn.setAnimationListener(fadeInListener);
                                blurBgImage.startAnimation(fadeIn);
                            }

                            @Override
                            public void error(ETNetImageView imageView, String url) {

                            }
                        });
                    } else {
                        // An empty URL from a successful fetch falls back to the same local choice
                        // as fadeInListener, then fades in the same way.
                        blurBgImage.setImageUrl("", R.drawable.shape_bg_default);
                        switch (getBackgoundImage()) {
                            case 0:
                            case 2:
                                blurBgImage.setImageBitmap(myApplicationManager.getUserBgBitmap());
                                break;
                            default:
                                blurBgImage.setImageResource(R.drawable.shape_bg_default);
                                blurBgImage.setBackgroundColor(myApplicationManager.getUserBgColor());
                                break;
                        }
                        blurBgImage.setVisibility(View.VISIBLE);
                        Animation fadeIn = new AlphaAnimation(0.1f, 1);
                        fadeIn.setDuration(600);
                        fadeIn.setAnimationListener(fadeInListener);
                        blurBgImage.startAnimation(fadeIn);
                    }
                }
            }
        }

        @Override
        public void stopSpeech() {
            // Only stops an utterance in progress; it does nothing if the engine has not been
            // created.
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        }

        @Override
        public void speechWeather(String text) {
            // Acts as a toggle: a second request while speaking stops speech instead of queueing
            // more.
            if (tts != null) {
                if (tts.isSpeaking()) {
                    tts.stop();
                } else {
                    // An utterance id is passed so the engine reports completion, which triggers
                    // the listeners set in onCreate that pause the current page.
                    HashMap<String, String> hashAlarm = new HashMap<>();
                    String stringId = "stringId";
                    hashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, stringId);
                    // QUEUE_FLUSH drops anything still queued before speaking the new text.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, hashAlarm);
                }
            }
        }

        @Override
        public void getWeatherBgBitmap(Boolean isSuccess, Bitmap bgBitmap) {

        }

        // May be called off the main thread, so the label update is posted to the UI thread and
        // made only when the name actually changed.
        @Override
        public void updateCity(final String cityName1) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!TextUtils.equals(cityName, cityName1)) {
                        cityName = cityName1;
                        cityText.setText(cityName);
                    }

                }
            });


        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch from DailyRemindActivity may happen while the device is locked, so the window
        // is allowed to show over the lock screen.
        String classname = getIntent().getStringExtra(ECalendar.from_class_name);
        if (DailyRemindActivity.class.getName().equals(classname)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        this.setContentView(R.layout.activity_weather_main);
        // Registered here and unregistered in onDestroy; onEventMainThread receives
        // CityChangeEvent on the main thread.
        EventBus.getDefault().register(this);
        appContext = getApplicationContext();
        Intent from = getIntent();

        if (from != null) {
            isFromHome = from.getBooleanExtra("isFromHome", false);
            isFromWidgetChangeCity = from.getBooleanExtra("isFromWidgetChangeCity", false);
        }

        weatherPrefs = AppSettings.getInstance(WeatherMainActivity.this);
        cityName = weatherPrefs.getCityName();
        cityKey = weatherPrefs.getCityKey();
        cacheDb = CalendarDataManager.open(getApplicationContext());
        // A restart with a chosen city stores it in the weather cache first. It then looks up the
        // new row id so reloadCityList can select it by id.
        if (from != null && from.getBooleanExtra("isNeedRestartActivity", false)) {
            Cursor c = null;
            cityName = from.getStringExtra("cityname");
            cityKey = from.getStringExtra("citykey");
            String isInGPS = "0";
            // GPS-located cities are inserted through the location variant and queried with flag
            // "1"; manual choices use flag "0".
            if (from.getBooleanExtra("isFromGPS", false)) {
                isInGPS = "1";
                cacheDb.insertToEcalendarWeahterCacheByLocation(cityKey, cityName, "", 0);
            } else {
                isInGPS = "0";
                cacheDb.insertToEcalendarWeahterCache(cityKey, cityName, "", 0, 0);
            }
            c = cacheDb.getOneEcalendarWeatherCache(cityKey, isInGPS);
            // Column 0 of the cache row is its id; it becomes the chosen city id that
            // reloadCityList matches first.
            if (c != null && c.moveToNext()) {
                myPreferencesSimple.setChooseCityId(c.getInt(0));
            }
            if (c != null) {
                c.close();
            }
            weatherPrefs.setCity(cityName, cityKey);
        } else {
            // In the normal launch, the starting key is remembered so saveCityChange can tell
            // later whether the city changed.
            lastCityKey = cityKey;
        }
        // Registered before the empty-city check, so onDestroy's unregister is balanced even when
        // the screen finishes early.
        registerWeatherReceiver();
        // With no city at all, the screen asks for one under request 4001 and finishes. It returns
        // before initViews, so no views or speech engine are created on this path.
        if (TextUtils.isEmpty(cityKey)) {
            needRefresh = false;
            Intent chooseCityIntent = new Intent(WeatherMainActivity.this, ChooseCityActivity.class);
            chooseCityIntent.putExtra("isNeedRestartActivity", true);
            startActivityForResult(chooseCityIntent, 4001);
            finish();
            return;
        }
        // Views must exist before the speech engine is created, because its init callback reaches
        // into flowView's pages.
        this.initViews();
        checkLocationPermission();
        PeacockManager peacockManager = PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir);
        BgSkinManager.getInstance(this).calShow_Ad(peacockManager, 3);

        this.setIsNeedGestureView4SpecialActivity();

        // After 1.5 s the date badge and back button are set again, this time from the top
        // activity position, replacing the choice made in initViews from getEcalendarIsRun. The
        // badge's visibility is what later pages read as isTodayWeather.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myApplicationManager.getTopActivityPosition() == 0) {
                    int day_int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    dateText.setVisibility(View.VISIBLE);
                    dateText.setText(CommonUtils.intTo2String(day_int));
                    backButton.setButtonType(13);
                } else {
                    dateText.setVisibility(View.GONE);
                    backButton.setButtonType(2);
                }

            }
        }, 1500);

        // Engine setup is asynchronous; onInit decides speechEnabled and pushes it to all three
        // pages.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {

                try {
                    if (status == TextToSpeech.SUCCESS) {
                        // Locales are tried in order and the first one the engine reports as
                        // available (a result of 0 or more) is used. If none is available, speech
                        // stays disabled.
                        if (tts.isLanguageAvailable(Locale.CHINA) >= 0) {
                            tts.setLanguage(Locale.CHINA);
                            speechEnabled = true;
                        } else if (tts.isLanguageAvailable(Locale.CHINESE) >= 0) {
                            tts.setLanguage(Locale.CHINESE);
                            speechEnabled = true;
                        } else if (tts.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE) >= 0) {
                            tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                            speechEnabled = true;
                        } else if (tts.isLanguageAvailable(Locale.TRADITIONAL_CHINESE) >= 0) {
                            tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                            speechEnabled = true;
                        } else {
                            speechEnabled = false;
                        }

                        if (speechEnabled) {
                            // Slightly slower and lower than default: 0.9 for both rate and pitch.
                            tts.setSpeechRate(0.9f);
                            tts.setPitch(0.9f);
                        }
                    } else {
                        speechEnabled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    speechEnabled = false;
                }
                ((WeatherView) flowView.getNowSelectView()).setSpeech(speechEnabled);
                ((WeatherView) flowView.getPreView()).setSpeech(speechEnabled);
                ((WeatherView) flowView.getNextView()).setSpeech(speechEnabled);
            }
        });
        // UtteranceProgressListener exists from ICE_CREAM_SANDWICH_MR1. Older systems get the
        // completion-only listener, which has no error callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                @Override
                public void onDone(String utteranceId) {
                    // Progress callbacks may arrive off the main thread, so the page pause runs on
                    // the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((WeatherView) flowView.getNowSelectView()).onPause();
                        }
                    });

                }

                @Override
                public void onError(String utteranceId) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((WeatherView) flowView.getNowSelectView()).onPause();
                        }
                    });

                }

                @Override
                public void onStart(String utteranceId) {
                }
            });
        } else {
            tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {

                @Override
                public void onUtteranceCompleted(String utteranceId) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((WeatherView) flowView.getNowSelectView()).onPause();
                        }
                    });

                }
            });
        }
    }

    /**
     * Binds views, picks the date badge and back button style, then loads cities, ads and pages in
     * that order. The pages need both cityList and adBeanMap ready.
     */
    private void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        themeLayout = (RelativeLayout) findViewById(R.id.themeLayout);
        bgImage = (ETNetworkImageView) findViewById(R.id.imageView_bg);
        blurBgImage = (ETNetworkImageView) findViewById(R.id.imageView_blur_bg);
        setThemeAttr(themeLayout);

        indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        shareButton = (ETIconButtonTextView) findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(this);
        backButton = (ETIconButtonTextView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.day_text);

        // First-pass choice from getEcalendarIsRun; onCreate's delayed runnable replaces it 1.5 s
        // later.
        if (!myApplicationManager.getEcalendarIsRun()) {
            int day_int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(CommonUtils.intTo2String(day_int));
            backButton.setButtonType(13);
        } else {
            dateText.setVisibility(View.GONE);
            backButton.setButtonType(2);
        }

        addCityLayout = (RelativeLayout) findViewById(R.id.rl_add_city);
        addCityLayout.setOnClickListener(this);
        cityText = (TextView) findViewById(R.id.now_city);
        // Must run before the indicator is sized, since it also sets currentIndex to the chosen
        // city.
        reloadCityList();
        int size = cityList.size();
        indicatorView.setCount(size);
        indicatorView.setIndex(currentIndex);
        cityText.setText(cityName);
        loadAdBeans();
        initWeatherViews();
        updateBackground();
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
    }

    /**
     * Loads the city after currentIndex into the next slot. Example: with 3 cities and
     * currentIndex 2, index 3 is out of range and the slot keeps its old content.
     */
    void updateNextView() {

        WeatherView view = (WeatherView) flowView.getNextView();
        int size = cityList.size();
        if (currentIndex + 1 >= 0 && currentIndex + 1 < size) {
            CityBean cityBean = cityList.get(currentIndex + 1);
            boolean isTodayWeather = false;
            // The date badge's visibility doubles as the flag telling the page whether to show
            // today's weather.
            isTodayWeather = dateText.getVisibility() == View.VISIBLE ? true : false;
            view.setCity(cityBean.city, cityBean.cityKey, false, isTodayWeather);
        }

    }

    /**
     * Mirror of updateNextView for the slot before currentIndex; at index 0 nothing is loaded.
     */
    void updatePreView() {
        WeatherView view = (WeatherView) flowView.getPreView();
        int size = cityList.size();
        if (currentIndex - 1 >= 0 && currentIndex - 1 < size) {
            CityBean cityBean = cityList.get(currentIndex - 1);
            boolean isTodayWeather = false;
            isTodayWeather = dateText.getVisibility() == View.VISIBLE ? true : false;
            view.setCity(cityBean.city, cityBean.cityKey, false, isTodayWeather);
        }
    }

    /**
     * Uses the launcher install-shortcut broadcast. Any exception is printed and the toast is then
     * skipped.
     */
    private void createShortcut() {
        try {
            // 第一步：安装快捷方式
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 第二步：名称
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.weather));
            // Passed as an extra so the launcher is asked not to add a second copy of the
            // shortcut.
            addShortcutIntent.putExtra("duplicate", false);
            // 第三步：对应Intent
            Intent myIntent = new Intent(Intent.ACTION_MAIN);
            // jumpToWeatherTab fills myIntent with the target for the shortcut.
            CommonUtils.jumpToWeatherTab(appContext, myIntent, false);

            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.app_icon_small));
            // 第四步：广播发送
            sendBroadcast(addShortcutIntent);
            CommonUtils.Toast(getApplicationContext(), getString(R.string.AddedTheShortcut));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads five ad slots and keeps only the first bean of each. A slot with no parse result or an
     * empty list is simply left out of adBeanMap.
     */
    private void loadAdBeans() {
        PeacockManager mPeacockManager = PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir);
        AdDex24ListBean bean1 = AdDex24ListBean.parseData(mPeacockManager.getCommonADJSONData(this, 29, "weather_icon_up"), myPreferencesSimple);
        AdDex24ListBean bean2 = AdDex24ListBean.parseData(mPeacockManager.getCommonADJSONData(this, 29, "weather_icon_down"), myPreferencesSimple);
        AdDex24ListBean bean3 = AdDex24ListBean.parseData(mPeacockManager.getCommonADJSONData(this, 29, "weather_banner"), myPreferencesSimple);
        // This slot is read without a sub-key and stored under bottomAd.
        AdDex24ListBean bean4 = AdDex24ListBean.parseData(mPeacockManager.getCommonADJSONData(this, 30, ""), myPreferencesSimple);
        AdDex24ListBean bean5 = AdDex24ListBean.parseData(mPeacockManager.getCommonADJSONData(this, 29, "dsp"), myPreferencesSimple);

        if (bean1 != null && bean1.adDex24Beans.size() > 0) {
            adBeanMap.put("weather_icon_up", bean1.adDex24Beans.get(0));
        }
        if (bean2 != null && bean2.adDex24Beans.size() > 0) {
            adBeanMap.put("weather_icon_down", bean2.adDex24Beans.get(0));
        }
        if (bean3 != null && bean3.adDex24Beans.size() > 0) {
            adBeanMap.put("weather_banner", bean3.adDex24Beans.get(0));
        }
        if (bean4 != null && bean4.adDex24Beans.size() > 0) {
            adBeanMap.put("bottomAd", bean4.adDex24Beans.get(0));
        }
        if (bean5 != null && bean5.adDex24Beans.size() > 0) {
            adBeanMap.put("oneAd", bean5.adDex24Beans.get(0));
        }
    }

    /**
     * Rebuilds cityList from the weather cache and re-selects currentIndex. Rows with an empty key
     * are deleted from the cache instead of listed. A saved chosen id (anything but -1) is matched
     * first, and otherwise the current cityKey is matched. Only the first match counts. If nothing
     * matches, currentIndex keeps its previous value.
     */
    private void reloadCityList() {
        cityList.clear();
        Cursor cursor;
        try {
            cursor = cacheDb.getAllEcalendarWeatherCache();
            if (cursor != null && cursor.moveToFirst()) {
                int index = 0;
                boolean isExParamCity = false;
                int chooseCityId = myPreferencesSimple.getChooseCityId();
                do {
                    // Cache columns used: 0 is the row id, 1 the city key, 2 the city name.
                    String tempCityKey = cursor.getString(1);
                    if (!TextUtils.isEmpty(tempCityKey)) {
                        CityBean place = new CityBean();
                        place.city = cursor.getString(2);
                        place.cityKey = tempCityKey;
                        place.cityId = cursor.getInt(0);
                        // The sort column is optional; when the cursor lacks it, sort keeps its
                        // default.
                        int index0 = cursor.getColumnIndex("sort");
                        if (index0 != -1) {
                            place.sort = cursor.getInt(index0);
                        }
                        if (!isExParamCity) {
                            if (chooseCityId != -1) {
                                if (place.cityId == chooseCityId) {
                                    currentIndex = index;
                                    isExParamCity = true;
                                }
                            } else if (place.cityKey.equals(cityKey)) {
                                currentIndex = index;
                                isExParamCity = true;
                            }
                        }
                        // index counts only kept rows, so deleted empty-key rows do not shift the
                        // positions of later cities.
                        index++;
                        cityList.add(place);
                    } else {
                        cacheDb.deleteOneWeatherCacheById(cursor.getInt(0));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            // An exception mid-read leaves cityList holding whatever was added before it.
            e.printStackTrace();
        }
    }

    /**
     * Builds the share body: the city, then today's weather (day or night type chosen by
     * checkIsDateOrNight) with low~high°C. Tomorrow's day type and range follow when a next entry
     * exists, and the third index detail, if present, goes on a new line. Example: "City Today
     * Sunny 10~20°C; Tomorrow Cloudy 8~18°C;".
     */
    private String buildShareText(WeathersBean weatherInfo) {
        if (weatherInfo == null)
            return "";

        String shareText = "";
        StringBuffer content = new StringBuffer();
        content.append(weatherInfo.city + " ");

        int size = weatherInfo.weatherList.size();
        int todayIndex = weatherInfo.getTodayPosition();
        if (size > 0 && todayIndex < size) {
            WeatherBean weather = weatherInfo.weatherList.get(todayIndex);
            content.append(getString(R.string.Today) + " ");
            content.append(CommonUtils.checkIsDateOrNight(weather) ? weather.daytype : weather.nighttype);
            content.append(" ");
            content.append(weather.low);
            content.append("~");
            content.append(weather.high);
            content.append("°C;");
            // Index 2 is read only when the list has more than two entries; otherwise no detail
            // line is added.
            if (weatherInfo.zhishuList.size() > 0 && weatherInfo.zhishuList.size() > 2)
                shareText = weatherInfo.zhishuList.get(2).detail;
        }

        // Tomorrow is the entry right after today. When today is the last entry, the tomorrow
        // block is skipped.
        todayIndex = todayIndex + 1;
        if (weatherInfo.weatherList.size() > 0 && todayIndex < weatherInfo.weatherList.size()) {
            WeatherBean weather = weatherInfo.weatherList.get(todayIndex);
            content.append(getString(R.string.Tomorrow) + " ");
            content.append(weather.daytype);
            content.append(" ");
            content.append(weather.low);
            content.append("~");
            content.append(weather.high);
            content.append("°C;");
        }
        if (!shareText.equals("")) {
            content.append("\n" + shareText);
        }

        // trim removes the trailing space after the city when no weather entries were appended.
        return content.toString().trim();
    }

    /**
     * Picks the share image from today's day or night icon. It maps the icon code to a position in
     * WeatherUtils.WeatherIcon and asks WeatherUtils for the matching image path, returning an
     * empty string for null data.
     */
    private String getShareImagePath(WeathersBean weatherInfo) {
        if (weatherInfo == null)
            return "";
        String sharePath = "";
        int todayIndex = weatherInfo.getTodayPosition();
        if (todayIndex < weatherInfo.weatherList.size()) {
            WeatherBean weather = weatherInfo.weatherList.get(todayIndex);
            int weatherTabName = 0;
            if (CommonUtils.checkIsDateOrNight(weather))
                weatherTabName = weather.dayicon;
            else
                weatherTabName = weather.nighticon;
            int weatherIndex = WeatherUtils.getWeatherIconIdPosition(weatherTabName, CommonUtils.checkIsDateOrNight(weather));
            sharePath = WeatherUtils.getWeatherShareImage(this, WeatherUtils.WeatherIcon[weatherIndex]);
        }
        return sharePath;
    }

    /**
     * Builds the short share line: hashtag, city, observed type (or today's day or night type),
     * low~high and the AQI label when its level is below 6, then wind direction and force joined
     * together, ending with a full-width period. When today's index is out of range, only the
     * hashtag is returned.
     */
    private String buildOneMsgShareContent(WeathersBean weatherInfo) {
        StringBuffer content = new StringBuffer();
        content.append("#万年历#");
        int size = weatherInfo.weatherList.size();
        int index = weatherInfo.getTodayPosition();
        if (index >= 0 && index < size) {
            content.append(weatherInfo.city);
            content.append(",");
            WeatherBean todayWeatherBean = weatherInfo.weatherList.get(index);
            boolean isDay = CommonUtils.checkIsDateOrNight(todayWeatherBean);
            if (!TextUtils.isEmpty(weatherInfo.observeType)) {
                content.append(weatherInfo.observeType);
                content.append(",");
            } else {
                content.append(isDay ? todayWeatherBean.daytype : todayWeatherBean.nighttype);
                content.append(",");
            }
            content.append(todayWeatherBean.low);
            content.append("~");
            content.append(todayWeatherBean.high);
            content.append(",");
            // Levels 0 to 5 index R.array.memo_tempAQI directly; level 6 or more leaves the AQI
            // label out.
            int aqi = CommonUtils.getEnvironmentLevel(todayWeatherBean.aqi);
            if (aqi < 6) {
                content.append(appContext.getResources().getStringArray(R.array.memo_tempAQI)[aqi]);
                content.append(",");
            }
            content.append(isDay ? todayWeatherBean.dayfx : todayWeatherBean.nightfx);
            content.append(isDay ? todayWeatherBean.dayfl : todayWeatherBean.nightfl);
            content.append("。");
        }
        return content.toString();
    }

    private void checkLocationPermission() {
        // ask at most once a day
        if (System.currentTimeMillis() - AppPreferences.getInstance(this).getLong("weather_check_permission_time", 0L) < 24 * 3600 * 1000) {
            return;
        }
        // Returns without recording a time when fine location is already granted, so the check
        // repeats on every open.
        if (PermissionUtils.checkPermission(ApplicationManager.ctx, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        PermissionUtils.requestPermiss(this, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                super.onResult(granted);
                if (granted) {
                    // A grant starts a location fix right away through the application-wide
                    // location listener.
                    LocationHelper.getInstance(getApplicationContext()).startLocation(getClass().getName(), ApplicationManager.getInstance().locationUtilsListener);
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // Saved as soon as the request is made, not when it is answered, so refusing still waits a
        // day before the next prompt.
        AppPreferences.getInstance(this).putLong("weather_check_permission_time", System.currentTimeMillis());
    }

    void initWeatherView() {
        // Adds the page view's root to contentLayout, so initViews must have run to set
        // contentLayout first.
        addShortcut = new WeatherPageView(this);
        contentLayout.addView(addShortcut.getRoot());
    }

    private void showNowViewAd() {
        WeatherView view = (WeatherView) flowView.getNowSelectView();
        if (view != null) {
            view.handleAdShow();
        }
    }

    /**
     * Three WeatherView instances are recycled as the previous, current and next slots. Each one
     * shares the same listener and ad map.
     */
    private void initWeatherViews() {

        flowView = (MyFlowViewHorizontal) findViewById(R.id.flow_view);
        flowView.setMyFlowViewHorizontalListener(selectListener);
        flowView.setIsUseAnimationWhenScroll(false);

        WeatherView view1 = new WeatherView(this);
        view1.setRefreshWeatherListener(weatherDataListener);
        view1.setAdBeanMap(adBeanMap);
        WeatherView view2 = new WeatherView(this);
        view2.setRefreshWeatherListener(weatherDataListener);
        view2.setAdBeanMap(adBeanMap);

        WeatherView view3 = new WeatherView(this);
        view3.setRefreshWeatherListener(weatherDataListener);
        view3.setAdBeanMap(adBeanMap);
        flowView.addItemView(view1, view2, view3);

        // The first load is deferred 10 ms, presumably so flowView has finished taking the added
        // items.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCurrentWeather();
            }
        }, 10);

    }

    private void registerWeatherReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
        registerReceiver(loadCityCache, mFilter);
    }


    /**
     * Persists the current page's city as the chosen one. When the key changed since lastCityKey,
     * or the screen came from the widget, it marks the calendar weather as changed and broadcasts
     * the update to this package. Any failure, such as an empty cityList, is printed and ignored.
     */
    private void saveCityChange() {
        try {
            CityBean cityBean = cityList.get(currentIndex);
            myPreferencesSimple.setChooseCityId(cityBean.cityId);
            if (!cityBean.city.equals(cityKey)) {
                cityName = cityBean.city;
                cityKey = cityBean.cityKey;
                weatherPrefs.setCity(cityName, cityKey);
            }

            // Updating lastCityKey here means the same change is broadcast only once across
            // repeated pauses.
            if (isFromWidgetChangeCity || (!lastCityKey.equals(cityKey))) {
                lastCityKey = cityKey;
                ECalendarFragment.isWeatherChanged = true;
                // Posting delays the send until after onPause returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intentBroadCast = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE").setPackage(getPackageName());
                        sendBroadcast(intentBroadCast);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the starting background. Type 0 uses the user's bitmap. Other types prefer a saved
     * weather background file, loading it once into the application cache. Type 2 without that
     * file uses the user's bitmap, and anything else uses the default shape with the user's colour
     * on the top bar.
     */
    private void updateBackground() {
        backgroundType = getBackgoundImage();
        if (0 != backgroundType) {
            String weatherBg = AppSettings.getInstance(getApplicationContext()).getWeatherBgPicPath();
            if (!TextUtils.isEmpty(weatherBg) && new File(weatherBg).exists()) {
                Bitmap bg = myApplicationManager.getWeatherBgBitmap();
                if (bg == null) {
                    // createFromPath returns null for an unreadable file; the null bitmap is then
                    // cached and shown.
                    Drawable drawable = Drawable.createFromPath(weatherBg);
                    if (drawable != null) {
                        bg = ((BitmapDrawable) drawable).getBitmap();
                    }
                    myApplicationManager.setWeatherBgBitmap(bg);
                }

                bgImage.setImageBitmap(bg);
                blurBgImage.setImageBitmap(bg);
            } else if (backgroundType == 2) {
                Bitmap bgBitmap = myApplicationManager.getUserBgBitmap();
                bgImage.setImageBitmap(bgBitmap);
                blurBgImage.setImageBitmap(bgBitmap);
                // setBackground exists from API 16; older versions use the deprecated
                // setBackgroundDrawable.
                if (AppConstants.system_Verson >= 16) {
                    topLayout.setBackground(new BitmapDrawable(bgBitmap));
                } else {
                    topLayout.setBackgroundDrawable(new BitmapDrawable(bgBitmap));
                }
            } else {
                int bgColor = myApplicationManager.getUserBgColor();
                bgImage.setImageResource(R.drawable.shape_bg_default);
                blurBgImage.setImageResource(R.drawable.shape_bg_default);
                topLayout.setBackgroundColor(bgColor);
            }
        } else {
            Bitmap bgBitmap = myApplicationManager.getUserBgBitmap();
            bgImage.setImageBitmap(bgBitmap);
            blurBgImage.setImageBitmap(bgBitmap);
            if (AppConstants.system_Verson >= 16) {
                topLayout.setBackground(new BitmapDrawable(bgBitmap));
            } else {
                topLayout.setBackgroundDrawable(new BitmapDrawable(bgBitmap));
            }
        }
    }

    /**
     * Loads the city at currentIndex into the middle page, updates the flip limits and marks only
     * the middle page as selected. It then replaces any pending neighbour refresh with a new one
     * 400 ms out, so quick repeated calls refresh the neighbours once.
     */
    void refreshCurrentWeather() {
        WeatherView view = (WeatherView) flowView.getNowSelectView();
        int size = cityList.size();
        if (currentIndex >= 0 && currentIndex < size) {
            CityBean cityBean = cityList.get(currentIndex);
            boolean isTodayWeather = dateText.getVisibility() == View.VISIBLE ? true : false;
            view.setCity(cityBean.city, cityBean.cityKey, false, isTodayWeather);
        }
        setIsCanLeftFlip();

        try {
            ((WeatherView) flowView.getNowSelectView()).onSelect(true);
            ((WeatherView) flowView.getPreView()).onSelect(false);
            ((WeatherView) flowView.getNextView()).onSelect(false);
            // Removing first keeps at most one what-0 message queued.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 0) {
            updatePreView();
            updateNextView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 4001 is the choose-city request from onCreate and 4002 the add-city request from
        // onClick. Only a cancelled request 2 is acted on among cancellations.
        if (resultCode == RESULT_OK) {
            boolean isInGPS = false;
            String cityName1 = "", cityKey1 = "";
            if (data != null) {
                isInGPS = data.getBooleanExtra("isFromGPS", false);
                cityName1 = data.getStringExtra("cityname");
                cityKey1 = data.getStringExtra("citykey");
            }
            switch (requestCode) {
                case 4001:
                    // A city came back: it is stored in the cache under the GPS or manual flag,
                    // its row id becomes the chosen id, and the screen reloads around it. With no
                    // key, the screen closes.
                    if (!TextUtils.isEmpty(cityKey1)) {
                        needRefresh = true;
                        cityName = cityName1;
                        cityKey = cityKey1;
                        Cursor c = null;
                        if (isInGPS) {
                            cacheDb.insertToEcalendarWeahterCacheByLocation(cityKey1, cityName1, "", 0);
                            // The query uses cityKey, which was just set to cityKey1, so it finds
                            // the row inserted above.
                            c = cacheDb.getOneEcalendarWeatherCache(cityKey, "1");
                        } else {
                            cacheDb.insertToEcalendarWeahterCache(cityKey1, cityName1, "", 0, 0);
                            c = cacheDb.getOneEcalendarWeatherCache(cityKey, "0");
                        }
                        if (c != null && c.moveToNext()) {
                            myPreferencesSimple.setChooseCityId(c.getInt(0));
                        }
                        if (c != null) {
                            c.close();
                        }
                        weatherPrefs.setCity(cityName, cityKey);
                        cityText.setText(cityName);
                        reloadCityList();
                        indicatorView.setCount(cityList.size());
                        indicatorView.setIndex(currentIndex);
                        refreshCurrentWeather();
                    } else {
                        needRefresh = false;
                        close();
                    }
                    break;
                case 4002:
                    // The add-city screen stores its result in preferences rather than in the
                    // returned intent, so the city is re-read from there.
                    cityName = weatherPrefs.getCityName();
                    cityKey = weatherPrefs.getCityKey();
                    cityText.setText(cityName);
                    reloadCityList();
                    indicatorView.setCount(cityList.size());
                    indicatorView.setIndex(currentIndex);
                    refreshCurrentWeather();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 2:
                    needRefresh = false;
                    finish();
                    break;
            }
        }
    }

    /**
     * Swiping moves currentIndex by one. Only the slot that just became the new neighbour is
     * refilled: the next slot after a forward swipe, the previous after a backward one.
     */
    private MyFlowViewHorizontal.SelectListener selectListener = new MyFlowViewHorizontal.SelectListener() {

        @Override
        public void OnSelectChanged(boolean isNext) {
            if (isNext) {
                currentIndex = currentIndex + 1;
                updateNextView();
            } else {
                currentIndex = currentIndex - 1;
                updatePreView();
            }
            setIsCanLeftFlip();
            // Out-of-range indexes skip the label, indicator and speech updates, but the swipe
            // event below is still logged.
            if (currentIndex >= 0 && currentIndex < cityList.size()) {
                int index = currentIndex;
                CityBean city = cityList.get(index);
                cityText.setText(city.city);
                indicatorView.setIndex(index);
                WeatherView view = (WeatherView) flowView.getNowSelectView();
                view.onSelect(true);
                view.setSpeech(speechEnabled);
                view = (WeatherView) flowView.getPreView();
                view.onSelect(false);
                view.setSpeech(speechEnabled);
                view = (WeatherView) flowView.getNextView();
                view.onSelect(false);
                view.setSpeech(speechEnabled);
                // A swipe ends any readout from the page that was left.
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                }
            }

            JSONObject args = new JSONObject();
            try {
                args.put("path", "cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity"
                );
                // orient is 1 for a forward swipe and 2 for a backward one.
                args.put("orient", (isNext ? 1 : 2));
                args.put("components", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(WeatherMainActivity.this, AppConstants.exitPageDir).onEvent(WeatherMainActivity.this, "scr-swipe", args);
        }
    };

    @Override
    public void onClick(View view) {
        // Sharing needs both the current page's data and the page view's data to exist and name
        // the same city; otherwise the tap does nothing.
        if (view == shareButton) {
            WeathersBean shareSuccess = ((WeatherView) flowView.getNowSelectView()).getWeatherData();
            if (addShortcut == null)
                return;
            WeathersBean shareTest = addShortcut.getWeathersBean();
            if (shareSuccess != null && shareTest != null && TextUtils.equals(shareSuccess.city, shareTest.city)) {
            } else {
                return;
            }
            Bitmap bt = blurBgImage.getImageBitmap();
            if (bt != null) {
                // The page view gets the current background so the screenshot matches what is on
                // screen.
                addShortcut.setBgBitmap(bt, bgPicUrl);
            }
            shareDialog = new ShareDialog(this);
            shareDialog.setStatParams("share", -1, 13);
            String shareTitle = String.format(this.getString(R.string.like_weather_tip), shareSuccess.city);
            String sharePath = getShareImagePath(shareSuccess);
            // With no icon image for today, the screenshot path under the temp directory is used
            // as the share image instead.
            if (!TextUtils.isEmpty(sharePath)) {
                shareDialog.setShareContent(shareTitle, buildShareText(shareSuccess), sharePath, shareSuccess.share_url);
            } else {
                shareDialog.setShareContent(shareTitle, buildShareText(shareSuccess), AppConstants.tempDir + "shot.jpg", shareSuccess.share_url);
            }
            shareDialog.setBigShareImg(AppConstants.tempDir + "shot.jpg");
            Hashtable<String, Integer> shareTypes = new Hashtable<>();
            // Marks the pyq and weibo share entries with state 1 in the dialog.
            shareTypes.put("pyq", 1);
            shareTypes.put("weibo", 1);
            shareDialog.mergeShareStates(shareTypes);
            shareDialog.setCustomText(buildOneMsgShareContent(shareSuccess));
            shareDialog.show();
            // The scroll view capture is posted 120 ms after the dialog is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenShotUtil.shootYunShiViewGroup(addShortcut.getScrollView(), R.drawable.yunshi_bottom);
                }
            }, 120);
        } else if (view == backButton) {
            if (myApplicationManager.getTopActivityPosition() == 0) {
                Intent intent = new Intent(WeatherMainActivity.this, MainActivity.class);
                startActivity(intent);
            }
            close();
        } else if (view == addCityLayout) {
            // The result is handled as request 4002 in onActivityResult.
            startActivityForResult(new Intent(WeatherMainActivity.this, AddCityActivity.class), 4002);
            TongjiHelper.eventTongji("change", -1, 13, 0, "", "");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.weather_main, menu);
        return true;

    }

    @Override
    protected void onDestroy() {
        NoticeHelper.postGradeEvent(this);
        try {
            // Stay statistics are reported only for launches from home that actually showed
            // weather. The intent extras default to module 1 and id -1.
            if (isFromHome && needRefresh) {
                FeedTracker.feed_start(this, "weather", "click2Stay", stayTime);
                Intent it = getIntent();
                int moudle = it.getIntExtra("md", 1);
                int id = it.getIntExtra("c_id", -1);
                String pos = it.getStringExtra("pos");
                TongjiHelper.eventTongji("return", id, moudle, 0, TextUtils.isEmpty(pos) ? "" : pos, "");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Unregistered before super.onDestroy, matching the registration made early in onCreate.
        if (loadCityCache != null) {
            unregisterReceiver(loadCityCache);
        }
        EventBus.getDefault().unregister(this);
        // shutdown releases the engine; it is skipped when onCreate finished early and never
        // created it.
        if (null != tts) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Called on the main thread by EventBus for each CityChangeEvent. It reloads the cities and
     * re-selects the current one, but leaves the indicator count as it was.
     */
    public void onEventMainThread(CityChangeEvent event) {
        if (event != null) {
            reloadCityList();
            indicatorView.setIndex(currentIndex);
            if (currentIndex >= 0 && currentIndex < cityList.size()) {
                CityBean cityBean = cityList.get(currentIndex);
                cityText.setText(cityBean.city);
            }
            refreshCurrentWeather();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back on key down closes the screen. Any other action for the back key falls
                // through to the default branch.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    close();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only the add-to-home item does anything, yet true is returned for every item.
        switch (item.getItemId()) {
            case R.id.menu_add_to_home:
                createShortcut();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shareDialog != null) {
            shareDialog.closeProgressBar();
        }
        ((WeatherView) flowView.getNowSelectView()).onPause();
        // Speech stops when the screen leaves the foreground, and the city choice is saved before
        // the stay time is added.
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        saveCityChange();
        if (isFromHome && needRefresh) {
            // Adds the elapsed time since onResume. Example: resumed at 5,000 ms and paused at
            // 12,000 ms adds 7,000 to stayTime.
            stayTime += (int) (SystemClock.elapsedRealtime() - startTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A city name in preferences that differs from the one shown means another screen changed
        // the city, so the list and page are reloaded.
        if (!cityName.equals(weatherPrefs.getCityName())) {
            cityKey = weatherPrefs.getCityKey();
            reloadCityList();
            indicatorView.setIndex(currentIndex);
            if (currentIndex >= 0 && currentIndex < cityList.size()) {
                CityBean cityBean = cityList.get(currentIndex);
                cityText.setText(cityBean.city);
            }
            refreshCurrentWeather();
        }
        showNowViewAd();
        if (isFromHome) {
            // Sets the start mark that onPause subtracts from.
            startTime = SystemClock.elapsedRealtime();
        }
        TongjiHelper.eventTongji("page_view", -1, 13, 0, "", "");
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    /**
     * Sets the swipe limits for currentIndex. The activity's gesture view is enabled only on the
     * first city when this screen is not at top position 0. Example: with 3 cities, index 0 blocks
     * right flips and index 2 blocks left flips; with one city, or none, both are blocked.
     */
    public void setIsCanLeftFlip() {

        if (currentIndex <= 0 && myApplicationManager.getTopActivityPosition() > 0) {
            setIsGestureViewEnable(true);
        } else {
            setIsGestureViewEnable(false);
        }

        // Both directions are re-enabled first so that limits from an earlier index do not stick.
        flowView.setIsCanFlip(true, true);
        if (currentIndex <= 0) {
            flowView.setIsCanRightFlip(false);
        }
        if (currentIndex >= cityList.size() - 1) {
            flowView.setIsCanLeftFlip(false);
        }
    }

    @Override
    public boolean isGotoSlideGuide() {
        // Always false, so this screen never leads to the slide guide.
        return false;
    }

    public static String ACITION_WEATHER_CITYNUMCHANGED = "ACTION_WEATHERACT_CITYNUMCHANGED";
}
