/*
 * Runs the publish request off the main thread and reports each outcome to the activity's handler
 * by message code: 1004 at start, 1000 on success, 6001 for earned credits, 4000 to 4003 for those
 * server statuses, 1002 for a failed upload, 1003 for an empty reply and 1001 for other errors. It
 * first uploads local pictures, then takes location from the chosen city or the stored location,
 * then calls the comment API for type 3 and the life publish API otherwise. It sets isSubmitting,
 * which the click listener checks.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.DiscoveryApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class PublishSubmitThread extends Thread {

	final LifePublishActivity activity;

	PublishSubmitThread(LifePublishActivity lpa) {
		activity = lpa;
	}

	@Override
	public void run() {
		try {
			activity.handler.sendEmptyMessage(1004);

			activity.isSubmitting = true;
			String Pic_urls = "";
			String firstPicUrl = "";
			String height = "";
			String width = "";
			int pic_num = activity.selectedPictures.size();
			// Only the first size minus one entries are handled, so the last entry is never sent;
			// with 4 entries, indexes 0 to 2 are used.
			pic_num--;
			String cityKey = "";
			String lat = "";
			String lon = "";
			String local = "";
			String cityDis = "";
			if (pic_num > 0) {
				try {
					JSONArray array = new JSONArray();
					for (int j = 0; j < pic_num; j++) {
						if (!activity.selectedPictures.get(j).startsWith("http://")) {
							JSONObject imgStr = activity.imageUploader
									.doUploadOneImage(activity.selectedPictures.get(j));

							// An upload counts only with status 1000 and a non-empty url;
							// otherwise 1002 is sent and the thread ends, and urls uploaded
							// earlier in this run stay in selectedPictures.
							if (imgStr.has("status")
									&& imgStr.getInt("status") == 1000) {
								if (imgStr.has("url") && !TextUtils.isEmpty(imgStr.getString("url"))) {
									// Size data comes only from index 0 when it is uploaded here;
									// if the first entry was already a link, firstPicUrl, width
									// and height stay empty.
									if (j == 0) {
										firstPicUrl = imgStr.getString("url");
										height = imgStr.optString("height");
										width = imgStr.optString("width");
									}
									array.put(imgStr.getString("url"));
									activity.selectedPictures.set(j, imgStr.getString("url"));
								} else {
									activity.handler.sendEmptyMessage(1002);
									return;
								}
							} else {
								activity.handler.sendEmptyMessage(1002);
								return;
							}

						} else {
							array.put(activity.selectedPictures.get(j));
						}

					}

					// Comments send a bare JSON array of urls; other types wrap it as an object
					// with an "img" key.
					if (activity.publishType == 3) {
						Pic_urls = array.toString();
					} else {
						JSONObject img_array = new JSONObject();
						img_array.put("img", array);
						Pic_urls = img_array.toString();
					}
				} catch (Exception e) {
					// Any error while uploading or building the JSON ends the thread with 1001.
					activity.handler.sendEmptyMessage(1001);
					e.printStackTrace();
					return;
				}
			}

			// With no chosen city, types 0 and 1 use the stored location, and type 3 sends empty
			// location fields.
			if (TextUtils.isEmpty(activity.cityKey)) {
				if (activity.publishType == 0 || activity.publishType == 1) {
					JSONObject jo_adr = activity.appSettings.getLocation();
					// addressFlag 1 leaves local empty while cityDis still gets the address.
					if (activity.addressFlag != 1) {
						local = jo_adr.optString("address");
					}
					cityDis = jo_adr.optString("address");
					cityKey = jo_adr.optString("cityKey2");
					lat = jo_adr.optString("lat");
					lon = jo_adr.optString("lon");
				}
			} else {
				if (activity.addressFlag != 1) {
					local = activity.locationName;
				}
				cityDis = activity.locationName;
				cityKey = activity.cityKey;
				lat = activity.latitude;
				lon = activity.longitude;
			}

			String result = "";
			if (activity.publishType == 3) {
				result = DiscoveryHelper.getInstance().puslishOneComment(
						activity.appContext,
						activity.contentEditText.getText().toString().trim(), activity.postId,
						TextUtils.isEmpty(activity.replyToCommentId) ? "" : activity.replyToCommentId, Pic_urls,
						lat, lon, cityDis, local, cityKey, activity.baseCommentId,
						activity.adItemId, activity.shareToFishPool ? activity.shareLink : "",
						activity.headlineCategoryId, activity.userKey);
			} else {
				String link = "";
				// The share link JSON is sent only when innerShareType is positive and a share
				// bean exists.
				if (activity.innerShareType > 0 && activity.lifeShareBean != null) {
					link = activity.lifeShareBean.bean2Json() + "";
				}
				// With a topic id, the text is prefixed as #topicName#; e.g. topic "Run" and text
				// "5 km" become "#Run#5 km".
				result = DiscoveryApi.getInstance().lifePublish(
						activity,
						Pic_urls,
						firstPicUrl,
						width,
						height,
						TextUtils.isEmpty(activity.topicId) ? activity.contentEditText.getText().toString().trim()
								: "#" + activity.topicName + "#"
										+ activity.contentEditText.getText().toString().trim(),
						lat, lon, cityDis, local, cityKey, activity.topicId, "", "", link);
			}

			MLog.d("alex--->str:" + result);
			if (!TextUtils.isEmpty(result)) {
				JSONObject jo = new JSONObject(result);
				if (jo.has("status")) {
					// Success is sent first; a 6001 message follows only when data has positive
					// credits, carrying credits as both args and task_name as the object.
					if (jo.getInt("status") == 1000) {
						activity.handler.sendEmptyMessage(1000);
						JSONObject dataObj = jo.optJSONObject("data");
						if (dataObj != null) {
							String task_name = dataObj.optString("task_name");
							int credits = dataObj.optInt("credits");

							if (credits > 0) {
								Message msg = activity.handler.obtainMessage(
										6001,
										credits, credits, task_name);
								msg.sendToTarget();
							}

							return;
						}
					} else if (jo.getInt("status") == 4000) {
						activity.handler.sendEmptyMessage(4000);
					} else if (jo.getInt("status") == 4001) {
						activity.handler.sendEmptyMessage(4001);
					} else if (jo.getInt("status") == 4002) {
						activity.handler.sendEmptyMessage(4002);
					} else if (jo.getInt("status") == 4003) {
						activity.handler.sendEmptyMessage(4003);
					} else {
						activity.handler.sendEmptyMessage(1001);
					}
				}
				// A reply without a status field ends here without sending any message.
				return;
			} else {
				activity.handler.sendEmptyMessage(1003);
				return;
			}
		} catch (JSONException e) {
			// A non-numeric status or malformed reply throws here and ends with 1001.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1001);
		}

	}

}
