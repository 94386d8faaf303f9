/*
 * Shows an invite prompt from the red_invite_dialog layout, restyled in code with a full-width
 * icon, a red open button and a label from a string resource. It has three controls. The text
 * button reports "not_now" and calls onDismiss, the close icon reports "not_now" and calls
 * onClose, and the open button calls only onOpen. Every control then dismisses. Each call rebuilds
 * the views, stores the new dialog in the static field and returns it.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirera.acsqzc.R;
import com.brirera.acsqzc.activity.AczkHelpManager;
import com.shophelper.util.EventDispatcher;

public class RedInviteDialog {

    /**
     * Handlers read this at click time, so after a second showDialog call an older dialog's
     * buttons dismiss the newer one.
     */
    private static AlertDialog dialog;

    private static ImageView ivDismiss, ivIcon;
    private static TextView dismissButton, openButton;

    public static AlertDialog showDialog(Activity activity, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.red_invite_dialog, null);

        ivDismiss = view.findViewById(R.id.iv_dismiss);
        openButton = view.findViewById(R.id.tv_but2);
        // Replaces whatever label the layout gives the open button.
        openButton.setText(R.string.dialog_flow_message);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivIcon.setScaleType(ImageView.ScaleType.CENTER);
        dismissButton = view.findViewById(R.id.tv_button);
        TextView contentText = view.findViewById(R.id.tv_content);

        // Width fills the parent and height wraps the image; these parameters assume iv_icon sits
        // in a RelativeLayout in the layout.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivIcon.setLayoutParams(iconParams);
        // Overrides the CENTER set above; FIT_XY stretches the image to the full width without
        // keeping its aspect ratio.
        ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        ivIcon.setImageResource(R.mipmap.sqicon);
        openButton.setBackgroundResource(R.drawable.accessibilty_red_button);

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before the callback, and a null callback is tolerated.
                EventDispatcher.getInstance().dispatch("not_now");
                if (onClickCallBack != null) {
                    onClickCallBack.onDismiss();
                }
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.getInstance().dispatch("not_now");
                if (onClickCallBack != null) {
                    onClickCallBack.onClose();
                }
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {

                }
            }
        });

        // Unlike the two dismiss controls, opening reports no event.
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
        // Back cancels with no callback and no event, while outside taps are blocked below.
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        // Not shown while the activity is finishing; the caller still gets the dialog.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
