/*
 * Load callback for a network image view. On success the loaded bitmap becomes the life view's
 * list background, if that view exists; load errors are ignored.
 */
package cn.ralvitor.ecalendar.remind;

import cn.ralvitor.eloader.image.ETNetCustomView;

/**
 * 网络图片加载监听
 *
 */
class NetImageListener implements ETNetCustomView.LoadCallback {

    final DailyRemindActivity activity;

    NetImageListener(DailyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ETNetCustomView net) {
        if (activity.lifeView != null)
            activity.lifeView.setListBg(net.getImageBitmap());
    }

    @Override
    public void error(ETNetCustomView net, String statue) {

    }
}
