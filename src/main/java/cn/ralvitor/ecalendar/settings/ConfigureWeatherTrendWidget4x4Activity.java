/*
 * Lets the user set up one 4x4 weather-trend widget. onCreate stores the widget id and reports
 * cancel by default. initViews shows the fourth thumbnail over the device wallpaper and links a
 * transparency slider to it. onClick saves the chosen style and opacity under a key built from the
 * widget id, then calls showWidget. showWidget applies an empty 4x4 layout, broadcasts the trend
 * widget's update action and reports success before finish. The alpha field carries the slider's
 * value to the confirm step.
 */
package cn.ralvitor.ecalendar.settings;

import android.Manifest;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.SelfStartHelper;

public class ConfigureWeatherTrendWidget4x4Activity extends ConfigureBaseActivity implements OnClickListener {
    private Context context;
    /**
     * Widget id taken from the intent extras, or 0 if there were none. It is used for the
     * preferences key and for updateAppWidget.
     */
    private int appWidgetId;
    private AppPreferences widgetConfigStore;
    private RelativeLayout confirmLayout, cancelLayout;
    private ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, previewImage;
    private SeekBar alphaSeekBar;
    private TextView alphaValueText, helpButton, moreButton;
    /**
     * Opacity from 0 to 255, set by the slider and saved on confirm; 255 until the slider first
     * changes it.
     */
    private int alpha = 255;
    /**
     * Not changed anywhere in this class, so the stored string always starts with "1".
     */
    private int styleId = 1;

    private void initViews() {
        thumbnail1 = (ImageView) findViewById(R.id.thumbnail_1);
        thumbnail2 = (ImageView) findViewById(R.id.thumbnail_2);
        thumbnail3 = (ImageView) findViewById(R.id.thumbnail_3);
        thumbnail4 = (ImageView) findViewById(R.id.thumbnail_4);
        previewImage = (ImageView) findViewById(R.id.preview_imageView);
        thumbnail1.setVisibility(View.GONE);
        thumbnail2.setVisibility(View.GONE);
        thumbnail3.setVisibility(View.GONE);
        // Of the five image views, only the fourth thumbnail is shown, and it is the one whose
        // alpha the slider drives.
        thumbnail4.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);
        thumbnail4.setImageResource(R.drawable.widget_preview_simple);
        ((ImageView) findViewById(R.id.thumbnail_text_4))
                .setImageResource(R.drawable.widget_preview_weather_w);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        confirmLayout = (RelativeLayout) findViewById(R.id.confirm_layout);
        confirmLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        alphaValueText = (TextView) findViewById(R.id.alpha_value_text);
        alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekbar);
        helpButton = (TextView) findViewById(R.id.help_button);
        moreButton = (TextView) findViewById(R.id.more_button);
        helpButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alphaValueText.setText(progress + "%");
                // Converts the transparency percent to opacity with integer division. 25% gives
                // 255 * 75 / 100 = 191, 100% gives 0 and 0% gives 255.
                alpha = 255 * (100 - progress) / 100;
                thumbnail4.setAlpha(alpha);

            }
        });
        final ImageView wallpaperImage = (ImageView) findViewById(R.id.wallpaper);
        // Waits for storage permission before reading the wallpaper into the backdrop. A denial
        // closes the screen, leaving the cancelled result from onCreate.
        PermissionUtils.requestPermissFinal(ConfigureWeatherTrendWidget4x4Activity.this, new PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    WallpaperManager wpm = WallpaperManager.getInstance(ConfigureWeatherTrendWidget4x4Activity.this);
                    Drawable wallpaperDrawable = wpm.getDrawable();
                    wallpaperImage.setImageDrawable(wallpaperDrawable);
                }else{
                    finish();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Called once the listener exists, so a change to 100 refreshes the label and sets alpha
        // to 0.
        alphaSeekBar.setProgress(100);

    }

    @Override
    public void onClick(View v) {

        if (v == confirmLayout) {
            // Concatenates the digits rather than adding them: style 1 with alpha 191 is stored as
            // "1191", and with alpha 0 as "10". It is stored before showWidget sends its
            // broadcast.
            widgetConfigStore.setWidgetIdAndBg("widget" + appWidgetId, "" + styleId + alpha);
            showWidget();
            finish();
        } else if (v == cancelLayout) {
            finish();
        } else if (v == helpButton) {

            Intent helpIntent = null;
            // Direct WebViewActivity launch when storage permission is held. Otherwise ECalendar
            // is launched with the web page passed along under PAGE_GO_TO.
            if (PermissionUtils.checkStoragePermiss(this)){
                helpIntent = new Intent(this, WebViewActivity.class);
            } else {
                helpIntent = new Intent(this, ECalendar.class);
                helpIntent.putExtra(SplashView2.startActivityWhenFinis_str, 7);
                helpIntent.putExtra(SplashView2.PAGE_GO_TO, WebViewActivity.class);
            }
            helpIntent.putExtra("isFromWidget", true);
            helpIntent.putExtra("webTitle", getResources().getString(R.string.widget_help));
            helpIntent.putExtra("webUrl", "http://www.widgethelp.example/s_html/clockhelp/index.html");
            startActivity(helpIntent);
        }else if(v == moreButton){
            // Logs a click event, then defers to SelfStartHelper.
            TongjiHelper.eventTongji("click", -802L, 22, 0, "", "");
            SelfStartHelper.jumpStartInterface(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Sets RESULT_CANCELED for this widget id first, so the host drops the setup unless
            // confirm replaces it.
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_CANCELED, resultValue);
        }
        widgetConfigStore = AppPreferences.getInstance(context);
        initViews();
    }

    public void showWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Gives the widget the empty trend layout at once. The update broadcast is sent
        // afterwards.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather_trend_4x4_empty);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        Intent resultValue = new Intent();

        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        BroadcastUtils.sendBroadcastFor8(this,
                "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERTRENDWIDGET4x4.UPDATE");
        // Turns the earlier cancelled result into success for this widget id; onClick finishes the
        // activity next.
        setResult(RESULT_OK, resultValue);
    }


}
