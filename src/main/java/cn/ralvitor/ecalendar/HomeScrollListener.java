/*
 * Relays each pull and scroll event from the home fragment's pull-to-refresh background to the
 * fragment's pullListener, skipping the relay when that listener is null. Two events also drive
 * local state: a finished refresh can show a guide and updates the night player's play visibility,
 * and refresh progress sets the night player's transition.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;

class HomeScrollListener implements PullToRefreshImageBg.ImageBgPullListener {
    final CalendarHomeFragment home;

    HomeScrollListener(CalendarHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onPageNoChanged() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPageNoChanged();
        }
    }

    @Override
    public void onLongClick() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onLongClick();
        }
    }

    @Override
    public void onClickPosition(long time, float dx, float dy) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onClickPosition(time, dx, dy);
        }
    }

    @Override
    public void onRefreshCompleted(int position) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onRefreshCompleted(position);
        }
        // Guide type 3 is the only one handled here, and showGuide(-1) runs after the pull
        // listener has seen the finished refresh.
        if (this.home.guideType == 3) {
            this.home.showGuide(-1);
        }
        if (this.home.nightPullPlayer != null) {
            this.home.nightPullPlayer.updatePlayVisibility(position);
        }
    }

    @Override
    public void onRefreshing(int fadeAlpha) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onRefreshing(fadeAlpha);
        }
        if (this.home.nightPullPlayer != null) {
            // The same fadeAlpha the pull listener received drives the night player's transition,
            // so both follow the pull together.
            this.home.nightPullPlayer.setTransitionProgress(fadeAlpha);
        }
    }

    @Override
    public void onPullToResfresh() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPullToResfresh();
        }
    }

    @Override
    public void onLeftRightScrollTouchUp() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onLeftRightScrollTouchUp();
        }
    }

    @Override
    public void onPullToNextPage(int screen) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPullToNextPage(screen);
        }
    }

    @Override
    public void onPullToPrePage() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPullToPrePage();
        }
    }
}
