/*
 * Shows a prompt asking the user to enable permissions so running tracks can be recorded, and lets
 * callers override its texts. Both public entry points funnel into buildDialog: showDialog passes
 * nulls to get the defaults, and showCustomDialog forwards the caller's strings. buildDialog fills
 * the texts, picks the icon and the button styling by package name, and wires three controls.
 * Those controls report "not_now" with onDismiss or onClose, or call onOpen, and each ends by
 * dismissing.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirera.acsqzc.R;
import com.brirera.acsqzc.activity.AczkHelpManager;
import com.shophelper.util.CommonUtil;
import com.shophelper.util.EventDispatcher;

/**
 * 运动轨迹权限提示弹窗
 */

public class SeedingRunningDialog {

    /**
     * Holds the dialog from the latest call only; the handlers do not read it, because they use
     * their own captured reference.
     */
    private static AlertDialog dialog;

    /**
     * Overwritten on each build, so after several calls they point at the newest dialog's views.
     */
    private static ImageView ivDismiss, ivIcon;
    private static TextView dismissButton, openButton;

    /**
     * All nulls: the layout's texts stay and the content falls back to the coded sentence.
     */
    public static AlertDialog showDialog(Activity activity, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        return buildDialog(activity, null, null, null, null, onClickCallBack);
    }

    /**
     * 自定义弹窗样式
     */
    public static AlertDialog showCustomDialog(Activity activity, String versionInfo, String content, String openText, String confirmText, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        // Note the mapping: openText labels tv_but2, which fires onOpen, while confirmText labels
        // tv_button, which fires onDismiss.
        return buildDialog(activity, versionInfo, content, openText, confirmText, onClickCallBack);
    }

    /**
     * 自定义弹窗样式
     */
    public static AlertDialog buildDialog(Activity activity, String versionInfo, String content, String openText, String confirmText, final AczkHelpManager.OnClickCallBack onClickCallBack) {
        // A null or empty argument leaves the layout's text; only content has a coded fallback.
        // The dialog is shown unless the activity is finishing, returned either way, and replaces
        // the static dialog; every click handler dismisses the dialog it was built with.
        View view = LayoutInflater.from(activity).inflate(R.layout.seeding_running_dialog, null);
        if (!TextUtils.isEmpty(versionInfo)) {
            ((TextView) view.findViewById(R.id.tv_version_info)).setText(versionInfo);
        }

        ivDismiss = view.findViewById(R.id.iv_dismiss);
        openButton = view.findViewById(R.id.tv_but2);

        if (!TextUtils.isEmpty(openText)) {
            openButton.setText(openText);
        }

        ivIcon = view.findViewById(R.id.iv_icon);
        ivIcon.setScaleType(ImageView.ScaleType.CENTER);
        dismissButton = view.findViewById(R.id.tv_button);
        if (!TextUtils.isEmpty(confirmText)) {
            dismissButton.setText(confirmText);
        }

        TextView contentText = view.findViewById(R.id.tv_content);
        // TextUtils.isEmpty treats null and "" alike, so an empty string also gets the sentence
        // built from CommonUtil.appName.
        if (TextUtils.isEmpty(content)) {
            content = "请先开启必要权限，" + CommonUtil.appName + "才能准确记录您的运动轨迹！";
        }
        contentText.setText(content);

        // For the YDSJXU package the icon stretches full width with the sjxy green button; any
        // other package gets a centered icon and the default green button.
        if (activity.getPackageName().equals(CommonUtil.YDSJXU_PACKAGENAME)) {
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivIcon.setLayoutParams(iconParams);
            ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ivIcon.setImageResource(R.mipmap.run_dialog_icon);
            openButton.setBackgroundResource(R.drawable.sjxy_accessibilty_green_button);
        } else {
            ivIcon.setScaleType(ImageView.ScaleType.CENTER);
            ivIcon.setImageResource(R.mipmap.running_icon);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // setMargins takes pixels, so the 60 is not density-scaled; on a 3.0-density screen it
            // is about 20 dp.
            iconParams.setMargins(0, 60, 0, 0);
            ivIcon.setLayoutParams(iconParams);
            openButton.setBackgroundResource(R.drawable.accessibilty_green_button);
        }

        // A one-element array lets the anonymous handlers reach a dialog that is created only
        // later; it is filled before show, so a click always finds it set.
        final AlertDialog[] shown = new AlertDialog[1];
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dismiss controls report the same "not_now" event and differ only in the
                // callback they call.
                EventDispatcher.getInstance().dispatch("not_now");
                if (onClickCallBack != null) {
                    onClickCallBack.onDismiss();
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
                EventDispatcher.getInstance().dispatch("not_now");
                if (onClickCallBack != null) {
                    onClickCallBack.onClose();
                }
                try {
                    shown[0].dismiss();
                } catch (Exception ignored) {

                }
            }
        });

        // The open path sends no event, only onOpen.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBack != null) {
                    onClickCallBack.onOpen();
                }
                try {
                    shown[0].dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Back cancels silently, with no callback or event, while outside taps are disabled below.
        builder.setCancelable(true);
        dialog = builder.create();
        shown[0] = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        // Shown only if the activity is not finishing; the built dialog is returned either way.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
