/*
 * Background thread that submits a feedback post from LifePublishActivity. It reads the chosen
 * type, uploads every local picture in selectedPictures except the last entry, and builds an img
 * JSON caption from the resulting URLs. It then sends the content, title, cover image data and
 * caption through feedbackManager. Outcomes reach the UI only as empty messages to
 * activity.handler: 4004 for no type, 1004 for started, 1002 for a rejected upload, 1001 for
 * errors or an unknown status, 1003 for an empty response, and the server's own code for 1000 and
 * 4000 to 4003.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class PublishThread extends Thread {
    final LifePublishActivity activity;

    PublishThread(LifePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int type = activity.feedBackBottomView.getSelect();
            // -1 means no type is selected; the thread stops before sending 1004 or marking the
            // submission.
            if (type == -1) {
                activity.handler.sendEmptyMessage(4004);
                return;
            }

            activity.handler.sendEmptyMessage(1004);
            activity.isSubmitting = true;
            // 发布
            String coverUrl = "";
            String caption = "";
            String width = "";
            String height = "";

            // 最后一项不是图片，不上传
            int count = activity.selectedPictures.size() - 1;
            // With one entry or none there are no images, so caption, coverUrl, width and height
            // stay empty; with three entries, indexes 0 and 1 are uploaded.
            if (count > 0) {
                try {
                    JSONArray imgArray = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        if (!activity.selectedPictures.get(i).startsWith("http://")) {
                            String url;
                            JSONObject img = activity.imageUploader.doUploadOneImage(activity.selectedPictures.get(i));
                            // Anything other than status 1000 with a non-empty url aborts the
                            // whole post with 1002; entries already uploaded keep their URL
                            // replacements.
                            if (img.has("status") && img.getInt("status") == 1000) {
                                if (img.has("url") && !TextUtils.isEmpty(img.getString("url"))) {
                                    url = img.getString("url");
                                    // Only index 0 supplies the cover URL and its size, and only
                                    // when it needed uploading; an already uploaded first entry
                                    // leaves them empty.
                                    if (i == 0) {
                                        coverUrl = img.getString("url");
                                        height = img.optString("height");
                                        width = img.optString("width");
                                    }
                                } else {
                                    activity.handler.sendEmptyMessage(1002);
                                    return;
                                }
                            } else {
                                activity.handler.sendEmptyMessage(1002);
                                return;
                            }
                            imgArray.put(url);
                            // Replacing the path with its URL makes a later retry skip re-uploading this image.
                            activity.selectedPictures.set(i, url);
                        } else {
                            imgArray.put(activity.selectedPictures.get(i));
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("img", imgArray);
                    // caption becomes a string of the form {"img":[url, ...]} in list order.
                    caption = json.toString();
                } catch (Exception e) {
                    // Any exception while uploading or building the JSON ends the post with 1001.
                    activity.handler.sendEmptyMessage(1001);
                    e.printStackTrace();
                    return;
                }
            }

            String body = activity.contentEditText.getText().toString().trim();
            MLog.d(caption + " " + activity.titleEditText.getText().toString().trim());
            String response = activity.feedbackManager.feedBack(activity.appContext, body,
                    coverUrl, width, height, caption, "", type, activity.titleEditText.getText().toString().trim());
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // Statuses 1000 and 4000 through 4003 are passed to the handler as the same
                // message code; any other status becomes 1001.
                if (json.has("status")) {
                    if (json.getInt("status") == 1000) {
                        activity.handler.sendEmptyMessage(1000);
                    } else if (json.getInt("status") == 4000) {
                        activity.handler.sendEmptyMessage(4000);
                    } else if (json.getInt("status") == 4001) {
                        activity.handler.sendEmptyMessage(4001);
                    } else if (json.getInt("status") == 4002) {
                        activity.handler.sendEmptyMessage(4002);
                    } else if (json.getInt("status") == 4003) {
                        activity.handler.sendEmptyMessage(4003);
                    } else {
                        activity.handler.sendEmptyMessage(1001);
                    }
                }
            } else {
                activity.handler.sendEmptyMessage(1003);
            }
        } catch (JSONException e) {
            // A response that is not valid JSON ends with 1001.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1001);
        }
    }
}
