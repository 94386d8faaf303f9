/*
 * Parses a circle detail response into circle info, stats, banners, pinned posts, topics and one
 * page of a mixed post feed. json2Bean first lets BaseResponse read its part and then reads the
 * data object. Every later step runs inside one try with an empty catch, so an exception stops
 * parsing and keeps whatever was filled so far. postList holds three kinds of entry in server
 * order: FindBean ad slots, FishActivityItemBean activities and LifePostInfoBean posts. Lists are
 * only appended to, so parse into a fresh instance each time.
 */
package cn.ralvitor.ecalendar.bean.net;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.FindBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.bean.gson.FishActivityItemBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.tools.life.bean.LifePostInfoBean;
import cn.ralvitor.ecalendar.tools.life.bean.pure.TopicItem;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 生活圈子详情实体类
 */

public class LifeCycleDetailBean extends BaseResponse {

    public long timestamp = 0;
    public int is_attention = 0;
    public String share_link;
    public ArrayList<BannerBean> banners = new ArrayList<>();
    public String name;
    public String circle_id;
    public String image;
    public String desc;
    public StatBean stat = new StatBean();
    public int is_city_circle;


    /**
     * nowPage, total, hasNext and timestamp all come from data.post, not from the top level of
     * data.
     */
    public int nowPage;
    public int total;
    public int hasNext;
    /**
     * When false, GUANGDIANTONG feed entries are dropped; only the boolean constructor changes it
     * from true.
     */
    private boolean isNeedAD = true;

    public ArrayList<LifePostInfoBean> topDatas = new ArrayList<>();
    public ArrayList<Object> postList = new ArrayList<>();
    /**
     * Collects the lifeTimeMainBgBean of each regular feed post that has one, in feed order,
     * alongside postList.
     */
    public ArrayList<LifeTimeMainBgBean> timeMainBgBeanList = new ArrayList<>();
    public ArrayList<TopicItem> topicList = new ArrayList<>();


    public LifeCycleDetailBean() {
    }

    public LifeCycleDetailBean(boolean isNeedAD) {
        this.isNeedAD = isNeedAD;
    }

    public static class BannerBean {
        public String image = "";
        public String action_type = "";
        public String action_url = "";
        public String title = "";
        public String desc = "";
        public long id = 0;

        /**
         * The banner image comes from the nested image.url, and a banner without an image object
         * keeps an empty image. A null json leaves the defaults, and exceptions are swallowed.
         */
        public void json2Bean(JSONObject json) {
            if (json == null) {
                return;
            }
            try {
                JSONObject object = json.optJSONObject("image");
                if (object != null) {
                    image = object.optString("url");
                }

                action_type = json.optString("action_type");
                action_url = json.optString("action_url");
                title = json.optString("title");
                desc = json.optString("desc");
                id = json.optLong("id");
            } catch (Exception e) {
            }
        }
    }

    public static class StatBean {
        public int attention_count;
        public int read_count;
        public int post_count;
    }

    @Override
    public void json2Bean(JSONObject json) {
        // A null json returns before the base class reads anything.
        if (json == null) {
            return;
        }
        super.json2Bean(json);
        try {
            JSONObject const_object = json.optJSONObject("data");
            // Without a data object only the base fields are set.
            if (const_object == null) {
                return;
            }

            name = const_object.optString("name");
            circle_id = const_object.optString("id");
            share_link = const_object.optString("share_link");
            is_attention = const_object.optInt("is_attention");
            JSONObject imageObj = const_object.optJSONObject("image");
            if (imageObj != null) {
                image = imageObj.optString("url");
            }

            desc = const_object.optString("desc");
            // is_city_circle is 0 when absent.
            is_city_circle = const_object.optInt("is_city_circle", 0);

            JSONObject statObj = const_object.optJSONObject("stat");
            if (statObj != null) {
                stat.post_count = statObj.optInt("post_count");
                stat.read_count = statObj.optInt("read_count");
                stat.attention_count = statObj.optInt("attention_count");
            }

            JSONArray bannersArray = const_object.optJSONArray("banner");
            // An entry that is not an object passes null to BannerBean.json2Bean, which returns
            // early, so an all-default banner is still added.
            if (bannersArray != null && bannersArray.length() > 0) {
                int size = bannersArray.length();
                for (int i = 0; i < size; i++) {
                    BannerBean bean = new BannerBean();
                    bean.json2Bean(bannersArray.optJSONObject(i));
                    banners.add(bean);
                }
            }

            JSONArray topArray = const_object.optJSONArray("top");
            if (topArray != null && topArray.length() > 0) {
                for (int i = 0; i < topArray.length(); i++) {
                    // getJSONObject throws on an entry that is not an object, which ends the whole
                    // parse through the outer catch; null results from LifePostInfoBean.json2Bean
                    // are skipped.
                    LifePostInfoBean postInfo = LifePostInfoBean.json2Bean(topArray.getJSONObject(i));
                    if (postInfo != null)
                        topDatas.add(postInfo);
                }
            }

            JSONArray topicArray = const_object.optJSONArray("topic");
            if (topicArray != null && topicArray.length() > 0) {
                for (int i = 0; i < topicArray.length(); i++) {
                    TopicItem topicItem = new TopicItem();
                    // Every topic entry is added; as with top, an entry that is not an object
                    // throws and ends parsing.
                    topicItem.json2Bean(topicArray.getJSONObject(i));
                    topicList.add(topicItem);
                }
            }

            JSONObject postObj = const_object.optJSONObject("post");
            if (postObj != null) {
                nowPage = postObj.optInt("page");
                total = postObj.optInt("total");
                timestamp = postObj.optLong("timestamp");
                hasNext = postObj.optInt("hasNext");
                JSONArray postArray = postObj.optJSONArray("data");
                if (postArray != null && postArray.length() > 0) {
                    for (int i = 0; i < postArray.length(); i++) {
                        JSONObject thinkObj = postArray.getJSONObject(i);
                        FindBean bean = new FindBean();

                        String type = thinkObj.optString("type", "");
                        // The first sdk_type element goes to gdt_sdk and the rest are joined with
                        // commas into sdk_type. Example: ["A","B","C"] gives gdt_sdk "A" and
                        // sdk_type "B,C"; a one-element array sets only gdt_sdk and leaves
                        // sdk_type empty.
                        if (thinkObj.has("sdk_type")) {
                            bean.sdk_type = "";
                            JSONArray arraySdkTypes = thinkObj.optJSONArray("sdk_type");
                            if (arraySdkTypes != null) {
                                int len = arraySdkTypes.length();
                                for (int j = 0; j < len; j++) {
                                    if (j == 0) {
                                        bean.gdt_sdk = arraySdkTypes.optString(j, "");
                                    } else {
                                        bean.sdk_type += arraySdkTypes.optString(j, "");
                                        if (j != len - 1) {
                                            bean.sdk_type += ",";
                                        }
                                    }
                                }
                            }
                        }

                        // Ad slot: the FindBean itself enters postList with its id and
                        // callbackData, but only when isNeedAD is true.
                        if (type.equals("GUANGDIANTONG")) {
                            bean.guangdiantong_tid = thinkObj.optInt("id", 0);
                            bean.guangdiantong_callbackData = thinkObj.optString("callbackData", "");

                            if (isNeedAD) {
                                postList.add(bean);
                            }
                        } else if (type.equals("CIRCLE_FIND_ACTIVE")) {
                            // Activities are mapped with Gson from the raw entry. Entries without
                            // a link are dropped, and a mapping error is logged and skips only
                            // this entry.
                            String activityStr = thinkObj.toString();
                            try {
                                FishActivityItemBean activityItemBean = new Gson().fromJson(activityStr, FishActivityItemBean.class);
                                if (activityItemBean != null && !TextUtils.isEmpty(activityItemBean.link)) {
                                    postList.add(activityItemBean);
                                }
                            } catch (Exception e) {
                                MLog.e(e.toString());
                            }
                        } else {
                            // Any other type is a regular post; the FindBean only carries it, and
                            // postList gets the LifePostInfoBean itself.
                            bean.postInfo = LifePostInfoBean.json2Bean(thinkObj);
                            if (bean.postInfo != null) {
                                postList.add(bean.postInfo);
                                LifeTimeMainBgBean timeBean = bean.postInfo.lifeTimeMainBgBean;
                                if (timeBean != null) {
                                    timeMainBgBeanList.add(timeBean);
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }
}
