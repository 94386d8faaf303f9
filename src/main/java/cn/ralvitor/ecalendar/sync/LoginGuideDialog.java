/*
 * Shows a login-choice dialog that offers three ways into RegistAndLoginActivity, plus a close
 * icon. Each choice starts that activity, differing only in the direct_type extra, and then
 * dismisses. show and dismiss keep AppStateManager's showing-pop flag in step with the dialog's
 * visibility, so other code can check whether this popup is up.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.AppStateManager;

public class LoginGuideDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private Context context;

    public LoginGuideDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login_guide, null);
        // The content keeps its own size rather than the screen width, and outside taps do not
        // close the dialog.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindClickListeners();
        this.setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }

    private void bindClickListeners() {
        ((LinearLayout) contentView.findViewById(R.id.layout_login_by_wechat)).setOnClickListener(this);
        ((LinearLayout) contentView.findViewById(R.id.layout_login_by_message)).setOnClickListener(this);
        ((LinearLayout) contentView.findViewById(R.id.layout_login_by_mail)).setOnClickListener(this);
        ((ImageView) contentView.findViewById(R.id.iv_close))
                .setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared on every dismiss call, including the close icon and each login
        // choice, so it does not stay set once those paths run.
        AppStateManager.getInstance().setIsShowingPop(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No direct_type extra is sent here, unlike the message choice (1) and the mail choice
            // (0).
            case R.id.layout_login_by_wechat:
                // 跳转登录
                Intent intent = new Intent(context, RegistAndLoginActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.layout_login_by_message:
                Intent intent2 = new Intent(context, RegistAndLoginActivity.class);
                intent2.putExtra("direct_type", 1);
                context.startActivity(intent2);
                dismiss();
                break;
            case R.id.layout_login_by_mail:
                Intent intent3 = new Intent(context, RegistAndLoginActivity.class);
                intent3.putExtra("direct_type", 0);
                context.startActivity(intent3);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        AppStateManager.getInstance().setIsShowingPop(true);
    }
}
