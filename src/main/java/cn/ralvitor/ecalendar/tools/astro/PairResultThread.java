/*
 * Uploads the activity's temporary image in the background and reports through its handler: 3 on
 * start, 4 with the returned image URL on success, and 5 on a failed status or any exception.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.os.Message;

import cn.ralvitor.ecalendar.manager.UploadHelper;

import java.io.File;

import org.json.JSONObject;

class PairResultThread extends Thread {
	final AstroPairActivity activity;

	PairResultThread(AstroPairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.handler.sendEmptyMessage(3);
			File imgFile = new File(activity.tempImagePath);
			// When no file exists at the path, only message 3 is sent.
			if (imgFile.exists()) {
				UploadHelper uploader = new UploadHelper(activity);
				JSONObject json = uploader.doUploadOneImage(activity.tempImagePath);
				// Success means a status field equal to the string "1000"; the URL is then read
				// from the url field and sent as the message object.
				if (json.has(status) && json.getString(status).equals(resultSuccess)) {
					String avatar = json.getString(imgUrl);
					Message msg = Message.obtain();
					msg.what = 4;
					msg.obj = avatar;
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Response keys and the success value that run() checks.
	 */
	private String status = "status";
	private String resultSuccess = "1000";
	private String imgUrl = "url";
}
