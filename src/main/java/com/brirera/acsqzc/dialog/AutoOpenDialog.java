/*
 * Shows a two-button AlertDialog from a layout with a version text, a close image and two labeled
 * buttons. Each call inflates a new view and overwrites the static dialog and view fields. The
 * button handlers reach the dialog through a one-element array that is filled in after the builder
 * creates it. The close image only dismisses the dialog. Each button runs its callback, if one is
 * given, and then dismisses.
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

public class AutoOpenDialog {
    private static AlertDialog dialog;
    private static TextView versionInfoText, confirmButton, cancelButton;
    private static ImageView closeButton;
    private Callback callback;

    public interface Callback {
        public void onConfirm();

        public void onCancel();
    }

    /**
     * leftbutton labels cancelButton and rightbutton labels confirmButton. leftHighlighted picks which of the
     * two is drawn green, and it also changes which callback each button fires.
     */
    public static AlertDialog show(Activity act, String versionInfo, String leftbutton, String rightbutton, boolean leftHighlighted, final Callback callback) {
        View view = LayoutInflater.from(act).inflate(R.layout.auto_open_green_dialog, null);
        // Listeners are built before the dialog exists, and anonymous classes need an effectively
        // final holder. The slot is filled after create, before any click can happen.
        final AlertDialog[] own = new AlertDialog[1];
        closeButton = view.findViewById(R.id.iv_dissmiss);
        confirmButton = view.findViewById(R.id.tv_button);
        cancelButton = view.findViewById(R.id.tv_but2);
        versionInfoText = view.findViewById(R.id.tv_version_info);
        versionInfoText.setText(versionInfo);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                own[0].dismiss();
            }
        });
        cancelButton.setText(leftbutton);
        confirmButton.setText(rightbutton);

        // The highlighted button gets the green background with white text, and the other gets the
        // gray background with dark text.
        if (leftHighlighted == false) {// 右高亮
            cancelButton.setBackgroundResource(R.drawable.accessibilty_gray_button);
            cancelButton.setTextColor(Color.parseColor("#4a4a4a"));
            confirmButton.setBackgroundResource(R.drawable.accessibilty_green_button);
            confirmButton.setTextColor(Color.parseColor("#ffffff"));
        } else {// 左高亮
            confirmButton.setBackgroundResource(R.drawable.accessibilty_gray_button);
            confirmButton.setTextColor(Color.parseColor("#4a4a4a"));
            cancelButton.setBackgroundResource(R.drawable.accessibilty_green_button);
            cancelButton.setTextColor(Color.parseColor("#ffffff"));
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // With leftHighlighted false, the right (confirm) button reports onCancel and the left
                    // reports onConfirm. With leftHighlighted true, each button reports the callback that
                    // matches its own name.
                    if (leftHighlighted == false) {
                        callback.onCancel();
                    } else {
                        callback.onConfirm();
                    }
                }
                // Dismisses after the callback, so the callback runs while the dialog is still
                // showing.
                own[0].dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (leftHighlighted == false) {
                        callback.onConfirm();
                    } else {
                        callback.onCancel();
                    }
                }
                own[0].dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(view);
        // The back key closes the dialog through the builder's cancel path, which fires neither
        // callback.
        builder.setCancelable(true);
        dialog = builder.create();
        own[0] = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it, so it closes only through its buttons, the
        // close image or the back key.
        dialog.setCanceledOnTouchOutside(false);
        // Skips showing when the activity is finishing. The dialog is still returned, unshown.
        if (!act.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
