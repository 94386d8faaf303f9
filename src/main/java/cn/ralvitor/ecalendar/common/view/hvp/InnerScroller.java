package cn.ralvitor.ecalendar.common.view.hvp;

import android.view.View;

/**
 * A scrolling page of a MagicHeaderViewPager.
 */
public interface InnerScroller {
    /** Registers the page with its outer pager, at this page index. */
    void register2Outer(OuterScroller outerScroller, int index);

    /** View shown at the end of the page while it has no rows. */
    void setCustomEmptyView(View emptyView);

    /** Height and top offset of the empty view, in px. */
    void setCustomEmptyViewHeight(int height, int offset);
}
