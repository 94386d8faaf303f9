/*
 * Click handler for a dialog's cancel button. If the remember checkbox is ticked, it switches off
 * the add-data dialog preference, then cancels the dialog.
 */
package cn.ralvitor.ecalendar.manager;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import cn.ralvitor.ecalendar.common.CalendarPrefs;

final class CheckboxCancelClickListener implements View.OnClickListener {
    final CheckBox rememberBox;
    final CalendarPrefs prefs;
    final Dialog dialog;

    CheckboxCancelClickListener(CheckBox rememberBox, CalendarPrefs prefs, Dialog dialog) {
        this.rememberBox = rememberBox;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (rememberBox.isChecked()) {
            // Only a ticked box writes the preference. An unticked box leaves any earlier setting
            // as it was.
            prefs.setShowAddDataDialog(false);
        }
        dialog.cancel();
    }
}
