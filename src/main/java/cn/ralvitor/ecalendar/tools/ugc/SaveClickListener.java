/*
 * Click handler that hands saving to the owning AddFestivalFragment's dealSaveDate method.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AddFestivalFragment owner;

    SaveClickListener(AddFestivalFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View v) {
        owner.dealSaveDate();
    }
}
