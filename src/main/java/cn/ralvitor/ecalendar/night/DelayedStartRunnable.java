package cn.ralvitor.ecalendar.night;

/**
 * Wraps onDelayedStart in a Runnable so it can be scheduled to run later.
 */
class DelayedStartRunnable implements Runnable {
    final NightPlayView view;

    public void run() {
        view.onDelayedStart();
    }

    DelayedStartRunnable(NightPlayView playView) {
        view = playView;
    }
}
