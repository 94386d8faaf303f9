/*
 * Holds the state of one big calendar-card ad slot: the loaded AdsBean, its AdDex24Bean, and flags
 * for whether an ad is bound and whether a load is in progress. The flags are public and are also
 * reached through the accessors, which read and write the same fields.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;

public class CalendarBigCardAdBean {
    public AdsBean mAdsBean;
    private AdDex24Bean adDex24Bean;
    public boolean hasBindAd = false;
    public boolean isLoadingAd = false;

    public AdDex24Bean getAdDex24Bean() {
        return adDex24Bean;
    }

    public void setAdDex24Bean(AdDex24Bean adDex24Bean) {
        this.adDex24Bean = adDex24Bean;
    }

    public boolean isHasBindAd() {
        return hasBindAd;
    }

    public void setHasBindAd(boolean hasBindAd) {
        this.hasBindAd = hasBindAd;
    }

    public boolean isLoadingAd() {
        return isLoadingAd;
    }

    public void setLoadingAd(boolean loadingAd) {
        this.isLoadingAd = loadingAd;
    }
}
