/*
 * Background work for KnowAdHolder. It calls getCommonADJSONDataNet with 59, then reads the
 * rcmd_list and rcmd_banner strings for that value. It posts both to the owner's handler in one
 * message's Bundle.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.os.Bundle;
import android.os.Message;

import cn.psea.sdk.PeacockManager;

class RcmdFetchTask implements Runnable {
    final KnowAdHolder owner;
    final PeacockManager peacockManager;

    RcmdFetchTask(KnowAdHolder holder, PeacockManager peacockManager) {
        this.owner = holder;
        this.peacockManager = peacockManager;
    }

    @Override
    public void run() {
        peacockManager.getCommonADJSONDataNet(owner.activity, 59);
        String rcmdData = peacockManager.getCommonADJSONData(owner.activity, 59, "rcmd_list");
        String bannerData = peacockManager.getCommonADJSONData(owner.activity, 59, "rcmd_banner");
        // The Bundle keys set here must match the ones RcmdHandler reads back.
        Message msg = owner.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RCMD_LIST", rcmdData);
        bundle.putString("KEY_RCMD_BANNER", bannerData);
        msg.setData(bundle);
        owner.handler.sendMessage(msg);
    }
}
