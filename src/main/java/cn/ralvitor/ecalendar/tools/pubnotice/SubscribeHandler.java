/*
 * Applies subscribe and unsubscribe results on the looper it is given, which the adapter sets to
 * the main looper. Codes 100 and 102 carry the row position; they flip that item's state and count
 * and then refresh the list. Codes 101 and 103 only show a retry toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

class SubscribeHandler extends Handler {
    final PublicNoticeAdapter adapter;

    SubscribeHandler(PublicNoticeAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive once the activity is finishing are dropped, so no toast or list
        // update runs on a closing screen.
        if ((this.adapter.activity != null) && (!this.adapter.activity.isFinishing())) {
            switch (msg.what) {

                case 100:
                    int subPosition = (Integer) msg.obj;
                    ChallengeTask item = (ChallengeTask) this.adapter.getItem(subPosition);
                    item.state = 1;
                    // For example, a count of 12 becomes 13, and the refreshed row then shows the
                    // cancel button.
                    item.ptcp_count++;
                    this.adapter.notifyDataSetChanged();
                    CommonUtils.Toast(this.adapter.activity, this.adapter.activity.getString(R.string.subscribe_success));
                    break;
                case 101:
                    CommonUtils.Toast(this.adapter.activity, this.adapter.activity.getString(R.string.subscribe_failed_retry));
                    break;
                case 102:
                    int unsubPosition = (Integer) msg.obj;
                    ChallengeTask itemRemove = (ChallengeTask) this.adapter.getItem(unsubPosition);
                    itemRemove.state = 0;
                    // This is the reverse of case 100: a count of 13 goes back to 12.
                    itemRemove.ptcp_count--;
                    this.adapter.notifyDataSetChanged();
                    CommonUtils.Toast(this.adapter.activity, this.adapter.activity.getString(R.string.unsubscribe_success));
                    break;
                case 103:
                    CommonUtils.Toast(this.adapter.activity, this.adapter.activity.getString(R.string.unsubscribe_failed_retry));
                    break;
            }
        }
    }
}
