/*
 * When run, passes the countdown fragment's titleEdit to CommonUtils.showKeyBord, so the call can
 * be queued as a Runnable.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class NoticeKeyboardTask implements Runnable {
    final AddCountdownFragment fragment;

    NoticeKeyboardTask(AddCountdownFragment countdownfragment) {
        super();
        fragment = countdownfragment;
    }

    public void run() {
        CommonUtils.showKeyBord(fragment.titleEdit);
    }
}
