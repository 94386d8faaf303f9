/*
 * Builds and shows a one-off prompt from the frequent_operation_dialog layout with two working
 * controls. The close icon reports a "not_now" event and calls onClose; the second button calls
 * onOpen. Both then dismiss the dialog. Each call inflates fresh views, replaces the static dialog
 * and returns it, whether or not it was shown.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirera.acsqzc.R;
import com.brirera.acsqzc.activity.AczkHelpManager;
import com.shophelper.util.EventDispatcher;

/**
 * 频繁操作弹窗
 */

public class FrequentOperationDialog {

    /**
     * Shared by all calls and read only when a click happens, so a click dismisses whichever
     * dialog the latest showDialog call built.
     */
    private static AlertDialog dialog;

    private static ImageView ivDismiss, ivIcon;
    private static TextView openButton;

    public static AlertDialog showDialog(Activity activity, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.frequent_operation_dialog, null);

        ivDismiss = view.findViewById(R.id.iv_dismiss);
        openButton = view.findViewById(R.id.tv_but2);

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.getInstance().dispatch("not_now");
                // A null callback is accepted; the event and the dismiss still run.
                if (onClickCallBack != null) {
                    onClickCallBack.onClose();
                }
                // Any exception thrown by dismiss is swallowed, so the click never crashes.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {

                }
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.onOpen();
                }
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Back still cancels the dialog, and that path calls no callback.
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        // A freshly created dialog is never already showing, so this effectively checks only that
        // the activity is not finishing.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
