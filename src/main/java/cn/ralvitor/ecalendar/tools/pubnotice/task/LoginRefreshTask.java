package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

/**
 * Runs on the UI thread after a logged-in subscription has been stored. It passes a new
 * InterstitialState(0) to EventBus.getDefault().post.
 */
class LoginRefreshTask implements Runnable {
    private final LoginSubscribeTask owner;

    LoginRefreshTask(LoginSubscribeTask loginSubscribeTask) {
        this.owner = loginSubscribeTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        InterstitialState interstitialState = new InterstitialState(0);
        de.greenrobot.event.EventBus.getDefault().post(interstitialState);
    }
}
