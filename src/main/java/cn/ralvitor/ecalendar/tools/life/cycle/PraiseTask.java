/*
 * Toggles a like or unlike on a worker thread, updating the UI before the request. It first flips
 * the bean's is_like and like and posts PraiseViewRefresher, then sends the request through
 * DiscoveryHelper and reads the JSON reply. An empty reply, a parse error, or a status other than
 * 1000 counts as failure. On failure it undoes the flip, passes a failure message to showMessage,
 * and posts PraiseRevertRefresher. Each refresher reads the bean when it runs, so the bean is
 * always changed before the refresher is posted.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import org.json.JSONObject;

class PraiseTask extends Thread {
    final LifeTimeGalleryAdapter.PhotoClickListener clickListener;
    final TextView countView;
    final ETIconTextView iconView;

    PraiseTask(LifeTimeGalleryAdapter.PhotoClickListener clickListener,
                      TextView countView, ETIconTextView iconView) {
        this.clickListener = clickListener;
        this.countView = countView;
        this.iconView = iconView;
    }

    @Override
    public void run() {
        // The direction is captured before the bean changes, so the request and any rollback both
        // know whether this was a like.
        boolean flag = clickListener.bean.is_like == 0;
        if (flag) {
            clickListener.bean.is_like = 1;
            ++clickListener.bean.like;
        } else {
            clickListener.bean.is_like = 0;
            --clickListener.bean.like;
        }
        clickListener.outer.activity.runOnUiThread(new PraiseViewRefresher(this));
        boolean result;
        try {
            // The same direction flag is sent, and the bean id is turned into a string by
            // concatenation.
            String resultStr = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(clickListener.outer.activity, "" + clickListener.bean.id,
                    flag, 0L, true);
            if (TextUtils.isEmpty(resultStr)) {
                result = false;
            } else {
                JSONObject object = new JSONObject(resultStr);
                // A reply without a status defaults to 0 and is treated as a failure.
                result = object.optInt("status", 0) == 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        // For example, an unliked bean with 4 likes becomes liked with 5, and on failure goes back
        // to unliked with 4.
        if (!result) {
            // 回退操作
            if (flag) {
                clickListener.showMessage(clickListener.outer.activity.getString(R.string.praise_failed));
                clickListener.bean.is_like = 0;
                --clickListener.bean.like;
            } else {
                clickListener.showMessage(clickListener.outer.activity.getString(R.string.unpraise_failed));
                clickListener.bean.is_like = 1;
                ++clickListener.bean.like;
            }
            clickListener.outer.activity.runOnUiThread(new PraiseRevertRefresher(this));
        }
    }
}
