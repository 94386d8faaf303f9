/*
 * Screenshot result callback: once a file is produced, it logs a share under the share type given
 * at construction and asks the activity to schedule its own closing.
 */
package cn.ralvitor.ecalendar.tools.share;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

import java.io.File;

class GalleryFileCallback implements ScreenShotUtil.ResultCallback {

    final ShareGalleryActivity activity;
    final String shareType;

    GalleryFileCallback(ShareGalleryActivity activity, String shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onResult(File file) {
        ShareDialog.ShareLogger.onShare(shareType);
        activity.scheduleClose();
    }
}
