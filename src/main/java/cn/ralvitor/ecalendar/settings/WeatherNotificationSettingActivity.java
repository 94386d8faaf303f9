/*
 * Settings screen for status-bar notifications: weather, an extra weather line, the weekly
 * calendar and the almanac. Each has an on/off row, and child activities provide colour pickers
 * and an app chooser. A toggle tap flips a flag in AppSettings, mirrors it on the checkbox and the
 * on/off label, and sends a broadcast naming which notification to refresh. Colour and app choices
 * come back through onActivityResult, keyed by request code. When the screen is opened, or later
 * reached, with an intent that carries an action, it first sends the weather and weekly
 * broadcasts.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class WeatherNotificationSettingActivity extends EFragmentActivity implements View.OnClickListener {
    private LinearLayout              weatherLayout, weeklyLayout, extraWeatherLayout, weatherNotifLayout, weeklyNotifLayout, almanacLayout, almanacNotifLayout, chooseAppLayout, helpLayout;
    private TextView                  weatherStatusText, weeklyStatusText, extraWeatherStatusText, weatherColorText, weeklyColorText, almanacStatusText, almanacColorText, appNameText;
    private ETIconButtonTextView backButton;
    private CheckBox                  weatherCheckBox, weeklyCheckBox, extraWeatherCheckBox, almanacCheckBox;
    private AppSettings               settings;
    /**
     * Colour labels are indexed by the stored colour value plus one, so a stored -1 shows the
     * first entry.
     */
    private String[]                  colorNames;

    private void sendHideNotifications(Intent intent) {
        // Only intents that carry an action trigger the two broadcasts; an intent without one
        // sends nothing.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification");
            BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideWeeklyNotification");
        }
    }

    private void initView() {
        weatherLayout = (LinearLayout) findViewById(R.id.layout_weather);
        weeklyLayout = (LinearLayout) findViewById(R.id.layout_weekly);
        extraWeatherLayout = (LinearLayout) findViewById(R.id.layout_more_weather);
        weatherNotifLayout = (LinearLayout) findViewById(R.id.layout_weather_notif);
        weeklyNotifLayout = (LinearLayout) findViewById(R.id.layout_weekly_notif);
        almanacLayout = (LinearLayout) findViewById(R.id.layout_almanac);
        almanacNotifLayout = (LinearLayout) findViewById(R.id.layout_almanac_notif);
        helpLayout = (LinearLayout) findViewById(R.id.layout_help);

        weatherStatusText = (TextView) findViewById(R.id.txt_weather_on_off);
        weeklyStatusText = (TextView) findViewById(R.id.txt_weekly_on_off);
        extraWeatherStatusText = (TextView) findViewById(R.id.txt_more_weather_on_off);
        weatherColorText = (TextView) findViewById(R.id.txt_weather_color);
        weeklyColorText = (TextView) findViewById(R.id.txt_weekly_color);
        almanacStatusText = (TextView) findViewById(R.id.txt_almanac_on_off);
        almanacColorText = (TextView) findViewById(R.id.txt_almanac_color);

        weatherCheckBox = (CheckBox) findViewById(R.id.cb_weather);
        weeklyCheckBox = (CheckBox) findViewById(R.id.cb_weekly);
        extraWeatherCheckBox = (CheckBox) findViewById(R.id.cb_more_weather);
        almanacCheckBox = (CheckBox) findViewById(R.id.cb_almanac);
        backButton = (ETIconButtonTextView) findViewById(R.id.ib_back);

        weatherLayout.setOnClickListener(this);
        weeklyLayout.setOnClickListener(this);
        extraWeatherLayout.setOnClickListener(this);
        weatherNotifLayout.setOnClickListener(this);
        weeklyNotifLayout.setOnClickListener(this);
        almanacLayout.setOnClickListener(this);
        almanacNotifLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        weatherCheckBox.setChecked(settings.getWeatherStatusBar());
        weeklyCheckBox.setChecked(settings.getWeeklyStatusBar());
        extraWeatherCheckBox.setChecked(settings.getExtraWeatherStatusBar());
        almanacCheckBox.setChecked(settings.getAlmanacStatusBarVisible());
        // The +1 offset maps the stored colour code onto colorNames, so code 0 shows
        // colorNames[1].
        weatherColorText.setText(colorNames[settings.getStatusBarWeatherColor() + 1]);
        weeklyColorText.setText(colorNames[settings.getStatusBarWeeklyColor() + 1]);
        almanacColorText.setText(colorNames[settings.getStatusBarAlmanacColor() + 1]);
        // The extra weather row is made visible only above API 15; otherwise it keeps the
        // visibility set in the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            extraWeatherLayout.setVisibility(View.VISIBLE);
        }
        if (settings.getWeatherStatusBar()) {
            weatherStatusText.setText(R.string.select_weather_statusbar_on);
        } else {
            weatherStatusText.setText(R.string.select_weather_statusbar_off);
        }
        if (settings.getWeeklyStatusBar()) {
            weeklyStatusText.setText(R.string.select_weather_statusbar_on);
        } else {
            weeklyStatusText.setText(R.string.select_weather_statusbar_off);
        }
        if (settings.getExtraWeatherStatusBar()) {
            extraWeatherStatusText.setText(R.string.select_weather_statusbar_on);
        } else {
            extraWeatherStatusText.setText(R.string.select_weather_statusbar_off);
        }
        if (settings.getAlmanacStatusBarVisible()) {
            almanacStatusText.setText(R.string.select_weather_statusbar_on);
        } else {
            almanacStatusText.setText(R.string.select_weather_statusbar_off);
        }

        chooseAppLayout = (LinearLayout) findViewById(R.id.layout_choose_app);
        chooseAppLayout.setOnClickListener(this);
        appNameText = (TextView) findViewById(R.id.txt_app_name);
        // Shows the app name saved from an earlier app choice.
        appNameText.setText(myPreferences.getWeatherWidgetTimeClickActionAppName());

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.footer_txt_titles), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the colour is read back from AppSettings rather than from data, and its label
        // is refreshed. Request codes 1, 2 and 4 are the weather, weekly and almanac pickers
        // started in onClick.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int weatherColor = settings.getStatusBarWeatherColor();
            weatherColorText.setText(colorNames[weatherColor + 1]);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            int weekColor = settings.getStatusBarWeeklyColor();
            weeklyColorText.setText(colorNames[weekColor + 1]);
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            int almanacColor = settings.getStatusBarAlmanacColor();
            almanacColorText.setText(colorNames[almanacColor + 1]);
        }
        // Request 3 is the app chooser; its result carries the chosen name in the appName extra,
        // shown as is.
        if (resultCode == RESULT_OK && requestCode == 3) {
            String appName = data.getStringExtra("appName");
            appNameText.setText(appName);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == weatherLayout) {
            // Each toggle reads the stored flag, inverts it and writes it back before updating the
            // UI, so the checkbox follows AppSettings rather than its own state.
            boolean weatherOn = !settings.getWeatherStatusBar();
            settings.setWeatherStatusBar(weatherOn);
            weatherCheckBox.setChecked(weatherOn);
            if (weatherOn) {
                weatherStatusText.setText(R.string.select_weather_statusbar_on);
                FeedTracker.settings_start(this,"statusBar","weatherOn");
                // Turning weather on also switches the extra weather line on, and turning weather
                // off below also switches that line off, so the extra line stays tied to the main
                // one.
                if (!settings.getExtraWeatherStatusBar()){
                    settings.setExtraWeatherStatusBar(true);
                    extraWeatherCheckBox.setChecked(true);
                    extraWeatherStatusText.setText(R.string.select_weather_statusbar_on);
                }
            } else {
                FeedTracker.settings_start(this,"statusBar","weatherOff");
                weatherStatusText.setText(R.string.select_weather_statusbar_off);
                if (settings.getExtraWeatherStatusBar()){
                    settings.setExtraWeatherStatusBar(false);
                    extraWeatherCheckBox.setChecked(false);
                    extraWeatherStatusText.setText(R.string.select_weather_statusbar_off);
                }
            }
            // Unlike the other toggles, this refresh goes through sendBroadcast limited to this
            // app's package.
            sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification").setPackage(getPackageName()));
        } else if (v == weeklyLayout) {
            boolean weeklyOn = !settings.getWeeklyStatusBar();
            settings.setWeeklyStatusBar(weeklyOn);
            weeklyCheckBox.setChecked(weeklyOn);
            if (weeklyOn) {
                weeklyStatusText.setText(R.string.select_weather_statusbar_on);
                FeedTracker.settings_start(this,"statusBar","calendarOn");
            } else {
                weeklyStatusText.setText(R.string.select_weather_statusbar_off);
                FeedTracker.settings_start(this,"statusBar","calendarOff");
            }
            // Weekly changes need only the weekly refresh broadcast.
            BroadcastUtils.sendBroadcastFor8(this,"cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideWeeklyNotification");
        } else if (v == extraWeatherLayout) {
            // The extra line can be toggled only while weather notifications are on; otherwise a
            // toast is shown and nothing changes.
            if (!settings.getWeatherStatusBar()) {
                CommonUtils.Toast(this, getString(R.string.select_must_open_weather_notification));
            } else {
                boolean moreWeatherOn = !settings.getExtraWeatherStatusBar();
                settings.setExtraWeatherStatusBar(moreWeatherOn);
                extraWeatherCheckBox.setChecked(moreWeatherOn);
                if (moreWeatherOn) {
                    extraWeatherStatusText.setText(R.string.select_weather_statusbar_on);
                } else {
                    extraWeatherStatusText.setText(R.string.select_weather_statusbar_off);
                }
                // Changes to the extra line reuse the main weather refresh broadcast.
                BroadcastUtils.sendBroadcastFor8(this,"cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification");
            }
        } else if (v == weatherNotifLayout) {
            Intent notifIntent = new Intent(this, ConfigureNotificationActivity.class);
            // The request codes differ from the notification type keys for almanac (4), and
            // onActivityResult matches on the request codes.
            notifIntent.putExtra(ConfigureNotificationActivity.EXTRA_NOTIFICATION_TYPE_KEY, ConfigureNotificationActivity.EXTRA_NOTIFICATION_WEATHER);
            startActivityForResult(notifIntent, 1);
        } else if (v == weeklyNotifLayout) {
            Intent intent = new Intent(this, ConfigureNotificationActivity.class);
            intent.putExtra(ConfigureNotificationActivity.EXTRA_NOTIFICATION_TYPE_KEY, ConfigureNotificationActivity.EXTRA_NOTIFICATION_WEEKLY);
            startActivityForResult(intent, 2);
        } else if (v == backButton) {
            // If the main app is not already running, MainActivity is started before closing this
            // screen.
            if (myApplicationManager.getEcalendarIsRun()) {
                close();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                close();
            }
        } else if (v == chooseAppLayout) {
            // Request code 3 pairs with the appName branch in onActivityResult.
            startActivityForResult(new Intent(this, ChooseAppActivity.class), 3);
        } else if (v == helpLayout) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webTitle", getResources().getString(R.string.settings_help));
            intent.putExtra("webUrl", "http://www.app.example/s_html/clockhelp/index.html");
            startActivity(intent);

        } else if (v == almanacLayout) {
            // Same invert-and-store steps as the other toggles, followed by the almanac refresh
            // broadcast.
            boolean isChecked = !settings.getAlmanacStatusBarVisible();
            settings.setAlmanacStatusBarVisible(isChecked);
            almanacCheckBox.setChecked(isChecked);
            if (isChecked) {
                almanacStatusText.setText(R.string.select_weather_statusbar_on);
            } else {
                almanacStatusText.setText(R.string.select_weather_statusbar_off);
            }
            BroadcastUtils.sendBroadcastFor8(this,"cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
        } else if (v == almanacNotifLayout) {
            Intent intent = new Intent(this, ConfigureNotificationActivity.class);
            intent.putExtra(ConfigureNotificationActivity.EXTRA_NOTIFICATION_TYPE_KEY, ConfigureNotificationActivity.EXTRA_NOTIFICATION_ALMANAC);
            startActivityForResult(intent, 4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView on the launching intent; onNewIntent repeats it for intents
        // delivered to an existing instance.
        sendHideNotifications(getIntent());
        setContentView(R.layout.activity_weather_notif);
        LinearLayout layout = (LinearLayout) findViewById(R.id.activity_root_view);
        setTheme(layout);
        settings = AppSettings.getInstance(this);
        // The array order must line up with the stored colour codes offset by one, and initView,
        // which reads it, runs only after this.
        colorNames = getResources().getStringArray(R.array.status_bar_color);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendHideNotifications(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // close() runs and the key is then still passed to super, so default back handling
        // follows.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view each time the screen comes to the foreground.
        TongjiHelper.eventTongji("page_view", -401, 15, 0, "", "");

    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();

    }

    @Override
    public boolean isGotoSlideGuide() {
        return false;
    }
}
