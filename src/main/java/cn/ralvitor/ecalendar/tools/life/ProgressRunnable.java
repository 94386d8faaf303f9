/*
 * Calls bindData on the owner callback's parent each time it runs.
 */
package cn.ralvitor.ecalendar.tools.life;

class ProgressRunnable implements Runnable {

	final CommentDeleteCallback owner;

	ProgressRunnable(final CommentDeleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.parent.bindData();
	}
}
