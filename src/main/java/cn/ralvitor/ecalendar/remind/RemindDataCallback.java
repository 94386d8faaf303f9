/*
 * Moves data-source results onto the UI thread. A success wraps the object in DataDeliverRunnable
 * and a failure in RefreshRunnable, both posted through the presenter's activity.
 */
package cn.ralvitor.ecalendar.remind;

/**
 * 将数据加载结果切换到主线程处理
 */
class RemindDataCallback implements RemindCallback {

    final RemindPresenter host;

    RemindDataCallback(RemindPresenter host) {
        this.host = host;
    }

    @Override
    public void successed(final Object obj) {
        host.activity.runOnUiThread(new DataDeliverRunnable(this, obj));
    }

    @Override
    public void failed() {
        host.activity.runOnUiThread(new RefreshRunnable(this));
    }
}
