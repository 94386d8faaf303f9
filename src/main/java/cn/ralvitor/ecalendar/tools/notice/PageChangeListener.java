package cn.ralvitor.ecalendar.tools.notice;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BirthPagerFragment owner;

    PageChangeListener(BirthPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is set before the listeners are notified, so they see the new page.
        owner.currentPage = position;
        if (owner.onPageChangeListener != null) {
            owner.onPageChangeListener.onPageSelected(position);
        }
        if (owner.pageCallback != null) {
            // Tells the callback whether the first page, position 0, is now shown.
            owner.pageCallback.setFirstPage(position == 0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
