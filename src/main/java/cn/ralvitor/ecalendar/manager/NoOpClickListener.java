/*
 * Click listener whose onClick does nothing with the clicked view.
 */
package cn.ralvitor.ecalendar.manager;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}
