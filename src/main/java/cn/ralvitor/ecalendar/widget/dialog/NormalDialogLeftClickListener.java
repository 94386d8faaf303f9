/*
 * Click handler for NormalDialog; DebouncingOnClickListener drops repeat clicks before doClick
 * runs, which then calls onLeftBtnClick without passing the view.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NormalDialogLeftClickListener extends DebouncingOnClickListener {

    final NormalDialog_ViewBinding binding;
    final NormalDialog dialog;


    NormalDialogLeftClickListener(NormalDialog_ViewBinding binding, NormalDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onLeftBtnClick();
    }
}
