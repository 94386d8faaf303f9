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
			object.put("aHoroscope", activity.horoscopeA);
			object.put("aSex", activity.sexA);
			// Names are URL-encoded as UTF-8 before going into the JSON. Avatars are added only
			// when not empty.
			object.put("aName", URLEncoder.encode(activity.nameA, "UTF-8"));
			if (!TextUtils.isEmpty(activity.avatarA)) {
				object.put("aAvatar", activity.avatarA);
			}
			object.put("bHoroscope", activity.horoscopeB);
			object.put("bSex", activity.sexB);
			object.put("bName", URLEncoder.encode(activity.nameB, "UTF-8"));
			if (!TextUtils.isEmpty(activity.avatarB)) {
				object.put("bAvatar", activity.avatarB);
			}
			hash.put("horoscope", object.toString());
			String result = NetworkUtils.getInstance().post("http://api.example/api/horoscopePei", hash);
			// An empty result sends no message. Status 1000 parses the data and sends 1. Any other
			// status or an exception sends 2.
			if (!TextUtils.isEmpty(result)) {
				JSONObject resultObj = new JSONObject(result);
				if (resultObj.optInt("status") == 1000) {
					JSONObject data = resultObj.optJSONObject("data");
					activity.resultParser.parse(data);
					activity.handler.sendEmptyMessage(1);
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
