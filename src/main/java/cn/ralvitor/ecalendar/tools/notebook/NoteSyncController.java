package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;

/**
 * 启动记事同步, 结果经 CallbackForwarder 转给外部监听器(externalListener, 未设置时不转)。
 */
public class NoteSyncController {
    SyncTask.SyncListener externalListener;
    private final Context context;

    public NoteSyncController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startSync() {
        new SyncTask(context, "note", new CallbackForwarder(this)).start();
    }

    /** 一次同步结束(result 为条数); 控制器本身不再处理。 */
    void onSyncFinished(SyncTask task, int result) {
    }
}
