/*
 * Shows a red two-button AlertDialog whose body is the given styled text plus a fixed suffix. The
 * close image only dismisses. The confirm button reports onConfirm and the cancel button reports
 * onCancel, and both dismiss first, then run the callback. The dialog and views live in static
 * fields that each call overwrites, and the handlers dismiss whatever the dialog field holds when
 * clicked.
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

public class RedDialog {
    private static AlertDialog dialog;
    private static TextView versionInfoText, confirmButton, cancelButton;
    private static ImageView closeButton;
    private Callback callback;

    public interface Callback {
        public void onConfirm();

        public void onCancel();
    }

    public static AlertDialog show(Activity act, Spanned versionInfo, final Callback callback) {
        View view = LayoutInflater.from(act).inflate(R.layout.accessiblity_red_dialog, null);
        closeButton = view.findViewById(R.id.iv_dissmiss);
        confirmButton = view.findViewById(R.id.tv_button);
        cancelButton = view.findViewById(R.id.tv_but2);
        versionInfoText = view.findViewById(R.id.tv_version_info);
        // The suffix is appended with versionInfo's spans kept.
        versionInfoText.setText(TextUtils.concat(versionInfo, "\uD83D\uDE2D"));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback runs for the close image.
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, the reverse of the green dialogs, so the callback
                // runs with the dialog already closing.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches are ignored. The back key still closes it without a callback.
        dialog.setCanceledOnTouchOutside(false);
        if (!act.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
