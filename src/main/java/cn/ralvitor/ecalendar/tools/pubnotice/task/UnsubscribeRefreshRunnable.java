package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

import d.a.a.d_2;

class UnsubscribeRefreshRunnable implements Runnable {
    final DeleteTask owner;

    UnsubscribeRefreshRunnable(DeleteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialState state = new InterstitialState(0);
        d_2.b().b(state);
    }
}
