/*
 * ViewPager listener for the main activity. On selection it stores the new position, enables the
 * gesture view only on page 0, and then calls selectCurrentPage. Scroll progress and scroll state
 * changes are ignored.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import androidx.viewpager.widget.ViewPager;

class PageChangeHandler implements ViewPager.OnPageChangeListener {

    final PublicNoticeMainActivity activity;

    PageChangeHandler(PublicNoticeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentPosition = position;

        this.activity.setIsGestureViewEnable(this.activity.currentPosition == 0);

        this.activity.selectCurrentPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
