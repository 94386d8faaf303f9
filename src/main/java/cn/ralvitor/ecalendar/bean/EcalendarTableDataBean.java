package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程表(ecalendarTableData)一行数据：记事、提醒、节日、待办、闹钟、记录共用
 */
public class EcalendarTableDataBean implements Cloneable {
	private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	// 数据库列-----------------------------------------------------------------------------------------
	public int id = -1;
	public String sid = "";
	public int flag = 5;// 状态：5新增 6修改 7删除
	public int isSyn = 0;// 是否同步
	public long tx = 0;// 服务器时间戳
	public int lineType = 0;// 1记事 2节日 3日程 4待办 5提醒 8记录
	public String title = "";
	public String note = "";
	public int catId = -1;// 记事分组
	public int isRing = 2;// 0不提醒，新建的默认提醒
	public String ring = "";
	public int isNormal = 1;// 1公历 0农历
	public int syear = 0;
	public int smonth = 0;
	public int sdate = 0;
	public int shour = 0;
	public int sminute = 0;
	public int nyear = 0;
	public int nmonth = 0;
	public int ndate = 0;
	public int nhour = 0;
	public int nminute = 0;
	public long advance = 0;// 提前量
	public int cycle = 0;// 重复
	public int cycleWeek = 0;// 重复的星期
	public String data = "";// 各类型的内容数据(json)
	public String otherData = "";
	public long time = 0;// 创建时间
	public int sub_catid = -1;
	public long update_time = 0;
	public int star = 0;
	public int format_versioncode = 38;

	// 显示用-----------------------------------------------------------------------------------------
	public String noteLabelName = "";// 记事分组名
	public boolean isAllDayTask = false;
	public boolean isNeedShowNow = false;
	public boolean isNeedShowTime = false;
	public boolean isCanEdit = true;
	public int isLeapMonth = 0;// 农历是否闰月
	public String sourceTitle = "";// 数据库中的原始标题
	public String sourceNote = "";// 数据库中的原始内容
	public int cnb_normalYear = 0;// 所在日期(公历)
	public int cnb_normalMonth = 0;
	public int cnb_normalDate = 0;
	public String cnb_chinaYear_cyl_str = "";
	public String cnb_chinaMonth_str = "";
	public String nongli_date = "";
	public int[] original_svalue = null;// 重复数据的原始年月日
	public int singlejiangGeDays = 0;
	public int[] jiangGeDays;// NoticeTimeCalculator.jianGeDays的结果
	public String needShowTime = "";
	public String createDateStr = "";
	public int dataFromWhere = 0;
	public int needShowViewType = 0;
	public int viewBgState = 0;
	public boolean isNeedShowBottomLine = false;
	public boolean isShowRecentTitle = false;
	public boolean isFutureData = false;
	public boolean isPassReminderOrEvent = false;
	public boolean isTodayData = false;
	public boolean isDataRemindInfoBean = false;
	public boolean isSysCalendar = false;
	public boolean isAdC7 = false;
	public String adc7_id = "";

	public EcalendarTableDataBean() {
	}

	/**
	 * 浅拷贝，列表等引用字段与原对象共用
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * data字段转为各类型的数据对象，由子类实现
	 */
	public void convert2DataBean(String message) {
	}

	public String getContent(String note) {
		this.note = note == null ? "" : note;
		return this.note;
	}

	public String getTitle(String title) {
		this.title = title == null ? "" : title;
		return this.title;
	}

	/**
	 * data字段的解析，由子类实现
	 */
	public void jsonStringToBean(String jsonString) {
	}

	public String beanToJsonString() {
		return data;
	}

	public String beanDataToString() {
		return data;
	}

	public void clear() {
		id = -1;
		sid = "";
		flag = 5;
		isSyn = 0;
		tx = 0;
		title = "";
		note = "";
		catId = -1;
		isRing = 0;
		ring = "";
		isNormal = 1;
		syear = 0;
		smonth = 0;
		sdate = 0;
		shour = 0;
		sminute = 0;
		nyear = 0;
		nmonth = 0;
		ndate = 0;
		nhour = 0;
		nminute = 0;
		advance = 0;
		cycle = 0;
		cycleWeek = 0;
		data = "";
		otherData = "";
		time = 0;
		update_time = 0;
		star = 0;
		noteLabelName = "";
		isAllDayTask = false;
		isNeedShowNow = false;
		isNeedShowTime = false;
	}

	/**
	 * 数据库各列转为json串，stringToBean读回
	 */
	public String beanToString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("sid", sid);
			obj.put("flag", flag);
			obj.put("isSyn", isSyn);
			obj.put("tx", tx);
			obj.put("lineType", lineType);
			obj.put("title", title);
			obj.put("note", note);
			obj.put("catId", catId);
			obj.put("isRing", isRing);
			obj.put("ring", ring);
			obj.put("isNormal", isNormal);
			obj.put("syear", syear);
			obj.put("smonth", smonth);
			obj.put("sdate", sdate);
			obj.put("shour", shour);
			obj.put("sminute", sminute);
			obj.put("nyear", nyear);
			obj.put("nmonth", nmonth);
			obj.put("ndate", ndate);
			obj.put("nhour", nhour);
			obj.put("nminute", nminute);
			obj.put("advance", advance);
			obj.put("cycle", cycle);
			obj.put("cycleWeek", cycleWeek);
			obj.put("data", data);
			obj.put("otherData", otherData);
			obj.put("time", time);
			obj.put("sub_catid", sub_catid);
			obj.put("update_time", update_time);
			obj.put("star", star);
			obj.put("isLeapMonth", isLeapMonth);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	public void stringToBean(String json) {
		if (TextUtils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			id = obj.optInt("id", -1);
			sid = obj.optString("sid");
			flag = obj.optInt("flag", 5);
			isSyn = obj.optInt("isSyn");
			tx = obj.optLong("tx");
			lineType = obj.optInt("lineType");
			title = obj.optString("title");
			note = obj.optString("note");
			catId = obj.optInt("catId", -1);
			isRing = obj.optInt("isRing");
			ring = obj.optString("ring");
			isNormal = obj.optInt("isNormal", 1);
			syear = obj.optInt("syear");
			smonth = obj.optInt("smonth");
			sdate = obj.optInt("sdate");
			shour = obj.optInt("shour");
			sminute = obj.optInt("sminute");
			nyear = obj.optInt("nyear");
			nmonth = obj.optInt("nmonth");
			ndate = obj.optInt("ndate");
			nhour = obj.optInt("nhour");
			nminute = obj.optInt("nminute");
			advance = obj.optLong("advance");
			cycle = obj.optInt("cycle");
			cycleWeek = obj.optInt("cycleWeek");
			data = obj.optString("data");
			otherData = obj.optString("otherData");
			time = obj.optLong("time");
			sub_catid = obj.optInt("sub_catid", -1);
			update_time = obj.optLong("update_time");
			star = obj.optInt("star");
			isLeapMonth = obj.optInt("isLeapMonth");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始日期为今天加addDays天，时间为hour点整，提醒日期同开始日期
	 */
	public void getInitTime(int addDays, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, addDays);
		syear = nyear = c.get(Calendar.YEAR);
		smonth = nmonth = c.get(Calendar.MONTH) + 1;
		sdate = ndate = c.get(Calendar.DAY_OF_MONTH);
		shour = nhour = hour;
		sminute = nminute = 0;
	}

	public String getHourAndMinute() {
		return CommonUtils.get24Or12HourTime(shour, sminute);
	}

	/**
	 * 公历日期的星期，如"星期一"
	 */
	public String getWeek(int year, int month, int date) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, date);
		return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 开始日期的公历年月日，如"2024年3月5日"；农历数据先转为公历
	 */
	public String getGongLiYearMonthDate() {
		int y = syear, m = smonth, d = sdate;
		if (isNormal == 0) {
			long[] g = new CnNongLiManager().nongliToGongli(syear, smonth, sdate, isLeapMonth == 1);
			y = (int) g[0];
			m = (int) g[1];
			d = (int) g[2];
		}
		return y + "年" + m + "月" + d + "日";
	}

	/**
	 * 开始日期的农历月日，如"正月初一"，闰月前加"闰"
	 */
	public String getNongLiMonthDate() {
		int m = smonth, d = sdate;
		boolean leap = isLeapMonth == 1;
		if (isNormal == 1) {
			long[] n = new CnNongLiManager().calGongliToNongli(syear, smonth, sdate);
			m = (int) n[1];
			d = (int) n[2];
			leap = n[6] == 1;
		}
		if (m < 1 || m > 12 || d < 1 || d > 30) {
			return "";
		}
		return (leap ? "闰" : "") + CnNongLiManager.lunarMonth[m - 1] + CnNongLiManager.lunarDate[d - 1];
	}

	/**
	 * 把content写入otherData的json中并返回新的json串，其余键保留。
	 * type 0为稍后提醒时间(snoozeAtTime)，type 1为分享链接(shareUrl)
	 */
	public static String getOtherDataContent2Save(String content, String otherData, int type) {
		JSONObject obj = null;
		if (!TextUtils.isEmpty(otherData)) {
			try {
				obj = new JSONObject(otherData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (obj == null) {
			obj = new JSONObject();
		}
		try {
			if (type == 0) {
				obj.put("snoozeAtTime", content);
			} else if (type == 1) {
				obj.put("shareUrl", content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 两条数据内容是否相同(恢复备份时去重)。has340为true时两者的分类也须相同
	 */
	public static boolean isTwoDataContentSame(EcalendarTableDataBean data1, EcalendarTableDataBean data2, boolean has340) {
		if (data1.lineType != data2.lineType || data1.isNormal != data2.isNormal
				|| data1.syear != data2.syear || data1.smonth != data2.smonth || data1.sdate != data2.sdate
				|| data1.shour != data2.shour || data1.sminute != data2.sminute
				|| data1.cycle != data2.cycle || data1.cycleWeek != data2.cycleWeek) {
			return false;
		}
		if (!TextUtils.equals(data1.title, data2.title) || !TextUtils.equals(data1.note, data2.note)) {
			return false;
		}
		if (has340 && (data1.catId != data2.catId || data1.sub_catid != data2.sub_catid)) {
			return false;
		}
		return true;
	}
}
