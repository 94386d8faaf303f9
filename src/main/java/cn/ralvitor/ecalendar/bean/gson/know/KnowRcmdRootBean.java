/*
 * Wraps a recommendation payload and converts it to and from JSON, building a new Gson for each
 * call.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import com.google.gson.Gson;

public class KnowRcmdRootBean extends BaseResponse {
    public KnowArticleRecommendBean data;

    public static KnowRcmdRootBean fromJson(String response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response, KnowRcmdRootBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(KnowRcmdRootBean objects) {
        Gson gson = new Gson();
        return gson.toJson(objects);
    }
}
