/*
 * Click handler that closes the confirm dialog it was built with, whatever view was tapped.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener{
    final NoteBookFragment owner;
    final ConfirmDialog dialog;
    
    DialogDismissListener(NoteBookFragment owner,ConfirmDialog dialog){
        this.owner=owner;
        this.dialog=dialog;
    }
    
    @Override
    public void onClick(View v) {
        // The clicked view is not consulted; only the stored dialog is closed.
        dialog.dismiss();
        
    }
    
}
