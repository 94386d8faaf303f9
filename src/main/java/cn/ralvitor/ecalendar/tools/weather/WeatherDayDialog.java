/*
 * Dialog showing one day's forecast from a WeatherBean: the date, and for day and night the type,
 * temperature, wind and icon. It also shows two optional tip lines, an AQI badge and a detail
 * link. setData fills the views, which are inflated once in the constructor, and levelLabels are
 * loaded only there. show reports a view event. Tapping the detail area reports a click, opens
 * detailUrl in WebViewActivity and dismisses the dialog.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherDayDialog extends Dialog {
    Context context;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Parses WeatherBean.date as an eight-digit year-month-day string; titleFormat then renders
     * the same Date as month and day for the title.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat titleFormat = new SimpleDateFormat("MM月dd日");
    private TextView dateText;
    private TextView dayTypeText;
    private TextView highTempText;
    private TextView dayWindText;
    private ImageView dayIcon;
    private TextView nightTypeText;
    private TextView lowTempText;
    private TextView nightWindText;
    private ImageView nightIcon;
    private RelativeLayout detailLayout;
    private LinearLayout tipFirstLayout;
    private LinearLayout tipSecondLayout;
    private TextView tipFirstText;
    private TextView tipSecondText;
    private TextView aqiText;
    /**
     * Stays an array of six nulls until setData loads the AQI level labels from resources;
     * setAqiLevel indexes it by level 0 to 5.
     */
    private String[] levelLabels = new String[6];

    String detailUrl = "";

    public WeatherDayDialog(Context context) {
        this(context, R.style.WeatherDialog);
    }

    /**
     * Inflates and wires the content once, so each setData call only updates the existing views.
     */
    public WeatherDayDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.weather_day_dialog, null);
        setContentView(rootView);
        initViews(rootView);
        setCanceledOnTouchOutside(true);
    }

    private void initViews(View view) {
        dateText = view.findViewById(R.id.tv_date);
        dayTypeText = view.findViewById(R.id.tv_day_type);
        highTempText = view.findViewById(R.id.tv_high_tmp);
        dayWindText = view.findViewById(R.id.tv_day_wind);
        dayIcon = view.findViewById(R.id.iv_day_icon);

        nightTypeText = view.findViewById(R.id.tv_night_type);
        lowTempText = view.findViewById(R.id.tv_low_tmp);
        nightWindText = view.findViewById(R.id.tv_night_wind);
        nightIcon = view.findViewById(R.id.iv_night_icon);

        tipFirstLayout = view.findViewById(R.id.ll_tip_first);
        tipSecondLayout = view.findViewById(R.id.ll_tip_second);
        tipFirstText = view.findViewById(R.id.tv_tip_first);
        tipSecondText = view.findViewById(R.id.tv_tip_second);
        aqiText = view.findViewById(R.id.tv_aqi_level);
        detailLayout = view.findViewById(R.id.adLayout_more);
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a detail URL it only logs; setData also hides this area in that case.
                if (!TextUtils.isEmpty(detailUrl)) {
                    TongjiHelper.eventTongji("click", -1032L, 13, 0, "", "");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", detailUrl);
                    intent.putExtra("webTitle", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dismiss();
                }

                MLog.d("webView:show weather day webView");

            }
        });
    }

    /**
     * Maps the level from getEnvironmentLevel to the label and colour at the same position: level
     * 2 gets levelLabels[2] and weather_level_3. A level of 6 or more applies the first style but
     * hides the badge. A negative level matches no case and leaves the badge as it was.
     */
    private void setAqiLevel(String aqi) {
        int level = CommonUtils.getEnvironmentLevel(aqi);
        if (level < 6) {
            switch (level) {
                case 0:
                    aqiText.setText(levelLabels[0]);
                    CommonUtils.setViewSelector(aqiText,
                            2,
                            context.getResources().getColor(R.color.weather_level_1),
                            context.getResources().getColor(R.color.weather_level_1));
                    break;
                case 1:
                    aqiText.setText(levelLabels[1]);
                    CommonUtils.setViewSelector(aqiText,
                            2,
                            context.getResources().getColor(R.color.weather_level_2),
                            context.getResources().getColor(R.color.weather_level_2));
                    break;
                case 2:
                    aqiText.setText(levelLabels[2]);
                    CommonUtils.setViewSelector(aqiText,
                            2,
                            context.getResources().getColor(R.color.weather_level_3),
                            context.getResources().getColor(R.color.weather_level_3));
                    break;
                case 3:
                    aqiText.setText(levelLabels[3]);
                    CommonUtils.setViewSelector(aqiText,
                            2,
                            context.getResources().getColor(R.color.weather_level_4),
                            context.getResources().getColor(R.color.weather_level_4));
                    break;
                case 4:
                    aqiText.setText(levelLabels[4]);
                    CommonUtils.setViewSelector(aqiText,
                            2,
                            context.getResources().getColor(R.color.weather_level_5),
                            context.getResources().getColor(R.color.weather_level_5));
                    break;
                case 5:
                    aqiText.setText(levelLabels[5]);
                    CommonUtils.setViewSelector(aqiText,
                            2,
                            context.getResources().getColor(R.color.weather_level_6),
                            context.getResources().getColor(R.color.weather_level_6));
                    break;
            }
        } else {
            aqiText.setText(levelLabels[0]);
            CommonUtils.setViewSelector(aqiText,
                    2,
                    context.getResources().getColor(R.color.weather_level_1),
                    context.getResources().getColor(R.color.weather_level_1));
            // INVISIBLE keeps the badge's space in the layout, unlike the GONE that setData uses
            // when aqi is empty.
            aqiText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A null bean leaves the dialog unchanged. All steps share one try, so a date that fails to
     * parse stops before any view or detailUrl is updated, and the dialog keeps its earlier
     * content.
     */
    public void setData(WeatherBean weatherBean, String tip_first, String tip_second, String url) {
        if (weatherBean == null) {
            return;
        }
        try {
            levelLabels = context.getResources().getStringArray(R.array.environment_level_6);
            Date date = dateFormat.parse(weatherBean.date);
            String title = titleFormat.format(date);
            detailUrl = url;
            dateText.setText(title);

            dayTypeText.setText(weatherBean.daytype);
            highTempText.setText(weatherBean.high + "℃");
            dayWindText.setText(weatherBean.dayfx + weatherBean.dayfl);
            // WeatherUtils turns the icon code and type into an index into WeatherIcon; the day
            // lookup passes true and the night lookup passes false.
            int dayIconId = WeatherUtils.getWeatherIconIdPosition(weatherBean.dayicon, weatherBean.daytype, true);
            dayIcon.setImageResource(WeatherUtils.WeatherIcon[dayIconId]);

            nightTypeText.setText(weatherBean.nighttype);
            lowTempText.setText(weatherBean.low + "℃");
            nightWindText.setText(weatherBean.nightfx + weatherBean.nightfl);
            int nightIconId = WeatherUtils.getWeatherIconIdPosition(weatherBean.nighticon, weatherBean.nighttype, false);
            nightIcon.setImageResource(WeatherUtils.WeatherIcon[nightIconId]);

            // The tips appear only as a pair; if either one is empty, both rows are hidden.
            if (!TextUtils.isEmpty(tip_first) && !TextUtils.isEmpty(tip_second)) {
                tipFirstLayout.setVisibility(View.VISIBLE);
                tipSecondLayout.setVisibility(View.VISIBLE);
                tipFirstText.setText(tip_first);
                tipSecondText.setText(tip_second);
            } else {
                tipFirstLayout.setVisibility(View.GONE);
                tipSecondLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(weatherBean.aqi)) {
                aqiText.setVisibility(View.VISIBLE);
                setAqiLevel(weatherBean.aqi);
            } else {
                aqiText.setVisibility(View.GONE);
            }

            // The detail area shows only when a URL was passed, which matches the click handler's
            // non-empty check.
            if(TextUtils.isEmpty(url)){
                detailLayout.setVisibility(View.GONE);
            } else{
                detailLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // The view event is reported after super.show(), once on every call.
        TongjiHelper.eventTongji("view", -1032L, 13, 0, "", "");
    }
}
