/*
 * When ApplicationManager reports ready, posts a RefreshEvent on the default EventBus. It then
 * requests each of the two activity ads whose loaded flag is still false, and asks the home
 * fragment, if present, to reload its ads. MainActivityHandler sets those flags when ad JSON
 * arrives.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.event.RefreshEvent;
import cn.ralvitor.ecalendar.common.ApplicationManager;

import de.greenrobot.event.EventBus;

class MainActivityAppCallback implements ApplicationManager.ReadyCallback {
    final MainActivity activity;
    MainActivityAppCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReady() {
        EventBus.getDefault().post(new RefreshEvent());
        if (!activity.mainAdLoaded) {
            activity.loadMainAd();
        }
        if (!activity.recordAdLoaded) {
            activity.loadRecordAd();
        }
        if (activity.calendarHome != null) {
            activity.calendarHome.reloadAds();
        }
    }
}
