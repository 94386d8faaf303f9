/*
 * Runnable that gets the time of the most recent festival from HolidayManager and, if the splash
 * view has an ad loader, requests ad data with that time passed as a string.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.manager.HolidayManager;

class ADLoadTask implements Runnable {
    final SplashView owner;

    ADLoadTask(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long position = HolidayManager
                .getRecentFestivalTimeMills(owner.activity.getApplicationContext());
        if (owner.cancelTimeout != null) {
            owner.cancelTimeout.getCommonADJSONDataNet(owner.activity, 5, "",
                    position + "");
        }
    }
}
