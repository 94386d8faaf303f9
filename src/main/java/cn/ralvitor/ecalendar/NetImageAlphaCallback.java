/*
 * Sets the cover image fully transparent once the network image finishes, whether it loaded or
 * failed, but only in image mode 0.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.eloader.image.ETNetCustomView;

/**
 * 网络图片透明度回调
 */
class NetImageAlphaCallback implements ETNetCustomView.LoadCallback {

    final MainBgView host;

    NetImageAlphaCallback(MainBgView host) {
        this.host = host;
    }

    @Override
    public void success(ETNetCustomView etNetView) {
        // Both conditions must hold: imageMode must be 0 and system_Verson must be at least 11.
        if (host.imageMode == 0 && AppConstants.system_Verson >= 11) {
            host.iv_cover.setAlpha(0f);
        }
    }

    @Override
    public void error(ETNetCustomView etNetView, String url) {
        if (host.imageMode == 0 && AppConstants.system_Verson >= 11) {
            host.iv_cover.setAlpha(0f);
        }
    }
}
