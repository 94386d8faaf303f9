/*
 * Callback contract through which an ad request reports loaded items, no ads, or a failure.
 */
package cn.ralvitor.ecalendar.ad;

import java.util.List;

public interface AdListener {
    /**
     * 广告加载成功
     * */
    void onADLoaded(List<AdItem> lstItem);
    
    /**
     * 无广告
     * */
    void onNoAD();
    
    /**
     * 广告错误
     * */
    void onADError();
    
}
