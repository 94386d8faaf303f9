/*
 * Debounced click handler that hands the clicked view to ExitAppDialog.onViewClicked, which must
 * tell the dialog's buttons apart by that view.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitAppFirstClickListener extends DebouncingOnClickListener {

    final ExitAppDialog dialog;
    final ExitAppDialog_ViewBinding binding;


    ExitAppFirstClickListener(ExitAppDialog_ViewBinding binding, ExitAppDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
