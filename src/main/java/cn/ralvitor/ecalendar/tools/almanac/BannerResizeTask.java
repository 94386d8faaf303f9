/*
 * Runnable that calls adjustHeight on an AlmanacBannerView. loadBanners posts it with a 100 ms
 * delay.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class BannerResizeTask implements Runnable {
    final AlmanacBannerView banner;

    BannerResizeTask(AlmanacBannerView almanacBannerView) {
        this.banner = almanacBannerView;
    }

    @Override
    public void run() {
        this.banner.adjustHeight();
    }
}
