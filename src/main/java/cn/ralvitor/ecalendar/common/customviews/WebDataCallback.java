/*
 * Ad load listener that stores the loaded LifeAd on the web view before calling onLifeAdLoaded, so
 * that method can read lifeAd. Tag and id are ignored.
 */
package cn.ralvitor.ecalendar.common.customviews;

import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;

class WebDataCallback implements AdLoader.AdLoadListener {
    final ETWebView webView;

    WebDataCallback(ETWebView owner) {
        this.webView = owner;
    }

    @Override
    public void onAdLoaded(String tag, String id, LifeAd ad) {
        webView.lifeAd = ad;
        webView.onLifeAdLoaded();
    }
}
