/*
 * Listens for native ad events on a HuangLiPoffAdView and acts only on clicks, passing each one to
 * tongjiClick on that view's mAdLayout; the other callbacks do nothing.
 */
package cn.ralvitor.ecalendar.tools.almanac.widget;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class AdEventListener implements NativeADEventListener{
    final HuangLiPoffAdView adView;

    AdEventListener(HuangLiPoffAdView adView){
        this.adView=adView;
    }

    @Override
    public void onADExposed() {

    }

    @Override
    public void onADClicked() {
        adView.mAdLayout.tongjiClick();
    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADStatusChanged() {

    }
}
