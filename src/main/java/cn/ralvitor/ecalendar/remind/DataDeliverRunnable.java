package cn.ralvitor.ecalendar.remind;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;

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
     * The data is cast to AdDex24Bean, so any other result type fails here.
     */
    @Override
    public void run() {
        outer.host.view.setCoverDisplay((AdDex24Bean) data);
    }
}
