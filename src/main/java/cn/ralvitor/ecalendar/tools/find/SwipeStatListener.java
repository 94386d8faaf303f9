/*
 * Logs a "scr-swipe" statistics event for the find fragment on each up or down scroll reported by
 * the list.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;

class SwipeStatListener implements ETBaseListView.UpDownScrollListener {
    final LifeFindFragment owner;

    SwipeStatListener(LifeFindFragment pageContext) {
        owner = pageContext;
    }

    public void onUpDownScroll(int position) {
        JSONObject param = new JSONObject();
        try {
            param.put("path", "cn.ralvitor.ecalendar.tools.find.LifeFindFragment");
            // Position 0 is reported as orient 4 and any other value as 3; components is always an
            // empty string.
            param.put("orient", position == 0 ? 4 : 3);
            param.put("components", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(owner.getActivity(), AppConstants.exitPageDir).onEvent(owner.getActivity(), "scr-swipe", param);
    }
}
