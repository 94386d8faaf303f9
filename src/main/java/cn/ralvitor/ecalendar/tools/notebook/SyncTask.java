package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;

import cn.ralvitor.ecalendar.sync.SyncManager;

/**
 * 一次记事数据的同步(经 SyncManager), 结果以任务名报给 SyncListener: 成功时 result 为上传加下载的条数。
 */
public class SyncTask {

    public interface SyncListener {
        void onTaskUpdate(String taskName, SyncTask task, int result);

        void onTaskError(String taskName, SyncTask task);
    }

    final Context context;
    final String taskName;
    final SyncListener listener;

    public SyncTask(Context context, String taskName, SyncListener listener) {
        this.context = context;
        this.taskName = taskName;
        this.listener = listener;
    }

    public void start() {
        SyncManager.getInstance(context).doStartSyn(false, new cn.ralvitor.ecalendar.sync.callback.SyncListener() {
            @Override
            public void onProgress(int progress, int max) {
            }

            @Override
            public void onResult(String code, int downCount, int upCount, int errorCount) {
                if (listener == null) {
                    return;
                }
                if ("1000".equals(code)) {
                    listener.onTaskUpdate(taskName, SyncTask.this, downCount + upCount);
                } else {
                    listener.onTaskError(taskName, SyncTask.this);
                }
            }
        });
    }
}
