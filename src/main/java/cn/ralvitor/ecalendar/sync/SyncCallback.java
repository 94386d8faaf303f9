package cn.ralvitor.ecalendar.sync;

/**
 * <p>
 * 描述：加载数据回调接口
 * </p>
 */
public interface SyncCallback<T> {
    // 开始
    void start();

    // 成功
    void successed(T str);

    // 失败
    void failed();
}
