/*
 * Weather warning record with two mirror methods. toAlarmBean reads the keys shown in the class
 * comment plus icon_big, and toJsonString writes the same ten keys. A string produced by
 * toJsonString therefore parses back into the same field values.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

/**
 * "cityKey": "101010100",	//城市key code
"cityName": "北京",		//城市名称
"alarmType": "01",		//灾害类型
"alarmDegree": "蓝色",	//灾害等级
"alarmText": "北京发布大风蓝色预警",
"detail": "【北京发布大风蓝色预警】预计6小时内(10月16日17时至23时)北京市..",
"desc": "北京预警信息",
"imgUrl": "http://*********",
"time": "2016-10-16 08:30",
 */
public class WeatherAlarmBean{
	
	public String cityKey="";// 城市key code
	public String cityName="";// 城市名称
	public String alarmType="";// 灾害类型
	public String alarmDegree="";// 灾害等级
	public String alarmText="";	//预警文案
	public String detail="";// 预警详细文案
	public String desc="";	//预警信息
	public String imgUrl="";	//预警icon图片 url
	public String time="";// "2016-10-16 08:30",预警发布时间
	public String icon_big = "";
	
	
	public void toAlarmBean(String resultStr){
		// Null or empty input leaves all fields unchanged, with no parse attempted.
		if(null!=resultStr&&!"".equals(resultStr)){
			try {
				JSONObject jsonObject = new JSONObject(resultStr);
				cityKey=jsonObject.optString("cityKey","");
				cityName=jsonObject.optString("cityName","");
				alarmType=jsonObject.optString("alarmType","");
				alarmDegree=jsonObject.optString("alarmDegree","");
				alarmText=jsonObject.optString("alarmText","");
				detail=jsonObject.optString("detail","");
				desc=jsonObject.optString("desc","");
				imgUrl=jsonObject.optString("imgUrl","");
				time=jsonObject.optString("time","");
				// Unlike the lines above, no fallback is passed here, but optString still yields
				// "" for a missing key.
				icon_big=jsonObject.optString("icon_big");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			json.put("cityKey", cityKey);
			json.put("cityName", cityName);
			json.put("alarmType", alarmType);
			json.put("alarmDegree", alarmDegree);
			json.put("alarmText", alarmText);
			json.put("detail", detail);
			json.put("desc", desc);
			json.put("imgUrl", imgUrl);
			json.put("time", time);
			json.put("icon_big", icon_big);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	
}
