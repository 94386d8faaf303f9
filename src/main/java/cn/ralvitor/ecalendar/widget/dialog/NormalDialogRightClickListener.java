/*
 * Click handler for NormalDialog; DebouncingOnClickListener drops repeat clicks before doClick
 * runs, which then calls onRightBtnClick without passing the view.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NormalDialogRightClickListener extends DebouncingOnClickListener {

    final NormalDialog_ViewBinding binding;
    final NormalDialog dialog;


    NormalDialogRightClickListener(NormalDialog_ViewBinding binding, NormalDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onRightBtnClick();
    }
}
