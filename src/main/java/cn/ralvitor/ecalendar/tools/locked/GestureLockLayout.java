/*
 * Shows an embeddable gesture-unlock panel: the constructor inflates the gesture lock layout into
 * this LinearLayout, hides its header, themes it through the host activity and routes every
 * finished pattern from the LockPatternView to the application's LockPatternUtils.checkPattern. A
 * correct pattern switches the view to Correct mode, calls the optional PwdRightListener and shows
 * a toast. A wrong one switches to Wrong mode, shows a shaking red hint or a too-short toast, and
 * clears the drawing 800 ms later. The forgot-password link opens a dialog that launches
 * ReLoginActivity on the host activity, so the host, not this view, receives the login result.
 */
package cn.ralvitor.ecalendar.tools.locked;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.ReLoginActivity;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.Cell;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.DisplayMode;
import cn.ralvitor.ecalendar.tools.locked.LockPatternView.OnPatternListener;

import java.util.List;

public class GestureLockLayout extends LinearLayout implements OnClickListener {
    private CountDownTimer countDownTimer = null;

    private TextView forgotPwdView;

    private LockPatternView patternView;

    private PwdRightListener pwdRightListener;

    /**
     * Posted with an 800 ms delay after a wrong pattern; the start and cleared callbacks remove it
     * so a pending clear cannot erase a new attempt.
     */
    private Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            patternView.clearPattern();
        }
    };

    protected OnPatternListener patternListener = new OnPatternListener() {

        @Override
        public void onPatternStart() {
            // A user who starts redrawing within 800 ms of a wrong pattern would otherwise lose
            // the new drawing when the old delayed clear fires.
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
                if (pwdRightListener != null) {
                    pwdRightListener.onPwdRightCallBack();
                }
                CommonUtils.Toast(ApplicationManager.ctx, ApplicationManager.ctx.getResources().getString(R.string.lock_pattern_right));
            } else {
                patternView.setDisplayMode(DisplayMode.Wrong);
                // Only attempts of four or more cells count as a wrong password and get the
                // shaking hint; for example a 3-cell stroke only gets the too-short toast.
                if (pattern.size() >= 4) {
                    mHeadTextView.setVisibility(View.VISIBLE);
                    mHeadTextView.setText(R.string.unlock_pattern_error);

                    mHeadTextView.setTextColor(getResources().getColor(R.color.color_ff4c5f));
                    mHeadTextView.startAnimation(shakeAnimation);
                } else {
                    CommonUtils.Toast(ApplicationManager.ctx, ApplicationManager.ctx.getResources().getString(R.string.lock_pattern_too_short));
                }
                // Only the wrong branch schedules a clear, so a correct pattern stays on screen in
                // Correct mode.
                patternView.postDelayed(clearPatternRunnable, 800);
            }
        }
    };
    private LinearLayout themeLayout;

    /**
     * Public so the host can change the hint text or visibility directly.
     */
    public TextView mHeadTextView;

    private Animation shakeAnimation;
    private Activity activity;

    private View contentView;

    /**
     * The activity must be an EFragmentActivity, because the constructor casts it to apply the
     * theme.
     */
    public GestureLockLayout(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        // Inflated without a parent and attached at the end of the constructor with MATCH_PARENT
        // in both directions.
        contentView = activity.getLayoutInflater().inflate(R.layout.layout_gesture_lock, null);
        // The embedded panel runs without the layout's own header row.
        contentView.findViewById(R.id.layout_head).setVisibility(View.GONE);
        patternView = contentView.findViewById(R.id.img_gesture_lock);
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);

        mHeadTextView = contentView.findViewById(R.id.txt_hint);
        themeLayout = contentView.findViewById(R.id.ll_root);
        ((EFragmentActivity) this.activity).setThemeOnly(themeLayout);
        forgotPwdView = contentView.findViewById(R.id.txt_forgot_pwd);
        forgotPwdView.setOnClickListener(this);

        shakeAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.shake_x);
        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (v == forgotPwdView) {
            MessageDialog dlg = new MessageDialog(activity);
            dlg.setTitle(R.string.tip);
            dlg.setMessage(activity.getString(R.string.gesture_forget_pwd_tip));
            dlg.setPositiveButton(activity.getString(R.string.unlock_log_in), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ReLoginActivity.class);
                    // Started on the host activity with UnlockGesturePasswordActivity's
                    // check-login code, so the host's onActivityResult must handle that code.
                    activity.startActivityForResult(intent, UnlockGesturePasswordActivity.requestCode_checkLogin);
                }
            });
            dlg.setNegativeButton(activity.getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dlg.show();
        }
    }

    /**
     * Not a lifecycle callback of the view; the owner has to call it when it is torn down.
     */
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one and null turns the callback
     * off.
     */
    public void setPwdRightCallBack(PwdRightListener listener) {
        pwdRightListener = listener;
    }

    public interface PwdRightListener {
        void onPwdRightCallBack();
    }

}
