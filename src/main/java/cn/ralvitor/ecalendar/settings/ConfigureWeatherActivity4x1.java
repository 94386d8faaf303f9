/*
 * Lets the user set up one 4x1 weather widget. onCreate reads the widget id and sets a cancelled
 * result first. initViews shows only the first thumbnail over the device wallpaper and links a
 * transparency slider to it. On confirm, onClick saves the style and alpha under a key derived
 * from the widget id. showWidget then applies an empty 4x1 layout, broadcasts the widget class's
 * DIALOG action and sets an OK result before finish. Cancel, a refused storage permission, or
 * leaving by any other path keeps the cancelled result.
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
import cn.ralvitor.ecalendar.widget.myWidget_weather4x1;

public class ConfigureWeatherActivity4x1 extends ConfigureBaseActivity implements OnClickListener {
    private Context context;
    /**
     * Read from the launching intent. Without extras it keeps the int default 0. It names both the
     * preferences key and the widget updated in showWidget.
     */
    private int appWidgetId;
    private AppPreferences widgetConfigStore;
    private RelativeLayout confirmLayout, cancelLayout;
    private ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, previewImage;
    private SeekBar alphaSeekBar;
    private TextView alphaValueText, helpButton, moreButton;
    /**
     * Opacity on the 0 to 255 scale, shared by the slider listener and the confirm handler.
     */
    private int alpha = 255;
    /**
     * Never reassigned here, so the first character of the stored value is always "1".
     */
    private int styleId = 1;

    private void initViews() {
        thumbnail1 = (ImageView) findViewById(R.id.thumbnail_1);
        thumbnail2 = (ImageView) findViewById(R.id.thumbnail_2);
        previewImage = (ImageView) findViewById(R.id.preview_imageView);
        thumbnail3 = (ImageView) findViewById(R.id.thumbnail_3);
        thumbnail4 = (ImageView) findViewById(R.id.thumbnail_4);
        // Thumbnail 1 is the only visible preview on this screen, and it is the view the slider
        // fades.
        thumbnail1.setVisibility(View.VISIBLE);
        thumbnail2.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        thumbnail3.setVisibility(View.GONE);
        thumbnail4.setVisibility(View.GONE);
        thumbnail1.setImageResource(R.drawable.widget_preview_simple);
        ((ImageView) findViewById(R.id.thumbnail_text_1)).setImageResource(R.drawable.widget_preview_4x1);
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
                // Integer math inverts the percent shown to the user. For example, 40% gives 255 *
                // 60 / 100 = 153, 100% gives 0 and 0% gives 255.
                alpha = 255 * (100 - progress) / 100;
                thumbnail1.setAlpha(alpha);

            }
        });
        final ImageView wallpaperImage = (ImageView) findViewById(R.id.wallpaper);
        // The wallpaper is loaded only once storage permission is granted, so the thumbnail is
        // previewed on the real home background. A refusal finishes the screen, and the cancelled
        // result from onCreate stays in place.
        PermissionUtils.requestPermissFinal(ConfigureWeatherActivity4x1.this, new PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    WallpaperManager wpm = WallpaperManager.getInstance(ConfigureWeatherActivity4x1.this);
                    Drawable wallpaperDrawable = wpm.getDrawable();
                    wallpaperImage.setImageDrawable(wallpaperDrawable);
                }else {
                    finish();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs after the listener is set, so moving to 100 updates the label to "100%" and the
        // alpha to 0 through onProgressChanged.
        alphaSeekBar.setProgress(100);

    }

    @Override
    public void onClick(View v) {

        if (v == confirmLayout) {
            // Builds the stored value by concatenation. Style 1 and alpha 153 give "1153", and
            // alpha 0 gives "10". Saving comes before showWidget so the setting is in place before
            // the broadcast.
            widgetConfigStore.setWidgetIdAndBg("widget" + appWidgetId, "" + styleId + alpha);
            showWidget();
            finish();
        } else if (v == cancelLayout) {
            finish();
        } else if (v == helpButton) {

            Intent helpIntent = null;
            // Opens the help page straight away when storage permission is held. Without it,
            // ECalendar is launched and carries WebViewActivity as the page to open.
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
            // Logs the click first, then opens the screen provided by SelfStartHelper.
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
            // Pre-setting RESULT_CANCELED with the id means the host counts the setup as abandoned
            // unless showWidget later replaces it with RESULT_OK.
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_CANCELED, resultValue);
        }
        widgetConfigStore = AppPreferences.getInstance(context);
        initViews();
    }

    public void showWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Puts the empty 4x1 layout on the widget immediately. The broadcast that follows uses the
        // action constant defined on myWidget_weather4x1.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather4x1_empty);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        Intent resultValue = new Intent();

        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        BroadcastUtils.sendBroadcastFor8(this,myWidget_weather4x1.DIALOG);
        // Replaces the cancelled result; the finish call that follows in onClick returns it to the
        // widget host.
        setResult(RESULT_OK, resultValue);
    }


}
