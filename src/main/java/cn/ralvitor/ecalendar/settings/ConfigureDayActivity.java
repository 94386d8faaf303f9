/*
 * Configuration screen for a home-screen widget that previews it over the device wallpaper and
 * lets the user pick its background transparency with a seek bar. onCreate reads the widget id and
 * sets a cancelled result before initViews wires up the views, so leaving any way other than
 * confirm reports cancellation to the widget host. The seek bar listener keeps alphaValue current.
 * On confirm, onClick saves the style and alpha under the widget id, then calls showWidget, which
 * pushes the layout, sends a broadcast and sets RESULT_OK before the activity finishes.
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
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.SelfStartHelper;

public class ConfigureDayActivity extends ConfigureBaseActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Widget being configured, read from the launching intent; it suffixes the preference key and
	 * is the update target. Stays 0 when the intent has no extras.
	 */
	private int appWidgetId;
	private AppPreferences widgetConfigStore;
	ImageView styleImage1;
	private ImageView styleImage2;
	private ImageView styleImage3;
	private ImageView styleImage4;
	private ImageView styleImage5;
	private RelativeLayout cancelLayout;
	private RelativeLayout confirmLayout;
	private SeekBar alphaSeekBar;
	TextView alphaLabel;
	private TextView helpButton;
	private TextView settingsButton;
	/**
	 * Alpha 0–255 used for the preview and the saved setting; the initial 255 is overwritten when
	 * setProgress(100) in initViews fires the listener.
	 */
	int alphaValue = 255;
	/**
	 * Style digit that leads the saved value; it is private and only read here, so it stays 1.
	 */
	private int styleId = 1;

	private void initViews() {
		styleImage1 = (ImageView) findViewById(R.id.styleImage1);
		styleImage2 = (ImageView) findViewById(R.id.styleImage2);
		styleImage3 = (ImageView) findViewById(R.id.styleImage3);
		styleImage4 = (ImageView) findViewById(R.id.styleImage4);
		styleImage5 = (ImageView) findViewById(R.id.styleImage5);

		// Only the first preview slot is shown, and the seek bar's alpha is applied to this same
		// view.
		styleImage1.setVisibility(View.VISIBLE);
		styleImage2.setVisibility(View.GONE);
		styleImage3.setVisibility(View.GONE);
		styleImage4.setVisibility(View.GONE);
		styleImage5.setVisibility(View.GONE);

		styleImage1.setImageResource(R.drawable.widget_preview_month);
		ImageView p2 = (ImageView) findViewById(R.id.styleImage2_pic);
		p2.setImageResource(R.drawable.widget_preview_day_circle_small);

		cancelLayout = (RelativeLayout) findViewById(R.id.widgetCancelLayout);
		confirmLayout = (RelativeLayout) findViewById(R.id.widgetConfirmLayout);
		confirmLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		alphaLabel = (TextView) findViewById(R.id.alphaLabel);
		alphaSeekBar = (SeekBar) findViewById(R.id.alphaSeekBar);
		helpButton = (TextView) findViewById(R.id.help_textView);
		helpButton.setOnClickListener(this);
		settingsButton = (TextView) findViewById(R.id.to_set_textView);
		settingsButton.setOnClickListener(this);

		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				alphaLabel.setText(progress + "%");
				// Progress is a transparency percentage: 0 gives alpha 255 (opaque), 100 gives 0,
				// and 50 gives (50*255)/100 = 127 after integer division.
				alphaValue = ((100 - progress) * 255) / 100;
				styleImage1.setAlpha(alphaValue);
			}
		});

		final ImageView wallpaperView = (ImageView) findViewById(R.id.wallpaper_image);
		// The wallpaper is loaded only once storage access is granted; if it is refused the
		// activity finishes with the cancelled result set in onCreate still in place.
		PermissionUtils.requestPermissFinal(this, new PermissionCallback() {
			@Override
			public void onResult(boolean hasPermission) {
				if (hasPermission) {
					WallpaperManager wManager = WallpaperManager.getInstance(ConfigureDayActivity.this);
					Drawable wallpaperDrawable = wManager.getDrawable();
					wallpaperView.setImageDrawable(wallpaperDrawable);// 设置成背景图片
				} else {
					finish();
				}
			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Runs after the listener is attached, so the change goes through onProgressChanged: the
		// label reads 100% and alphaValue becomes 0, making a fully transparent background the
		// default.
		alphaSeekBar.setProgress(100);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmLayout) {
			// Style and alpha are joined with no separator under "widget" + id; for example, id 42
			// and alpha 127 store "1127" under "widget42".
			widgetConfigStore.setWidgetIdAndBg("widget" + appWidgetId, styleId + "" + alphaValue);
			// showWidget sets RESULT_OK, so it has to run before finish for the host to receive
			// that result.
			showWidget();
			finish();
		} else if (v == cancelLayout) {
			finish();
		} else if (v == helpButton) {
			// Both branches get the same title, URL and widget flag extras; the fallback launches
			// the main activity with extras naming WebViewActivity as the page to open afterwards.
			Intent intent;
			// 小部件跳转到官网，首先需要检查内存卡存储权限。
			if (PermissionUtils.checkStoragePermiss(this)) {
				intent = new Intent(ConfigureDayActivity.this, WebViewActivity.class);
			} else {// 无存储权限时，先去首页申请权限
				intent = new Intent(ConfigureDayActivity.this, ECalendar.class);
				intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);// 打开网页
				intent.putExtra(SplashView2.PAGE_GO_TO, WebViewActivity.class);
			}
			intent.putExtra("isFromWidget", true);
			intent.putExtra("webTitle", getResources().getString(R.string.help_fill));
			intent.putExtra("webUrl", "http://calendar.example/s_html/clockhelp/index.html");
			startActivity(intent);
		} else if (v == settingsButton) {
			// Records a click event before the auto-start screen opens.
			TongjiHelper.eventTongji("click", -802L, 22, 0, "", "");
			// 跳转至自启动设置
			SelfStartHelper.jumpStartInterface(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing id falls back to INVALID_APPWIDGET_ID.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// The cancelled result carries the id up front, so back, the cancel button or a denied
			// permission all report cancellation for this widget.
			Intent cancel = new Intent();
			cancel.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			setResult(RESULT_CANCELED, cancel);
		}
		widgetConfigStore = AppPreferences.getInstance(context);
		initViews();
	}

	public void showWidget() {
		// 以下三行代码表示去调用我们定义的小部件
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// The layout is pushed without any content set, so the host has views for this id straight
		// away; the broadcast below is sent afterwards.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_4x1_view);
		appWidgetManager.updateAppWidget(appWidgetId, views);

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET4X1_STARTDIALOG");
		// Replaces the cancelled result from onCreate; onClick finishes the activity after this
		// returns.
		setResult(RESULT_OK, resultValue);
	}

}
