/*
 * Follows ViewPager page changes on the apps-and-games screen, updating the tab bar and filling
 * the page that comes into view.
 */
package cn.ralvitor.ecalendar.settings;

import androidx.viewpager.widget.ViewPager;

class AppsAndGamePageListener implements ViewPager.OnPageChangeListener {
    final AppsAndGameActivity activity;

    AppsAndGamePageListener(AppsAndGameActivity activity) {
        this.activity = activity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        this.activity.selectTab(position);
        if (position == 0) {
            // setTheData runs only when the handler has not yet filled this page; later visits
            // just refresh the list.
            if (!this.activity.featuredView.isHasSetTheData()) {
                this.activity.featuredView.setTheData(this.activity.data);
            }
            this.activity.featuredView.notifyDataSetChanged();
            // Page 0 enables page-level gestures and page 1 disables them; any other position only
            // selects the tab.
            this.activity.setIsGestureViewEnable(true);
        } else if (position == 1) {
            if (!this.activity.recommendView.isHasSetTheData()) {
                this.activity.recommendView.setTheData(this.activity.data);
            }
            this.activity.recommendView.notifyDataSetChanged();
            this.activity.setIsGestureViewEnable(false);
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
