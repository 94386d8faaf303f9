/*
 * Runs once AdCache holds a today ad and its image: flags the home fragment, posts message 20011
 * to its handler and reports one view.
 */
package cn.ralvitor.ecalendar;

class AdLoadedCallback implements AdCache.Callback {
    final CalendarHomeFragment home;

    AdLoadedCallback(CalendarHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onCallback() {
        this.home.hasTodayAd = true;
        this.home.messageHandler.sendEmptyMessage(20011);
        AdCache.getInstance(this.home.activity).reportView();
    }
}
