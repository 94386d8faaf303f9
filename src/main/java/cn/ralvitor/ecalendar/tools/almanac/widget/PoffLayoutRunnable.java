package cn.ralvitor.ecalendar.tools.almanac.widget;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.AdLayoutUtils;

class PoffLayoutRunnable implements Runnable{
    final HuangLiPoffAdView adView;
    PoffLayoutRunnable(HuangLiPoffAdView adView){
        this.adView = adView;
    }

    @Override
    public void run() {
        // The top margin is the status bar height plus 44 dp. For example, a 72 px status bar at
        // density 3 gives 72 + 132 = 204 px.
        int topMargin = CommonUtils.getStatusBarHeight(adView.context)+CommonUtils.dipToPx(adView.context, 44.0F);
        int rightMargin= AppConstants.main_screenWidth;
        // Skipped when no ad has been chosen yet.
        if(adView.currentAd!=null){
            AdLayoutUtils.updatePosition(adView.mAdLayout,topMargin,rightMargin);
        }
    }
}
