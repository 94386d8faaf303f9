/*
 * Submits two people's sign, sex, name and optional avatar URL for a pairing result and, on
 * success, fills the activity's pairBean. Results go to the activity's handler: 1 on success, 2
 * otherwise.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.net.URLEncoder;
import java.util.Hashtable;

import org.json.JSONObject;

class PairSubmitThread extends Thread {
	final AstroPairNextActivity activity;

	PairSubmitThread(AstroPairNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Hashtable<String, String> hash = new Hashtable<>();
			JSONObject object = new JSONObject();
			object.put("aHoroscope", activity.aHoroscope);
			object.put("aSex", activity.aSex);
			// Names are URL-encoded as UTF-8 inside the JSON, so for example a space reaches the
			// server as "+".
			object.put("aName", URLEncoder.encode(activity.aName, "UTF-8"));
			// Avatar keys are left out entirely when no URL is set.
			if (!TextUtils.isEmpty(activity.aAvatarUrl)) {
				object.put("aAvatar", activity.aAvatarUrl);
			}
			object.put("bHoroscope", activity.bHoroscope);
			object.put("bSex", activity.bSex);
			object.put("bName", URLEncoder.encode(activity.bName, "UTF-8"));
			if (!TextUtils.isEmpty(activity.bAvatarUrl)) {
				object.put("bAvatar", activity.bAvatarUrl);
			}
			// The whole JSON object travels as a single form field named horoscope.
			hash.put("horoscope", object.toString());
			String result = NetworkUtils.getInstance().doPostAsString("http://api.example/api/horoscopePei", hash);
			// An empty result sends 2. Status 1000 parses the data and sends 1. Any other
			// status or an exception sends 2.
			if (!TextUtils.isEmpty(result)) {
				JSONObject resultObj = new JSONObject(result);
				if (resultObj.optInt("status") == 1000) {
					JSONObject data = resultObj.optJSONObject("data");
					// optJSONObject yields null when data is absent or not an object, and that
					// null is passed on to parseJson.
					activity.pairBean.parseJson(data);
					activity.handler.sendEmptyMessage(1);
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
