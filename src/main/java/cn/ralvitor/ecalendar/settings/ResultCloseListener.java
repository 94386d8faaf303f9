package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.view.View;

/**
 * Finishes the owning activity with result -1, which is Activity.RESULT_OK.
 */
class ResultCloseListener implements View.OnClickListener {
    final CloseActionHandler actionHandler;

    ResultCloseListener(CloseActionHandler handler) {
        this.actionHandler = handler;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.actionHandler.owner.context).setResult(-1);
        ((Activity) this.actionHandler.owner.context).finish();
    }
}
