/*
 * Click listener holding the list activity that takes no action when its view is clicked.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final UGCDataListActivity activity;

    EmptyClickListener(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
