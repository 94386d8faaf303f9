/*
 * Toggles the like on the activity's current picture on a background thread. The bean's like flag
 * and count change at once, the request goes through DiscoveryHelper, and on failure the old
 * values are restored and an error text is posted. The activity's isPraising flag, guarded by the
 * activity's monitor, lets only one toggle run at a time.
 */
package cn.ralvitor.ecalendar;

import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import org.json.JSONObject;

class PraiseTask extends Thread {
    final MainActivity activity;

    PraiseTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean claimed;
        // Test and set under the activity's lock; a run that finds isPraising already set does
        // nothing.
        synchronized (this.activity) {
            claimed = !this.activity.isPraising;
            if (claimed) {
                this.activity.isPraising = true;
            }
        }
        if (claimed) {
            // The bean is captured so the request and any rollback target the same picture even if
            // currentBean changes meanwhile.
            LifeTimeMainBgBean praisedBean = this.activity.currentBean;
            boolean isPraise;
            boolean sussess = false;
            // is_like 0 means not yet liked, so this run likes; any other value unlikes.
            if (this.activity.currentBean.is_like == 0) {
                isPraise = true;
            } else {
                isPraise = false;
            }
            // Update the local state first and roll it back if the request fails
            if (isPraise) {
                this.activity.currentBean.is_like = 1;
                this.activity.currentBean.like++;
            } else {
                this.activity.currentBean.is_like = 0;
                this.activity.currentBean.like--;
            }
            // what-code 4003 is posted after the optimistic change and again after a rollback.
            this.activity.mainHandler.sendEmptyMessage(4003);
            try {
                String result = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(this.activity.context, praisedBean.id + "", isPraise, 0L, true);
                if (!TextUtils.isEmpty(result)) {
                    // Only status 1000 counts as success; an empty result, unparsable JSON or any
                    // other status rolls back. E.g. like 10 and is_like 0 become 11 and 1, and a
                    // failure returns them to 10 and 0.
                    if (new JSONObject(result).optInt("status", 0) == 1000) {
                        sussess = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!sussess) {
                Message msg;
                if (isPraise) {
                    msg = this.activity.mainHandler.obtainMessage();
                    msg.what = 4004;
                    // what-code 4004 carries the failure text in obj.
                    msg.obj = this.activity.context.getString(R.string.praise_failed);
                    this.activity.mainHandler.sendMessage(msg);
                    praisedBean.is_like = 0;
                    praisedBean.like--;
                } else {
                    msg = this.activity.mainHandler.obtainMessage();
                    msg.what = 4004;
                    msg.obj = this.activity.context.getString(R.string.unpraise_failed);
                    this.activity.mainHandler.sendMessage(msg);
                    praisedBean.is_like = 1;
                    praisedBean.like++;
                }
                this.activity.mainHandler.sendEmptyMessage(4003);
            }
            // The flag is cleared on every path after the claim, since exceptions from the request
            // are caught above.
            synchronized (this.activity) {
                this.activity.isPraising = false;
            }
        }
    }
}
