package cn.ralvitor.ecalendar.tools.record;

import android.view.View;

/**
 * 没有更早的数据了: 收起底部的加载条。
 */
class FutureLoadListener implements MonthRecordLoader.FutureNoDataListener {
    final FutureListView owner;

    FutureLoadListener(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public void futureNoData() {
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.loadingContainer != null) {
                    owner.loadingContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
