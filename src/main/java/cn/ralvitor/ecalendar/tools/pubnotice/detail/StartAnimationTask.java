/*
 * A Runnable that starts the activity's hideToastAnimation on the punch toast, so the collapse can
 * be posted to run later.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

class StartAnimationTask implements Runnable {
    private final PublicNoticeDetailActivity activity;

    StartAnimationTask(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.punchToast.startAnimation(this.activity.hideToastAnimation);
    }
}
