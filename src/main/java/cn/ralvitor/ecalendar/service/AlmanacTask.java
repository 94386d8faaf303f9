/*
 * Background job that decides the almanac outcome and reports it to the service's handler as a
 * message code.
 */
package cn.ralvitor.ecalendar.service;

import cn.ralvitor.ecalendar.data.AlmanacState;

class AlmanacTask implements Runnable {

    final AlmanacState listener;
    final NotificationServiceAlmanac almanac;

    AlmanacTask(NotificationServiceAlmanac almanac, AlmanacState listener) {
        this.almanac = almanac;
        this.listener = listener;
    }

    @Override
    public void run() {
        almanac.loadBirthInfo();
        // Without birth info there is nothing to show, so code 101 only stops the service.
        if (!almanac.hasBirthInfo) {
            almanac.handler.sendEmptyMessage(101);
        } else {
            // A cached result is stored on the service before code 100 is sent, so it is already
            // in place when the handler acts on that code.
            almanac.almanacResult = listener.loadCache(true);
            if (almanac.almanacResult != null) {
                almanac.handler.sendEmptyMessage(100);
            } else {
                // With no cached result, the listener is passed to access$4500, and no code is
                // sent from here.
                NotificationServiceAlmanac.access$4500(almanac, listener);
            }
        }
    }
}
