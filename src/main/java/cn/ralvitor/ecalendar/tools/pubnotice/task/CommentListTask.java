/*
 * Fetches one page of comments for a post, in the given order type, and reports them through a
 * CommentsCallback. The GET carries the post id, the page, the owner's verCode and the order type
 * along with the common parameters. On status 1000, the top-level total and page fields and the
 * data array of CommentBean objects are passed on. Every other path reports failure with zeros and
 * a null list.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/** 评论列表加载任务 */
class CommentListTask implements Runnable {
    private final long postId;
    private final int page;
    private final int orderType;
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.CommentsCallback callback;

    CommentListTask(PublicNoticeManager manager, long postId, int page, int orderType,
            PublicNoticeManager.CommentsCallback callback) {
        this.owner = manager;
        this.postId = postId;
        this.page = page;
        this.orderType = orderType;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean loaded = false;
        int total = 0;
        // Taken from the response's page field rather than the requested page, so the callback
        // sees the page the server says it returned.
        int currentPage = 0;
        ArrayList<CommentBean> list = new ArrayList<>();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("post_id", postId + "");
        params.put("page", page + "");
        params.put("vercode", owner.verCode);
        params.put("order_type", orderType + "");
        owner.addCommonParams(params);
        String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.COMMENT_LIST_URL, params);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                if (status == 1000) {
                    total = object.optInt("total");
                    currentPage = object.optInt("page");
                    // Here the comment array sits directly under data, unlike the other list
                    // tasks, whose items are nested inside a data object.
                    JSONArray array = object.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            CommentBean bean = new CommentBean();
                            bean.jsonToBean(array.optJSONObject(i));
                            list.add(bean);
                        }
                    }
                    // Status 1000 counts as loaded even with no data array, giving an empty list.
                    if (callback != null) {
                        callback.onCommentsLoaded(true, currentPage, total, list);
                    }
                    loaded = true;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!loaded && callback != null) {
                callback.onCommentsLoaded(false, 0, 0, null);
            }
        }
    }
}
