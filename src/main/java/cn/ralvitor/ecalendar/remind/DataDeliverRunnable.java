package cn.ralvitor.ecalendar.remind;

import cn.ralvitor.ecalendar.bean.AdItem;

/**
 * 在主线程中展示加载到的数据
 */
class DataDeliverRunnable implements Runnable {

    final RemindDataCallback outer;
    final Object data;

    DataDeliverRunnable(RemindDataCallback outer, Object data) {
        this.outer = outer;
        this.data = data;
    }

    /**
     * The data is cast to AdItem, so any other result type fails here.
     */
    @Override
    public void run() {
        outer.host.view.showAd((AdItem) data);
    }
}
