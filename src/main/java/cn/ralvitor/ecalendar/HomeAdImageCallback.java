/*
 * Once the home ad image has loaded, passes the ad to the fragment's updateBannerPoint; a load
 * error leaves the banner point unchanged.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.eloader.image.ETNetCustomView;

class HomeAdImageCallback implements ETNetCustomView.LoadCallback {
    final CalendarHomeFragment home;
    final AdItem bean;

    HomeAdImageCallback(CalendarHomeFragment calendarHomeFragment, AdItem adItem) {
        this.home = calendarHomeFragment;
        this.bean = adItem;
    }

    @Override
    public void error(ETNetCustomView eTNetCustomView, String message) {
    }

    @Override
    public void success(ETNetCustomView eTNetCustomView) {
        this.home.updateBannerPoint(this.bean);
    }
}
