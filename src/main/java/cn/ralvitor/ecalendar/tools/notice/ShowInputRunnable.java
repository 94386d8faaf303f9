/*
 * Shows the soft keyboard for the edit fragment's title field; focusTitle posts it with a 100 ms
 * delay.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class ShowInputRunnable implements Runnable {
    final MemorialEditFragment fragment;

    ShowInputRunnable(MemorialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CommonUtils.showKeyBord(this.fragment.titleInput);
    }
}
