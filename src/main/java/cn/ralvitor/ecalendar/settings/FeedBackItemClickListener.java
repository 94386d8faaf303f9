/*
 * Opens the feedback popup menu at the clicked view, taking the row position from its tag; a null
 * or non-numeric tag is caught and logged.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

import cn.ralvitor.ecalendar.common.TopicMenuPopup;

class FeedBackItemClickListener implements View.OnClickListener {
    final FeedBackListActivity activity;

    FeedBackItemClickListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            int position = Integer.valueOf(v.getTag().toString());
            // The popup is created once and cached on the activity, so later clicks reuse it.
            if (activity.popupMenu == null) {
                activity.popupMenu = new TopicMenuPopup(activity, new FeedBackDeleteCallback(this));
                activity.popupMenu.setIsFeedBack(true);
            }
            activity.popupMenu.show(v, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
