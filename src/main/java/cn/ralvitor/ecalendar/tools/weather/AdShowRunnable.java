/*
 * Posts weather ad data to the activity's shortcut view, first building the weather views when
 * that view does not exist yet so setData has a target.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.bean.WeathersBean;

class AdShowRunnable implements Runnable {

    final WeatherViewCallback holder;
    final WeathersBean adBean;

    AdShowRunnable(WeatherViewCallback holder, WeathersBean adBean) {
        this.holder = holder;
        this.adBean = adBean;
    }

    @Override
    public void run() {

        if (holder.activity.addShortcut == null) {
            holder.activity.initWeatherView();
        }
        holder.activity.addShortcut.setData(adBean);
    }
}
