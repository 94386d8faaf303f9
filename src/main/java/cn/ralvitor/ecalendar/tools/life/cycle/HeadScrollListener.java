package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.tools.life.HoriScrollViewContainer4GestureActivity;

/**
 * Only edge swipes matter here. They make the head view recheck which topic ads are visible.
 */
class HeadScrollListener implements HoriScrollViewContainer4GestureActivity.OnScrollChangedListener {

    final LifeCycleHeadView headView;

    HeadScrollListener(LifeCycleHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onScrollChanged3(int deltaX, int deltaY, int totalX, int totalY) {
        //do nothing
    }

    @Override
    public void onEdgeSwipe() {
        headView.adjustHeight();
    }

    @Override
    public void onEdgeReached(boolean isRightEdge) {
        //do nothing
    }
}
