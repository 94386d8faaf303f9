/*
 * Shows a warning prompt whose four texts can be overridden, with icon and button styling chosen
 * by package name. showDialog and showCustomDialog both delegate to buildDialog, which keeps each
 * layout text unless the matching argument is non-empty. The open button reports
 * "warning_start_run" and calls onOpen. The text button calls onDismiss, and the close icon calls
 * onClose. Each then dismisses the dialog built by the same call.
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

public class WarningDialog {

    /**
     * Set to the newest dialog on each build; the click handlers ignore it and use the per-call
     * reference.
     */
    private static AlertDialog dialog;

    private static ImageView ivDismiss, ivIcon;
    private static TextView dismissButton, openButton;

    /**
     * Like the other static views, these are rebound on every build and refer to the latest
     * dialog.
     */
    private static TextView tvContent;
    private static TextView tvVersionInfo;

    public static AlertDialog showDialog(Activity activity, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        // With all nulls every text keeps its layout value; unlike the running-track prompt, there
        // is no coded content fallback.
        return buildDialog(activity, null, null, null, null, onClickCallBack);
    }

    /**
     * 自定义弹窗样式
     */
    public static AlertDialog showCustomDialog(Activity activity, String versionInfo, String content, String openText, String confirmText, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        return buildDialog(activity, versionInfo, content, openText, confirmText, onClickCallBack);
    }

    /**
     * 构建弹窗
     *
     * @param activity        上下文
     * @param versionInfo     版本信息
     * @param content         弹窗内容
     * @param openText        第二个按钮的文字
     * @param confirmText     第一个按钮的文字
     * @param onClickCallBack 按钮回调
     */
    public static AlertDialog buildDialog(Activity activity, String versionInfo, String content, String openText, String confirmText, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.warning_dialog, null);
        // Lets the handlers, created before the dialog, dismiss it; it is filled right after
        // create and before show.
        final AlertDialog[] shown = new AlertDialog[1];

        ivDismiss = view.findViewById(R.id.iv_dismiss);
        dismissButton = view.findViewById(R.id.tv_button);
        openButton = view.findViewById(R.id.tv_but2);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvContent = view.findViewById(R.id.tv_content);
        tvVersionInfo = view.findViewById(R.id.tv_version_info);

        if (!TextUtils.isEmpty(openText)) {
            openButton.setText(openText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            dismissButton.setText(confirmText);
        }

        // Null or "" leaves the layout's content untouched.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(versionInfo)) {
            tvVersionInfo.setText(versionInfo);
        }

        // The YDSJXU package gets the sjxy button and the sjxy warning icon; any other package
        // gets the default green button and the warning icon.
        if (activity.getPackageName().equals(CommonUtil.YDSJXU_PACKAGENAME)) {
            openButton.setBackgroundResource(R.drawable.sjxy_accessibilty_green_button);
            ivIcon.setImageResource(R.mipmap.sjxy_warning);
        } else {
            openButton.setBackgroundResource(R.drawable.accessibilty_green_button);
            ivIcon.setImageResource(R.mipmap.warning);
        }

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.onDismiss();
                }
                // A failing dismiss is swallowed. The handler dismisses the dialog built by the
                // same call as these views.
                try {
                    shown[0].dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the open path reports an event; the dismiss and close controls report none.
                EventDispatcher.getInstance().dispatch("warning_start_run");
                if (onClickCallBack != null) {
                    onClickCallBack.onOpen();
                }
                try {
                    shown[0].dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is tolerated, and the dialog is still dismissed.
                if (onClickCallBack != null) {
                    onClickCallBack.onClose();
                }
                try {
                    shown[0].dismiss();
                } catch (Exception ignored) {

                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(view);
        // Back cancels without any callback or event; outside taps are disabled just below.
        builder.setCancelable(true);
        dialog = builder.create();
        shown[0] = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        // Skipped while the activity finishes; the returned dialog is then unshown.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
