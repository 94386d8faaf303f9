/*
 * Click handler that only closes the given confirm dialog; the fragment's delete mode and
 * selection are left as they were.
 */
package cn.ralvitor.ecalendar.tools.todo;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final MainTodoFragment fragment;

    DismissClickListener(MainTodoFragment todofragment, ConfirmDialog confirmdialog) {
        fragment = todofragment;
        dialog = confirmdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
