/*
 * Tag entry filled from a JSON object. Parsing reads only id, name, icon, url and drag_state, and
 * leaves resId, type and isSelect untouched.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class TagBean {

	public int id = -1;
	public String name = "";
	public String icon = "";
	public int resId = -1;
	public int drag_state = 0;
	public String url = "";
	public int type;
	
	/**
	 * 是否已选
	 */
	public int isSelect = 0;
	
	public void jsonToBean(JSONObject jsonObject){
		try{
			// optInt gives 0 for a missing id, which replaces the -1 default.
			id = jsonObject.optInt("id");
			name = jsonObject.optString("name");
			icon = jsonObject.optString("icon");
			url = jsonObject.optString("url");
			drag_state = jsonObject.optInt("drag_state");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
