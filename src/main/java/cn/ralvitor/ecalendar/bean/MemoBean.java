package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑中的记事。packData生成存入data列的json，键同EcalendarTableNoteBook.beanToJsonString
 */
public class MemoBean {
	public int id = -1;
	public String sid = "";
	public int flag = 5;
	public int syncState = 0;
	public long updateTime = 0;
	public int dataType = 1;
	public int subType = 0;
	public int catId = -1;
	public String title = "";
	public String summary = "";
	public String content = "";
	public String noteBg = "";
	public int year;
	public int month;
	public int date;
	public int hour;
	public int minute;
	public long time = 0;
	public String infoType = "";
	public String infoName = "";
	public String infoValue = "";
	public String infoExtra = "";
	public String packedData = "";
	public ArrayList<NoteAttachment> pictureList = new ArrayList<NoteAttachment>();
	public ArrayList<NoteAttachment> deletedPictureList = new ArrayList<NoteAttachment>();
	public ArrayList<NoteAttachment> mediaList = new ArrayList<NoteAttachment>();
	public ArrayList<NoteAttachment> deletedMediaList = new ArrayList<NoteAttachment>();

	/**
	 * 图片和录音按顺序写入medias，删除的附件action为"D"
	 */
	public String packData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("note_bg", noteBg);
			JSONArray medias = new JSONArray();
			putMedias(medias, pictureList, 1, "");
			putMedias(medias, deletedPictureList, 1, "D");
			putMedias(medias, mediaList, 2, "");
			putMedias(medias, deletedMediaList, 2, "D");
			obj.put("medias", medias);
			if (infoType.length() > 0) {
				JSONObject info = new JSONObject();
				info.put("type", infoType);
				info.put("name", infoName);
				info.put("value", infoValue);
				info.put("extra", infoExtra);
				obj.put("info", info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	private static void putMedias(JSONArray medias, ArrayList<NoteAttachment> list, int type, String action) throws JSONException {
		if (list == null) {
			return;
		}
		for (NoteAttachment item : list) {
			JSONObject m = new JSONObject();
			m.put("path", item.path);
			m.put("name", item.name);
			m.put("size", item.size);
			m.put("media_id", item.serverId);
			m.put("type", type);
			m.put("action", "D".equals(item.status) ? "D" : action);
			medias.put(m);
		}
	}
}
