package cn.ralvitor.ecalendar.tools.life.item;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通原生广告, 来源固定为 gdt, 没有角标文字.
 */
public class GdtAd extends LifeAd {

    private NativeUnifiedADData adData;

    public GdtAd(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    @Override
    public String getSource() {
        return "gdt";
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public ArrayList<String> getImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        List<String> list = adData.getImgList();
        if (list != null) {
            urls.addAll(list);
        }
        return urls;
    }

    @Override
    public String getCoverUrl() {
        return adData.getImgUrl();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public boolean isDownloadAd() {
        return adData.isAppAd();
    }

    @Override
    public void onDisplay(View adView) {
    }

    /**
     * 广点通要求广告放在 NativeAdContainer 中; 其它容器不注册.
     */
    @Override
    public void registerView(View adView) {
        if (adView instanceof NativeAdContainer) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adView);
            adData.bindAdToView(adView.getContext(), (NativeAdContainer) adView, null, clickViews);
        }
    }

    @Override
    public NativeUnifiedADData getNativeAdData() {
        return adData;
    }
}
