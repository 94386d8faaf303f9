package cn.ralvitor.ecalendar.tools.life;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Writes the columns' order (id to position, almanac and weather aside) into the cached list,
 * then tells the handler (msgSave).
 */
class SaveChangesTask implements Runnable {

	final LifeManageActivity activity;

	SaveChangesTask(LifeManageActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		JSONObject settingObj = new JSONObject();
		if (activity.adapter != null) {
			ArrayList<LifeManageActivity.ManageItem> items = activity.adapter.getItems();
			for (int i = 0; i < items.size(); i++) {
				String id = items.get(i).id;
				if (!"-1".equals(id) && !"-2".equals(id)) {
					try {
						settingObj.put(id, i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		activity.saveSettingsToCache(settingObj);
		activity.handler.sendEmptyMessage(activity.msgSave);
	}
}
