/*
 * Settings screen that switches a gesture (pattern) lock on or off and offers a reset entry while
 * a pattern is saved. Init reads whether a pattern exists and sets three views from that: the
 * reset row's visibility, the status text and the checkbox. onClick sends the user to the unlock
 * screen (request 2) to turn the lock off, or clears the lock and opens the create screen (request
 * 3). onActivityResult copies a successful outcome into the same three views, sets the application
 * manager's isNeedUserInputPsw flag and posts DataChangedEvent(2).
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.tools.locked.CreateGesturePasswordActivity;
import cn.ralvitor.ecalendar.tools.locked.UnlockGesturePasswordActivity;

import de.greenrobot.event.EventBus;

public class NoteBookLockedActivity extends EFragmentActivity implements View.OnClickListener {
    private LinearLayout titleLayout;
    private ETIconButtonTextView backButton;
    private LinearLayout gestureSwitchLayout, gestureResetLayout;
    private TextView gestureStatusText;
    private CheckBox gestureCheckBox;


    /**
     * Looks up and wires the views, so it must run after setContentView; onCreate calls it before
     * setTheme, which needs titleLayout. With a saved pattern, the reset row is shown, the
     * checkbox is checked and the text offers to turn the lock off; without one, all three are
     * reversed.
     */
    public void Init() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        backButton = (ETIconButtonTextView) findViewById(R.id.ib_back);
        backButton.setOnClickListener(this);
        gestureSwitchLayout = (LinearLayout) findViewById(R.id.ll_gesture_switch_container);
        gestureResetLayout = (LinearLayout) findViewById(R.id.ll_gesture_reset_container);
        gestureSwitchLayout.setOnClickListener(this);
        gestureResetLayout.setOnClickListener(this);
        gestureStatusText = (TextView) findViewById(R.id.tv_gesture_status);
        gestureCheckBox = (CheckBox) findViewById(R.id.checkbox_gesture_status);
        if (ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()) {
            gestureResetLayout.setVisibility(View.VISIBLE);
            gestureStatusText.setText("关闭手势密码");
            gestureCheckBox.setChecked(true);
        } else {
            gestureResetLayout.setVisibility(View.GONE);
            gestureStatusText.setText("开启手势密码");
            gestureCheckBox.setChecked(false);
        }

        // Tints the back icon and the title to match the current theme colors.
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled unlock or create screen leaves the views
        // showing the state they had before the click.
        if (resultCode == RESULT_OK) {
            // 2: the gesture password was closed, 3: a gesture password was created
            if (requestCode == 2) {
                gestureResetLayout.setVisibility(View.GONE);
                gestureCheckBox.setChecked(false);
                gestureStatusText.setText("开启手势密码");
                // Tells the rest of the app whether a password prompt is now required. It is false
                // after closing the lock.
                myApplicationManager.isNeedUserInputPsw = false;
                // The same event is posted in both branches, so subscribers refresh whichever way
                // the lock changed.
                EventBus.getDefault().post(new DataChangedEvent(2));

            } else if (requestCode == 3) {
                gestureResetLayout.setVisibility(View.VISIBLE);
                gestureStatusText.setText("关闭手势密码");
                gestureCheckBox.setChecked(true);
                myApplicationManager.isNeedUserInputPsw = true;
                EventBus.getDefault().post(new DataChangedEvent(2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_gesture_switch_container:
                // The choice is made from the saved pattern at click time, not from the checkbox
                // state.
                if (ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()) {
                    startActivityForResult(new Intent(this, UnlockGesturePasswordActivity.class), 2);
                } else {
                    // Any leftover lock is cleared first, so the create screen starts from an
                    // empty pattern.
                    ApplicationManager.getInstance().getLockPatternUtils().clearLock();
                    startActivityForResult(new Intent(this, CreateGesturePasswordActivity.class), 3);
                }
                break;
            case R.id.ll_gesture_reset_container:
                // Reset is only offered while a pattern exists. It is started without a request
                // code, so onActivityResult never sees it and the views stay as they are.
                if (ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()) {
                    Intent intent_gesture = new Intent(this, UnlockGesturePasswordActivity.class);
                    intent_gesture.putExtra("isReset", true);
                    startActivity(intent_gesture);

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook_locked);
        Init();
        setTheme(titleLayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marks the screen's result as OK for the caller whenever the user leaves with the
            // back key.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
