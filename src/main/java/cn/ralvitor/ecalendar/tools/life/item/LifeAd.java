package cn.ralvitor.ecalendar.tools.life.item;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;

/**
 * 信息流中一条第三方 SDK 广告的统一视图; 每个 SDK 的广告各有一个子类.
 */
public abstract class LifeAd {

    /**
     * 广告来源 SDK, 如 "toutiao", "gdt".
     */
    public abstract String getSource();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract ArrayList<String> getImageUrls();

    /**
     * 封面图, 没有时为 null.
     */
    public abstract String getCoverUrl();

    public abstract String getTitle();

    /**
     * 广告角标文字.
     */
    public abstract String getLabel();

    public abstract boolean isDownloadAd();

    /**
     * 广告展示在 adView 上时调用.
     */
    public abstract void onDisplay(View adView);

    /**
     * 把广告的点击/曝光交给 SDK 处理, adView 为展示广告的 ETADLayout.
     */
    public abstract void registerView(View adView);

    /**
     * 广点通的原生广告数据, 其它来源为 null.
     */
    public NativeUnifiedADData getNativeAdData() {
        return null;
    }
}
