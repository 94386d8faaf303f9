package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;

/**
 * 启动记事同步, 把结果转给外部监听器(CallbackForwarder), 并记下最近一次同步的条数。
 */
public class NoteSyncController {
    SyncTask.SyncListener externalListener;
    private final Context context;
    private int lastResult = -1;

    public NoteSyncController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSyncListener(SyncTask.SyncListener listener) {
        this.externalListener = listener;
    }

    public void startSync() {
        new SyncTask(context, "note", new CallbackForwarder(this)).start();
    }

    void onSyncFinished(SyncTask task, int result) {
        lastResult = result;
    }

    public int getLastResult() {
        return lastResult;
    }
}
