package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

import cn.ralvitor.ecalendar.common.EFragmentActivity;

/**
 * Click handler that closes the hosting activity of an AddFestivalFragment by casting its activity
 * field to EFragmentActivity and calling close.
 */
class GiveUpClickListener implements View.OnClickListener {
    final AddFestivalFragment owner;

    GiveUpClickListener(AddFestivalFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View v) {
        ((EFragmentActivity) owner.activity).close();
    }
}
