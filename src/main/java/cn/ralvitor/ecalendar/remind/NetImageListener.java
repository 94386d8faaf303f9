package cn.ralvitor.ecalendar.remind;

import cn.ralvitor.eloader.image.ETNetCustomView;

/**
 * 网络图片加载监听
 *
 */
class NetImageListener implements ETNetCustomView.LoadListener {

    final DailyRemindActivity activity;

    NetImageListener(DailyRemindActivity activity) {
        this.activity = activity;
    }

    /**
     * The cover is set only when a card view exists. A failed load leaves the current cover
     * unchanged.
     */
    @Override
    public void onLoadSuccess(ETNetCustomView net) {
        if (activity.cardView != null)
            activity.cardView.setCoverBitmap(net.getImageBitmap());
    }

    @Override
    public void onLoadFailed(ETNetCustomView net, String statue) {

    }
}
