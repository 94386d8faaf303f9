package cn.ralvitor.ecalendar.sign;

class TaskListLoadCallback implements SignManager.SignInfoCallback {
	final TodayTaskActivity activity;

	TaskListLoadCallback(TodayTaskActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onInfo(TaskBean taskBean, boolean isError) {
		activity.taskSummary = taskBean;
		activity.handler.obtainMessage(1, taskBean.tasks).sendToTarget();
		activity.saveTaskStates(taskBean.tasks);

		return false;
	}

	@Override
	public void onFailure(String errorMessage) {
	}
}
