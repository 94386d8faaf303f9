package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * Every tab click is logged. The host switches to tab 1 only when not loading, whatever index was
 * clicked.
 */
class TabSelectListener implements DestinedAdHelper.OnTabClickListener {
    final YunShiView host;

    TabSelectListener(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void onTabClick(int i) {
        TongjiHelper.eventTongji("click", -241L, 4, 0, "", "");
        if (!this.host.loading) {
            this.host.selectTab(1);
        }
    }
}
