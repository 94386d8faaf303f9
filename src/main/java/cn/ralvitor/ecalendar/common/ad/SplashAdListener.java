package cn.ralvitor.ecalendar.common.ad;

/**
 * Splash ad lifecycle: load error, shown and closed.
 */
public interface SplashAdListener {
    /**
     * 加载广告失败
     *
     * @param msg 错误信息
     */
    void onAdError(String msg);

    /**
     * 广告展示
     */
    void onADPresent();

    /**
     * 广告关闭
     */
    void onAdClosed();
}
