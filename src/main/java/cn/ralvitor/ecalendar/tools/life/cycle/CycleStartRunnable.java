/*
 * Runnable that reaches the list activity through a request callback's owner and calls its
 * tongjiView; onRefreshLoaded posts it with a 500 ms delay.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

/**
 * 延迟调整列表顶部任务
 */
class CycleStartRunnable implements Runnable {

    final LifeCycleRequestCallback parent;

    CycleStartRunnable(LifeCycleRequestCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.owner.tongjiView();
    }
}
