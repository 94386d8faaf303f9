/*
 * Parses the server's today-task reply into a bean holding today's credit count, the tasks this
 * client supports, and an overall completion percentage.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 今日任务bean
 */
public class TaskBean {
	public int todayCount;// 今天获取积分总数
	public int completionPercent;// 完成进度 %
	public ArrayList<SignTask> tasks = new ArrayList<>();

	/**
	 * 解析今日任务数据
	 * 
	 * @param result
	 *            result
	 * @return 本地bean
	 */
	static TaskBean parseTaskBean(String result) {
		TaskBean taskBean = new TaskBean();
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					JSONArray tableArray = data.optJSONArray("table");
					taskBean.todayCount = data.optInt("today", 0);
					if (tableArray != null) {
						int completedCount = 0;// 已完成的任务
						int totalCount = 0;// 任务总数
						for (int i = 0; i < tableArray.length(); i++) {
							JSONObject jo = tableArray.getJSONObject(i);
							SignTask taskItem = new SignTask();
							taskItem.count = jo.optInt("count");
							taskItem.rule_key = jo.optString("rule_key");
							taskItem.rule_name = jo.optString("rule_name");
							taskItem.credits = jo.optInt("credits");
							taskItem.award_limit = jo.optInt("award_limit");
							taskItem.desc = jo.optString("rule_desc");
							taskItem.rule_detail_url = jo.optString("rule_detail_url");
							taskItem.todo = jo.optString("todo");
							// Tasks whose rule_key SignManager.containsTask rejects are dropped
							// and left out of the percentage.
							if (SignManager.containsTask(taskItem.rule_key)) {
								taskBean.tasks.add(taskItem);
								// 有上限的任务按完成次数和上限计算
								if (taskItem.award_limit > 0) {
									// Limited tasks weigh by their limit; unlimited ones count as
									// one step, done once count is above zero.
									completedCount += taskItem.count;
									totalCount += taskItem.award_limit;
								} else {
									totalCount++;
									if (taskItem.count > 0) {
										completedCount++;
									}
								}
							}
						}
						// Integer division truncates: a task at 2 of 3 plus an unlimited task not
						// yet done gives 2 * 100 / 4 = 50.
						taskBean.completionPercent = (completedCount * 100) / totalCount;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On empty input, missing data or a parse error, the bean keeps default values for any
		// fields not yet set.
		return taskBean;
	}

	public static String getCacheKey() {
		return "task_bean";
	}
}
