/*
 * Runs on pull-to-refresh of the find list: a logged-in user with a main page listener triggers a
 * sync, anyone else sees a login prompt, and in both cases the fragment force-refreshes and an
 * "act-access" refresh event is logged.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ETDropDownListView;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;

class PullRefreshListener implements ETDropDownListView.RefreshListener {
    final LifeFindFragment owner;

    PullRefreshListener(LifeFindFragment pageContext) {
        this.owner = pageContext;
    }

    @Override
    public void refreshData() {
        if (LoginStatus.isUserLoginSuccess(owner.activity) && owner.mainPageListener != null) {
            owner.mainPageListener.doSyn();
        } else {
            // The prompt is built once per fragment and reused, so its confirm and cancel
            // listeners are attached only on first creation.
            if (owner.pubNotice == null) {
                owner.pubNotice = new LoginPromptDialog(owner.activity);
                owner.pubNotice.setConfirmListener(new LoginNoticeListener(this));
                owner.pubNotice.setCancelListener(new CancelNoticeListener(this));
            }
            owner.pubNotice.setContent(0);
            owner.pubNotice.show();
        }
        // Runs whether the sync or the prompt was chosen above.
        owner.forceRreshData();
        JSONObject param = new JSONObject();
        try {
            param.put("path", "cn.ralvitor.ecalendar.tools.find.LifeFindFragment");
            param.put("action", "refresh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(owner.getActivity(), AppConstants.exitPageDir).onEvent(owner.getActivity(), "act-access", param);
    }
}
