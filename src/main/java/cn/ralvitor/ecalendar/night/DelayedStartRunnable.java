package cn.ralvitor.ecalendar.night;

/**
 * Wraps playFirst in a Runnable so it can be scheduled to run later.
 */
class DelayedStartRunnable implements Runnable {
    final NightPlayView view;

    public void run() {
        view.playFirst();
    }

    DelayedStartRunnable(NightPlayView playView) {
        view = playView;
    }
}
