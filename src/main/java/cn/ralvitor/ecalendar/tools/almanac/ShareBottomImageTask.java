/*
 * Saves a screenshot of the YunShiView for sharing, passing along the yunshi_share_bottom
 * drawable. It uses the share helper's view when both the helper and its view exist, and the
 * scroll view otherwise, then hides shareLayout.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.life.R;

class ShareBottomImageTask implements Runnable {
    final YunShiView host;

    ShareBottomImageTask(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void run() {
        if (this.host.shareHelper == null || this.host.shareHelper.getShareView() == null) {
            ScreenShotUtil.shootYunShiViewGroup(this.host.scrollView, R.drawable.yunshi_share_bottom);
        } else {
            ScreenShotUtil.shootYunShiViewGroup(this.host.shareHelper.getShareView(), R.drawable.yunshi_share_bottom);
        }
        // The share layout is hidden after saving.
        this.host.shareLayout.setVisibility(View.GONE);
    }
}
