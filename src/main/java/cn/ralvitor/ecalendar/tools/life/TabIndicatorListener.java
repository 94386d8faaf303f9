package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import org.json.JSONException;
import org.json.JSONObject;

class TabIndicatorListener implements TabPageIndicator.a_2 {
    final LifeTabController owner;

    TabIndicatorListener(LifeTabController owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position) {
        // A missing category list or an invalid position skips both reports.
        if (owner.categories == null || owner.categories.size() <= position || position < 0) {
            return;
        }
        // If the put fails, the report still goes out with an empty JSON object.
        JSONObject params = new JSONObject();
        try {
            params.put("category_id", "" + owner.categories.get(position).id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        TongjiHelper.eventTongji("tab_change", owner.categories.get(position).id,
                30, 0, "", params.toString());
        owner.periodicReport(position);
    }

    @Override
    public void b(int position) {
        if (owner.tabs != null) {
            owner.tabs.setCurrentTab(position);
        }
        //刷新当前页面
        owner.refresh(true);
    }
}
