/*
 * Scroll callbacks for the recommended-topic horizontal scroller. Only the moment scrolling comes
 * to rest is handled, when it calls the head view's adjustHeight, which passes the topic container
 * to ETADMapCache.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.tools.life.HoriScrollViewContainer4GestureActivity;

class HeadScrollListener implements HoriScrollViewContainer4GestureActivity.ScrollListener {

    final LifeCycleHeadView headView;

    HeadScrollListener(LifeCycleHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onScrollChanged(int deltaX, int deltaY, int totalX, int totalY) {
        //do nothing
    }

    @Override
    public void onScrollStateStill() {
        headView.adjustHeight();
    }

    @Override
    public void onScroll2Edage(boolean isRightEdge) {
        //do nothing
    }
}
