/*
 * Holds one message-box entry and converts part of it to and from a flat JSON string. bean2String
 * writes a fixed set of keys, and string2Bean reads the same keys back into the same instance, so
 * the two methods must change together. Fields such as id, msg_id, msg_tag, create_time,
 * msg_status, isChecked, from, time_stamp, timeStr and postSummary_text are never written, so a
 * round trip does not carry them.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message Box bean
 */

public class LifeMessageBean {
    public int id = -1;
    public long msg_id = -1;
    public int msg_tag = -1;
    public long create_time = 0;
    public int msg_status = 1;
    public boolean isChecked = false;

    public String tagStr = "";// 标签文案
    public int msg_type = 0;// 消息类型
    public long uid = 0;// 用户id
    public String toast = "";
    public String nick = "";// 用户昵称
    public String from = "";
    public String avatar = "";// 用户头像
    public long time_stamp = 0;// 时间：创建时间戳

    public int coverWidth = 0;//帖子的image的宽度
    public int coverHeight = 0;//帖子的image的高度
    public String coverUrl = "";// 帖子image的url
    public long postId = 0;// 帖子id
    public String postSummary = "";// 帖子文案
    /**
     * Starts as null and is not part of either JSON form.
     */
    public ArrayList<CharSequence> postSummary_text = null;// 帖子文本内容


    public long commentId = 0;// 评论id
    public String toCommentNick = "";// 被评论的用户昵称
    public long toCommentId = 0;// 被评论的评论id
    public long toCommentUid = 0;// 被评论的用户id
    public String toComment = "";// 被评论的用户评论
    public String comment = "";// 用户评论

    public String timeStr = "";// 时间

    // 系统信息
    public String title = "";
    public String desc = "";
    // 通用跳转参数
    public String actionType = "";
    public String moduleUrl = "";
    public int module = 0;


    /**
     * string2Bean restores this same default of 1 when the key is missing.
     */
    public int isLocal = 1;

    /**
     * A new bean has 0 here, but string2Bean uses -1 when the key is missing, so a bean read from
     * JSON without reminderId differs from a fresh one.
     */
    public long reminderId;
    public int base_comment_id = 0;

    public String userKey;
    public int expert_status;
    public int vip_status;

    public long radioId = 0; // 收听id

    public LifeMessageBean() {

    }

    /**
     * Numbers are stored as JSON numbers and strings as they are. A null userKey makes put remove
     * that key instead of writing null, and string2Bean then reads it back as an empty string.
     */
    public String bean2String() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("tagStr", tagStr);
            jsonObject.put("msg_type", msg_type);
            jsonObject.put("uid", uid);
            jsonObject.put("toast", toast);
            jsonObject.put("nick", nick);
            jsonObject.put("avatar", avatar);

            jsonObject.put("postId", postId);
            jsonObject.put("postSummary", postSummary);


            jsonObject.put("coverWidth", coverWidth);
            jsonObject.put("coverHeight", coverHeight);
            jsonObject.put("coverUrl", coverUrl);

            jsonObject.put("commentId", commentId);
            jsonObject.put("toCommentNick", toCommentNick);
            jsonObject.put("toCommentId", toCommentId);
            jsonObject.put("toCommentUid", toCommentUid);
            jsonObject.put("toComment", toComment);
            jsonObject.put("comment", comment);

            jsonObject.put("actionType", actionType);
            jsonObject.put("moduleUrl", moduleUrl);

            jsonObject.put("desc", desc);
            jsonObject.put("title", title);
            jsonObject.put("module", module);

            jsonObject.put("isLocal", isLocal);
            jsonObject.put("reminderId", reminderId);
            jsonObject.put("base_comment_id", base_comment_id);

            jsonObject.put("userKey", userKey);
            jsonObject.put("expert_status", expert_status);
            jsonObject.put("vip_status", vip_status);

            jsonObject.put("radioId", radioId);// 收听id


        } catch (JSONException e) {
        }

        return jsonObject.toString();
    }

    /**
     * Fills this instance rather than creating a new one, and returns it so calls can be chained.
     * A null or empty json leaves every field untouched. Malformed JSON fails at the parse before
     * any field is assigned.
     */
    public LifeMessageBean string2Bean(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                tagStr = jsonObject.optString("tagStr");
                // Missing keys fall back to defaults instead of keeping old values: strings become
                // "" and numbers 0. For example, input holding only "nick" also resets comment to
                // "".
                msg_type = jsonObject.optInt("msg_type",0);
                uid = jsonObject.optLong("uid",0);
                toast = jsonObject.optString("toast");
                nick = jsonObject.optString("nick");
                avatar = jsonObject.optString("avatar");

                postId = jsonObject.optLong("postId",0);
                postSummary = jsonObject.optString("postSummary");


                coverWidth = jsonObject.optInt("coverWidth",0);
                coverHeight = jsonObject.optInt("coverHeight",0);
                coverUrl = jsonObject.optString("coverUrl");

                commentId = jsonObject.optLong("commentId",0);
                toCommentNick = jsonObject.optString("toCommentNick");
                toCommentId = jsonObject.optLong("toCommentId",0);
                toCommentUid = jsonObject.optLong("toCommentUid",0);
                toComment = jsonObject.optString("toComment");
                comment = jsonObject.optString("comment");

                actionType = jsonObject.optString("actionType");
                moduleUrl = jsonObject.optString("moduleUrl");

                title = jsonObject.optString("title");
                desc = jsonObject.optString("desc");
                module = jsonObject.optInt("module",0);

                isLocal = jsonObject.optInt("isLocal", 1);
                reminderId = jsonObject.optLong("reminderId", -1);
                base_comment_id = jsonObject.optInt("base_comment_id", 0);

                userKey = jsonObject.optString("userKey");
                expert_status = jsonObject.optInt("expert_status");
                vip_status = jsonObject.optInt("vip_status");

                // optLong without a default gives 0 for a missing key.
                radioId = jsonObject.optLong("radioId");// 收听id
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
