/*
 * Retry hook for the list activity's loading view that shows the loading state again and requests
 * page 1 with timestamp 0.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.common.LoadingView;

/**
 * 生活圆圈画报重试监听器
 */
class GalleryRetryListener implements LoadingView.LoadingListener {

    final LifeTimeGalleryCycleActivity owner;

    GalleryRetryListener(LifeTimeGalleryCycleActivity activity) {
        owner = activity;
    }

    @Override
    public void onRetry() {
        owner.loadingView.showLoading();
        owner.requestGallery(1, 0L, false);
    }
}
