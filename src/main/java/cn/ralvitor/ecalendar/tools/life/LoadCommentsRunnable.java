/*
 * Fetches one page of sub-comments for the activity's base comment and stores them on the
 * activity, then reports through the handler. Code 102 follows stored data, and code 103 follows
 * an empty response, a bad status or unusable data. Parameters are built in order and signed last,
 * and the request runs synchronously inside run.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadCommentsRunnable
        implements Runnable {
    final LifeCommentDetailsActivity activity;

    LoadCommentsRunnable(LifeCommentDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // loadingComments stays true for the whole run. Parse errors are caught, so it is still cleared at
        // the end.
        activity.loadingComments = true;
        boolean isSuccess = false;
        Hashtable<String, String> params = new Hashtable<>();
        params.put("base_comment_id", activity.commentId + "");
        // page is sent as the page parameter and later replaced by the page the server
        // returns. total receives the server's total.
        params.put("page", activity.page + "");
        NetworkUtils.addParameter4Request(activity.activity, params);
        // The signature is computed over every parameter already in the table, so it must be added
        // after addParameter4Request and before the request is sent.
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.SUB_COMMENT_LIST, params);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // Only status 1000 counts as success; any other status ends with code 103.
                if (json.optInt("status") == 1000) {
                    activity.total = json.optInt("total");
                    activity.page = json.optInt("page");
                    JSONArray array = json.optJSONArray("data");
                    if ((array != null) && (array.length() > 0)) {
                        // Only the first element of data is used, and it is parsed as a whole
                        // CommentBean whose subList holds this page.
                        JSONObject object = array.optJSONObject(0);
                        if (object != null) {
                            CommentBean distribute = new CommentBean();
                            distribute.jsonToBean(object);
                            // once parsed, a failure while merging is not reported as a load error
                            isSuccess = true;
                            try {
                                // Page 0 or 1 replaces the stored comment; any later page appends
                                // its sub-comments to the existing list, e.g. page 2 adds to what
                                // page 1 stored.
                                if ((activity.page != 1) && (activity.page != 0)) {
                                    activity.comment.subList.addAll(distribute.subList);
                                } else {
                                    activity.comment = distribute;
                                }
                                // If merging throws, neither 102 nor 103 is sent.
                                activity.handler.sendEmptyMessage(102);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (!isSuccess) {
            activity.handler.sendEmptyMessage(103);
        }
        activity.loadingComments = false;
    }
}
