package cn.ralvitor.ecalendar.tools.find;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页后让标签条跟上当前页
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MoreToolsCommonActivity activity;

    PageChangeListener(MoreToolsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
