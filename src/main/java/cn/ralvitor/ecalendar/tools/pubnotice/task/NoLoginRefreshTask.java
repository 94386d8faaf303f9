package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

/**
 * Runs on the UI thread through runOnUiThread after a local subscription. It passes a new
 * InterstitialState(0) to EventBus.getDefault().post.
 */
class NoLoginRefreshTask implements Runnable {
    private final NoLoginAddTask owner;

    NoLoginRefreshTask(NoLoginAddTask noLoginAddTask) {
        this.owner = noLoginAddTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        InterstitialState interstitialState = new InterstitialState(0);
        de.greenrobot.event.EventBus.getDefault().post(interstitialState);
    }
}
