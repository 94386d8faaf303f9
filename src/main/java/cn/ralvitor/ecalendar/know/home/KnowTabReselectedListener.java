package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

/**
 * Tab clicks of the know home indicator: a reselected tab is ignored, a newly selected one closes
 * the dwell record of the previous tab and opens one for it.
 */
class KnowTabReselectedListener implements TabPageIndicator.TabListener {
    final KnowHomeFragment2 fragment;

    KnowTabReselectedListener(KnowHomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabSelected(int position) {
        fragment.recordPageSwitch(position);
    }
}
