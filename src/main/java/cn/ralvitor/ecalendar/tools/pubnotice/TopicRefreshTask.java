/*
 * When posted, runs the activity's tongjiView, reached through the owning TopicLoadCallback.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

/**
 * 延迟任务
 */
class TopicRefreshTask implements Runnable{

	final TopicLoadCallback owner;

	TopicRefreshTask(TopicLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.tongjiView();
	}
}
