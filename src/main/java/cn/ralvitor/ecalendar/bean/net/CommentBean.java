/*
 * Holds one comment and fills itself from an org.json object, reading user, reply target, content,
 * time, praise state, images, address and nested replies. jsonToBean recurses: each object in
 * subList is parsed by a new CommentBean through the same method, so replies nest as deep as the
 * JSON does. Lists are appended to and never cleared, so each instance should be filled only once.
 * getType reports 3 to CommentType.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：评论
 */
public class CommentBean implements CommentType {
    public int id = 0;

    public String user_icon = "";

    public String user_nick = "";

    public String reply_to_nick = "";
    public int reply2comments_id;

    public String content = "";

    public String time = "";

    public String address = "";
    public String display_address = "";

    public String userKey = "";
    public int is_my_commont = 0;

    public int has_praised = 0;
    public int praise_num = 0;

    public int post_id;
    public int subListCount;

    public String last_action_user_nick = "";
    public String last_action_user_icon = "";

    public int vip_status;
    public int role;
    /**
     * Stays null unless user.medal_list is a non-empty array; entries that are not objects are
     * skipped, so its size can be smaller than the array length.
     */
    public List<MedalBean> medalList;

    public ArrayList<String> picList = new ArrayList<>();


    public ArrayList<CommentBean> subList = new ArrayList<>();

    /**
     * Only role 1 counts; a missing role parses to 0 and gives false, and the same holds for
     * vip_status in isVipUser.
     */
    public boolean isCounselor() {
        return role == 1;
    }

    public boolean isVipUser() {
        return vip_status == 1;
    }

    /**
     * json must be non-null, because its opt methods are called directly. User fields change only
     * when a user object is present, and reply fields only when reply_to is present; all other
     * fields are overwritten, with defaults for missing keys.
     */
    public void jsonToBean(JSONObject json) {
        id = json.optInt("id", 0);
        JSONObject userObj = json.optJSONObject("user");
        if (userObj != null) {
            user_icon = userObj.optString("avatar", "");
            user_nick = userObj.optString("nick", "");
            last_action_user_nick = userObj.optString("last_user_nick", "");
            last_action_user_icon = userObj.optString("last_user_avatar", "");
            userKey = userObj.optString("userKey");
            vip_status = userObj.optInt("vip_status");
            role = userObj.optInt("role");
            JSONArray array = userObj.optJSONArray("medal_list");
            if (array != null && array.length() > 0) {
                medalList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject medalJson = array.optJSONObject(i);
                    if (medalJson != null) {
                        MedalBean medalBean = new MedalBean();
                        medalBean.desc = medalJson.optString("desc");
                        medalBean.icon = medalJson.optString("icon");
                        medalBean.name = medalJson.optString("name");
                        medalBean.type = medalJson.optInt("type");
                        medalList.add(medalBean);
                    }
                }
            }
        }

        // reply_to is optional; without it a new bean keeps an empty reply_to_nick and a
        // reply2comments_id of 0.
        JSONObject replyToJson = json.optJSONObject("reply_to");
        if (replyToJson != null) {
            reply_to_nick = replyToJson.optString("reply2comments_nick", "");
            reply2comments_id = replyToJson.optInt("reply2comments_id");
        }
        content = json.optString("content", "");

        //获取时间
        long timestamp = json.optLong("create_time", 0);
        // A missing create_time passes 0 to formatTime.
        time = CommonUtils.formatTime(timestamp);

        is_my_commont = json.optInt("own", 0);

        has_praised = json.optInt("has_praised", 0);
        praise_num = json.optInt("praise_num", 0);

        // Each image entry is appended as a string, e.g. ["a.jpg","b.jpg"] adds two paths to
        // picList.
        JSONArray imgArray = json.optJSONArray("imgs");
        if (imgArray != null && imgArray.length() > 0) {
            for (int i = 0; i < imgArray.length(); i++) {
                picList.add(imgArray.optString(i));
            }
        }
        if (userObj != null) {
            userObj.optJSONArray("medal_list");
        }
        address=json.optString("address");
        display_address=json.optString("display_address");
        post_id=json.optInt("post_id");
        subListCount = json.optInt("subListCount");
        // subListCount is taken as sent and is not derived from subList, so the two can differ,
        // e.g. a count of 12 with only 2 entries in subList.
        JSONArray subArraylist= json.optJSONArray("subList");
        if(subArraylist!=null&&subArraylist.length()>0){
            for(int i=0;i<subArraylist.length();i++){
                JSONObject subJson=subArraylist.optJSONObject(i);
                if(subJson!=null){
                    CommentBean commentBean=new CommentBean();
                    commentBean.jsonToBean(subJson);
                    subList.add(commentBean);
                }
            }
        }
    }

    @Override
    public int getType() {
        return 3;
    }
}
