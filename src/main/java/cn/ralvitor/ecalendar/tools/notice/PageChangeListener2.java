/*
 * Keeps the list fragment in step with its ViewPager: on each selection it records the index,
 * tells an optional callback, sets the selected state of the four child pages and reloads the
 * current list.
 */
package cn.ralvitor.ecalendar.tools.notice;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final NoticeListFragment fragment;

    PageChangeListener2(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * position is set first because refreshCurrentList reads it. Only the page at the selected position
     * is left active.
     */
    @Override
    public void onPageSelected(int position) {
        fragment.position = position;
        // The callback and each child page are checked for null one by one, so any can be absent.
        if (fragment.pageChangeCallback != null) {
            fragment.pageChangeCallback.onPageSelected(position);
        }
        if (fragment.allFragment != null) {
            // Pages map by index: 0 all, 1 birthday, 2 ani, 3 countdown; any other position
            // deselects every page.
            fragment.allFragment.onSelect(position == 0);
        }

        if (fragment.birthdayFragment != null) {
            fragment.birthdayFragment.onSelect(position == 1);
        }

        if (fragment.aniFragment != null) {
            fragment.aniFragment.onSelect(position == 2);
        }

        if (fragment.countdownFragment != null) {
            fragment.countdownFragment.onSelect(position == 3);
        }
        fragment.refreshCurrentList();
    }
}
