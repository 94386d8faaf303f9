/*
 * Reports a page view and updates the fragment's current position when a page is selected after a
 * touch, then syncs the tab indicator; scroll callbacks are ignored.
 */
package cn.ralvitor.ecalendar.tools.life;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.TongjiHelper;

class PageSelectListener implements ViewPager.OnPageChangeListener {
    final MoreTagsContentFragment owner;

    PageSelectListener(MoreTagsContentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // only react to page changes started by a touch
        if (owner.pendingFlag) {
            // The flag is consumed here, so each touch allows at most one reported selection.
            owner.pendingFlag = false;
            // Guards against a null or short tab list; e.g. position 3 with three tabs skips the
            // report and the position update.
            if ((owner.tabs != null) && (owner.tabs.size() > position) && (position >= 0)) {
                TongjiHelper.eventTongji(
                        "page_view", owner.tabs.get(position).id, 28, 0, "", "");

                owner.setCurrentPosition(position);
            }
            if (owner.indicator != null) {
                // The indicator follows the pager's current item, not position.
                owner.indicator.setCurrentItem(owner.viewPager.getCurrentItem());
            }
        }
    }
}
