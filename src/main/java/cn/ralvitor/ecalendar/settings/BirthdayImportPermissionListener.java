/*
 * Click handler that hides the birthday import view's empty placeholder, then asks the view to
 * load its data through getDataWithPermiss.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

class BirthdayImportPermissionListener implements View.OnClickListener {
    final CalendarImportBirthdayView view;

    BirthdayImportPermissionListener(CalendarImportBirthdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.emptyView.setVisibility(View.GONE);
        this.view.getDataWithPermiss();
    }
}
