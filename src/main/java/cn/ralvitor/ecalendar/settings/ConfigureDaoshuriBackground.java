/*
 * Second step of countdown-widget setup: it shows a preview, sets the background transparency and
 * stores the widget's style and alpha. ConfigureDaoshuriActivity opens it with the widget id in
 * "mAppWidgetId". Confirming saves the setting under a per-widget key and returns RESULT_OK, which
 * makes the caller finish the widget setup; cancelling returns no OK. The wallpaper is drawn
 * behind the preview once storage permission is granted, and a denial closes the screen.
 */
package cn.ralvitor.ecalendar.settings;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.SelfStartHelper;

public class ConfigureDaoshuriBackground extends ConfigureBaseActivity implements View.OnClickListener{
	private int widgetId;
	private AppPreferences settingsHelper;
	/**
	 * The style is always 1 here; it is saved together with the alpha value.
	 */
	private int styleId = 1;
	private RelativeLayout cancelLayout,confirmLayout;
	/**
	 * Opacity from 0 to 255 for the preview and the saved setting; 255 is fully opaque.
	 */
	int alphaValue = 255;
	private TextView calendarView,helpView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		settingsHelper = AppPreferences.getInstance(this);
		// -1 when the extra is missing.
		widgetId = getIntent().getIntExtra("mAppWidgetId", -1);
		initViews();
	}
	
	ImageView imageOne,previewImage,imageThree,imageFour,imageFive;
	TextView alphaText;
	private SeekBar alphaSeekBar;
	private void initViews(){
		imageOne = (ImageView) findViewById(R.id.imageView1);
		imageOne.setVisibility(View.GONE);
		previewImage = (ImageView) findViewById(R.id.imageView2);
		previewImage.setVisibility(View.VISIBLE);
		imageThree = (ImageView) findViewById(R.id.imageView4);
		imageThree.setVisibility(View.GONE);
		imageFour = (ImageView) findViewById(R.id.imageView6);
		imageFour.setVisibility(View.GONE);
		imageFive = (ImageView) findViewById(R.id.imageView8);
		imageFive.setVisibility(View.GONE);
		previewImage.setImageResource(R.drawable.daoshuripic);
		ImageView yearImg = (ImageView) findViewById(R.id.imageView3);
		yearImg.setImageResource(R.drawable.daoshuripic_year);
		cancelLayout = (RelativeLayout) findViewById(R.id.btn_cancel);
		confirmLayout = (RelativeLayout) findViewById(R.id.btn_config);
		confirmLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		helpView = (TextView) findViewById(R.id.tv_help);
		helpView.setOnClickListener(this);
		calendarView = (TextView) findViewById(R.id.calendar_setting);
		calendarView.setOnClickListener(this);
		//背景透明度
		alphaText = (TextView) findViewById(R.id.tv_alpha_progress);
		alphaSeekBar = (SeekBar) findViewById(R.id.bg_alpha_seekbar);
		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				alphaText.setText(progress + "%");
				// Progress is the transparency percentage: 0 gives 255 (opaque) and 100 gives 0;
				// 40 gives 60 * 255 / 100 = 153 in integer arithmetic.
				alphaValue = (100 - progress) * 255 /100;
				previewImage.setAlpha(alphaValue);
			}

		});
		final ImageView backgroundView = (ImageView) findViewById(R.id.iv_background_imags);
		// A denial finishes without RESULT_OK, so the caller's list stays open.
		PermissionUtils.requestPermissFinal(this, new PermissionCallback() {

            @Override
            public void onResult(boolean allGranted) {
                if(allGranted){
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(ConfigureDaoshuriBackground.this);
                    Drawable drawable = wallpaperManager.getDrawable();  
                    backgroundView.setImageDrawable(drawable); 
                }else{
                    finish();
                }
    
            }
		},Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Starts at 100% transparency; the listener above turns this into alphaValue 0 whenever
		// the progress actually changes.
		alphaSeekBar.setProgress(100);
	}
	
	private Context context;
	@Override
	public void onClick(View v) {
		if (v == confirmLayout) {
			// The value joins the style digit and the alpha as text: style 1 with alpha 153 is
			// stored as "1153" under the key "widget" plus the id.
			settingsHelper.setWidgetIdAndBg("widget"+widgetId, styleId+""+alphaValue);
			setResult(RESULT_OK);
			finish();
		}
		else if (v == cancelLayout) {
			// No result is set, so the caller receives RESULT_CANCELED and does not configure the
			// widget.
			finish();
		}
		else if (v == helpView) {
			// The help page opens in WebViewActivity with a title resource and a page address.
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("isFromWidget", true);
			intent.putExtra("webTitle", getResources().getString(R.string.showDaoshuriTime));
			intent.putExtra("webUrl", "http://help.example/s_html/clockhelp/index.html");
			startActivity(intent);
		}else if(v == calendarView){
			// Records a click event with fixed arguments, then hands over to
			// SelfStartHelper.jumpStartInterface.
			TongjiHelper.eventTongji("click", -802L, 22, 0, "", "");
			SelfStartHelper.jumpStartInterface(this);
		}
	}

	
	
}
