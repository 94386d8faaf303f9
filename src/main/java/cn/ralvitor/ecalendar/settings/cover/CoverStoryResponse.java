/*
 * Parses a cover story page reply into its status, paging fields and list of CoverStoryBean
 * entries.
 */
package cn.ralvitor.ecalendar.settings.cover;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoverStoryResponse {
    public String desc;
    public int total;
    public int page;
    public int status;
    public ArrayList<CoverStoryBean> coverStoryBeans = new ArrayList<>();

    /**
     * Returns null for empty input or JSON that fails to parse, because bean is created only after
     * the JSONObject. A missing data array leaves the list empty, and elements that are not
     * objects are skipped because CoverStoryBean.json2Bean returns null for them.
     */
    public static CoverStoryResponse json2Bean(String json) {
        if (TextUtils.isEmpty(json)) return null;

        CoverStoryResponse bean = null;
        try {
            JSONObject obj = new JSONObject(json);

            bean = new CoverStoryResponse();
            bean.desc = obj.optString("desc");
            bean.status = obj.optInt("status");
            bean.total = obj.optInt("total");
            bean.page = obj.optInt("page");

            JSONArray array = obj.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject cs = array.optJSONObject(i);
                    final CoverStoryBean coverStoryBean = CoverStoryBean.json2Bean(cs);
                    if (coverStoryBean != null) {
                        bean.coverStoryBeans.add(coverStoryBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
