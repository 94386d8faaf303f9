/*
 * Holds one ad slot's provider string and ad ID, plus a type code that defaults to 1; the value 2
 * marks the new interactive kind.
 */
package cn.ralvitor.ecalendar.ad;

public class AdInfo {
    public String sdkType; // 广告服务商信息
    public String adId;    // 广告Id
    public int ad_type = 1; // 广告类型

    public AdInfo(String sdkType, String adId) {
        this.sdkType = sdkType;
        this.adId = adId;
    }

    public AdInfo(String sdkType, String adId, int ad_type) {
        this.sdkType = sdkType;
        this.adId = adId;
        this.ad_type = ad_type;
    }

    public boolean isNewInteractAd() {
        return ad_type == 2;
    }
}
