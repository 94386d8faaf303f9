package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.bean.WeatherInfo2;

class AdShowRunnable implements Runnable {

    final WeatherViewCallback holder;
    final WeatherInfo2 adBean;

    AdShowRunnable(WeatherViewCallback holder, WeatherInfo2 adBean) {
        this.holder = holder;
        this.adBean = adBean;
    }

    /**
     * The share page is built on first use, so bindData always has a page to bind to.
     */
    @Override
    public void run() {

        if (holder.activity.sharePage == null) {
            holder.activity.initSharePage();
        }
        holder.activity.sharePage.bindData(adBean);
    }
}
