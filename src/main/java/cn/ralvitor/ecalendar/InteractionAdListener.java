/*
 * Handles MainActivity's interaction ad from FeedAdManager: it reports clicks and views under the
 * ad item's id, records the show time with the manager, shows the loaded ad on the activity, and
 * on failure has the activity update its ad views.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.logger.Logger;

import cn.ralvitor.ecalendar.ad.feed.AdUtils;
import cn.ralvitor.ecalendar.ad.feed.FeedAdManager;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;

class InteractionAdListener implements FeedAdManager.AdListener {
    final MainActivity activity;
    final AdItem bean;
    final FeedAdManager kit;

    InteractionAdListener(MainActivity mainActivity, AdItem adItem, FeedAdManager feedAdManager) {
        this.activity = mainActivity;
        this.bean = adItem;
        this.kit = feedAdManager;
    }

    @Override
    public void onAdClicked() {
        // The report type passed is the constant 0, whereas AdCache passes the item's own
        // reportType.
        TongjiHelper.eventTongji("click", this.bean.id, 99, 0, "", "");
    }

    /**
     * A null result skips all three steps: the show record for this id, the view report, and
     * showing.
     */
    @Override
    public void onAdLoaded(AdDisplay adResult) {
        Logger.d("MainInteractionAd onAdRenderSuccess");
        if (adResult != null) {
            this.kit.recordShowTime(this.bean.id);
            TongjiHelper.eventTongji("view", this.bean.id, 99, 0, "", "");
            adResult.show(this.activity);
        }
    }

    /**
     * A shown ad goes to AdUtils.attach with this listener.
     */
    @Override
    public void onAdShown(AdDisplay adResult) {
        AdUtils.attach(this, adResult);
    }

    @Override
    public void onAdFailed(String code, String message) {
        // A failed load sends no report; the activity only refreshes its ad views.
        this.activity.updateAdViews();
    }
}
