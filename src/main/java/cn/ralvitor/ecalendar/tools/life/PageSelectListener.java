package cn.ralvitor.ecalendar.tools.life;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * Records page views only for page changes that follow a touch. OwnerTouchListener sets
 * userTouched.
 */
class PageSelectListener implements ViewPager.OnPageChangeListener {
    final MoreTagsContentFragment owner;

    PageSelectListener(MoreTagsContentFragment paramHealthHomeAllFragment) {
        owner = paramHealthHomeAllFragment;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // only react to page changes started by a touch
        if (owner.pendingFlag) {
            // The flag is cleared on the first selection, so later selections without a touch are
            // not counted.
            owner.pendingFlag = false;
            // Guards against a negative index or a categories list shorter than the pager.
            if ((owner.tabs != null) && (owner.tabs.size() > paramInt) && (paramInt >= 0)) {
                TongjiHelper.eventTongji(
                        "page_view", owner.tabs.get(paramInt).id, 28, 0, "", "");

                owner.setCurrentPosition(paramInt);
            }
            if (owner.indicator != null) {
                // The indicator follows the pager's current item, not paramInt.
                owner.indicator.setCurrentItem(owner.viewPager.getCurrentItem());
            }
        }
    }
}
