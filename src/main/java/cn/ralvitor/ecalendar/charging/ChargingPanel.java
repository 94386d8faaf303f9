package cn.ralvitor.ecalendar.charging;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.life.databinding.LayoutChargingBinding;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 充电保护页的第一页: 时间、日期、天气、电量和充电阶段(快充/连续/涓流)提示.
 */
class ChargingPanel {
    private final ChargingActivity activity;
    private final LayoutChargingBinding binding;
    private final PageRefreshReceiver refreshReceiver;
    private WeatherUpdater weatherUpdater;
    boolean active = false;
    String currentTime = "";
    long lastRefreshTime = 0;

    ChargingPanel(ChargingActivity activity) {
        this.activity = activity;
        binding = LayoutChargingBinding.inflate(activity.getLayoutInflater());
        refreshReceiver = new PageRefreshReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
        activity.registerReceiver(refreshReceiver, filter);
        currentTime = fetchCurrentTime();
        refreshDate();
    }

    View getRootView() {
        return binding.getRoot();
    }

    void dismissTipViews() {
        binding.quickChargeTipView.setVisibility(View.GONE);
        binding.lianxuChargeTipView.setVisibility(View.GONE);
        binding.juanliuChargeTipView.setVisibility(View.GONE);
    }

    /**
     * 刷新时分显示, 返回 "HH:mm"
     */
    String fetchCurrentTime() {
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        binding.timeHourView.setText(time.substring(0, 2));
        binding.timeMinuteView.setText(time.substring(3));
        refreshBattery();
        return time;
    }

    void refreshDate() {
        Calendar ca = Calendar.getInstance();
        StringBuilder sb = new StringBuilder(new SimpleDateFormat("MM月dd日 E", Locale.CHINESE).format(ca.getTime()));
        long[] lunar = new CnNongLiManager().calGongliToNongli(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DATE));
        sb.append("  ");
        if (lunar[6] == 1) {
            sb.append("闰");
        }
        sb.append(CnNongLiManager.lunarMonth[(int) lunar[1] - 1]).append(CnNongLiManager.lunarDate[(int) lunar[2] - 1]);
        binding.dateInfoView.setText(sb);
    }

    void refreshWeather() {
        lastRefreshTime = System.currentTimeMillis();
        binding.areaTextView.setText(AppPreferences.getInstance(activity).getCityName());
        if (weatherUpdater == null) {
            weatherUpdater = new WeatherUpdater(activity, ApplicationManager.getInstance(), new WeatherUpdater.TodayWeatherCallback() {
                @Override
                public void onGetTodayWeather(WeatherBean todayWeather) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showWeather();
                        }
                    });
                }
            }, 1);
        } else {
            weatherUpdater.refreshNowWeather(1);
        }
    }

    private void showWeather() {
        WeathersBean weathers = ApplicationManager.getInstance().getWeatherData();
        if (weathers == null || weathers.weatherList.isEmpty()) {
            binding.weatherContainer.setVisibility(View.GONE);
            return;
        }
        int position = weathers.getTodayPosition();
        if (position < 0 || position >= weathers.weatherList.size()) {
            binding.weatherContainer.setVisibility(View.GONE);
            return;
        }
        binding.weatherContainer.setVisibility(View.VISIBLE);
        WeatherBean today = weathers.weatherList.get(position);
        boolean isDay = CommonUtils.checkIsDateOrNight(today);
        binding.weatherTextView.setText(today.high + "/" + today.low.replace("°C", "").replace("℃", "") + "° "
                + (isDay ? today.daytype : today.nighttype));
        int iconIndex = isDay ? WeatherUtils.getWeatherIconIdPosition(today.dayicon, today.daytype, CommonUtils.checkIsDateOrNight(today))
                : WeatherUtils.getWeatherIconIdPosition(today.nighticon, today.nighttype, false);
        binding.weatherIconView.setImageResource(WeatherUtils.WeatherIcon_Future[iconIndex]);
        if (weathers.environment != null && !TextUtils.isEmpty(weathers.environment.aqi)) {
            binding.aqiTextView.setVisibility(View.VISIBLE);
            binding.aqiTextView.setText(weathers.environment.aqi + WeatherUtils.getEnvironmentLevel(activity, weathers.environment.aqi));
        } else {
            binding.aqiTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 电量 <80% 快充, <100% 连续充电, 充满后涓流充电
     */
    private void refreshBattery() {
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : level;
        binding.tvBatteryPercent.setText(percent + "%");
        int stage = percent < 80 ? 0 : (percent < 100 ? 1 : 2);
        binding.ivChargeQuick.setSelected(stage == 0);
        binding.ivChargeLianxu.setSelected(stage == 1);
        binding.ivChargeJuanliu.setSelected(stage == 2);
        binding.tvQuickCharge.setSelected(stage == 0);
        binding.tvLianxuCharge.setSelected(stage == 1);
        binding.tvJuanliuCharge.setSelected(stage == 2);
    }

    void onResume() {
        active = true;
        currentTime = fetchCurrentTime();
        refreshDate();
        refreshWeather();
    }

    void onPause() {
        active = false;
    }

    void onDestroy() {
        try {
            activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
