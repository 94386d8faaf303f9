/*
 * Parses a page of comments from the server. A reply with status 1000 clears the loading header
 * and passes the JSON to parseCommentPage. A non-1000 status, bad JSON and a network error all go
 * through onErrorResponse, which shows the loading view's error state only while the first page is
 * still empty.
 */
package cn.ralvitor.ecalendar.night;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

/**
 * 评论结果处理类
 */
class DiscussResponseHandler extends HttpRequestHelper.StringResponseListener {
    final NightDiscussActivity activity;
    final int refresh;

    DiscussResponseHandler(NightDiscussActivity activity, int refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError statusCode) {
        // For a refresh (refresh 1), addNewComments is still called on failure, with no data and
        // 0.
        if (refresh == 1) {
            activity.addNewComments(null, 0);
        }
        if (activity.page == 1 && activity.commentAdapter.getCount() == 0) {
            if (activity.loadingView != null) {
                activity.listView.removeHeaderView(activity.emptyHeaderView);
                // The success path removes loadingView and sets commentsLoaded, so in that case
                // the view must be added back before its error can show.
                if (activity.commentsLoaded) {
                    activity.listView.addHeaderView(activity.loadingView);
                }
                activity.loadingView.showError();
            }
        }
    }


    @Override
    public void onAsyncResponse(String s) {

    }

    @Override
    public void onResponse(String s) {
        // Replies that arrive while the activity is finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(s);
            int status = json.optInt("status");
            if (status == 1000) {
                if (activity.loadingView != null) {
                    activity.loadingView.dismiss();
                    activity.listView.removeHeaderView(activity.loadingView);
                    activity.commentsLoaded = true;
                }
                activity.parseCommentPage(json, refresh);
            } else {
                onErrorResponse((com.android.volley.VolleyError) null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse((com.android.volley.VolleyError) null);
        }
    }
}
