package cn.ralvitor.ecalendar.common.view.hvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

/**
 * Pager with a header: the header views and the tabs area (filled by initTabsArea) stand above
 * the pages, and the tab strip follows the pager.
 */
public class MagicHeaderViewPager extends LinearLayout implements OuterScroller {

    /** Whether a touch on the header goes on to the inner page; the header keeps it here. */
    public boolean intercept2InnerScroller = false;

    private final TranslatableLinearLayout headerLayout;
    private final LinearLayout headerViews;
    private final LinearLayout tabsLayout;
    private final ViewPager viewPager;
    private TabPageIndicator tabStrip;
    private int stableAreaHeight = 0;
    private OnHeaderScrollListener headerScrollListener;

    public MagicHeaderViewPager(Context context) {
        this(context, null);
    }

    public MagicHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new TranslatableLinearLayout(context);
        headerLayout.setOrientation(VERTICAL);
        headerViews = new LinearLayout(context);
        headerViews.setOrientation(VERTICAL);
        headerLayout.addView(headerViews, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(VERTICAL);
        headerLayout.addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && headerScrollListener != null) {
                    headerScrollListener.onInnerScrollStop();
                }
            }
        });
        initTabsArea(tabsLayout);
    }

    /** Subclasses put their tab strip into the tabs area here. */
    protected void initTabsArea(LinearLayout tabHostLayout) {
    }

    /** The tabs area stands in the header already; nothing more to do. */
    protected void setTabsArea(ViewGroup tabsArea) {
    }

    protected void setPagerSlidingTabStrip(TabPageIndicator strip) {
        this.tabStrip = strip;
        if (strip != null && viewPager.getAdapter() != null) {
            strip.setViewPager(viewPager);
        }
    }

    public TabPageIndicator getPagerSlidingTabStrip() {
        return tabStrip;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (tabStrip != null) {
            tabStrip.setViewPager(viewPager);
        }
    }

    public void setTabOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void addHeaderView(View view) {
        headerViews.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeadView() {
        return headerLayout;
    }

    /** Height at the top (e.g. a title bar) that covers the pager. */
    public void addCustomStableAreaHeight(int height) {
        stableAreaHeight += height;
    }

    public boolean isHeaderTallerThanScreen() {
        return headerLayout.getMeasuredHeight() + stableAreaHeight > getResources().getDisplayMetrics().heightPixels;
    }

    public void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
        this.headerScrollListener = listener;
    }

    public interface OnHeaderScrollListener {
        void onInnerScrollStop();

        void onRefreshData();

        void onScrollItem(int scrollY, int maxContentTop);

        void onHeaderScroll(int scrollY, int maxY);
    }
}
