/*
 * Toggles a bean's like state without waiting for the server, posts LikeUiUpdater, then sends the
 * praise or unpraise request on this background thread. Only a JSON response whose status is 1000
 * counts as success. An empty result, any other status or any exception shows a failure toast,
 * reverses the toggle and posts UnlikeUiUpdater.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeMainAdapter.LifeTimeClickListener;

import org.json.JSONObject;

class PraiseThread extends Thread {
    final LifeTimeClickListener listener;
    final TextView likeCountView;
    final ETIconTextView likeIconView;

    PraiseThread(LifeTimeClickListener l, TextView likeCountTextView,
                 ETIconTextView likeIconTextView) {
        listener = l;
        likeCountView = likeCountTextView;
        likeIconView = likeIconTextView;
    }

    @Override
    public void run() {
        // Decided before the bean changes: is_like 0 means this tap likes, anything else unlikes.
        final boolean tobeLike = listener.bean.is_like == 0;
        if (tobeLike) {
            listener.bean.is_like = 1;
            listener.bean.like += 1;
        } else {
            listener.bean.is_like = 0;
            listener.bean.like -= 1;
        }
        // The UI shows the new state before the request, so a slow network does not delay
        // feedback.
        listener.adapter.activity.runOnUiThread(new LikeUiUpdater(this));
        boolean likeSuccess = false;
        try {
            String result = DiscoveryHelper.getInstance().praiseOrUnpraiseOneThread(
                    listener.adapter.activity, listener.bean.id + "", tobeLike,
                    0L, true);
            // A missing status defaults to 0 and so counts as failure.
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                int status = json.optInt("status", 0);
                if (status == 1000) {
                    likeSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The failure branch reverses the earlier change exactly, e.g. like 5 → 6 on tap goes back
        // to 5 when liking fails.
        if (!likeSuccess) {
            String toast;
            if (tobeLike) {
                // 记录失败 回退
                toast = listener.adapter.activity.getString(R.string.card_collect_fail);
                listener.showToast(toast);
                listener.bean.is_like = 0;
                listener.bean.like -= 1;
            } else {
                // 取消失败 回退
                toast = listener.adapter.activity.getString(R.string.card_uncollect_fail);
                listener.showToast(toast);
                listener.bean.is_like = 1;
                listener.bean.like += 1;
            }
            listener.adapter.activity.runOnUiThread(new UnlikeUiUpdater(this));
        }
    }
}
