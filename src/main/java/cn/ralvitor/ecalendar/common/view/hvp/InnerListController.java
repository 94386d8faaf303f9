package cn.ralvitor.ecalendar.common.view.hvp;

import android.view.View;

/**
 * The list of a page: its empty view and the page listener it reports to.
 */
public interface InnerListController {
    void setCustomEmptyView(View emptyView);

    void setEmptyOffset(int height, int offset);

    void setBinder(OuterScroller binder, int index);
}
