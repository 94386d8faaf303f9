package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.event.InterstitialState;

import d.a.a.d_2;

/**
 * After a punch has been applied locally, redraws the notice and posts an InterstitialState(0)
 * event.
 */
class PublicNoticeRefreshRunnable implements Runnable {
    final PunchResultCallback owner;

    PublicNoticeRefreshRunnable(PunchResultCallback punchResultCallback) {
        this.owner = punchResultCallback;
    }

    @Override
    public void run() {
        this.owner.activity.bindNoticeData();
        d_2.b().b(new InterstitialState(0));
    }
}
