package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.event.InterstitialState;

/**
 * Runs on the UI thread after a punch result has been saved. It passes a new InterstitialState(0)
 * to EventBus.getDefault().post.
 */
class RefreshTask implements Runnable {
    private final PublicNoticeLoadCallback owner;

    RefreshTask(PublicNoticeLoadCallback publicNoticeLoadCallback) {
        this.owner = publicNoticeLoadCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        InterstitialState interstitialState = new InterstitialState(0);
        de.greenrobot.event.EventBus.getDefault().post(interstitialState);
    }
}
