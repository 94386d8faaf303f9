/*
 * Shows a consent prompt from the main_red_dialog layout whose title asks for agreement to
 * CommonUtil.showPermissionName, and reports the answer through ConsentCallback. The cancel button
 * calls onDisagree and the confirm button calls onAgree, each before dismissing. The privacy and
 * service links start SeedWebViewActivity with a "url" extra and keep the dialog open. The
 * callback is called with no null check and must be supplied.
 */
package com.brirera.acsqzc.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirera.acsqzc.R;
import com.brirera.acsqzc.activity.SeedWebViewActivity;
import com.shophelper.util.CommonUtil;

public class MainRedDialog {

    /**
     * Overwritten by each call; the button handlers use whatever it holds when clicked, which is
     * the most recently built dialog.
     */
    private static AlertDialog dialog;
    public interface ConsentCallback {
        void onAgree();
        void onDisagree();
    }

    public static AlertDialog showDialog(final Activity activity, final ConsentCallback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_red_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Cancelable by Back, which dismisses without reaching onAgree or onDisagree.
        builder.setCancelable(true);

        // 取消按钮
        view.findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss; if the callback throws, the dialog stays open.
                callback.onDisagree(); // 用户点击取消
                dialog.dismiss();
            }
        });

        // 确定按钮
        view.findViewById(R.id.tv_but2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAgree(); // 用户点击确定
                dialog.dismiss();
            }
        });

        // 设置标题
        ((TextView) view.findViewById(R.id.title)).setText("请先同意" + CommonUtil.showPermissionName);

        // 隐私政策点击事件
        view.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title and address travel only in the "url" extra; the activity is the
                // launch context.
                Intent intent = new Intent(activity, SeedWebViewActivity.class);
                intent.putExtra("url", "https://www.app-host.example/course/snt-privacyagreement?name=省钱助手");
                activity.startActivity(intent);
            }
        });

        // 服务协议点击事件
        view.findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SeedWebViewActivity.class);
                intent.putExtra("url", "https://www.app-host.example/course/snt-serviceagreement?name=省钱助手");
                activity.startActivity(intent);
            }
        });

        // 创建并显示对话框
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only the buttons or Back close it; outside taps do nothing.
        dialog.setCanceledOnTouchOutside(false);
        // A finishing activity gets no window, but the unshown dialog is still returned.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
