/*
 * Sends a report for one comment through DiscoveryHelper inside run(), reads the numeric status
 * from the JSON reply and hands the matching message string to the callback. The request runs on
 * whichever thread calls run(), and the callback is invoked on that same thread.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.life.R;

import org.json.JSONObject;

class ReportRunnable implements Runnable {


    final CommentActionManager owner;
    final Context context;
    final String reportId;
    final CommentActionManager.OnJubaoResultListener callback;

    ReportRunnable(CommentActionManager owner, Context context, String commentId, CommentActionManager.OnJubaoResultListener callback) {
        this.owner = owner;
        this.context = context;
        this.reportId = commentId;
        this.callback = callback;

    }

    @Override
    public void run() {
        // The status stays 0, and so selects jubao_failed, when the reply is empty, is not valid
        // JSON or has no status, or when the request throws.
        int status = 0;
        String result;
        try {
            result = DiscoveryHelper.getInstance().doJubaoComment(this.context, this.reportId, 6);
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                status = json.optInt("status", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String msg;
        // 1000, 1005 and 4010 select jubao_success, jubao_exist and jubao_thread_delete, and any
        // other status gives jubao_failed.
        switch (status) {
            case 1000:
                msg = this.context.getString(R.string.jubao_success);
                break;
            case 1005:
                msg = this.context.getString(R.string.jubao_exist);
                break;
            case 4010:
                msg = this.context.getString(R.string.jubao_thread_delete);
                break;
            default:
                msg = this.context.getString(R.string.jubao_failed);
                break;
        }
        // With a null callback the message is dropped.
        if (this.callback != null) {
            this.callback.onGetJubaoResult(msg);
        }
    }
}
