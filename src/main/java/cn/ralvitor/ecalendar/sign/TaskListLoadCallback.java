/*
 * Stores a loaded task summary on the activity, posts its task list to the handler as message 1,
 * then applies task limits; errors are ignored.
 */
package cn.ralvitor.ecalendar.sign;

class TaskListLoadCallback implements CreditTaskManager.CreditTaskCallback {
	final TodayTaskActivity activity;

	TaskListLoadCallback(TodayTaskActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onSuccess(SignTaskBean taskBean, boolean isError) {
		activity.taskSummary = taskBean;
		activity.handler.obtainMessage(1, taskBean.taskList).sendToTarget();
		activity.applyTaskLimits(taskBean.taskList);

		return false;
	}

	@Override
	public void onErr(String errorMessage) {
	}
}
