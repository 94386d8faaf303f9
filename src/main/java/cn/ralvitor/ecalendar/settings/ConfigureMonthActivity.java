/*
 * Configuration screen for the month widget that previews it over the device wallpaper and lets
 * the user choose background transparency with a seek bar. onCreate reads the widget id and sets a
 * cancelled result before calling initViews, so every exit except confirm reports cancellation.
 * The seek bar listener updates alphaValue and the fourth preview slot. The confirm click stores
 * the style and alpha under the widget id, then showWidget pushes the month layout, broadcasts the
 * month dialog action, sets RESULT_OK and finishes.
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
import cn.ralvitor.ecalendar.widget.myWidget_Month;

public class ConfigureMonthActivity extends ConfigureBaseActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Target widget id; it keys the saved setting and the update, and stays 0 if the intent
	 * carries no extras.
	 */
	private int appWidgetId;
	private AppPreferences widgetConfigStore;
	private ImageView styleImage1;
	private ImageView styleImage2;
	private ImageView styleImage3;
	ImageView styleImage4;
	private ImageView styleImage5;
	private RelativeLayout cancelLayout;
	private RelativeLayout confirmLayout;
	private SeekBar alphaSeekBar;
	TextView alphaLabel;
	private TextView helpButton;
	private TextView settingsButton;
	/**
	 * Alpha 0–255 shared by the preview and the saved value; replaced once setProgress(100) in
	 * initViews triggers the listener.
	 */
	int alphaValue = 255;
	/**
	 * Private and never reassigned, so the saved value always starts with 1.
	 */
	private int styleId = 1;

	private void initViews() {
		styleImage1 = (ImageView) findViewById(R.id.styleImage1);
		styleImage2 = (ImageView) findViewById(R.id.styleImage2);
		styleImage3 = (ImageView) findViewById(R.id.styleImage3);
		styleImage4 = (ImageView) findViewById(R.id.styleImage4);
		styleImage5 = (ImageView) findViewById(R.id.styleImage5);

		styleImage1.setVisibility(View.GONE);
		styleImage2.setVisibility(View.GONE);
		styleImage3.setVisibility(View.GONE);
		// The fourth slot is the only visible preview here, and it is the view the seek bar fades.
		styleImage4.setVisibility(View.VISIBLE);
		styleImage5.setVisibility(View.GONE);

		styleImage4.setImageResource(R.drawable.widget_preview_month);
		ImageView p2 = (ImageView) findViewById(R.id.styleImage4_pic);
		// The overlay picture is made visible explicitly, unlike the sibling configure screens.
		p2.setVisibility(View.VISIBLE);
		p2.setImageResource(R.drawable.widget_preview_small);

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
				// Integer math on a transparency percentage: progress 0 gives 255, progress 100
				// gives 0, and progress 30 gives (70*255)/100 = 178.
				alphaValue = ((100 - progress) * 255) / 100;
				styleImage4.setAlpha(alphaValue);
			}
		});

		final ImageView wallpaperView = (ImageView) findViewById(R.id.wallpaper_image);
		// Storage permission gates loading the wallpaper behind the preview; on refusal the
		// activity finishes and the host gets the cancelled result already set in onCreate.
		PermissionUtils.requestPermissFinal(this, new PermissionCallback() {
			@Override
			public void onResult(boolean hasPermission) {
				if (hasPermission) {
					WallpaperManager wManager = WallpaperManager.getInstance(ConfigureMonthActivity.this);
					Drawable wallpaperDrawable = wManager.getDrawable();
					wallpaperView.setImageDrawable(wallpaperDrawable);// 设置成背景图片
				} else {
					finish();
				}
			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Set after the listener is registered so the label and alphaValue follow the change: the
		// screen opens at 100% transparency with alphaValue 0.
		alphaSeekBar.setProgress(100);

	}

	@Override
	public void onClick(View v) {
		if (v == confirmLayout) {
			// The value is the style digit followed by the alpha digits, e.g. alpha 0 stores "10"
			// and alpha 255 stores "1255", under a key such as "widget7".
			widgetConfigStore.setWidgetIdAndBg("widget" + appWidgetId, styleId + "" + alphaValue);
			// showWidget sets RESULT_OK and finishes the activity itself, before this finish call
			// runs.
			showWidget();
			finish();
		} else if (v == cancelLayout) {
			finish();
		} else if (v == helpButton) {
			// With storage permission the help page opens directly; without it the main activity
			// starts with extras naming WebViewActivity as the follow-up page, and the shared
			// title, URL and widget flag extras go on either intent.
			Intent intent;
			// 小部件跳转到官网，首先需要检查内存卡存储权限。
			if (PermissionUtils.checkStoragePermiss(this)) {
				intent = new Intent(ConfigureMonthActivity.this, WebViewActivity.class);
			} else {// 无存储权限时，先去首页申请权限
				intent = new Intent(ConfigureMonthActivity.this, ECalendar.class);
				intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);// 打开网页
				intent.putExtra(SplashView2.PAGE_GO_TO, WebViewActivity.class);
			}
			intent.putExtra("isFromWidget", true);
			intent.putExtra("webTitle", getResources().getString(R.string.help_fill));
			intent.putExtra("webUrl", "http://calendar.example/s_html/clockhelp/index.html");
			startActivity(intent);
		} else if (v == settingsButton) {
			// Logs the click before the auto-start screen is opened.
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
			// An absent id falls back to INVALID_APPWIDGET_ID.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// Recording cancellation with the id now means back presses, the cancel button and a
			// denied permission all tell the host configuration failed.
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
		// Pushes the month layout with no content set so the widget has views immediately; the
		// MONTHDIALOG broadcast follows.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_month_view);

		appWidgetManager.updateAppWidget(appWidgetId, views);
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		BroadcastUtils.sendBroadcastFor8(this, myWidget_Month.MONTHDIALOG);
		// Must precede finish so the host gets RESULT_OK with the id instead of the cancelled
		// result from onCreate.
		setResult(RESULT_OK, resultValue);
		finish();
	}

}
