/*
 * Holds the extra data of a reminder or task entry (contacts, a place, an end time, an SMS flag,
 * color, cover and a reference triple) and converts it to and from the JSON string kept in the
 * database. beanDataToString nests the objects built by beantoPlaceJsonString and
 * beantoNDateJsonString. stirngToBeanData reverses it through jsonStringToPlace, jsonStringToNDate
 * and setReferDataFromJSON. The start date fields must be set before a restore, because
 * jsonStringToNDate computes against them. The reference strings are saved only through refer,
 * which buildReferData fills.
 */
package cn.ralvitor.ecalendar.bean;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定提醒和记事务
 */
public class EcalendarTableTaskAndMeetingBean extends EcalendarTableDataBean {
	// 公用部分-----------------------------------------------------------------------------------------
	public JSONArray contacts = new JSONArray();// 联系人列表
	/**
	 * Comma-joined contact names, rebuilt on each restore from the peoples array.
	 */
	public StringBuffer contactsStr = new StringBuffer();
	// 位置----------------------
	public double x = 0.0;
	public double y = 0.0;
	public String address = "";
	public String mapPicPath = "";

	public boolean isSmsNotice = false;// 是否短信提醒
	public int eyear = 0;// 结束时间
	public int emonth = 0;
	public int edate = 0;
	public int ehour = 0;
	public int eminute = 0;
	public String color = "";
	public String cover = "";
	public String refType = "";
	public String refUid = "";
	public String refDataId = "";
	public JSONObject refer;

	// for system calendar.
	public long calendarId = -1;
	public String timezone;
	public String calendarAccount;
	public String groupName;
	public int colorIntValue;

	public String endTime = ""; // 记录下结束时间的时分
	public int endTime_jiangedays; // 记录下开始时间到结束时间的距离天数

	public SysCalendarEvent event;
	public Uri mUri;

	// 构造函数-----------------------------------------------------------------------------------------------------
	public EcalendarTableTaskAndMeetingBean() {
		super();
		this.sub_catid = 1000;
		this.lineType = 3;
	}

	/**
	 * 存在数据库的dataString
	 */
	@Override
	public String beanDataToString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("peoples", this.contacts);
			// The place goes in as a nested object; on restore it is read back as text and
			// reparsed by jsonStringToPlace.
			jsonObject.put("place", beantoPlaceJsonString());
			jsonObject.put("isSmsNotice", this.isSmsNotice);
			jsonObject.put("nDate", beantoNDateJsonString());
			jsonObject.put("isAllDayTask", this.isAllDayTask);
			jsonObject.put("color", this.color);
			jsonObject.put("cover", this.cover);
			// refType, refUid and refDataId are not written themselves, so call buildReferData
			// first or they are not saved.
			if (this.refer != null) {
				jsonObject.put("refer", this.refer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject + "";
	}

	/**
	 * 结束时间的JSONObject
	 */
	public JSONObject beantoNDateJsonString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("year", this.eyear);
			jsonObject.put("month", this.emonth);
			jsonObject.put("date", this.edate);
			jsonObject.put("hour", this.ehour);
			jsonObject.put("minute", this.eminute);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * 地图的Jsonobject
	 */
	public JSONObject beantoPlaceJsonString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("x", this.x);
			jsonObject.put("y", this.y);
			jsonObject.put("address", this.address);
			jsonObject.put("mapPicPath", this.mapPicPath);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void clear() {
		// Resets many inherited fields and this class's own, restoring lineType to 3. contactsStr,
		// the system-calendar fields other than timezone, endTime, endTime_jiangedays, event and
		// mUri keep their values.
		advance = 0L;// 提前量
		catId = -1;
		color = "";
		cover = "";
		refType = "";
		refUid = "";
		refDataId = "";
		refer = null;
		// A new array replaces the old one, so a caller still holding the previous contacts
		// reference does not see it emptied.
		contacts = new JSONArray();// 联系人列表
		cycle = 0; // 循环
		cycleWeek = 0; // 循周
		data = ""; // 内容数据
		edate = 0;
		ehour = 0;
		eminute = 0;
		emonth = 0;
		eyear = 0;
		flag = 0;// 状态
		id = -1;
		isAllDayTask = false;// 是否是全天任务
		isNeedShowNow = false;
		isNeedShowTime = false;
		isNormal = 1;// 是否为公历
		isRing = 0;// 是否响铃
		isSmsNotice = false;// 是否短信提醒
		isSyn = 0;// 是否同步
		lineType = 3;// 自定义分类为3
		ndate = 0;// 日
		nhour = 0;// 小时
		nminute = 0;// 分钟
		nmonth = 0;// 月
		note = "";// 内容
		noteLabelName = "";// 标签名字
		nyear = 0;// 年
		otherData = "";
		ring = ""; // 铃声路径
		sdate = 0;
		shour = 0;
		sid = "";
		sminute = 0;
		smonth = 0;
		syear = 0;
		time = 0;
		timezone = ""; // 时区
		title = ""; // 标题
		tx = 0;
		clearPlace();
	}

	/**
	 * 清除位置
	 */
	public void clearPlace() {
		x = 0.0;
		y = 0.0;
		address = "";
		mapPicPath = "";
	}

	// 获得结束时间，默认60分钟后
	public void getEndTime() {

		// Calendar months are zero-based while smonth and emonth are one-based, hence the minus
		// and plus one. Adding 60 minutes carries into the date: a start of 23:30 on 31 December
		// gives an end of 00:30 on 1 January of the next year.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, syear);
		c.set(Calendar.MONTH, smonth - 1);
		c.set(Calendar.DAY_OF_MONTH, sdate);
		c.set(Calendar.HOUR_OF_DAY, shour);
		c.set(Calendar.MINUTE, sminute);

		c.add(Calendar.MINUTE, 60);
		eyear = c.get(Calendar.YEAR);
		emonth = c.get(Calendar.MONTH) + 1;
		edate = c.get(Calendar.DAY_OF_MONTH);
		ehour = c.get(Calendar.HOUR_OF_DAY);
		eminute = c.get(Calendar.MINUTE);
	}

	public void jsonStringToNDate(JSONObject jsonObject, Context context) {
		JSONObject nDate = jsonObject;
		// With no nDate the end copies the start fields, and endTime and endTime_jiangedays keep
		// their earlier values.
		if (nDate == null || "".equals(nDate.toString())) {
			this.eyear = this.syear;
			this.emonth = this.smonth;
			this.edate = this.sdate;
			this.ehour = this.shour;
			this.eminute = this.sminute;
			return;
		}
		try {
			// A missing key throws and ends the method, leaving the end fields read so far set and
			// the rest as before.
			this.eyear = nDate.getInt("year");
			this.emonth = nDate.getInt("month");
			this.edate = nDate.getInt("date");
			this.ehour = nDate.getInt("hour");
			this.eminute = nDate.getInt("minute");
            this.endTime = CommonUtils.get24Or12HourTime(this.ehour, this.eminute);

			// 判断开始时间到结束时间相距的天数
			long[] nongLiDate = new CnNongLiManager().calNongliByMonth(this.syear, this.smonth).get(0);
			boolean IsLeapMonthInThisYear = (int) nongLiDate[6] == 1;
			int[] endTime = NoticeTimeCalculator.jianGeDays((this.isNormal == 1), this.syear, this.smonth, this.sdate, IsLeapMonthInThisYear,
							this.eyear, this.emonth, this.edate, this.cycle, this.cycleWeek);
			this.endTime_jiangedays = endTime[0];
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void jsonStringToPlace(String placeString) {
		if (null == placeString || placeString.equals(""))
			return;
		JSONObject place;
		try {
			place = new JSONObject(placeString);
			// Each of x and y is read as text and parsed: empty text gives 0.0, a missing key
			// leaves the old value, and unparsable text throws NumberFormatException, caught
			// below, which stops the remaining fields from being read.
			if (place.has("x")) {
				String xStr = place.getString("x");
				if (!TextUtils.isEmpty(xStr)) {
					this.x = Double.parseDouble(xStr);
				} else {
					this.x = 0.0;
				}
			}
			if (place.has("y")) {
				String yStr = place.getString("y");
				if (!TextUtils.isEmpty(yStr)) {
					this.y = Double.parseDouble(yStr);
				} else {
					this.y = 0.0;
				}
			}

			this.address = place.has("address") ? place.getString("address") : "";
			this.mapPicPath = place.has("mapPicPath") ? place.getString("mapPicPath") : "";
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将refType、refUid、refDataId写入refer
	 */
	public void buildReferData() {
		// An existing refer is reused, so keys other than the three below stay in it.
		if (this.refer == null) {
			this.refer = new JSONObject();
		}
		try {
			this.refer.put("ref_type", this.refType);
			this.refer.put("ref_user_id", this.refUid);
			this.refer.put("ref_data_id", this.refDataId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从refer中提取refType、refUid、refDataId
	 */
	public void setReferDataFromJSON() {
		if (this.refer != null) {
			try {
				// getString throws on a missing key, so values read before the missing one are
				// kept and later ones stay as before.
				this.refType = this.refer.getString("ref_type");
				this.refUid = this.refer.getString("ref_user_id");
				this.refDataId = this.refer.getString("ref_data_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从存在数据库的dataString中恢复信息
	 * 
	 * @param jsonString 存在数据库的dataString
	 * @param context
	 */

	public EcalendarTableTaskAndMeetingBean stirngToBeanData(String jsonString, Context context) {
		JSONObject jsonObject = null;
		try {
			// Returns null only for null or empty input; otherwise it returns this, even when
			// parsing stopped partway on an exception.
			if (jsonString == null || jsonString.equals(""))
				return null;
			jsonObject = new JSONObject(jsonString);
			this.contacts = jsonObject.has("peoples") ? jsonObject.getJSONArray("peoples") : new JSONArray();
			contactsStr.setLength(0);
			contactsStr.delete(0, contactsStr.length());
			// Each contact must have a name, since one without it throws and ends the whole
			// restore there. Names A and B build "A,B," and the last comma is removed below to
			// give "A,B".
			for (int i = 0; i < contacts.length(); i++) {
				contactsStr.append(contacts.getJSONObject(i).getString("name") + ",");
			}
			if (contactsStr.length() > 0) {
				contactsStr.deleteCharAt(contactsStr.length() - 1);
			}

			String place = jsonObject.has("place") ? jsonObject.getString("place") : "";
			jsonStringToPlace(place);

			JSONObject nDate = jsonObject.has("nDate") ? jsonObject.getJSONObject("nDate") : null;
			// Needs syear, smonth, sdate, isNormal, cycle and cycleWeek already set, since the end
			// fields and the day gap are derived against them.
			jsonStringToNDate(nDate, context);

			this.isAllDayTask = jsonObject.has("isAllDayTask") ? jsonObject.getBoolean("isAllDayTask") : false;
			this.isSmsNotice = jsonObject.has("isSmsNotice") ? jsonObject.getBoolean("isSmsNotice") : false;
			// A missing color falls back to "#ffb31a", while the other missing keys give false or
			// an empty string.
			this.color = jsonObject.has("color") ? jsonObject.getString("color") : "#ffb31a";
			this.cover = jsonObject.has("cover") ? jsonObject.getString("cover") : "";

			if (jsonObject.has("refer")) {
				// refer is replaced by the stored object and the three ref strings are copied out
				// of it.
				this.refer = jsonObject.getJSONObject("refer");
				this.setReferDataFromJSON();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;

	}
}
