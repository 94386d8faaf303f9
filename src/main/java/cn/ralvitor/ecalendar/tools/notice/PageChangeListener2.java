package cn.ralvitor.ecalendar.tools.notice;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final NoticeListFragment fragment;

    PageChangeListener2(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * currentPage is set first because notifyHost reads it. Only the page at the selected position
     * is left active.
     */
    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        if (fragment.listener != null) {
            fragment.listener.onPageSelected(position);
        }
        if (fragment.tabPage0 != null) {
            fragment.tabPage0.setActive(position == 0);
        }

        if (fragment.tabPage1 != null) {
            fragment.tabPage1.setActive(position == 1);
        }

        if (fragment.tabPage2 != null) {
            fragment.tabPage2.setActive(position == 2);
        }

        if (fragment.tabPage3 != null) {
            fragment.tabPage3.setActive(position == 3);
        }
        fragment.notifyHost();
    }
}
