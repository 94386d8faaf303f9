package cn.ralvitor.ecalendar.tools.dream;

import android.net.Uri;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;

import java.io.File;

/**
 * The title bar: back closes the screen, share takes a screenshot and opens the share dialog with
 * it, and the title opens or closes the drawer.
 */
class ButtonClickListener implements View.OnClickListener {
    final DreamSecondActivity activity;

    ButtonClickListener(DreamSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.shareButton) {
            ScreenShotUtil.shoot(activity);
            activity.showSharePopWindow(Uri.fromFile(new File(AppConstants.tempDir + "shot.jpg")));
        } else if (v == activity.titleLayout) {
            activity.toggleDrawer();
        }
    }
}
