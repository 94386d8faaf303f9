/*
 * Holds the shared state of a splash ad: the host activity, the container view, the listener, the
 * ad data and the tracking manager, which subclasses fill in. dismiss does nothing here.
 */
package cn.ralvitor.ecalendar.common.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.psea.sdk.PeacockManager;

public abstract class AdBaseView {

    protected Activity activity;
    protected ViewGroup container;
    protected SplashAdListener callback;
    protected AdItem adData;
    protected PeacockManager peacockManager;

    public boolean clicked = false;

    public AdBaseView(Activity activity, ViewGroup container, SplashAdListener callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    public void dismiss() {
    }
}
