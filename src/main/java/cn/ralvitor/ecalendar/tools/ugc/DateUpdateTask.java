package cn.ralvitor.ecalendar.tools.ugc;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

/**
 * 备忘录日期变了以后, 在后台取当前城市那天的天气, 记入备忘录的 info (type "weather", name 城市,
 * value 天气, extra 最低~最高温度)。取不到天气时只记城市。
 */
class DateUpdateTask implements Runnable {
    final NoteAddFragment owner;
    final int month;
    final int year;
    final int date;

    DateUpdateTask(NoteAddFragment owner, int month, int year, int date) {
        this.owner = owner;
        this.month = month;
        this.year = year;
        this.date = date;
    }

    @Override
    public void run() {
        try {
            AppSettings settings = AppSettings.getInstance(owner.activity);
            String city = settings.getCityName();
            owner.noteData.infoType = "weather";
            owner.noteData.infoName = city;
            owner.noteData.infoValue = "";
            owner.noteData.infoExtra = "";
            WeathersBean weathers = WeatherDataLoader.getWeatherBeanFromDbAndNet(owner.activity, city, settings.getCityKey());
            int position = weathers.getFixeddayPosition(year, month, date);
            if (position != -1 && position < weathers.weatherList.size()) {
                WeatherBean bean = weathers.weatherList.get(position);
                owner.noteData.infoValue = CommonUtils.checkIsDateOrNight(bean) ? bean.daytype : bean.nighttype;
                if (!TextUtils.isEmpty(bean.low) || !TextUtils.isEmpty(bean.high)) {
                    owner.noteData.infoExtra = bean.low + "~" + bean.high;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
