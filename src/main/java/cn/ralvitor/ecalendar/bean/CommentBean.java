/*
 * Holds one comment: its author's details and medals, the nick it replies to, its text, images,
 * praise state and a list of nested replies. jsonToBean fills these fields from a JSON object. It
 * builds each reply as another CommentBean through the same method, so nesting follows the depth
 * of the JSON. getType reports the fixed code 3 through CommentType. isCounselor and isVipUser
 * read the role and vip_status values parsed here.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.bean.net.CommentType;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentBean implements CommentType, Serializable {
	public int id = 0;
    public String user_icon = "";
    public int role;
    public String user_nick = "";
    public String reply_to_nick = "";
    public String content = "";
    public String time = "";
    public String address = "";
    public String display_address = "";
    public String userKey = "";
    public int is_my_commont = 0;
    public int has_praised = 0;
    public int praise_num = 0;
    public long post_id;
    public String last_action_user_nick = "";
    public String last_action_user_icon = "";
    public ArrayList<String> picList = new ArrayList<>();
    public int subListCount;
    public ArrayList<CommentBean> subList = new ArrayList<CommentBean>();
    public int reply2comments_id;
    public int vip_status;
    public List<MedalBean> medalList;
    public String custom_action_url;
    /**
     * Only role 1 counts as counselor; any other value, including the default 0, does not.
     */
    public boolean isCounselor() {
        return role == 1;
    }

    public boolean isVipUser() {
        return vip_status == 1;
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Fields are filled in order, so an exception partway through is logged and leaves the earlier
     * fields set and the later ones unchanged. picList and subList are appended to, not cleared,
     * so a second call on the same bean adds duplicates.
     */
    public void jsonToBean(JSONObject data) {
        try {
            id = data.optInt("id", 0);
            // Author details come from the nested user object; when it is absent, those fields
            // keep their defaults.
            JSONObject contentObj = data.optJSONObject("user");
            if (contentObj != null) {
                user_icon = contentObj.optString("avatar", "");
                user_nick = contentObj.optString("nick", "");
                last_action_user_nick = contentObj.optString("last_user_nick", "");
                last_action_user_icon = contentObj.optString("last_user_avatar", "");
                userKey = contentObj.optString("userKey");
                vip_status = contentObj.optInt("vip_status");
                role = contentObj.optInt("role");
                custom_action_url = contentObj.optString("custom_action_url");
                JSONArray medalArray = contentObj.optJSONArray("medal_list");
                // medalList is replaced only by a non-empty medal_list array, otherwise it keeps
                // its old value (null on a new bean). Array elements that are not objects are
                // skipped.
                if(medalArray!=null && medalArray.length()>0){
                    medalList = new ArrayList<>();
                    for(int i=0;i<medalArray.length();i++){
                        JSONObject medalObj = medalArray.optJSONObject(i);
                        if(medalObj!=null){
                            MedalBean medalBean = new MedalBean();
                            medalBean.desc = medalObj.optString("desc");
                            medalBean.icon = medalObj.optString("icon");
                            medalBean.name = medalObj.optString("name");
                            medalBean.type = medalObj.optInt("type");
                            medalList.add(medalBean);
                        }
                    }
                }
            }
            JSONObject preNick = data.optJSONObject("reply_to");
            if (preNick != null) {
                reply_to_nick = preNick.optString("reply2comments_nick", "");
                reply2comments_id = preNick.optInt("reply2comments_id");
            }
            content = data.optString("content", "");
            // A missing create_time is formatted from 0.
            time = CommonUtils.formatTime(data.optLong("create_time", 0));
            is_my_commont = data.optInt("own", 0);
            has_praised = data.optInt("has_praised", 0);
            praise_num = data.optInt("praise_num", 0);

            JSONArray imgArr = data.optJSONArray("imgs");
            if (imgArr != null && imgArr.length() > 0) {
                for (int i = 0; i < imgArr.length(); i++) {
                    picList.add(imgArr.optString(i));
                }
            }
            address = data.optString("address");
            display_address = data.optString("display_address");
            post_id = data.optLong("post_id");
            subListCount = data.optInt("subListCount");
            // The local array hides the field of the same name, hence this.subList below. Reply
            // elements that are not objects are skipped.
            JSONArray subList = data.optJSONArray("subList");
            if (subList != null && subList.length() > 0) {
                for (int i = 0; i < subList.length(); i++) {
                    JSONObject obj = subList.optJSONObject(i);
                    if (obj != null) {
                        CommentBean comment = new CommentBean();
                        comment.jsonToBean(obj);
                        this.subList.add(comment);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
