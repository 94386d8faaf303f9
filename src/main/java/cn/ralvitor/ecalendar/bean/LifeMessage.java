package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条生活圈消息。Messages表的data列保存其内容json，键同LifeMessageBean.bean2String
 */
public class LifeMessage {
	public int id = -1;
	public long messageId = 0;
	public long serverId = 0;
	public int type = 0;
	public int subType = 0;
	public long time = 0;
	public String timeText = "";
	public int readState = 0;
	public int readStatus = 0;// 同readState
	public String scope = "";
	public String sourceType = "";
	public boolean selected = false;
	public int notifyId = 0;
	public long targetId = 0;// 帖子id
	public String typeName = "";
	public String userName = "";
	public String avatar = "";
	public int daren = 0;
	public int vip = 0;
	public String title = "";
	public String desc = "";
	public String content = "";
	public String replyContent = "";// 同content
	public String toUserName = "";
	public String toContent = "";
	public String postTitle = "";
	public String image = "";
	private String data = "";

	public String getData() {
		return data;
	}

	public String getContent() {
		return data;
	}

	public void parseContent(String content) {
		data = content == null ? "" : content;
		if (TextUtils.isEmpty(content)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(content);
			typeName = obj.optString("tagStr");
			subType = obj.optInt("msg_type", subType);
			userName = obj.optString("nick");
			avatar = obj.optString("avatar");
			targetId = obj.optLong("postId");
			postTitle = obj.optString("postSummary");
			image = obj.optString("coverUrl");
			toUserName = obj.optString("toCommentNick");
			toContent = obj.optString("toComment");
			this.content = replyContent = obj.optString("comment");
			title = obj.optString("title");
			desc = obj.optString("desc");
			daren = obj.optInt("expert_status");
			vip = obj.optInt("vip_status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
