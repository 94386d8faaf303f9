/*
 * Settings screen that turns the stored charge state on or off. onCreate reads the preference into
 * chargeEnabled and the checkbox; onClick flips it at once when enabling, but only after a
 * confirmation dialog when disabling, and logs events through TongjiHelper. When started through
 * start() with the lock-screen extra set, the window shows over the lock screen and a home-key
 * broadcast closes the screen. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package cn.ralvitor.ecalendar.charging;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;

public class ChargeSettingActivity extends EFragmentActivity implements View.OnClickListener {
    private View backButton;

    private View chargeToggleButton;
    CheckBox chargeCheckBox;

    /**
     * Passes isChargeActivity as EXTRA_SHOW_WHEN_LOCKED, which onCreate and onNewIntent read to
     * decide lock-screen display and home-key closing.
     */
    public static void start(Activity activity, boolean isChargeActivity) {
        activity.startActivity(new Intent(activity, ChargeSettingActivity.class).putExtra("EXTRA_SHOW_WHEN_LOCKED", isChargeActivity));
        activity.overridePendingTransition(-1, -1);
    }

    /**
     * In-memory copy of the stored charge state; every flip writes it back and updates the
     * checkbox so field, preference and checkbox stay in step.
     */
    boolean chargeEnabled;
    /**
     * Closes the screen only for ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" while
     * showWhenLocked is true; a null intent, another action, a null or different reason, or normal
     * mode leave it open.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                return;
            }

            String reason = intent.getStringExtra("reason");
            if (reason == null) {
                return;
            }

            if (!reason.equals("homekey")) {
                return;
            }

            if (showWhenLocked) {
                close();
            }
        }
    };
    /**
     * Read from the current intent in onCreate and again in onNewIntent; false when the extra is
     * missing.
     */
    private boolean showWhenLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);

        Window window = getWindow();

        showWhenLocked = getIntent().getBooleanExtra("EXTRA_SHOW_WHEN_LOCKED", false);
        if (showWhenLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        LinearLayout layoutActivityRoot = findViewById(R.id.layout_activity_root);
        setTheme(layoutActivityRoot);

        chargeToggleButton = findViewById(R.id.view_charge);
        chargeCheckBox = findViewById(R.id.cb_charge);
        backButton = findViewById(R.id.btn_back);

        // The checkbox is set from the stored state so the screen opens showing the saved choice.
        chargeEnabled = myPreferences.getChargeState();
        chargeCheckBox.setChecked(chargeEnabled);

        chargeToggleButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Must stay paired with the unregisterReceiver call in onDestroy, which throws
        // IllegalArgumentException for a receiver that is not registered.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extra below is read from it
        // instead of the launch intent.
        setIntent(intent);

        Window window = getWindow();

        // showWhenLocked follows the new intent, but the window flag is only ever added here, so a
        // new intent with false leaves the flag from before in place while the home-key receiver
        // stops closing the screen.
        showWhenLocked = getIntent().getBooleanExtra("EXTRA_SHOW_WHEN_LOCKED", false);
        if (showWhenLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_charge) {
            // Disabling needs confirmation: only the dialog's positive button flips the state,
            // while the else branch enables immediately.
            if (chargeEnabled) {
                MessageDialog dialog = new MessageDialog(this).setMessage("关闭后充电时电池不受保护，容易折损使用寿命；关闭后，不再展示充电保护页").setTitleRes(R.string.warm_tip);

                // "Think again" dismisses and logs only; the state stays unchanged.
                dialog.setNegativeButton(R.string.btn_think_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        TongjiHelper.eventTongji("click", -1034, 34, 1, "", "");
                    }
                }).setPositiveButton(R.string.do_it_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog only opens while enabled, so this flip normally turns the
                        // feature off and the show-time reset below is skipped.
                        chargeEnabled = !chargeEnabled;
                        myPreferences.setChargeState(chargeEnabled);
                        chargeCheckBox.setChecked(chargeEnabled);

                        if (chargeEnabled) {
                            myPreferences.setChargeShowTime(0);
                        }
                        TongjiHelper.eventTongji("click", -1033, 34, 1, "", "");
                    }
                }).show();

                // Logged right after show(), before the user answers; the two view events reuse
                // the ids the dialog buttons log on click.
                TongjiHelper.eventTongji("view", -1034, 34, 0, "", "");
                TongjiHelper.eventTongji("view", -1033, 34, 0, "", "");
                TongjiHelper.eventTongji("click", -1032, 34, 1, "", "");
            } else {
                // Enabling path: chargeEnabled was false, so after the flip it is true and the
                // show time below is always reset to 0.
                chargeEnabled = !chargeEnabled;
                myPreferences.setChargeState(chargeEnabled);
                chargeCheckBox.setChecked(chargeEnabled);

                if (chargeEnabled) {
                    // Storing 0 clears the last show time recorded before the feature was turned
                    // off.
                    myPreferences.setChargeShowTime(0);
                }
                TongjiHelper.eventTongji("click", -1031, 34, 1, "", "");
            }
        } else if (id == R.id.btn_back) {
            // Back button leaves through close(), the same call the home-key receiver uses.
            close();
        }
    }
}
