/*
 * Closes the result screen by finishing its activity when the bound view is clicked.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {
    final ResultActivity activity;

    ResultCloseListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
