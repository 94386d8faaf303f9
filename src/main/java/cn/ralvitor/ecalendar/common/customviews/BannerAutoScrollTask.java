/*
 * Self-rescheduling timer that drives banner auto-scroll. While autoScrollStopped is false, each
 * run sends message 2 to the banner's handler and posts itself again after scrollInterval. Once
 * the flag is set, the loop ends.
 */
package cn.ralvitor.ecalendar.common.customviews;

class BannerAutoScrollTask implements Runnable {
    final ETBannerView banner;

    BannerAutoScrollTask(ETBannerView owner) {
        this.banner = owner;
    }

    @Override
    public void run() {
        if (!banner.autoScrollStopped) {
            banner.handler.sendEmptyMessage(2);
            banner.handler.postDelayed(this, banner.scrollInterval);
        }
    }
}
