/*
 * Handles an unbind click by deleting the stored OAuth preferences for one platform id, clearing
 * that platform's bound flag on the activity, then sending handler message 0.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

class BindSnsClickListener implements View.OnClickListener{
    
    final BindSNSActivity bindActivity;
    final String platformId;
    
    BindSnsClickListener(BindSNSActivity activity, String platformId) {
        this.bindActivity = activity;
        
        this.platformId = platformId;
    }

    @Override
    public void onClick(View v) {
        bindActivity.accountManager.delOauthPreferences(platformId);
        // Any id other than "1001", "1002" or "1003" still deletes its preferences and sends
        // message 0, but no flag changes.
        if ("1001".equals(platformId)) {
            bindActivity.sinaBound = false;
        } else if ("1002".equals(platformId)) {
            bindActivity.qqBound = false;
        } else if ("1003".equals(platformId)) {
            bindActivity.renrenBound = false;
        }
        bindActivity.handler.sendEmptyMessage(0);
    }
}
