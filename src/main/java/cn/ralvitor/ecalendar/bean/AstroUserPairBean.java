/*
 * Reads two users' horoscope, sex, name and avatar from flat "a*" and "b*" keys.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

/**
 *  星座用户配对实体
 */
public class AstroUserPairBean {

	public String aHoroscope = "";
	public String aSex = "1";
	public String aName = "";
	public String aAvatar = "";
	public String bHoroscope = "";
	public String bSex = "0";
	public String bName = "";
	public String bAvatar = "";
	
	public void parseJson(JSONObject jObj){
		try {
			// optString returns "" for absent keys, so a parse overwrites the "1" and "0" sex
			// defaults even when those keys are missing.
			aHoroscope = jObj.optString("aHoroscope");
			aSex = jObj.optString("aSex");
			aName = jObj.optString("aName");
			aAvatar = jObj.optString("aAvatar");
			bHoroscope = jObj.optString("bHoroscope");
			bSex = jObj.optString("bSex");
			bName = jObj.optString("bName");
			bAvatar = jObj.optString("bAvatar");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
