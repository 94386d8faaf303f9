/*
 * Stores a note entry's extra data (city, weather, two temperature strings, a background value and
 * media) and converts it to and from a JSON string. jsonStringToBean parses the stored text and
 * turns a legacy single "image" value into one picture entry. It then sorts the media items into
 * four lists by type and by delete action. beanToJsonString writes those four lists back into one
 * "medias" array, so a parse followed by a write keeps each sorted item in its list. getContent
 * and getTitle cut display text and also store the cut result on the inherited fields.
 */
package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义便签
 */
public class EcalendarTableNoteBook extends EcalendarTableDataBean {
	public String city = "";
	public String weather = "";
	public String temph = "";
	public String templ = "";
	public String image = "";
	public String note_bg = "";
	/**
	 * Stays null until a parse meets a non-empty media array, while the other three lists start
	 * empty, so code reading picList must check for null.
	 */
	public ArrayList<NoteBookMediaBean> picList = null;
	public ArrayList<NoteBookMediaBean> deletePicList = new ArrayList<NoteBookMediaBean>();
	public ArrayList<NoteBookMediaBean> voiceList = new ArrayList<NoteBookMediaBean>();
	public ArrayList<NoteBookMediaBean> deleteVoiceList = new ArrayList<NoteBookMediaBean>();

	// 构造函数
	public EcalendarTableNoteBook() {
		super();
		this.lineType = 1;
		this.sub_catid = 0;
	}

	@Override
	public String getContent(String note) {
		if (null != note && !"".equals(note)) {
			// A note longer than 30 characters keeps its first 30 and gains "...", so a
			// 40-character note becomes 33 characters; null or empty input gives an empty string.
			if (note.length() > 30) {
				this.note = note.substring(0, 30) + "...";
			} else {
				this.note = note;
			}
		} else {
			this.note = "";
		}
		return this.note;
	}

	@Override
	public String getTitle(String title) {
		if (null != title && !"".equals(title)) {
			// Titles are cut at 50 characters with no marker: a 60-character title keeps
			// characters 0 to 49.
			if (title.length() > 50) {
				this.title = title.substring(0, 50);
			} else {
				this.title = title;
			}
		} else {
			this.title = "";
		}
		return this.title;
	}

	@Override
	public void jsonStringToBean(String jsonString) {
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			// Null or empty input returns before any list is cleared, so the bean keeps whatever
			// it held before.
			if (jsonString == null || jsonString.equals(""))
				return;
			jsonObject = new JSONObject(jsonString);
			this.city = jsonObject.has("city") ? jsonObject.getString("city")
					: "";
			this.weather = jsonObject.has("weather") ? jsonObject
					.getString("weather") : "";
			this.temph = jsonObject.has("temph") ? jsonObject
					.getString("temph") : "";
			this.templ = jsonObject.has("templ") ? jsonObject
					.getString("templ") : "";
			// optString yields an empty string when note_bg is absent, matching the has() checks
			// above.
			this.note_bg = jsonObject.optString("note_bg");
			if (jsonObject.has("medias")) {
				jsonArray = jsonObject.getJSONArray("medias");
			}

			// 旧数据的单张图片转为媒体项
			if (jsonObject.has("image")
					&& !"".equals(jsonObject.getString("image"))) {
				// When there is no medias array, one is created just to hold the converted image.
				if (jsonArray == null)
					jsonArray = new JSONArray();

				// The legacy image goes after any medias entries as a picture (type 1) with an
				// empty action, so it lands in picList rather than deletePicList.
				JSONObject new_jsonObject = new JSONObject();
				new_jsonObject.put("path", jsonObject.getString("image"));
				new_jsonObject.put("text", "");
				new_jsonObject.put("size", "");
				new_jsonObject.put("media_id", "");
				new_jsonObject.put("type", "1");
				new_jsonObject.put("action", "");
				new_jsonObject.put("length", 0);

				jsonArray.put(new_jsonObject);
			}


			// All media lists are reset here, so a second parse does not keep earlier items.
			if (deletePicList != null)
				deletePicList.clear();
			if (voiceList != null)
				voiceList.clear();
			if (deleteVoiceList != null)
				deleteVoiceList.clear();
			// With no usable media, an existing picList is emptied but a null one is not created.
			if (jsonArray == null || jsonArray.length() <= 0) {
				if (picList != null)
					picList.clear();
			} else {
				if (picList == null)
					picList = new ArrayList<>();
				else
					picList.clear();

				for (int i = 0, count = jsonArray.length(); i < count; i++) {
					// Each item has its own try, so a malformed entry is skipped with a stack
					// trace and the rest still load.
					try {
						NoteBookMediaBean mediaBean = new NoteBookMediaBean();
						JSONObject temp = jsonArray.getJSONObject(i);

						if (temp.has("action")) {
							mediaBean.action = temp.getString("action");
						}

						if (temp.has("path")) {
							mediaBean.path = temp.getString("path");
						}

						if (temp.has("name")) {
							mediaBean.name = temp.getString("name");
						}

						if (temp.has("size")) {
							mediaBean.size = temp.getString("size");
						}

						if (temp.has("media_id")) {
							// The JSON key media_id maps to the field spelled mideaId.
							mediaBean.mideaId = temp.getString("media_id");
						}

						// A missing or non-numeric length gives 0.
						mediaBean.length = temp.optInt("length", 0);

						// type 1 为图片，2 为语音；action 为 "D" 表示已删除
						if (temp.has("type")) {
							// Items with no type, or with a type other than 1 or 2, are parsed but
							// put in no list, so the next write leaves them out.
							mediaBean.type = temp.getInt("type");
							if (mediaBean.type == 1) {
								if ("D".equals(mediaBean.action)) {
									deletePicList.add(mediaBean);
								} else {
									picList.add(mediaBean);
								}
							} else if (mediaBean.type == 2) {
								if ("D".equals(mediaBean.action)) {
									deleteVoiceList.add(mediaBean);
								} else {
									voiceList.add(mediaBean);
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String beanToJsonString() {
		JSONObject jsonObject = new JSONObject();
		try {
			// No "image" key is written, so a legacy picture converted on parse is afterwards kept
			// only inside medias and is not added a second time on the next parse.
			jsonObject.put("city", this.city);
			jsonObject.put("weather", this.weather);
			jsonObject.put("temph", this.temph);
			jsonObject.put("templ", this.templ);
			jsonObject.put("note_bg", this.note_bg);
			// The four lists are written as pictures, deleted pictures, voices, deleted voices;
			// jsonStringToBean sorts items back by type and action, so this order carries no
			// meaning on reading.
			JSONArray jsonArray = new JSONArray();

			JSONObject mjsonObject;

			if (picList != null) {
				for (NoteBookMediaBean mediaBean : picList) {
					mjsonObject = new JSONObject();
					mjsonObject.put("path", mediaBean.path);
					mjsonObject.put("name", mediaBean.name);
					mjsonObject.put("size", mediaBean.size);
					mjsonObject.put("media_id", mediaBean.mideaId);
					mjsonObject.put("type", mediaBean.type);
					mjsonObject.put("action", mediaBean.action);
					mjsonObject.put("length", mediaBean.length);
					jsonArray.put(mjsonObject);
				}
			}

			if (deletePicList != null) {
				for (NoteBookMediaBean mediaBean : deletePicList) {
					mjsonObject = new JSONObject();
					mjsonObject.put("path", mediaBean.path);
					mjsonObject.put("name", mediaBean.name);
					mjsonObject.put("size", mediaBean.size);
					mjsonObject.put("media_id", mediaBean.mideaId);
					mjsonObject.put("type", mediaBean.type);
					mjsonObject.put("action", mediaBean.action);
					mjsonObject.put("length", mediaBean.length);
					jsonArray.put(mjsonObject);
				}
			}

			if (voiceList != null) {
				for (NoteBookMediaBean mediaBean : voiceList) {
					mjsonObject = new JSONObject();
					mjsonObject.put("path", mediaBean.path);
					mjsonObject.put("name", mediaBean.name);
					mjsonObject.put("size", mediaBean.size);
					mjsonObject.put("media_id", mediaBean.mideaId);
					mjsonObject.put("type", mediaBean.type);
					mjsonObject.put("action", mediaBean.action);
					mjsonObject.put("length", mediaBean.length);
					jsonArray.put(mjsonObject);
				}
			}

			if (deleteVoiceList != null) {
				for (NoteBookMediaBean mediaBean : deleteVoiceList) {
					mjsonObject = new JSONObject();
					mjsonObject.put("path", mediaBean.path);
					mjsonObject.put("name", mediaBean.name);
					mjsonObject.put("size", mediaBean.size);
					mjsonObject.put("media_id", mediaBean.mideaId);
					mjsonObject.put("type", mediaBean.type);
					mjsonObject.put("action", mediaBean.action);
					mjsonObject.put("length", mediaBean.length);
					jsonArray.put(mjsonObject);
				}
			}
			jsonObject.put("medias", jsonArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put fails, the returned text holds only the keys written before the failure.
		return jsonObject.toString();
	}

}
