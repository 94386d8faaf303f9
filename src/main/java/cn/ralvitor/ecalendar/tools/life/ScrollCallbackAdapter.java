/*
 * Relays scroll events from HoriScrollViewContainer4GestureActivity to a LifeHeaderView. It acts
 * only when scrolling comes to rest, by calling handleEdgeSwipe, and ignores the position and edge
 * callbacks.
 */
package cn.ralvitor.ecalendar.tools.life;

class ScrollCallbackAdapter implements HoriScrollViewContainer4GestureActivity.ScrollListener {
    final LifeHeaderView owner;

    ScrollCallbackAdapter(LifeHeaderView lifeHeaderView) {
        this.owner = lifeHeaderView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onScroll2Edage(boolean isLeft) {
    }

    @Override
    public void onScrollStateStill() {
        this.owner.handleEdgeSwipe();
    }
}
