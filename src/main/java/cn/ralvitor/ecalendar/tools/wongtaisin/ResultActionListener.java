/*
 * Forwards each click, with its view, to the result activity's onClick method.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.View;

class ResultActionListener implements View.OnClickListener {
    final ResultActivity activity;

    ResultActionListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
