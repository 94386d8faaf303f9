/*
 * Unlock listener that closes the detail activity when the unlock view is scrolled to unlock;
 * scrolling back to the locked state does nothing.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.remind.UnLockView;

/**
 * 解锁后关闭页面监听器
 */
class UnlockCloseListener extends UnLockView.UnLockListener {

    final LifeTimeGalleryDetailActivity owner;

    UnlockCloseListener(LifeTimeGalleryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onScrollToUnlock() {
        owner.close();
    }

    @Override
    public void onScrollToLock() {

    }
}
