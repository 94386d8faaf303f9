/*
 * Posted by AppsAndGameHandler 200 ms after message 0; it fills recommendView with the activity's
 * current data.
 */
package cn.ralvitor.ecalendar.settings;

class AppsAndGameDelayedTask implements Runnable {
    final AppsAndGameHandler handler;

    AppsAndGameDelayedTask(AppsAndGameHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.recommendView.setTheData(this.handler.activity.data);
    }
}
