package cn.ralvitor.ecalendar.tools.almanac;

/**
 * Calls loadData on the host when run.
 */
class ContentRefreshTask implements Runnable {
    final YunShiView host;

    ContentRefreshTask(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void run() {
        this.host.loadData();
    }
}
