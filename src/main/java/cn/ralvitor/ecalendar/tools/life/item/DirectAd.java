package cn.ralvitor.ecalendar.tools.life.item;

import android.view.View;

import cn.ralvitor.ecalendar.ad.AdItem;

import java.util.ArrayList;

/**
 * 自有广告服务 (快马) 的一条广告, 来源固定为 kuaima; 展示与点击交给 AdItem 上报并跳转.
 */
public class DirectAd extends LifeAd {

    private AdItem item;

    public DirectAd(AdItem item) {
        this.item = item;
    }

    @Override
    public String getSource() {
        return "kuaima";
    }

    @Override
    public String getDescription() {
        return item.desc;
    }

    @Override
    public String getIconUrl() {
        return item.iconurl;
    }

    @Override
    public ArrayList<String> getImageUrls() {
        return new ArrayList<>(item.imgurls);
    }

    @Override
    public String getCoverUrl() {
        return item.imgurl;
    }

    @Override
    public String getTitle() {
        return item.title;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public boolean isDownloadAd() {
        return item.actionType == AdItem.ACTION_DOWNLOAD;
    }

    @Override
    public void onDisplay(View adView) {
        item.onExposured();
    }

    @Override
    public void registerView(View adView) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onClicked(false);
            }
        });
    }
}
