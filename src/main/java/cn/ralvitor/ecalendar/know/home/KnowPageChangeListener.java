/*
 * Reacts to category pager selection for KnowHomeFragment2. It reports the page view at once,
 * schedules a pager height adjustment one second later, restarts per-page timing, and resumes or
 * pauses the recommend page.
 */
package cn.ralvitor.ecalendar.know.home;

import androidx.viewpager.widget.ViewPager;

class KnowPageChangeListener implements ViewPager.OnPageChangeListener {
    final KnowHomeFragment2 fragment;

    KnowPageChangeListener(KnowHomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Any pending delayed page-view message, such as the 1500 ms one after a cached load, is
        // dropped so only one report is sent.
        if (this.fragment.messageHandler.hasMessages(10086)) {
            this.fragment.messageHandler.removeMessages(10086);
        }
        this.fragment.messageHandler.sendEmptyMessage(10086);
        //控制channelPager高度
        this.fragment.messageHandler.postDelayed(new ViewPagerRefresher(this), 1000L);
        this.fragment.recordPageSwitch(position);
        if (this.fragment.categoryAdapter != null) {
            KnowCategoryFragment item = this.fragment.categoryAdapter.getItem(position);
            if (item != null) {
                // The recommend page is resumed when selected; any other page pauses the recommend
                // page.
                if (item instanceof KnowRcmdCategoryFragment) {
                    item.onOutResume();
                    return;
                }
                this.fragment.categoryAdapter.onRcmdFragmentPause();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
