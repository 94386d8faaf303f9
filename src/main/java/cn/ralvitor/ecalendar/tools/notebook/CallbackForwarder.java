/*
 * Relays sync task callbacks to the controller's optional external listener. Update callbacks are
 * also reported back to the controller itself, so it can act on the task's result.
 */
package cn.ralvitor.ecalendar.tools.notebook;

/**
 * 把回调转发给外部注册的监听器。
 */
class CallbackForwarder implements SyncTask.SyncListener {
    final NoteSyncController controller;

    CallbackForwarder(NoteSyncController controller) {
        this.controller = controller;
    }

    @Override
    public void onTaskUpdate(String taskName, SyncTask task, int result) {
        if (this.controller.externalListener != null) {
            this.controller.externalListener.onTaskUpdate(taskName, task, result);
        }
        // Runs even when no external listener is registered. It runs only for updates, so errors
        // are forwarded outward but never reach onSyncFinished.
        this.controller.onSyncFinished(task, result);
    }

    @Override
    public void onTaskError(String taskName, SyncTask task) {
        if (this.controller.externalListener != null) {
            this.controller.externalListener.onTaskError(taskName, task);
        }
    }
}
