/*
 * Runnable that calls the history dialog's resizeList, posted with a delay from show.
 */
package cn.ralvitor.ecalendar.night;

class DelayedResizeTask implements Runnable {
    final NightTalkHistoryDialog dialog;

    DelayedResizeTask(NightTalkHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.resizeList();
    }
}
