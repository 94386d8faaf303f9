package cn.ralvitor.ecalendar.sync.callback;

/**
 * 同步进度与结果回调
 */
public interface SyncListener {
    /**
     * @param progress 当前进度
     * @param max      最大进度
     */
    void onProgress(int progress, int max);

    /**
     * @param code       结果码（1000成功，2001无网络，2002/2003失败…）
     * @param downCount  下载条数
     * @param upCount    上传条数
     * @param errorCount 未同步条数
     */
    void onResult(String code, int downCount, int upCount, int errorCount);
}
