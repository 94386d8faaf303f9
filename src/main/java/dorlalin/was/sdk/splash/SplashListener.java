package dorlalin.was.sdk.splash;

import dorlalin.was.sdk.core.event.ApiResult;

/**
 * 开屏广告回调
 */
public interface SplashListener {

    /**
     * 开屏加载开始，由SDK主动调用
     */
    void onAdRequest();

    /**
     * 开屏广告获取成功，由SDK主动调用
     */
    void onAdLoaded();

    /**
     * 开屏广告加载失败
     * @param result 错误码及错误信息
     */
    void onAdLoadFailed(ApiResult result);


    /**
     * 没有广告填充
     * @param result 错误码及错误信息
     */
    void onNoAd(ApiResult result);

    /**
     * 开屏广告成功展示
     */
    void onAdPresent();

    /**
     * 开屏广告点击回调
     */
    void onAdClicked();

    /**
     * 广告关闭
     */
    void onAdDismissed();

    /**
     * 开屏广告跳过
     */
    void onSkip();

    /**
     * 缓存成功
     */
    void onAdCached();
}
