/*
 * Runs a full-screen gesture check in one of two modes, read from the "isReset" extra in onCreate.
 * When the pattern is correct, reset mode opens CreateGesturePasswordActivity and finishes, and
 * normal mode clears the lock through LockPatternUtils, returns RESULT_OK and finishes. A wrong
 * pattern shows an error hint or a too-short toast, and the drawing is cleared 800 ms later. The
 * forgot-password dialog starts ReLoginActivity for a result. onActivityResult accepts the login
 * only when the returned uid matches the signed-in UID in SyncSettings, then applies the same
 * reset-or-clear choice. In reset mode it waits for the re-created pattern before it finishes.
 */
package cn.ralvitor.ecalendar.tools.locked;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.ReLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.Cell;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.DisplayMode;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.OnPatternListener;

import java.util.List;

public class UnlockGesturePasswordActivity extends EFragmentActivity implements OnClickListener {
    private CountDownTimer countDownTimer = null;
    private ETIconButtonTextView backButton;
    private TextView headTextView;
    private TextView forgotPwdView;
    /**
     * Also used by GestureLockLayout, so a host of that panel receives login results under this
     * same code.
     */
    public static final int requestCode_checkLogin = 10000;
    /**
     * Marks the result of CreateGesturePasswordActivity when it is started after a successful
     * login in reset mode.
     */
    public static final int requestCode_reCreatePwd = 10001;
    //是否重置密码，如果是则验证通过后进入创建密码界面，否则清除锁定并关闭此界面
    private boolean resetMode = false;

    private LockPatternView patternView;

    private Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            patternView.clearPattern();
        }
    };

    protected OnPatternListener patternListener = new OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels a pending delayed clear so that a new attempt begun within 800 ms of a wrong
            // one is not wiped mid-draw.
            patternView.removeCallbacks(clearPatternRunnable);
            clearState();
        }

        private void clearState() {
        }

        @Override
        public void onPatternCleared() {
            patternView.removeCallbacks(clearPatternRunnable);
        }

        @Override
        public void onPatternCellAdded(List<Cell> pattern) {

        }

        @Override
        public void onPatternDetected(List<Cell> pattern) {
            if (pattern == null)
                return;
            if (ApplicationManager.getInstance().getLockPatternUtils().checkPattern(pattern)) {
                patternView.setDisplayMode(DisplayMode.Correct);
                //重置手势逻辑
                if (resetMode) {
                    // After a correct pattern the creator is started with plain startActivity and
                    // this screen closes. The login path uses startActivityForResult instead.
                    Intent intent = new Intent(UnlockGesturePasswordActivity.this, CreateGesturePasswordActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The lock is cleared before RESULT_OK is set, so the caller can rely on the
                    // lock being off once it sees success.
                    ApplicationManager.getInstance().getLockPatternUtils().clearLock();
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                patternView.setDisplayMode(DisplayMode.Wrong);
                // Patterns shorter than four cells are not counted as wrong passwords. They only
                // get a toast, and the hint text stays unchanged.
                if (pattern.size() >= 4) {

                    headTextView.setText(R.string.unlock_pattern_error);

                    headTextView.setTextColor(getResources().getColor(R.color.color_ff4c5f));
                    headTextView.startAnimation(shakeAnimation);
                } else {
                    CommonUtils.Toast(UnlockGesturePasswordActivity.this, getResources().getString(R.string.lock_pattern_too_short));
                }
                // Leaves the wrong pattern visible in Wrong mode for 800 ms before clearing it.
                patternView.postDelayed(clearPatternRunnable, 800);
            }
        }
    };
    private LinearLayout themeLayout;

    private Animation shakeAnimation;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the login screen, is ignored and
        // this screen stays open.
        if (RESULT_OK == resultCode) {
            if (requestCode == requestCode_checkLogin) {
                //以免有些时候用户切换了帐号，判定一下是处于登录状态并且与之前的UID一致
                String returnId = data.getStringExtra("uid");
                SyncSettings syncSettings = SyncSettings.getInstance(ApplicationManager.ctx);
                String uid = syncSettings.getUID();
                // TextUtils.isEmpty rejects both null and "". A missing or different uid does
                // nothing and shows no message, so the user stays on the lock screen.
                if (!TextUtils.isEmpty(returnId) && returnId.equals(uid)) {
                    if (resetMode) {
                        Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
                        // This screen stays open until the creator reports back. Only a RESULT_OK
                        // from it reaches the finish below.
                        startActivityForResult(intent, requestCode_reCreatePwd);
                    } else {
                        ApplicationManager.getInstance().getLockPatternUtils().clearLock();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else if (requestCode == requestCode_reCreatePwd) {
                finish();
            }
        }
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == forgotPwdView) {
            //若忘记密码，则进入登录界面进行验证
            MessageDialog dlg = new MessageDialog(this);
            dlg.setTitle(R.string.tip);
            dlg.setMessage(getString(R.string.gesture_forget_pwd_tip));
            dlg.setPositiveButton(getString(R.string.unlock_log_in), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UnlockGesturePasswordActivity.this, ReLoginActivity.class);
                    startActivityForResult(intent, requestCode_checkLogin);
                }
            });
            dlg.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dlg.show();
        } else if (v == backButton) {
            // Finishing without setResult leaves Android's default RESULT_CANCELED, so the caller
            // does not clear the lock.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gesture_lock);

        // The extra defaults to false, so a caller that does not send "isReset" gets the
        // clear-lock behaviour.
        resetMode = getIntent().getBooleanExtra("isReset", false);

        patternView = findViewById(R.id.img_gesture_lock);
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);

        headTextView = findViewById(R.id.txt_hint);
        forgotPwdView = findViewById(R.id.txt_forgot_pwd);
        forgotPwdView.setOnClickListener(this);
        themeLayout = findViewById(R.id.ll_root);
        setTheme(themeLayout);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        // The header hint depends on the mode: reset mode asks for the pattern before a new one is
        // created, and normal mode asks for the password.
        if (resetMode) {
            headTextView.setText(R.string.create_gesture_hint);
        } else {
            headTextView.setText(R.string.gesture_enter_pwd_hint);
        }
        CommonUtils.setNavIconColor(backButton, this);
        TextView categoryTitle = findViewById(R.id.txt_category_title);
        CommonUtils.setNavTitleColor(categoryTitle, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer only if one has been set; the field starts as null.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
