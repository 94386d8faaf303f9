/*
 * Holds one credit history entry and turns a server JSON reply into a list of such entries.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditRecordBean {
	public String uid = "";// uid
	public String ruleKey = "";// 任务键值
	public String ruleName = "";// 任务名字
	public long createTime = 0;// 创建时间
	public int credits = 0;// 积分
	public boolean enabled = false;
	public int totalCredits = 0;// 总积分
	public String dateText = "";

	/**
	 * Reads data.credits once and copies it into every record's totalCredits; each item of
	 * data.data becomes one bean. Empty input or a missing data object yields an empty list, and
	 * if parsing throws partway, the beans built before the failure are still returned.
	 */
	static List<CreditRecordBean> parseRecords(String result) {
		List<CreditRecordBean> beans = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					int totalCredits = data.optInt("credits");

					JSONArray recordsArray = data.optJSONArray("data");
					// One formatter is shared across the loop; its pattern gives a four-digit
					// year, month and day joined by dots.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
					if (recordsArray != null) {
						for (int i = 0; i < recordsArray.length(); i++) {
							JSONObject recordObject = recordsArray.getJSONObject(i);

							CreditRecordBean bean = new CreditRecordBean();
							bean.uid = recordObject.optString("uid");
							bean.ruleKey = recordObject.optString("rule_key");
							bean.ruleName = recordObject.optString("rule_name");
							bean.credits = recordObject.optInt("credits");
							bean.createTime = recordObject.optLong("create_time", 0L);

							bean.totalCredits = totalCredits;
							// create_time is read as milliseconds since the epoch; a missing value
							// becomes 0, the epoch date in the device's time zone.
							bean.dateText = sdf.format(new Date(bean.createTime));
							beans.add(bean);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beans;
	}

	public static String getCacheKey() {
		return "record_bean";
	}
}
