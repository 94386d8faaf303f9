/*
 * Holds a user's profile fields and converts them to and from a JSON string.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
	public String avatar;
	/**
	 * -1 marks sex and normal as unset before any parsing.
	 */
	public int sex = -1;
	public int normal = -1;
	public String name;
	public String birthDate;
	public String birthTime;
	public String address;
	public String birthAddress;

	/**
	 * Missing keys become empty strings or -1; malformed JSON is swallowed and leaves the fields
	 * unchanged.
	 */
	public void fromJson(String u) {
		try {
			JSONObject o = new JSONObject(u);
			avatar = o.optString("avatar");
			sex = o.optInt("sex", -1);
			normal = o.optInt("normal", -1);
			name = o.optString("name");
			birthDate = o.optString("birthDate");
			birthTime = o.optString("birthTime");
			address = o.optString("address");
			// The JSON key is birth_address, unlike the field name.
			birthAddress = o.optString("birth_address");
		} catch (Exception e) {
		}
	}

	public String toJson() {
		JSONObject o = new JSONObject();
		try {
			o.put("avatar", avatar);
			// Numbers are written as strings; optInt in fromJson still parses them back.
			o.put("sex", "" + sex);
			o.put("normal", "" + normal);
			o.put("name", name);
			o.put("birthDate", birthDate);
			o.put("birthTime", birthTime);
			o.put("address", address);
			o.put("birth_address", birthAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o.toString();
	}
}
