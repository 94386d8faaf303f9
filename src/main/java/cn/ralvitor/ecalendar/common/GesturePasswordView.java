/*
 * Guide panel that offers either to drop the lock or to set a gesture password. Skip clears the
 * notebook password, notifies the registered callback and shows a toast. Setting a gesture needs a
 * sync UID: without one, a dialog offers to open login/registration (request code 10010); with
 * one, the gesture-creation screen opens (request code 10020). Both results return to the hosting
 * Activity's onActivityResult, not to this view.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.locked.CreateGesturePasswordActivity;

public class GesturePasswordView extends LinearLayout implements View.OnClickListener {
    private Button skipButton, loginButton;
    private AppSettings passwordManager;
    private View view;
    private Activity activity;
    PwdRightCallback callback;

    public GesturePasswordView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        // Inflated with no parent and attached below with match-parent params, so the layout root
        // fills this LinearLayout.
        view = activity.getLayoutInflater().inflate(R.layout.view_gesture_password_guide, null);

        skipButton = (Button) view.findViewById(R.id.btn_right);
        loginButton = (Button) view.findViewById(R.id.btn_left);

        passwordManager = AppSettings.getInstance(activity);

        loginButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // The root's listener matches neither button in onClick, so a tap on it does nothing, but
        // it makes the panel clickable and it consumes the tap.
        view.setOnClickListener(this);

        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (v == skipButton) {
            passwordManager.setNoteBookPsw("");
            // setPwdRightCallBack must be called before skip is tapped, or this call throws on a
            // null callback.
            callback.onPwdRightCallBack();
            CommonUtils.Toast(activity,activity.getString(R.string.success_close_lock_tip));
        } else if (v == loginButton) {
            // TextUtils.isEmpty counts both null and "" as having no UID.
            if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(R.string.tip);
                dialog.setMessage(activity.getString(R.string.openGesturePasswordTip_1));
                dialog.setPositiveButton(activity.getString(R.string.remind_btn_immediately), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, RegistAndLoginActivity.class);
                        activity.startActivityForResult(intent, 10010);
                    }

                });
                // "Not now" has no action of its own here.
                dialog.setNegativeButton(activity.getString(R.string.remind_btn_not_now), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }

                });
                dialog.show();
            } else {
                activity.startActivityForResult(new Intent(activity, CreateGesturePasswordActivity.class), 10020);
            }
        }
    }

    public void setPwdRightCallBack(PwdRightCallback callback) {
        this.callback = callback;
    }

    /**
     * Called only after skip has cleared the password.
     */
    public interface PwdRightCallback {
        public void onPwdRightCallBack();
    }

}
