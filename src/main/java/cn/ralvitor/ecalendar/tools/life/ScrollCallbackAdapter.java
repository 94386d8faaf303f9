package cn.ralvitor.ecalendar.tools.life;

/**
 * Forwards only edge swipes to the header view; scroll offsets and edge-reached events are
 * ignored.
 */
class ScrollCallbackAdapter implements HoriScrollViewContainer4GestureActivity.OnScrollChangedListener {
    final LifeHeaderView owner;

    ScrollCallbackAdapter(LifeHeaderView lifeHeaderView) {
        this.owner = lifeHeaderView;
    }

    @Override
    public void onScrollChanged3(int i, int i2, int i3, int i4) {
    }

    @Override
    public void onEdgeReached(boolean z) {
    }

    @Override
    public void onEdgeSwipe() {
        this.owner.handleEdgeSwipe();
    }
}
