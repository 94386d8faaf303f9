/*
 * Shows a compass whose dial turns with the device's orientation sensor, and lets the user pick
 * one of five deities to see a tip text and the direction the dial view reports for it. onCreate
 * sizes and adds the dial, wires the share and deity buttons, then selects the first deity after a
 * 100 ms delay. onResume registers for orientation events and onPause unregisters them.
 * onSensorChanged smooths heading, pitch and roll against the stored fields and passes rotations
 * to the dial. selectGod and refreshGodViews update the text views and the highlight of the five
 * round buttons together.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.CompassGodView;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import cn.ralvitor.ecalendar.life.R;

public class CompassActivity extends EFragmentActivity implements SensorEventListener, OnClickListener, MessageListener {

    RelativeLayout container;
    /**
     * Dial view created in onCreate as a square; it supplies the deity directions and receives
     * every rotation.
     */
    GodCompassView compassView;
    Activity activity;
    private SensorManager sensorManager;
    private AccelerateInterpolator interpolator;
    /**
     * Smoothed dial rotation in degrees, kept between 0 and 360.
     */
    private float azimuth = 0;
    /**
     * Intent extra key for the string array that is passed to the dial's setData.
     */
    public final static String ZHUSHEN = "zhushen";
    ShareDialog shareHelper;
    /**
     * Formatted date put before the share text; it stays empty unless the year, month and date
     * extras are all non-zero.
     */
    String dateText = "";
    /**
     * Indexed 0 to 4 in the same order that onClick and selectGod use.
     */
    CompassGodView[] godViews = new CompassGodView[5];
    private TextView godInfoText;
    private TextView godNameText;
    private String[] godNames;
    private WeakMessageHandler delayHandler = new WeakMessageHandler(this);
    /**
     * Smoothed pitch and roll, used only to decide whether a tilt update is sent; the dial
     * receives the raw sensor values.
     */
    private float pitch;
    private float roll;

    @Override
    public void handlerMessage(Message msg) { }

    private void initDate() {
        int mYear = getIntent().getIntExtra("year", 0);
        int mMonth = getIntent().getIntExtra("month", 0);
        int mDay = getIntent().getIntExtra("date", 0);
        // A missing extra reads as 0, so any absent part leaves dateText empty.
        if (!(mYear == 0 || mMonth == 0 || mDay == 0)) {
            dateText = CommonUtils.getYearMonthDateString(activity, mYear, mMonth, mDay, true);
        }
    }

    /**
     * Indexes 0 to 4 pick the tip string and the direction lookup key; any other index returns
     * before any view is touched. Index 4 keeps the default name set on the next line.
     */
    private void selectGod(int selectIndex) {
        StringBuilder godInfo = new StringBuilder();
        String godName = "阴贵";
        if (selectIndex == 0) {
            godInfo.append(getString(R.string.cai_shen_tip));
            godInfo.append("方位:");
            godInfo.append(compassView.getGodLocation("财神"));
            godName = "财神";
        } else if (selectIndex == 1) {
            godInfo.append(getString(R.string.xi_shen_tip));
            godInfo.append("方位:");
            godInfo.append(compassView.getGodLocation("喜神"));
            godName = "喜神";
        } else if (selectIndex == 2) {
            godInfo.append(getString(R.string.fu_shen_tip));
            godInfo.append("方位:");
            godInfo.append(compassView.getGodLocation("福神"));
            godName = "福神";
        } else if (selectIndex == 3) {
            godInfo.append(getString(R.string.yang_gui_tip));
            godInfo.append("方位:");
            godInfo.append(compassView.getGodLocation("阳贵"));
            godName = "阳贵";
        } else if (selectIndex == 4) {
            godInfo.append(getString(R.string.yin_gui_tip));
            godInfo.append("方位:");
            godInfo.append(compassView.getGodLocation("阴贵"));
        } else {
            return;
        }
        godInfoText.setText(godInfo.toString());
        // godNames comes from a resource array and needs at least five entries in the same order
        // as the indexes.
        godNameText.setText(godNames[selectIndex]);
        // The name passed here is the same key used for the direction lookup above.
        compassView.clickGod(godName);
        refreshGodViews(selectIndex);
    }

    /**
     * Gives the selected button the highlight ring, fill and white text and resets the other four
     * to the default colors, so one button at most is highlighted after each call.
     */
    private void refreshGodViews(int selectIndex) {
        for (int i = 0; i < 5; i++) {
            if (selectIndex == i) {
                godViews[i].setRingColor(getResources().getColor(R.color.color_c08632));
                godViews[i].setCircleContentColor(getResources().getColor(R.color.color_ffc040));
                godViews[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                godViews[i].setRingColor(getResources().getColor(R.color.color_946815));
                godViews[i].setCircleContentColor(getResources().getColor(R.color.color_ffd375));
                godViews[i].setTextColor(getResources().getColor(R.color.color_6b492d));
            }
            // postInvalidate makes each button redraw with its new colors.
            godViews[i].postInvalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.god_caishen:
                selectGod(0);
                break;
            case R.id.god_xishen:
                selectGod(1);
                break;
            case R.id.god_fushen:
                selectGod(2);
                break;
            case R.id.god_yanggui:
                selectGod(3);
                break;
            case R.id.god_yingui:
                selectGod(4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_compass);
        setTheme((LinearLayout) findViewById(R.id.view_03d3));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        ETIconButtonTextView ib_back = (ETIconButtonTextView) findViewById(R.id.ib_top_bar_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                close();
            }
        });

        // The dial is a square 10 dp narrower than the screen.
        int compassWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(this, 10);
        // Container height is the screen height minus the status bar and 236 dp, raised to at
        // least the screen width so the square dial fits; e.g. a 1080x1920 screen at 3x density
        // with a 72 px status bar gives 1920 - 72 - 708 = 1140, which is kept.
        int needHeight = AppConstants.main_screenHeight - CommonUtils.getStatusBarHeight(activity) - CommonUtils.dip2px(this, 236);
        if(needHeight < AppConstants.main_screenWidth) {//高度至少为屏幕宽度
        	needHeight = AppConstants.main_screenWidth;
        }
        container = (RelativeLayout) findViewById(R.id.compass_content);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = needHeight;
        compassView = new GodCompassView(this, compassWidth, compassWidth);
        compassView.setData(getIntent().getStringArrayExtra(ZHUSHEN));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(compassWidth, compassWidth);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(compassView, rlp);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        interpolator = new AccelerateInterpolator();
        initDate();

        ETIconButtonTextView share = (ETIconButtonTextView) findViewById(R.id.ib_top_bar_share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is built on the first share and reused afterwards.
                if (shareHelper == null) {
                    shareHelper = new ShareDialog(activity);
                }
                shareHelper.markForceFlag();
                String locationCaishen = compassView.getGodLocation("财神");
                // Shares the date plus the first deity's direction, with an image path under the
                // temp directory.
                shareHelper.setShareContent("", dateText + "财神方位" + locationCaishen, AppConstants.tempDir + "shot.jpg", "");
                shareHelper.show();
                // The container screenshot is taken 100 ms after the dialog is shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ScreenShotUtil.shootRelativeLayoutView(container, false);
                    }
                }, 100);
            }
        });

        godViews[0] = (CompassGodView) findViewById(R.id.god_caishen);
        godViews[1] = (CompassGodView) findViewById(R.id.god_xishen);
        godViews[2] = (CompassGodView) findViewById(R.id.god_fushen);
        godViews[3] = (CompassGodView) findViewById(R.id.god_yanggui);
        godViews[4] = (CompassGodView) findViewById(R.id.god_yingui);

        godViews[0].setOnClickListener(this);
        godViews[1].setOnClickListener(this);
        godViews[2].setOnClickListener(this);
        godViews[3].setOnClickListener(this);
        godViews[4].setOnClickListener(this);

        godInfoText = (TextView)findViewById(R.id.god_info_text);
        godNameText = (TextView)findViewById(R.id.god_show_name);

        CommonUtils.setViewSelectorBg(godNameText, CommonUtils.dip2px(activity, 1), getResources().getColor(R.color.card_bg_color)
                , getResources().getColor(R.color.card_bg_color), getResources().getColor(R.color.coupon_divide), getResources().getColor(R.color.coupon_divide), CommonUtils.dip2px(activity, 4));

        godNames = getResources().getStringArray(R.array.god_names);

        // Selecting the first deity through onClick fills the info text and the highlight when the
        // screen opens.
        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
               onClick(godViews[0]);
            }
        }, 100);
        CommonUtils.setNavIconColor(ib_back, this);
        CommonUtils.setNavIconColor(share, this);
        CommonUtils.setNavTitleColor((TextView)findViewById(R.id.tv_top_bar_title), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the dial's bitmap once the activity is destroyed.
        compassView.recycleBitmap();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks while paused; onResume registers them again.
        sensorManager.unregisterListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rate 1 is SensorManager.SENSOR_DELAY_GAME.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), 1);
        TongjiHelper.eventTongji("page_view", -11203L, 4, 0, "", "");
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event) {
        // The heading is negated and rounded so the dial turns against the device's rotation.
        float azimuthNew = -Math.round(event.values[0]);
        if (azimuth != azimuthNew) {
            // Unwraps across the 0/360 seam so the difference is the shortest turn; e.g. a stored
            // 350 and a new -5 differ by -355, so the new value becomes 355, a 5 degree step.
            if (azimuthNew - azimuth > 180) {
                azimuthNew = azimuthNew - 360;
            } else if (azimuthNew - azimuth < -180) {
                azimuthNew = azimuthNew + 360;
            }
            // Changes of 1 degree or less are ignored, which keeps the dial from jittering.
            if (Math.abs(azimuthNew - azimuth) > 1) {
            	if (Math.abs(azimuthNew - azimuth) < 100) {
    				float d = (azimuthNew - azimuth) > 0 ? 1 : -1;
    				// d is always 1 or -1, so the interpolator receives 0.3, and the default
    				// AccelerateInterpolator squares it to 0.09, moving 9% of the way per event;
    				// e.g. going from 0 toward -10 gives -0.9, normalized to 359.1.
    				azimuth = normalizeAngle(azimuth + (azimuthNew - azimuth) * interpolator.getInterpolation(Math.abs(d) > 1 ? (float) 0.4 : (float) 0.3));// 表示阻尼
    			} else {//变化过大时直接跳到目标角度
    				// Jumps of 100 degrees or more skip smoothing and set the target directly.
    				azimuth = 360 - event.values[0];
    			}
                compassView.rotate(azimuth);
            }
        }
        // Pitch and roll use the same unwrap, threshold and 9% damping as the heading, and any
        // step above 1 degree triggers one tilt update.
        boolean isValueChanged = false;
        if (pitch != event.values[1]) {
            float pitchNew = event.values[1];
            if (pitchNew - pitch > 180) {
                pitchNew = pitchNew - 360;
            } else if (pitchNew - pitch < -180) {
                pitchNew = pitchNew + 360;
            }
            if (Math.abs(pitchNew - pitch) > 1) {
                float d = (pitchNew - pitch) > 0 ? 1 : -1;
                pitch = pitch + (pitchNew - pitch) * interpolator.getInterpolation(Math.abs(d) > 1 ? (float) 0.4 : (float) 0.3);// 表示阻尼
                pitch = normalizeAngle(pitch);
                isValueChanged = true;
            }
        }
        if (roll != event.values[2]) {
            float rollNew = event.values[2];
            if (rollNew - roll > 180) {
                rollNew = rollNew - 360;
            } else if (rollNew - roll < -180) {
                rollNew = rollNew + 360;
            }
            if (Math.abs(rollNew - roll) > 1) {
                float d = (rollNew - roll) > 0 ? 1 : -1;
                roll = roll + (rollNew - roll) * interpolator.getInterpolation(Math.abs(d) > 1 ? (float) 0.4 : (float) 0.3);// 表示阻尼
                roll = normalizeAngle(roll);
                isValueChanged = true;
            }
        }
        if (isValueChanged) {
            // The tilt is sent with the raw event values, not the smoothed fields.
            compassView.rotateYZ(event.values[1], event.values[2]);
        }
    }

    /**
     * Adding 720 keeps the operand positive for inputs down to -720, so the result falls between 0
     * and 360; e.g. -0.9 becomes 359.1.
     */
    private float normalizeAngle(float angle) {
		return (angle + 720f) % 360f;
	}
}
