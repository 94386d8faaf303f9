/*
 * Wraps the publish activity's rename-dialog check in a Runnable so it can be posted or run later.
 */
package cn.ralvitor.ecalendar.tools.life;

class LifePublishRunnable implements Runnable {
	final LifePublishActivity activity;

	LifePublishRunnable(LifePublishActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
		activity.showRenameDialogIfNeeded();
    }
}
