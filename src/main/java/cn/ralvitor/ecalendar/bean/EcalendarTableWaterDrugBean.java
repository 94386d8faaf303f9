/*
 * Holds reminder times as minutes after midnight and fills them from a JSON "times" string;
 * "480,720" gives 480 and 720, and timeToString(510) formats hour 8, minute 30.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 喝水
 */
public class EcalendarTableWaterDrugBean extends EcalendarTableDataBean {
	public LinkedList<Integer> timeList = new LinkedList<Integer>();// 每天的提醒时间（储存的时候是从零点开始的分钟数）

	// 初始化
	public EcalendarTableWaterDrugBean() {
		super();
		this.lineType = 5;
		this.cycle = 6;
		this.isNormal = 1;
	}

	public void timeDataToBean(String timestring) {
		try {
			JSONObject jsonObject = new JSONObject(timestring);
			timeList.clear();
			// A non-numeric entry throws NumberFormatException, which the catch below does not
			// handle, after earlier entries are already added.
			String alarmStrings[] = jsonObject.getString("times").split(",");
			for (String alarm : alarmStrings) {
				timeList.add(Integer.parseInt(alarm));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String timeToString(int time) {
		return CommonUtils.get24Or12HourTime(time / 60, time % 60);
	}
}
