/*
 * Shows a green two-button AlertDialog whose version text is the given styled text plus a fixed
 * suffix. The view is inflated and wired before the builder creates the dialog. A one-element
 * holder is then filled so that each handler dismisses the dialog it was built with. The close
 * image only dismisses, and the two buttons call onConfirm or onCancel, if a callback is given,
 * and then dismiss.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirera.acsqzc.R;

/**
 * One dialog at a time. Each show overwrites the static dialog and views; each button handler
 * dismisses the dialog it was created with.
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
        // Looked up but never given text here, so it shows whatever the layout sets.
        contentText = view.findViewById(R.id.tv_content);
        versionInfoText =  view.findViewById(R.id.tv_version_info);
        // A fixed suffix is added to versionInfo, keeping any spans.
        versionInfoText.setText(TextUtils.concat(versionInfo, "\uD83D\uDE2D"));
        final AlertDialog[] shown = new AlertDialog[1];

        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Closing through the image runs no callback.
                shown[0].dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onConfirm();
                }
                // The callback runs before dismiss, while the dialog is still showing.
                shown[0].dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onCancel();
                }
                shown[0].dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(view);
        // The back key closes the dialog without either callback, while outside touches are turned
        // off below.
        builder.setCancelable(true);
        dialog = builder.create();
        shown[0] = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is returned even when the activity is finishing and it was never shown.
        if(!act.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
        return dialog;
    }
}
