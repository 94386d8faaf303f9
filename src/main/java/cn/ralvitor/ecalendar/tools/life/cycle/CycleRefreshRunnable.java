/*
 * Runnable that calls the list activity's tongjiView when run, so that call can be posted or
 * scheduled for later.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

/**
 * 调整列表顶部任务
 */
class CycleRefreshRunnable implements Runnable {

    final LifeTimeGalleryCycleActivity owner;

    CycleRefreshRunnable(LifeTimeGalleryCycleActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.tongjiView();
    }
}
