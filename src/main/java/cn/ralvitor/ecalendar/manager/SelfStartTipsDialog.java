/*
 * Activity that shows a dialog as soon as it is created, asking the user to turn on the app's
 * auto-start and linked-start permissions, with the settings path from SelfStartHelper shown in
 * the theme color. The type passed to start picks which reminders the message mentions. Back and
 * outside touches are ignored, so only the two buttons close it. Confirm records an event and
 * calls SelfStartHelper.jumpStartInterface; either button then dismisses the dialog and calls
 * close().
 */
package cn.ralvitor.ecalendar.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * 厂商自启动权限提示框
 */
public class SelfStartTipsDialog extends EFragmentActivity {

    private Activity hostActivity;
    private int tipsType = 1;
    private String selfStartPath;

    /**
     * Passes -1 for both transition animations, matched in finish(), and stores styleType under
     * the type extra read in onCreate.
     */
    public static void start(Activity context, int styleType) {
        context.startActivity(new Intent(context, SelfStartTipsDialog.class).putExtra("type", styleType));
        context.overridePendingTransition(-1, -1);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(R.layout.activity_self_start_tips);
        // Type 2 mentions schedule reminders, and type 3 mentions birthday and anniversary
        // reminders. Any other value, including the default 1, mentions holiday reminders.
        tipsType = getIntent().getIntExtra("type", 1);
        // Read before the dialog is built, because initViews inserts this path into the message.
        selfStartPath = SelfStartHelper.getselfStartPathStr();
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Left empty, so Back does nothing while the tips are showing; the dialog's own override does
     * the same.
     */
    @Override
    public void onBackPressed() {

    }

    private class TipsDialog extends Dialog implements android.view.View.OnClickListener {

        private View contentView;
        private Button confirmButton;
        private Button cancelButton;
        private TextView tipsText;

        public TipsDialog(@NonNull Context context) {
            super(context, R.style.dialog_no_title_style1);
            setContentView(R.layout.dialog_tips_selfstart);
            // With outside touches and Back both disabled, the buttons are the only way out.
            setCanceledOnTouchOutside(false);
            initViews();
        }

        @Override
        public void onBackPressed() {

        }

        private void initViews() {
            contentView = findViewById(R.id.parent_layout);
            confirmButton = (Button) findViewById(R.id.button1);
            cancelButton = (Button) findViewById(R.id.button2);
            tipsText = (TextView) findViewById(R.id.tips_text);
            confirmButton.setTextColor(AppConstants.theme_TextColor);
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            StringBuilder builder = new StringBuilder();
            if (tipsType == 2) {
                builder.append("为了正常接收日程提醒，请前往手机");
            } else if (tipsType == 3) {
                builder.append("为了正常接收生日、纪念日提醒，请前往手机");
            } else {
                builder.append("为了正常接收节假日等重要提醒，请前往手机");
            }
            // The message is HTML: the path is wrapped in a font tag colored with the theme text
            // color, then rendered with Html.fromHtml, using the overload with
            // FROM_HTML_MODE_LEGACY on API 24 and later.
            builder.append("<font color='#").append(AppSettings.getInstance(hostActivity).getThemeTextColor4String()).append("'>")
                    .append(selfStartPath).append("</font>").append("中打开万年历自启动和关联启动权限");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tipsText.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tipsText.setText(Html.fromHtml(builder.toString()));
            }

            DisplayMetrics dm = hostActivity.getResources().getDisplayMetrics();
            ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
            contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The content spans the screen width minus 30 dp, and its height wraps the text.
            contentParams.width = dm.widthPixels - CommonUtils.dip2px(hostActivity, 30.0F);
        }

        @Override
        public void onClick(View v) {
            if (v == confirmButton) {
                TongjiHelper.eventTongji("click", -801L, 22, 0, "", "");
                SelfStartHelper.jumpStartInterface(hostActivity);
            }

            // Runs for both buttons, so cancel only dismisses the dialog and then calls close().
            dismiss();
            close();
        }
    }
}
