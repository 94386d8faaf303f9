/*
 * Parses one page of wishing results from a JSON string: desc, status and version at the top
 * level, then the total, paging fields and a wishes array inside "data". Each array entry is
 * converted by WishingBean.json2Bean.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishingPage {
    public ArrayList<WishingBean> wishingBeans = new ArrayList<>();
    public String desc;
    public int status;

    /**
     * These defaults hold only when "data" is absent. When "data" is present, optInt overwrites
     * them, with 0 for any missing key.
     */
    public int pageIndex = 1;
    public int totalPage = 1;
    public int total;
    public int version;

    public static WishingPage json2Bean(String content) {
        // Null or empty content returns null. Malformed JSON also yields null, because page is
        // assigned only after the JSONObject is built, while a later exception returns a partly
        // filled page.
        if (TextUtils.isEmpty(content)) return null;
        WishingPage page = null;
        try {
            JSONObject object = new JSONObject(content);
            page = new WishingPage();
            page.desc = object.optString("desc");
            page.status = object.optInt("status");
            page.version = object.optInt("version");

            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                page.total = data.optInt("total");
                page.pageIndex = data.optInt("pageIndex");
                page.totalPage = data.optInt("totalPage");

                JSONArray wishes = data.optJSONArray("wishes");
                if (wishes != null) {
                    for (int i = 0; i < wishes.length(); i++) {
                        JSONObject wish = wishes.optJSONObject(i);
                        WishingBean wishingBean = WishingBean.json2Bean(wish);
                        // Entries that produce a null bean are skipped, and the kept beans stay in
                        // array order.
                        if (wishingBean != null) {
                            page.wishingBeans.add(wishingBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }
}
