/*
 * Click handler for the share gallery's close button: it closes the activity, then swaps in the
 * dialog enter and exit animations for that transition.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;

class GalleryCloseClickListener implements View.OnClickListener {

    final ShareGalleryActivity activity;

    GalleryCloseClickListener(ShareGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.close();
        activity.overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
    }
}
