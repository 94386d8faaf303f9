/*
 * Passes ViewPager page selection on to FestivalAndJieqiFragment. It stores the new page in
 * curPos, forwards it to pageCallback when that is set, and tells festivalFragment whether the
 * first page is now showing. Scroll events are ignored.
 */
package cn.ralvitor.ecalendar.tools.notice;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FestivalAndJieqiFragment owner;

    PageChangeListener(FestivalAndJieqiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // curPos is set before the listeners are notified, so they see the new page.
        owner.curPos = position;
        if (owner.pageCallback != null) {
            owner.pageCallback.onPageSelected(position);
        }
        if (owner.festivalFragment != null) {
            // onSelect receives true only for page 0.
            owner.festivalFragment.onSelect(position == 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
