/*
 * Reacts to page selection in the fragment's ViewPager, but only while pendingFlag is set. It then
 * clears the flag, logs a page_view event for the selected tab's id, records the position, and
 * syncs the tab indicator to the pager.
 */
package cn.ralvitor.ecalendar.tools.life;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.TongjiHelper;

class DetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    final MoreTagsContentFragment owner;

    DetailsPageChangeListener(MoreTagsContentFragment owner) {this.owner = owner;}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Selections made while the flag is false are ignored entirely, including the indicator
        // sync.
        if (owner.pendingFlag) {
            owner.pendingFlag = false;
            // The bounds check stops a stale position from indexing past a shorter tabs list; the
            // flag is still cleared.
            if (owner.tabs != null && owner.tabs.size() > position && position >= 0) {
                TongjiHelper.eventTongji("page_view", owner.tabs.get(position).id,
                        30, 0, "", "");
                owner.setCurrentPosition(position);
            }
            if (owner.indicator != null) {
                // Uses the pager's current item rather than the callback position, so the
                // indicator follows the pager itself.
                owner.indicator.setCurrentItem(owner.viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
