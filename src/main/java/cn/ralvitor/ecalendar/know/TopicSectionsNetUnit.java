/*
 * Requests one page of sections for a topic; TopicSectionsCallback reports the result to listener.
 */
package cn.ralvitor.ecalendar.know;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.gson.know.KnowTopicSectionsBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.HashMap;

public class TopicSectionsNetUnit extends BaseDataTask {

    public BaseDataTask.CommentCallback listener;

    public TopicSectionsNetUnit() {
        TAG = "KnowTopicSectionsNetUnit";
    }

    public void setListener(BaseDataTask.CommentCallback listener) {
        this.listener = listener;
    }

    public void loadSections(Context mContext, int pageIndex, long id) {
        if (listener == null)
            return;
        // onStart is reported only for the first page. There is no load-more flag and no user
        // check, so every call with a listener sends a request.
        if (pageIndex <= 1) {
            listener.onStart(null);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex + "");
        params.put("topic_id", id + "");

        NetworkUtils.addParameter4Request(mContext, params);
        // app_sign is added last, so it covers page_index, topic_id and the common parameters.
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        // The topic id appears both in the URL path and as the topic_id parameter; for example, id
        // 7 gives KNOW_TOPIC_URL + "7/sections".
        String url = ApiUrls.KNOW_TOPIC_URL + id + "/sections";
        HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, KnowTopicSectionsBean.class, new TopicSectionsCallback(this, pageIndex));
    }
}
