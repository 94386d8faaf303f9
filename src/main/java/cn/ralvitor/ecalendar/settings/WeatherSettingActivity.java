/*
 * Lets the user choose how often weather is refreshed. The stored period, in milliseconds, is
 * mapped to an index into the weather_cycle string array, which labels the row and preselects the
 * dialog. Picking an entry maps its index back to milliseconds and saves it. Index 0 covers any
 * value outside the five known periods and is saved as -1.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * <b>功能描述：</b>天气设置页<br/>
 */

public class WeatherSettingActivity extends EFragmentActivity implements View.OnClickListener {
    private LinearLayout      rootLayout, cycleLayout;
    private ETIconButtonTextView backButton;
    TextView          cycleText;
    String[]          cycleNames;
    ChoiceDialog      cycleDialog     = null;
    /**
     * Position in cycleNames for the stored period: 1 hour is 1, 3 hours is 2, 6 hours is 3, 12
     * hours is 4, 1 day is 5, and anything else is 0.
     */
    private int               cycleIndex;
    AppSettings       settings;

    private void loadWeatherCycle() {
        long weatherCycle = settings.getWeatherCycle();
        if (weatherCycle == DateUtils.HOUR_IN_MILLIS) {
            cycleIndex = 1;
        } else if (weatherCycle == 3 * DateUtils.HOUR_IN_MILLIS) {
            cycleIndex = 2;
        } else if (weatherCycle == 6 * DateUtils.HOUR_IN_MILLIS) {
            cycleIndex = 3;
        } else if (weatherCycle == 12 * DateUtils.HOUR_IN_MILLIS) {
            cycleIndex = 4;
        } else if (weatherCycle == DateUtils.DAY_IN_MILLIS) {
            cycleIndex = 5;
        } else {
            // Any unmatched value, including the -1 saved for entry 0, ends up here.
            cycleIndex = 0;
        }
    }

    private void init() {
        rootLayout = (LinearLayout) findViewById(R.id.activity_weather_setting);
        cycleLayout = (LinearLayout) findViewById(R.id.layout_weather_cycle);
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        cycleText = (TextView) findViewById(R.id.txt_weather_cycle);
        setTheme(rootLayout);
        loadWeatherCycle();
        // cycleNames must already be loaded, and its order must match the indices set in
        // loadWeatherCycle.
        cycleText.setText(cycleNames[cycleIndex]);
        cycleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        CommonUtils.setNavIconColor(backButton,this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.footer_txt_titles),this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_weather_cycle:
                // Re-reads the stored period so the dialog preselects the current value, not the
                // one from when the screen opened.
                loadWeatherCycle();
                cycleDialog = new ChoiceDialog(this);
                cycleDialog.setStrings(cycleNames, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
                        cycleText.setText(cycleNames[which]);
                        // Entry 0, or any position past 5, keeps -1, which loadWeatherCycle reads
                        // back as index 0. Choosing position 2 stores 3 * 3,600,000 = 10,800,000
                        // ms.
                        long time = -1;
                        switch (which) {
                            case 1:
                                time = DateUtils.HOUR_IN_MILLIS;
                                break;
                            case 2:
                                time = 3 * DateUtils.HOUR_IN_MILLIS;
                                break;
                            case 3:
                                time = 6 * DateUtils.HOUR_IN_MILLIS;
                                break;
                            case 4:
                                time = 12 * DateUtils.HOUR_IN_MILLIS;
                                break;
                            case 5:
                                time = DateUtils.DAY_IN_MILLIS;
                                break;
                        }
                        settings.setWeatherCycle(time);
                        // The dialog is closed from inside its own item listener, so cycleDialog
                        // must still refer to it here.
                        cycleDialog.cancel();
                    }
                }, cycleIndex);
                cycleDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weather_setting);
        settings = AppSettings.getInstance(this);
        // Loaded before init, which indexes into it.
        cycleNames = getResources().getStringArray(R.array.weather_cycle);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view each time the screen comes to the foreground.
        TongjiHelper.eventTongji("page_view", -404, 15, 0, "", "");

    }


}
