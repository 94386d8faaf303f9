package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

/**
 * Runs on the UI thread after a logged-in subscription has been stored. It passes a new
 * InterstitialState(0) to d.a.a.d_2.b().b.
 */
class LoginRefreshTask implements Runnable {
    private final LoginSubscribeTask owner;

    LoginRefreshTask(LoginSubscribeTask loginSubscribeTask) {
        this.owner = loginSubscribeTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        InterstitialState interstitialState = new InterstitialState(0);
        d.a.a.d_2.b().b(interstitialState);
    }
}
