/*
 * Shows an AlertDialog with a version text, a close image and two buttons, and stores the dialog
 * and views in static fields that each call overwrites. The close image and the first button both
 * report onConfirm, and the second button reports onCancel. Each handler calls back, if a callback
 * is given, before dismissing. The handlers read the static dialog field at click time, so they
 * dismiss whichever dialog this class created last.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirera.acsqzc.R;

public class GreenSingleButtonDialog {
    private static AlertDialog dialog;
    private static TextView versionInfoText, confirmButton, secondButton;
    private static ImageView closeButton;
    private Callback callback;

    public interface Callback {
        public void onConfirm();

        public void onCancel();
    }

    /**
     * btnHighlight is a Boolean that is unboxed at the highlight check, so passing null throws a
     * NullPointerException.
     */
    public static AlertDialog show(Activity act, String versionInfo, Boolean btnHighlight, final Callback callback) {
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_green_single_button_fragment_dialog, null);
        closeButton = view.findViewById(R.id.iv_dissmiss);
        confirmButton = view.findViewById(R.id.tv_button);
        secondButton = view.findViewById(R.id.tv_button2);
        versionInfoText = view.findViewById(R.id.tv_version_info);
        versionInfoText.setText(versionInfo);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                // Dismisses the dialog held in the static field, which a later show call replaces.
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        // Only true changes the second button. False keeps the look from the layout.
        if (btnHighlight) {
            secondButton.setBackgroundResource(R.drawable.accessibilty_button);
            secondButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clicks outside the dialog are ignored, but the back key still closes it without a
        // callback.
        dialog.setCanceledOnTouchOutside(false);
        if (!act.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
