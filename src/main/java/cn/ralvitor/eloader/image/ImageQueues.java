/*
 * Creates and starts a request queue whose cache is a DiskImageCache, kept in an "image" folder of
 * the app cache directory when dir is null or empty.
 */
package cn.ralvitor.eloader.image;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.eloader.http.RequestQueue;

import java.io.File;

public class ImageQueues {

	
	public static RequestQueue newRequestQueue(Context context,String dir)
	{
		File cacheDir;
		if (TextUtils.isEmpty(dir)) {
			cacheDir = new File(context.getCacheDir(), "image/");
		}else {
			cacheDir = new File(dir);
		}
		try {
			// A failure here is only printed, and the queue is still built.
			if (!cacheDir.exists()) cacheDir.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestQueue queue = new RequestQueue(new DiskImageCache(cacheDir));
		queue.start();
		
		return queue;
	}
}
