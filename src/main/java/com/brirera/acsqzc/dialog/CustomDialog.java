/*
 * Builds and shows a two-button AlertDialog whose labels, text and title fall back to the layout's
 * own text when the given strings are null or empty. Each click first sends an event string to
 * EventDispatcher, then calls the matching OnClickCallBack method, then dismisses the dialog. The
 * short show overload passes only nulls, so that dialog keeps the layout defaults. The dialog and
 * views are kept in static fields that each call overwrites. The handlers use the local holder, so
 * each handler dismisses its own dialog.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirera.acsqzc.R;
import com.brirera.acsqzc.activity.AczkHelpManager;
import com.shophelper.util.CommonUtil;
import com.shophelper.util.EventDispatcher;

public class CustomDialog {
    private static AlertDialog dialog;
    private static TextView contentText, versionInfoText, confirmButton, cancelButton;
    private static ImageView closeButton;

    public static AlertDialog show(Activity act, final AczkHelpManager.OnClickCallBack callBack) {
        // With null labels the event strings come out as, for example, "null_null_close", because
        // Java string concatenation prints null as "null".
        return create(act, null, null, null, null, callBack);
    }

    public static AlertDialog show(Activity act, String title, String content, String cancelBtn, String okBtn, final AczkHelpManager.OnClickCallBack callBack) {
        return create(act, title, content, cancelBtn, okBtn, callBack);
    }

    public static AlertDialog create(Activity act, final String title, final String content, final String cancelBtn, final String okBtn, final AczkHelpManager.OnClickCallBack callBack) {
        View view = LayoutInflater.from(act).inflate(R.layout.custon_dialog, null);
        closeButton = view.findViewById(R.id.iv_dismiss);
        confirmButton = view.findViewById(R.id.tv_button);
        cancelButton = view.findViewById(R.id.tv_but2);
        contentText = view.findViewById(R.id.tv_content);
        versionInfoText = view.findViewById(R.id.tv_version_info);
        final AlertDialog[] created = new AlertDialog[1];

        // Each label or text is applied only when it is non-empty. Otherwise the text from the
        // layout stays.
        if (!TextUtils.isEmpty(cancelBtn)) {
            cancelButton.setText(cancelBtn);
        }
        if (!TextUtils.isEmpty(okBtn)) {
            confirmButton.setText(okBtn);
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            versionInfoText.setText(title);
        }
        // The green background of the cancel button has a separate drawable when the app runs
        // under that package name.
        if (act.getPackageName().equals(CommonUtil.YDSJXU_PACKAGENAME)) {
            cancelButton.setBackgroundResource(R.drawable.sjxy_accessibilty_green_button);
        } else {
            cancelButton.setBackgroundResource(R.drawable.accessibilty_green_button);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button reports "_close" and onDismiss. With labels "No" and "Yes"
                // the event is "No_Yes_close".
                EventDispatcher.getInstance().dispatch(cancelBtn + "_" + okBtn + "_close");
                if (callBack != null) {
                    callBack.onDismiss();
                }
                // Any exception thrown by dismiss is swallowed. The event and the callback have
                // already run by this point.
                try {
                    created[0].dismiss();
                } catch (Exception e) {
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button reports "_open" and onOpen, the opposite of what its name
                // suggests.
                EventDispatcher.getInstance().dispatch(cancelBtn + "_" + okBtn + "_open");
                if (callBack != null) {
                    callBack.onOpen();
                }
                try {
                    created[0].dismiss();
                } catch (Exception e) {
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image reports "_dismiss" and onClose.
                EventDispatcher.getInstance().dispatch(cancelBtn + "_" + okBtn + "_dismiss");
                if (callBack != null) {
                    callBack.onClose();
                }
                try {
                    created[0].dismiss();
                } catch (Exception e) {
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        created[0] = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it. The back key still can, with no event or
        // callback.
        dialog.setCanceledOnTouchOutside(false);
        if (!act.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
