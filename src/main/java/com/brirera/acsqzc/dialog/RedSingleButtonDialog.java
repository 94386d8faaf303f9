/*
 * Shows a red single-button AlertDialog with an optional title. A null title hides the title view
 * and the close image and centers the body. The button reports onCancel and the close image
 * reports onConfirm, each before dismissing the dialog held in the static field. cancelable sets
 * only whether an outside touch closes it. Unlike the green version, the button keeps the
 * background from its layout.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirera.acsqzc.R;

public class RedSingleButtonDialog {
    private static AlertDialog dialog;

    public interface Callback {
        public void onConfirm();

        public void onCancel();
    }

    /**
     * callback is called without a null check, so it must be non-null when a control is clicked.
     */
    public static AlertDialog show(Activity act, String title, String versionInfo, String btnCancel, boolean cancelable, final Callback callback) {
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_red_single_button_dialog, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView btnCancelTv = view.findViewById(R.id.tv_button2);
        TextView versionInfoText = view.findViewById(R.id.tv_version_info);
        ImageView closeIv = view.findViewById(R.id.iv_dissmiss);
        // An empty but non-null title still shows the title view and the close image.
        if (title == null) {
            tvContent.setVisibility(View.GONE);
            closeIv.setVisibility(View.GONE);
            versionInfoText.setGravity(Gravity.CENTER_HORIZONTAL);

        } else {
            tvContent.setText(title);
        }

        versionInfoText.setText(versionInfo);
        btnCancelTv.setText(btnCancel);
        btnCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dialog.dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm();
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key can close the dialog regardless of cancelable, and it fires no callback.
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!act.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
