/*
 * Lets the user set up one weather home-screen widget. onCreate reads the widget id from the
 * launching intent and sets a cancelled result up front. initViews shows a single preview over the
 * device wallpaper and wires a transparency slider. onClick handles confirm, cancel, help and a
 * second entry button. On confirm the style and alpha are saved under a key built from the widget
 * id, then showWidget pushes an empty layout to that widget, sends a broadcast and sets an OK
 * result before the activity finishes. The alpha field is the state shared between the slider
 * listener and the confirm handler.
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

public class ConfigureWeatherActivity2 extends ConfigureBaseActivity implements OnClickListener {
    private Context context;
    /**
     * Widget id from the launching intent. It stays 0 if no extras arrived, and is used both as
     * the preferences key suffix and as the target of updateAppWidget.
     */
    private int appWidgetId;
    private AppPreferences widgetConfigStore;
    private RelativeLayout confirmLayout, cancelLayout;
    private ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, previewImage;
    private SeekBar alphaSeekBar;
    private TextView alphaValueText, helpButton, moreButton;
    /**
     * Preview opacity on the 0 to 255 scale. The slider listener writes it and the confirm handler
     * reads it; it starts fully opaque.
     */
    private int alpha = 255;
    /**
     * Nothing in this class changes it, so the saved value always begins with "1".
     */
    private int styleId = 1;

    private void initViews() {
        thumbnail1 = (ImageView) findViewById(R.id.thumbnail_1);
        thumbnail2 = (ImageView) findViewById(R.id.thumbnail_2);
        previewImage = (ImageView) findViewById(R.id.preview_imageView);
        thumbnail3 = (ImageView) findViewById(R.id.thumbnail_3);
        thumbnail4 = (ImageView) findViewById(R.id.thumbnail_4);
        // Only the large preview is shown and the four thumbnails are hidden, so this screen
        // offers a single style.
        thumbnail1.setVisibility(View.GONE);
        thumbnail2.setVisibility(View.GONE);
        previewImage.setVisibility(View.VISIBLE);
        thumbnail3.setVisibility(View.GONE);
        thumbnail4.setVisibility(View.GONE);
        previewImage.setImageResource(R.drawable.widget_preview_simple);
        ((ImageView) findViewById(R.id.thumbnail_text_2))
                .setImageResource(R.drawable.widget_preview_daily_func);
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
                // The slider position is a transparency percent, turned into an opacity with
                // integer division. Progress 30 gives 255 * 70 / 100 = 178, progress 100 gives 0,
                // and progress 0 gives 255.
                alpha = 255 * (100 - progress) / 100;
                previewImage.setAlpha(alpha);

            }
        });
        final ImageView wallpaperImage = (ImageView) findViewById(R.id.wallpaper);
        // Storage permission is asked before the wallpaper is read. If it is granted, the current
        // wallpaper fills the backdrop behind the preview. If it is refused, the activity finishes
        // and the cancelled result from onCreate stands.
        PermissionUtils.requestPermissFinal(ConfigureWeatherActivity2.this, new PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    WallpaperManager wpm = WallpaperManager.getInstance(ConfigureWeatherActivity2.this);
                    Drawable wallpaperDrawable = wpm.getDrawable();
                    wallpaperImage.setImageDrawable(wallpaperDrawable);
                }else{
                    finish();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set after the listener is attached, so a change to 100 runs onProgressChanged, giving
        // the text "100%" and alpha 0.
        alphaSeekBar.setProgress(100);

    }

    @Override
    public void onClick(View v) {

        if (v == confirmLayout) {
            // The value is string concatenation, not a sum: styleId 1 with alpha 178 gives "1178",
            // and with alpha 0 gives "10". It is stored under a key such as "widget42". It is
            // saved before showWidget, so it already exists when the broadcast goes out.
            widgetConfigStore.setWidgetIdAndBg("widget" + appWidgetId, "" + styleId + alpha);
            showWidget();
            finish();
        } else if (v == cancelLayout) {
            finish();
        } else if (v == helpButton) {

            Intent helpIntent = null;
            // With storage permission the help page opens directly in WebViewActivity. Otherwise
            // ECalendar is started with WebViewActivity under PAGE_GO_TO, so the help page is
            // reached through the main activity.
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
            // Records a click event before handing off to SelfStartHelper.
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
            // The widget host treats a cancelled result as a failed setup. Setting it first means
            // every exit other than confirm, including the permission-denied finish, reports
            // cancel for this widget id.
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_CANCELED, resultValue);
        }
        widgetConfigStore = AppPreferences.getInstance(context);
        initViews();
    }

    public void showWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Gives the new widget an initial layout right away, before the broadcast is sent.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather2_empty);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        Intent resultValue = new Intent();

        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        BroadcastUtils.sendBroadcastFor8(this,
                "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETWEATHER2_STARDIALOG");
        // This OK result, carrying the widget id, replaces the cancelled one from onCreate.
        // onClick calls finish right after, which delivers it to the host.
        setResult(RESULT_OK, resultValue);
    }


}
