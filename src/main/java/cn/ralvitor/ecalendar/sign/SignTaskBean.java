/*
 * Parses the task-list response into a SignTaskBean. Each entry of data.table becomes a SignTask,
 * entries whose rule_key CreditTaskManager rejects are dropped, and the kept tasks also feed a
 * completion percentage. Failures are printed and the partly filled bean is returned, never null.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignTaskBean {
	public int today;
	public ArrayList<SignTask> taskList = new ArrayList<>();
	public int percent;

	static SignTaskBean parseTaskBean(String dataJson) {
		SignTaskBean signTaskBean = new SignTaskBean();
		try {
			if (!TextUtils.isEmpty(dataJson)) {
				JSONObject object = new JSONObject(dataJson);
				JSONObject dataObject = object.optJSONObject("data");
				if (dataObject != null) {
					JSONArray tasks = dataObject.optJSONArray("table");
					signTaskBean.today = dataObject.optInt("today", 0);
					int finishedTask = 0;
					int totalTask = 0;
					if (tasks != null) {
						for (int i = 0; i < tasks.length(); i++) {
							JSONObject taskObject = tasks.getJSONObject(i);
							SignTask signTask = new SignTask();
							signTask.count = taskObject.optInt("count");
							signTask.rule_key = taskObject.optString("rule_key");
							signTask.rule_name = taskObject.optString("rule_name");
							signTask.credits = taskObject.optInt("credits");
							signTask.award_limit = taskObject.optInt("award_limit");
							signTask.desc = taskObject.optString("rule_desc");
							signTask.rule_detail_url = taskObject.optString("rule_detail_url");
							signTask.todo = taskObject.optString("todo");

							if(!CreditTaskManager.isKeyAvailable(signTask.rule_key)){
								continue;
							}
							signTaskBean.taskList.add(signTask);
							// A task with a limit counts each possible award, and any other task
							// counts once as done or not. Example: limit 3 with count 2, plus an
							// unlimited task with count 1, gives 3 of 4, so percent is 75.
							if(signTask.award_limit > 0){
								totalTask += signTask.award_limit;
								finishedTask += signTask.count;
							}else{
								totalTask +=1;
								if(signTask.count > 0){
									finishedTask += 1;
								}
							}
						}
						// Integer division truncates. With no kept tasks, totalTask is 0, the
						// division throws ArithmeticException, the catch absorbs it and percent
						// stays 0.
						signTaskBean.percent = finishedTask * 100 /totalTask;

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signTaskBean;
	}

	public static String getCacheKey() {
		return "task_bean";
	}
}
