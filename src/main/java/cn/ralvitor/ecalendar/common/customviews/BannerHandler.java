/*
 * Handles the banner's messages on the handler's thread. Message 2 advances to the next item.
 * Messages 3 and 4 pass msg.arg2 to the banner listener as the indicator change or the clicked
 * banner.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final ETBannerView banner;

    BannerHandler(ETBannerView owner) {
        this.banner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Advance to the next item, wrapping around after the last one
                int currIndex = banner.currentIndex + 1;
                // Example: with itemCount 5 and currentIndex 4, 5 > 4, so the index goes to 0.
                // With itemCount 0 or 1, the index is always 0.
                if (currIndex > banner.itemCount - 1) {
                    currIndex = 0;
                }
                banner.showItem(currIndex);
                return;
            case 3:
                if (banner.bannerListener != null) {
                    banner.bannerListener.indicatorChanged(msg.arg2);
                    return;
                }
                return;
            case 4:
                if (banner.bannerListener != null) {
                    banner.bannerListener.clickBanner(msg.arg2);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
