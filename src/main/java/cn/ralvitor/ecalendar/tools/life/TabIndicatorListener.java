/*
 * Handles taps on the tab indicator. A new selection logs a tab_change event with the tab's id and
 * a category_id JSON parameter, then moves the fragment to that position. A tap on the current tab
 * syncs the indicator and reloads that tab.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import org.json.JSONException;
import org.json.JSONObject;

class TabIndicatorListener implements TabPageIndicator.TabListener {
    final MoreTagsContentFragment owner;

    TabIndicatorListener(MoreTagsContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        // Positions outside tabs are ignored, so no event is logged and the position is unchanged.
        if (owner.tabs == null || owner.tabs.size() <= position || position < 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("category_id", "" + owner.tabs.get(position).id);
        } catch (JSONException e1) {
            // A failed put still logs the event, with whatever params already holds.
            e1.printStackTrace();
        }
        TongjiHelper.eventTongji("tab_change", owner.tabs.get(position).id,
                30, 0, "", params.toString());
        owner.setCurrentPosition(position);
    }

    @Override
    public void onTabReselected(int position) {
        if (owner.indicator != null) {
            // Reselection still reloads the tab even when the indicator is null.
            owner.indicator.setCurrentItem(position);
        }
        //刷新当前页面
        owner.reloadCurrentTab(true);
    }
}
