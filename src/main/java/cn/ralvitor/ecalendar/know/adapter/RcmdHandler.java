/*
 * Runs on the given looper. It unpacks the KEY_RCMD_LIST and KEY_RCMD_BANNER strings that
 * RcmdFetchTask posted and passes both to the owner's bindData.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RcmdHandler extends Handler {
    final KnowAdHolder owner;

    RcmdHandler(KnowAdHolder holder, Looper looper) {
        super(looper);
        this.owner = holder;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        String rcmdData = data.getString("KEY_RCMD_LIST");
        String bannerData = data.getString("KEY_RCMD_BANNER");
        owner.bindData(rcmdData, bannerData);
    }
}
