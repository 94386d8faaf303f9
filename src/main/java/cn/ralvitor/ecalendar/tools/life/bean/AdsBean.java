/*
 * Common base for feed ads from different sources, giving views one set of accessors for text,
 * images, clicks and exposure.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public abstract class AdsBean {
    /**
     * Mutable counters that start at 0 for callers to fill. Nothing in this class reads them.
     */
    public int tempAdId = 0;
    public int showNum = 0;
    public long showTime = 0;

    public abstract String getIconUrl();

    public abstract String getImgUrl();

    public abstract String getDesc();

    public abstract String getTitle();

    public abstract String getSourceIcon();

    public abstract String getAdType();

    public abstract List<String> getImageArray();

    public abstract boolean isAPP();

    public abstract void onClicked(View view);

    /**
     * 广告展示回调
     */
    public abstract void onExposured(View view);

    /**
     * Returns null by default. A subclass backed by a specific SDK object overrides the matching
     * getter, so callers can tell the backing type by a non-null result.
     */
    public TTFeedAd getTouTiaoAd() {
        return null;
    }

    public NativeUnifiedADData getGDTMediaAd() {
        return null;
    }

    public boolean forceView(){return false;}
}
