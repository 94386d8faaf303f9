/*
 * Configures the weather widget: the user sets the background opacity on a live preview placed
 * over the home-screen wallpaper, and confirming saves the choice for this widget. When a widget
 * theme directory is set, onCreate skips the screen, updates the widget and finishes. Every path
 * that places the widget goes through showWidget, which redraws it, broadcasts, and reports
 * RESULT_OK.
 */
package cn.ralvitor.ecalendar.settings;

import android.Manifest;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.SelfStartHelper;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;

public class ConfigureWeatherActivity extends ConfigureBaseActivity implements View.OnClickListener {

    private Context context;

    // 保存的配置
    private AppPreferences widgetSettings;
    private int widgetId;

    // 搜索条以及文字设置
    private TextView opacityText;
    private ImageView previewImageOne;
    private ImageView previewImageTwo;
    private ImageView previewImageThree;
    private ImageView previewImageFour;
    private ImageView previewImageFive;

    private RelativeLayout opacityLayout;
    private RelativeLayout backLayout;
    private RelativeLayout confirmLayout;
    private SeekBar opacitySeekBar;

    private TextView helpView;
    private TextView moreView;
    private Button diySkinButton;

    /**
     * Background alpha from 0 to 255, saved together with bg on confirm.
     */
    private int alpha = 255;
    private int bg = 1;

    private void initViews() {
        previewImageOne =  findViewById(R.id.imgv_animation_one);
        previewImageTwo =  findViewById(R.id.imgv_animation_two);
        previewImageThree =  findViewById(R.id.imgv_animation_three);
        previewImageFour =  findViewById(R.id.imgv_animation_four);
        previewImageFive =  findViewById(R.id.imgv_animation_five);

        // Only the third preview image is shown, and its alpha follows the seek bar.
        previewImageOne.setVisibility(View.GONE);
        previewImageTwo.setVisibility(View.GONE);
        previewImageThree.setVisibility(View.VISIBLE);
        previewImageFour.setVisibility(View.GONE);
        previewImageFive.setVisibility(View.GONE);
        previewImageThree.setImageResource(R.drawable.configure_defaultbg);
        ((ImageView) findViewById(R.id.imgv_widget_light)).setImageResource(R.drawable.configure_light);

        backLayout =  findViewById(R.id.layout_config_back);
        confirmLayout =  findViewById(R.id.layout_config_confirm);
        confirmLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        opacityText =  findViewById(R.id.text_opacity);
        opacitySeekBar =  findViewById(R.id.seekBar_opacity);
        helpView =  findViewById(R.id.tv_help);
        diySkinButton =  findViewById(R.id.btn_skin);

        opacityLayout =  findViewById(R.id.layout_configure_seekbar);
        opacityLayout.setVisibility(View.VISIBLE);
        helpView.setOnClickListener(this);
        diySkinButton.setOnClickListener(this);
        moreView = (TextView) findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                opacityText.setText(progress + "%");
                // Progress is a transparency percentage: 0 gives alpha 255, 40 gives 60 * 255 /
                // 100 = 153, and 100 gives 0.
                alpha = (100 - progress) * 255 / 100;
                previewImageThree.setAlpha(alpha);
            }
        });
        final ImageView wallpaperView = (ImageView) findViewById(R.id.imgv_wallpager);
        // Reading the wallpaper for the preview needs storage permission, and a refusal ends the
        // screen.
        PermissionUtils.requestPermissFinal(this, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(ConfigureWeatherActivity.this);
                    Drawable drawable = wallpaperManager.getDrawable();
                    wallpaperView.setImageDrawable(drawable);
                } else {
                    finish();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // This runs after the listener is attached, so a change to 100 updates the label, alpha
        // and preview, and alpha becomes 0.
        opacitySeekBar.setProgress(100);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmLayout) {
            // Stores bg followed by alpha under the widget key, so bg 1 with alpha 153 becomes
            // "1153".
            widgetSettings.setWidgetIdAndBg("widget" + widgetId, "" + bg + alpha);
            showWidget();
            finish();
        } else if (v == backLayout) {
            finish();
        } else if (v == helpView) {
            Intent intent;
            // Without storage permission the page opens through the main activity, and the splash
            // extras make it continue to the target page.
            if (PermissionUtils.checkStoragePermiss(this)) {
                intent = new Intent(this, WebViewActivity.class);
            } else {
                intent = new Intent(this, ECalendar.class);
                intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);
                intent.putExtra(SplashView2.PAGE_GO_TO, WebViewActivity.class);
            }
            intent.putExtra("isFromWidget", true);
            intent.putExtra("webTitle", getResources().getString(R.string.help));
            intent.putExtra("webUrl", "http://www.calendar-help.example/s_html/clockhelp/index.html");
            startActivity(intent);
        } else if (v == diySkinButton) {
            Intent intent;
            if (PermissionUtils.checkStoragePermiss(this)) {
                intent = new Intent(this, DiySkinActivity.class);
            } else {
                intent = new Intent(this, ECalendar.class);
                intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);
                intent.putExtra(SplashView2.PAGE_GO_TO, DiySkinActivity.class);
            }
            intent.putExtra("type", 1);
            startActivity(intent);
            // The widget is placed without saving this screen's opacity, before the skin editor
            // takes over.
            showWidget();
            finish();
        } else if (v == moreView) {
            TongjiHelper.eventTongji("click", -802L, 22, 0, "", "");
            SelfStartHelper.jumpStartInterface(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that any exit before confirming cancels placement, and set again below with
        // the widget id attached.
        setResult(RESULT_CANCELED);
        String themeDir = AppSettings.getInstance(this).getWidgetThemeDir();
        // context must be set before the theme check, because showWidget uses it on that path.
        context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_CANCELED, resultValue);
        }
        if (!TextUtils.isEmpty(themeDir)) { // 风格主题优先
            showWidget();
            finish();
            return;
        }
        widgetSettings = AppPreferences.getInstance(context);
        initViews();
    }

    /**
     * Pushes an empty weather layout to the widget, broadcasts so the widget can redraw from its
     * saved settings, and reports success to the host.
     */
    public void showWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        @SuppressWarnings("deprecation") RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        // 更新视图
        appWidgetManager.updateAppWidget(widgetId, views);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETNOTE4X2_STARDIALOG");
        setResult(RESULT_OK, resultValue);
    }
}
