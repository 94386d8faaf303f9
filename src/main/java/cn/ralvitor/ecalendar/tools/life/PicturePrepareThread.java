/*
 * Prepares chosen pictures for LifePublishActivity on its own thread. Each path is converted in
 * turn: http URLs become local copies from NotePictureUtil, and local files are compressed with
 * their orientation. The results are appended to selectedPictures, which ends with an empty entry,
 * and handler message 10 signals that the work is done.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.tools.notebook.NotePictureUtil;

import java.util.ArrayList;

class PicturePrepareThread extends Thread {
    final LifePublishActivity activity;
    final ArrayList paths;
    final ArrayList positions;

    PicturePrepareThread(LifePublishActivity activity, ArrayList paths, ArrayList positions) {
        this.activity = activity;
        this.paths = paths;
        this.positions = positions;
    }

    public void run() {
        // Set before any work starts; this run does not reset it.
        this.activity.isUploading = true;
        ImageCompressor bitmapSampler = new ImageCompressor();
        // Drops the last entry, the empty one this run adds back at the end, so that new paths
        // land in front of it.
        if (this.activity.selectedPictures.size() > 0) {
            this.activity.selectedPictures.remove(this.activity.selectedPictures.size() - 1);
        }
        // the orientation is kept from the previous picture when no position is given
        int orientation = 0;
        for (int i = 0; i < this.paths.size(); i++) {
            if (this.positions != null && i < this.positions.size()) {
                orientation = (Integer) this.positions.get(i);
            }
            String path = (String) this.paths.get(i);
            if (!TextUtils.isEmpty(path)) {
                // For http paths the first returned local path replaces the URL when it is
                // non-empty; otherwise the URL itself is added.
                if (path.startsWith("http")) {
                    String[] localPaths = NotePictureUtil.getInstance().getTheLocalFilePath(path, AppConstants.tempDir, this.activity.pictureMaxSize);
                    if (!TextUtils.isEmpty(localPaths[0]))
                        path = localPaths[0];
                    this.activity.selectedPictures.add(path);
                } else if (!TextUtils.isEmpty(bitmapSampler.compressImage(path, orientation, false))) {
                    this.activity.selectedPictures.add(bitmapSampler.compressImage(path, orientation, false));
                }
            }
        }
        this.activity.selectedPictures.add("");
        this.activity.handler.sendEmptyMessage(10);
    }
}
