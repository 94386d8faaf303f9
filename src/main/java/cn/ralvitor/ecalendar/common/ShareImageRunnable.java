/*
 * Chooses how to share a screenshot file by its size: files under 50000 bytes fall back to the
 * activity's gotoShareScreenActivity, larger ones open ShareScreenImageActivity with the image URL
 * as the image_url extra.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Intent;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.share.ShareScreenImageActivity;

import java.io.File;

class ShareImageRunnable implements Runnable {
    final EFragmentActivity activity;
    final File file;
    final String imageUrl;

    ShareImageRunnable(EFragmentActivity eFragmentActivity, File file, String url) {
        activity = eFragmentActivity;
        this.file = file;
        imageUrl = url;
    }

    @Override
    public void run() {
        MLog.d("file delay:" + file.length());
        // Example: a 20000-byte file takes the fallback path, while a 60000-byte file reaches the
        // intent below. File.length returns 0 for a missing file, which also takes the fallback.
        if (file.length() < 50000) {
            activity.gotoShareScreenActivity();
            return;
        }
        Intent intent = new Intent(activity, ShareScreenImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        activity.startActivity(intent);
        // The value -1 is passed as both the enter and the exit animation resource.
        activity.overridePendingTransition(-1, -1);
    }
}
