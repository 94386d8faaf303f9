package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirera.acsqzc.R;

/**
 * One dialog at a time. Each show overwrites the static dialog and views, so every button handler
 * dismisses whichever dialog was created last.
 */
public class SeedingDialog {
    private static AlertDialog dialog;
    private static TextView versionInfoText,contentText,confirmButton, cancelButton;
    private static ImageView closeButton;
    private Callback callback;

    public interface Callback {
        public void onConfirm();
        public void onCancel();
    }

    public static AlertDialog show(Activity act, Spanned versionInfo, final Callback callback){
        View view = LayoutInflater.from(act).inflate(R.layout.accessiblity_seeding_green_fragment_dialog, null);
        closeButton = view.findViewById(R.id.iv_dissmiss);
        confirmButton = view.findViewById(R.id.tv_button);
        cancelButton = view.findViewById(R.id.tv_but2);
        contentText = view.findViewById(R.id.tv_content);
        versionInfoText =  view.findViewById(R.id.tv_version_info);
        // Concatenation turns versionInfo into a plain String before a fixed suffix is added, so
        // any spans are lost.
        versionInfoText.setText( versionInfo+ "\uD83D\uDE2D");

        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (callback != null){
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        AlertDialog.Builder createPlayerBuilder = new AlertDialog.Builder(act);
        createPlayerBuilder.setView(view);
        // The back key closes the dialog without any callback. Outside taps are ignored.
        createPlayerBuilder.setCancelable(true);
        dialog = createPlayerBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // A finishing activity gets no dialog shown, but the unshown dialog is still returned.
        if(!act.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
        return dialog;
    }
}
