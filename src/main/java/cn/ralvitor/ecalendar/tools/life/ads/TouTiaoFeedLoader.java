/*
 * Requests a batch of feed ads for one code id and turns the results into AdsBean objects for the
 * BaseAdLoader base class. The constructor builds the ad client and a fixed slot once. loadAds
 * submits the request to the ApplicationManager executor, and TouTiaoFeedListener receives the
 * answer. A successful load resets the inherited state, drops ads whose titles HolidayManager
 * forbids, appends the rest to the inherited ads list and dispatches them. An error ends the wait
 * at once through fireTimeoutNow instead of running out the 6000 ms timeout.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public class TouTiaoFeedLoader extends BaseAdLoader {
    private TTAdNative adNative;
    private AdSlot adSlot;

    public TouTiaoFeedLoader(Activity activity, String id, AdManager manager){
        super(manager);
        this.adNative= TouTiaoSdkHelper.get().createAdNative(activity);
        // The slot asks for deep-link support, images accepted at 690 by 388, and three ads per
        // request, so one load yields at most three beans.
        this.adSlot=new AdSlot.Builder().setCodeId(id).setSupportDeepLink(true).
                setImageAcceptedSize(690,388).setAdCount(3).build();
    }

    @Override
    protected void release() {
        this.adNative=null;
    }

    @Override
    protected void loadAds() {
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    adNative.loadFeedAd(adSlot, new TouTiaoFeedListener());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected boolean clearsCachedAds() {
        return true;
    }

    @Override
    protected int getTimeoutMs() {
        return 6000;
    }

    private class TouTiaoFeedListener implements TTAdNative.FeedAdListener {
        @Override
        public void onError(int code, String message) {
            // The error code and message are ignored, so every failure is handled the same way.
            fireTimeoutNow();
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            try{
                resetState();
                // A null list counts as empty. If no ad passes the title filter and ads is still
                // null or empty, dispatchAds is not called.
                int len=list==null?0:list.size();
                for (int i=0;i<len;i++) {
                    TTFeedAd ttFeedAd=list.get(i);
                    if(!HolidayManager.checkIsForbidden(ttFeedAd.getTitle(), ApplicationManager.ctx)){
                        AdsBean ad = new TouTiaoAdsBean(ttFeedAd);
                        // The inherited list is created lazily, on the first ad that passes the
                        // filter.
                        if(ads==null) ads=new ArrayList<>();
                        MLog.d("jdoe toutiao ad "+ad.getDesc()+(ttFeedAd.getImageMode()==5));
                        ads.add(ad);
                    }
                }
                if(ads!=null&&ads.size()>0) {
                    dispatchAds();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
