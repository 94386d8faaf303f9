package cn.ralvitor.ecalendar.tools.record;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1 = 读前一个月; 2 = 变为可见后检查: 需要刷新就重读, 否则底部加载条在屏上时读前一个月。
 */
class FutureListHandler extends Handler {
    final FutureListView owner;

    FutureListHandler(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.loadPreMonth();
                break;
            case 2:
                if (owner.needRefresh) {
                    owner.reloadData("handler--2");
                } else if (owner.adapter != null && owner.listView != null
                        && (owner.emptyLayout == null || owner.emptyLayout.getVisibility() != View.VISIBLE)
                        && owner.listView.getLastVisiblePosition() == owner.listView.getCount() - 1
                        && owner.loadingContainer.getVisibility() == View.VISIBLE) {
                    owner.loadPreMonth();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
