/*
 * Runnable that hands the ad view's mAdLayout to ETADMapCache.viewAllETADLayouts with a top and
 * bottom bound, but only while the view holds a current ad bean.
 */
package cn.ralvitor.ecalendar.tools.almanac.widget;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

class PoffLayoutRunnable implements Runnable{
    final HuangLiPoffAdView adView;
    PoffLayoutRunnable(HuangLiPoffAdView adView){
        this.adView = adView;
    }

    @Override
    public void run() {
        // Top bound is the status bar height plus 44dp converted to pixels.
        int topMargin = CommonUtils.getStatusBarHeight(adView.context)+CommonUtils.dip2px(adView.context, 44.0F);
        int bottom= AppConstants.main_screenHeight;
        if(adView.currentAdBean!=null){
            ETADMapCache.viewAllETADLayouts(adView.mAdLayout,topMargin,bottom);
        }
    }
}
