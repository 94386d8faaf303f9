package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * Every click on the destined card is logged. The host requests the destined list (page 1) only
 * when not loading, whatever index was clicked.
 */
class TabSelectListener implements DestinedCardView.DestinedPageListener {
    final YunShiView host;

    TabSelectListener(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void getData(int i) {
        TongjiHelper.eventTongji("click", -241L, 4, 0, "", "");
        if (!this.host.loading) {
            this.host.loadDataInBackground(1);
        }
    }
}
