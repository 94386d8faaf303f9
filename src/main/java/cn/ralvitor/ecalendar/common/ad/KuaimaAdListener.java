/*
 * Receives results of the Kuaima load for a KuaimaAdView: no fill and errors report the same error
 * text to the callback, while a loaded list hands its first item to the view for image loading.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.ad.AdItem;
import cn.ralvitor.ecalendar.ad.AdListener;

import java.util.List;

class KuaimaAdListener implements AdListener {
    final KuaimaAdView adView;

    KuaimaAdListener(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public void onNoAD() {
        onADError();
    }

    @Override
    public void onADError() {
        if (adView.callback != null) {
            adView.callback.onAdError("kuaima 获取开屏数据失败");
        }
    }

    @Override
    public void onADLoaded(List<AdItem> list) {
        // A null or empty list does nothing and reports no error.
        if (list != null && list.size() > 0) {
            adView.adData3 = list.get(0);
            adView.loadImage();
        }
    }
}
