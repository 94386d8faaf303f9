/*
 * Configuration screen for the newer month widget that shows a preview over the device wallpaper
 * and lets the user set background transparency from a seek bar. onCreate marks the result
 * cancelled before building the views, so any exit other than confirm leaves the widget
 * unconfigured in the host's eyes. The seek bar listener keeps alphaValue and the fifth preview
 * slot in step. On confirm, onClick saves the style and alpha under the widget id and calls
 * showWidget, which pushes the new month layout, broadcasts an update action and sets RESULT_OK;
 * onClick then finishes.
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

public class ConfigureNewMonthActivity extends ConfigureBaseActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Id of the widget being set up; used for the preference key and the update call, and left at
	 * 0 when the intent has no extras.
	 */
	private int appWidgetId;
	private AppPreferences widgetConfigStore;
	private ImageView styleImage1;
	private ImageView styleImage2;
	private ImageView styleImage3;
	private ImageView styleImage4;
	private ImageView styleImage5;
	private RelativeLayout cancelLayout;
	private RelativeLayout confirmLayout;
	private SeekBar alphaSeekBar;
	private TextView alphaLabel;
	private TextView helpButton;
	private TextView settingsButton;
	/**
	 * Alpha 0–255 kept in step with the seek bar; the 255 default is replaced when initViews sets
	 * progress to 100.
	 */
	private int alphaValue = 255;
	/**
	 * Only read in this class, so every saved value begins with 1.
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
		styleImage4.setVisibility(View.GONE);
		// Only the fifth slot is visible, and it is the view whose alpha the seek bar changes.
		styleImage5.setVisibility(View.VISIBLE);

		styleImage5.setImageResource(R.drawable.widget_preview_month);
		ImageView p2 = (ImageView) findViewById(R.id.styleImage5_pic);
		p2.setImageResource(R.drawable.widget_preview_small_cinema);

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
				// Progress counts transparency: 0 maps to 255, 100 to 0, and 25 to (75*255)/100 =
				// 191 after integer division.
				alphaValue = ((100 - progress) * 255) / 100;
				styleImage5.setAlpha(alphaValue);
			}
		});

		final ImageView wallpaperView = (ImageView) findViewById(R.id.wallpaper_image);
		// The wallpaper is shown only with storage permission; otherwise the activity finishes and
		// the host receives the cancelled result from onCreate.
		PermissionUtils.requestPermissFinal(this, new PermissionCallback() {
			@Override
			public void onResult(boolean hasPermission) {
				if (hasPermission) {
					WallpaperManager wManager = WallpaperManager.getInstance(ConfigureNewMonthActivity.this);
					Drawable wallpaperDrawable = wManager.getDrawable();
					wallpaperView.setImageDrawable(wallpaperDrawable);// 设置成背景图片
				} else {
					finish();
				}
			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Placed after the listener is set so the change updates the label to 100% and alphaValue
		// to 0, the opening default.
		alphaSeekBar.setProgress(100);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmLayout) {
			// Style and alpha are concatenated with no separator, e.g. alpha 191 for id 15 stores
			// "1191" under "widget15".
			widgetConfigStore.setWidgetIdAndBg("widget" + appWidgetId, styleId + "" + alphaValue);
			// showWidget sets RESULT_OK but does not finish, so this finish is what ends the
			// activity and delivers that result.
			showWidget();
			finish();
		} else if (v == cancelLayout) {
			finish();
		} else if (v == helpButton) {
			// The direct branch opens the help page; the fallback starts the main activity with
			// extras naming WebViewActivity as the next page, and both get the same title, flag
			// and URL extras.
			Intent intent;
			// 小部件跳转到官网，首先需要检查内存卡存储权限。
			if (PermissionUtils.checkStoragePermiss(this)) {
				intent = new Intent(ConfigureNewMonthActivity.this, WebViewActivity.class);
			} else {// 无存储权限时，先去首页申请权限
				intent = new Intent(ConfigureNewMonthActivity.this, ECalendar.class);
				intent.putExtra(SplashView2.startActivityWhenFinis_str, 7);// 打开网页
				intent.putExtra(SplashView2.PAGE_GO_TO, WebViewActivity.class);
			}
			intent.putExtra("webTitle", getResources().getString(R.string.help_fill));
			intent.putExtra("isFromWidget", true);
			intent.putExtra("webUrl", "http://calendar.example/s_html/clockhelp/index.html");
			startActivity(intent);
		} else if (v == settingsButton) {
			// Logs the click, with its own event code, before opening the auto-start screen.
			TongjiHelper.eventTongji("click", -803L, 22, 0, "", "");
			// 跳转至自启动设置
			SelfStartHelper.jumpStartInterface(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets a cancelled result even when the intent has no extras, so the cancelled state holds
		// whether or not an id is present.
		setResult(RESULT_CANCELED);

		context = this;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing id becomes INVALID_APPWIDGET_ID.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// The cancelled result is repeated here with the widget id attached.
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
		// The new month layout is pushed with no content set so the host has views for this id;
		// the update broadcast is sent afterwards.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_month_view_new);

		appWidgetManager.updateAppWidget(appWidgetId, views);
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NEWMONTHWIDGET.UPDATE");

		// Overrides the cancelled result; the caller in onClick finishes the activity right after.
		setResult(RESULT_OK, resultValue);

	}

}
