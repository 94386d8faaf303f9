package cn.ralvitor.ecalendar.common.view.hvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List page of a MagicHeaderViewPager. While the list has no rows, the custom empty view is shown
 * as its last row.
 */
public class InnerListView extends ListView implements InnerScroller, InnerListController {

    private OuterScroller outerScroller;
    private int pageIndex;
    private OuterScroller binder;
    private View emptyView;

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void register2Outer(OuterScroller outerScroller, int index) {
        this.outerScroller = outerScroller;
        this.pageIndex = index;
    }

    @Override
    public void setCustomEmptyView(View view) {
        if (emptyView != null) {
            removeFooterView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            addFooterView(view, null, false);
        }
    }

    @Override
    public void setCustomEmptyViewHeight(int height, int offset) {
        if (emptyView == null) {
            return;
        }
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                Math.max(0, height - offset));
        emptyView.setLayoutParams(lp);
    }

    @Override
    public void setEmptyOffset(int height, int offset) {
        setCustomEmptyViewHeight(height, offset);
    }

    @Override
    public void setBinder(OuterScroller binder, int index) {
        this.binder = binder;
        this.pageIndex = index;
    }
}
