package cn.ralvitor.ecalendar.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.AppConstants;

/**
 * Tab strip over a ViewPager: one tab per page title, the current one in the selected colour and
 * size with a line under it; tapping a tab turns the pager, tapping the current tab again reports
 * a reselect. Page changes of the pager reach the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface TabListener {
        void onTabReselected(int position);

        void onTabSelected(int position);
    }

    private final DividerLinearLayout tabLayout;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabListener tabListener;
    private int selectedIndex;
    private float pageOffset;
    private boolean indicatorWidthSelfAdaption = false;
    private boolean isAverageView = true;
    private int textSize = 15;
    private int selectTextSize = 15;
    private int unSelectColor = 0xff666666;
    private int selectColor = AppConstants.theme_IconColor;
    private Runnable tabSelector;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new DividerLinearLayout(context, 0);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linePaint.setStrokeWidth(dp(2));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            notifyDataSetChanged();
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager adapter's titles. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        if (selectedIndex >= count) {
            selectedIndex = count > 0 ? count - 1 : 0;
        }
        if (viewPager != null && count > 0) {
            selectedIndex = viewPager.getCurrentItem();
        }
        updateTabs();
        requestLayout();
    }

    private void addTab(final int index, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(dp(12), 0, dp(12), 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = viewPager == null ? selectedIndex : viewPager.getCurrentItem();
                setCurrentItem(index);
                if (tabListener != null) {
                    if (old == index) {
                        tabListener.onTabReselected(index);
                    } else {
                        tabListener.onTabSelected(index);
                    }
                }
            }
        });
        LinearLayout.LayoutParams lp = isAverageView
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayout.addView(tab, lp);
    }

    private void updateTabs() {
        int count = tabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == selectedIndex;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectColor : unSelectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : textSize);
        }
        if (count > 0) {
            animateToTab(selectedIndex);
        }
        invalidate();
    }

    private void animateToTab(final int position) {
        final View tab = tabLayout.getChildAt(position);
        if (tab == null) {
            return;
        }
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
        tabSelector = new Runnable() {
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                tabSelector = null;
            }
        };
        post(tabSelector);
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        selectedIndex = item;
        if (viewPager != null) {
            viewPager.setCurrentItem(item, smoothScroll);
        }
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(TabListener listener) {
        tabListener = listener;
    }

    /** With true the line under the current tab is as wide as its text, else as the tab. */
    public void setIndicatorWidthSelfAdaption(boolean selfAdaption) {
        indicatorWidthSelfAdaption = selfAdaption;
        invalidate();
    }

    /** With true the tabs share the width equally, else each is as wide as its title. */
    public void setIsAverageView(boolean average) {
        if (isAverageView != average) {
            isAverageView = average;
            if (viewPager != null) {
                notifyDataSetChanged();
            }
        }
    }

    /** Text size (sp) of the other tabs. */
    public void setTextSize(int sp) {
        textSize = sp;
        updateTabs();
    }

    /** Text size (sp) of the current tab. */
    public void setSelectTextSize(int sp) {
        selectTextSize = sp;
        updateTabs();
    }

    /** Text colour of the other tabs, and of the current tab and its line; a transparent one keeps the theme colour. */
    public void setUnSelectColor(int unSelectColor, int selectColor) {
        this.unSelectColor = unSelectColor;
        if (Color.alpha(selectColor) != 0) {
            this.selectColor = selectColor;
        }
        updateTabs();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(selectedIndex);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabLayout.getChildAt(selectedIndex + 1);
        if (next != null && pageOffset > 0) {
            left += (next.getLeft() - left) * pageOffset;
            right += (next.getRight() - right) * pageOffset;
        }
        if (indicatorWidthSelfAdaption && tab instanceof TextView) {
            float textWidth = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        linePaint.setColor(selectColor);
        float y = getHeight() - linePaint.getStrokeWidth() / 2;
        canvas.drawLine(left, y, right, y, linePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == selectedIndex) {
            pageOffset = positionOffset;
            invalidate();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        pageOffset = 0;
        updateTabs();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
