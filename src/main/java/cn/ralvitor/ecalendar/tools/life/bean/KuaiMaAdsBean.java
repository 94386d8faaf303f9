/*
 * Adapts an AdItem to the AdsBean interface: the getters read straight from the wrapped item, and
 * click and exposure events are forwarded to it. onExposured installs this bean as the view's
 * touch listener, onTouch stores where a touch went down and up, and each onClicked sends those
 * coordinates and the current time before reporting the click. Exposure therefore has to happen
 * first for the recorded coordinates to be non-zero.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.view.MotionEvent;
import android.view.View;

import cn.ralvitor.ecalendar.ad.AdItem;

import java.util.ArrayList;

public class KuaiMaAdsBean extends AdsBean implements View.OnTouchListener {

    private AdItem data;
    private float dx, dy, ux, uy;

    public KuaiMaAdsBean(AdItem data) {
        this.data = data;
    }

    @Override
    public String getAdType() {
        return data.type;
    }

    @Override
    public String getDesc() {
        return data.desc;
    }

    @Override
    public String getIconUrl() {
        return data.iconurl;
    }

    @Override
    public String getImgUrl() {
        return data.imgurl;
    }

    @Override
    public String getSourceIcon() {
        return data.source_icon;
    }

    @Override
    public String getTitle() {
        return data.title;
    }

    @Override
    public boolean isAPP() {
        // True only when actionType is 2.
        return data.actionType != 1 && data.actionType == 2;
    }

    @Override
    public void onClicked(View view) {
        data.setClickTrackParas(System.currentTimeMillis(), dx, dy, ux, uy);
        data.onClicked(false);
    }

    /**
     * Like onClicked(View), but passes jump_type on to AdItem.onClicked.
     */
    public void onClicked(int jump_type) {
        data.setClickTrackParas(System.currentTimeMillis(), dx, dy, ux, uy);
        data.onClicked(false, jump_type);
    }

    @Override
    public void onExposured(View view) {
        view.setOnTouchListener(this);
        //埋点
        data.onExposured();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dx = event.getX();
                dy = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                ux = event.getX();
                uy = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // fires.
        return false;
    }

    @Override
    public ArrayList<String> getImageArray() {
        return data.imgurls;
    }

}
