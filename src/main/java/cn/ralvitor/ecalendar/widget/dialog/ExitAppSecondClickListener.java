/*
 * Works like the first exit-app handler: it passes the clicked view to
 * ExitAppDialog.onViewClicked, so both buttons end in one method that branches on the view.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitAppSecondClickListener extends DebouncingOnClickListener {

    final ExitAppDialog dialog;
    final ExitAppDialog_ViewBinding binding;


    ExitAppSecondClickListener(ExitAppDialog_ViewBinding binding, ExitAppDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
