/*
 * Walks the user through enabling an accessibility service, a floating-window permission and
 * background-run permissions, one step at a time, behind a consent checkbox. The three permission
 * rows, the open button, a banner tap, the agreement dialog and a delayed task from onResume all
 * funnel into handlePermissionFlow, which checks each permission in order and opens settings or a
 * prompt for the first one missing. Results come back through onActivityResult keyed by request
 * code, which re-checks state, sometimes after a Handler delay, and continues the chain. The
 * shared dialog field lets each new prompt dismiss the previous one, and updateHelpView refreshes
 * the three status icons after each check.
 */
package com.brirera.acsqzc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.brirera.acsqzc.R;
import com.brirera.acsqzc.adapter.AutoScrollViewPager;
import com.brirera.acsqzc.adapter.BannerAdapter;
import com.brirera.acsqzc.dialog.MainRedDialog;
import com.brirera.acsqzc.dialog.RedDialog;
import com.brirera.acsqzc.dialog.RedSingleButtonDialog;
import com.brirera.acsqzc.dialog.RedSingleButtonFragmentDialog;
import com.brirera.acsqzc.permission.AppOpsPermissionHelper;
import com.brirera.acsqzc.permission.guide.BatteryGuide;
import com.brirera.acsqzc.permission.guide.BgStartGuide;
import com.shophelper.util.AccessibilityHelper;
import com.shophelper.util.AccessibilitySettingsLauncher;
import com.shophelper.util.BackgroundRomHelper;
import com.shophelper.util.CommonUtil;
import com.shophelper.util.DeviceInfo;
import com.shophelper.util.EventDispatcher;
import com.shophelper.util.FlowWindowTracker;
import android.util.Log;
import com.shophelper.util.PreferenceStore;
import com.brirera.acsqzc.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class AccessibiltyRedPermissionActivity extends BaseActivity2 {

    /**
     * Created in initViews, so add() and anything else touching it must not run before onCreate
     * has finished.
     */
    private BannerAdapter<Integer> bannerAdapter;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always exceed the 2000 ms window and show the toast.
     */
    private long lastBackPressTime = 0L;
    /**
     * Consent checkbox; handlePermissionFlow refuses to start any permission step until it is
     * checked, and it is assigned in initViews, so the flow must not run before that.
     */
    private CheckBox checkbox;
    private boolean isRequested = false;

    /**
     * Status icons for the three rows, switched between a not-granted and a granted image by
     * updateHelpView.
     */
    private ImageView accessibilityStateIcon;
    private ImageView floatWindowStateIcon;
    private ImageView batteryStateIcon;
    private TextView tvName;
    private TextView tvContent;
    private AutoScrollViewPager pager;
    /**
     * Main-thread handler carrying every delayed permission step; onDestroy clears all its
     * callbacks so none fires after the activity is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * The prompt currently tracked; each show method dismisses whatever it holds before replacing
     * it, so tracked prompts replace each other instead of stacking.
     */
    private AlertDialog dialog;

    /**
     * Returns at once if the floating-window permission is already granted, otherwise asks the
     * helper to request it with requestCode, which openPermissionAfterDelay sets to 10011 so the
     * answer lands in the checkFlowTask branch of onActivityResult.
     */
    private void requestPermission(AppCompatActivity ac, String appName, int requestCode) {
        if (AccessibilityHelper.getInstance().isFloatWindowEnabled()) return;
        AccessibilityHelper.getInstance().requestFloatWindowPermission(ac, requestCode);
    }
    /**
     * Power-management prompt; the settings page is opened from the onCancel callback, while
     * onConfirm does nothing.
     */
    private void showBatteryDialog(String appName) {
        // The isFinishing guard skips dismissal while the activity is closing, and the null and
        // isShowing checks cover the first prompt and one already closed.
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = RedSingleButtonDialog.show(AccessibiltyRedPermissionActivity.this, "耗电管理:",
                "最后一步，防止系统因耗电管理，而导致APP结束进程。", "好的", false,
                new RedSingleButtonDialog.Callback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        BgStartGuide.openSettings(AccessibiltyRedPermissionActivity.this);
                    }
                });

    }

    /**
     * Keep-in-background prompt with a caller-supplied message; onCancel stores which permission
     * name is being opened under OpenPermissionName before handing off to the app-ops settings
     * helper, and showDialog writes a different name to the same key.
     */
    private void showBackgroundPermissionDialog(String appName, String message) {
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = RedSingleButtonDialog.show(AccessibiltyRedPermissionActivity.this, "保持后台权限:",
                message, "好的", false,
                new RedSingleButtonDialog.Callback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        // Without an initialised PreferenceStore the name is not saved, but the
                        // settings page still opens.
                        if (PreferenceStore.getInstance() != null)
                            PreferenceStore.getInstance().putString("OpenPermissionName", "应用启动管理");
                        AppOpsPermissionHelper.getInstance().openPermissionSettings(AccessibiltyRedPermissionActivity.this,getPackageName());
                    }
                });
    }

    /**
     * Binds the views, wires click handlers and fills the banner; it needs setContentView to have
     * run, and it assigns the icon fields before calling updateHelpView, which reads them.
     */
    private void initViews(List<Integer> bannerImages) {
        pager = findViewById(R.id.banner);
        TextView tvSecend = findViewById(R.id.tv_secend_line);
        TextView tvInfo = findViewById(R.id.tv_info);
        tvInfo.setText("我已阅读并同意" + CommonUtil.showPermissionName);
        tvSecend.setText("请开启必要权限，以便" + CommonUtil.showPermissionName + "正常工作");

        // All three rows start the same ordered flow rather than their own permission, so tapping
        // the battery row first still opens accessibility settings if that is missing.
        findViewById(R.id.rl_accessiblity).setOnClickListener(v -> {
            handlePermissionFlow();
        });

        findViewById(R.id.rl_flow_window).setOnClickListener(v -> {
            handlePermissionFlow();
        });

        findViewById(R.id.rl_battery).setOnClickListener(v -> {
            handlePermissionFlow();
        });
        accessibilityStateIcon = findViewById(R.id.iv_accessiblity_two);
        floatWindowStateIcon = findViewById(R.id.iv_flow_window_two);
        batteryStateIcon = findViewById(R.id.iv_battery_two);
        //小米第一个包是后台运行
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        // On the two manufacturers checked here the third row is relabelled as background running,
        // matching handlePermissionFlow, which sends those devices to showBackgroundRunDialog
        // instead of the popup prompt.
        if ("xiaomi".equals(DeviceInfo.getManufacturer()) || "redmi".equals(DeviceInfo.getManufacturer())) {
            tvName.setText("允许后台运行");
            tvContent.setText("后台持续监测，避免错过红包。7天只消耗1%电量");
        }
        // Sets the initial icon states; the three icon fields above must already be assigned or
        // this throws.
        updateHelpView();
        // Items are drawable resource ids: bindImage rounds the view to radius 5 and loads the id
        // through Glide, and bindText leaves any caption untouched.
        bannerAdapter = new BannerAdapter<Integer>(this, bannerClickListener) {
            @Override
            public void bindImage(RoundRectImageView iv, int pos, Integer resId) {
                iv.setRadius(5);
                Glide.with(AccessibiltyRedPermissionActivity.this).load(resId).into(iv);
            }

            @Override
            public void bindText(TextView tv, int pos, Integer resId) {
            }
        };
        pager.setAdapter(bannerAdapter);
        bannerAdapter.setItems(bannerImages);
        checkbox = findViewById(R.id.checkbox);
        findViewById(R.id.tv_open).setOnClickListener(v -> handlePermissionFlow());
        // Declining reports a standingOff event and shows the incomplete-permission warning, whose
        // callbacks either finish the activity or restart the flow.
        findViewById(R.id.tv_my_think).setOnClickListener(v -> {
            EventDispatcher.getInstance().dispatch("standingOff");
            showIncompleteDialog();
        });

        // Service and privacy links open the in-app web view, passing the agreement page as the
        // url extra.
        findViewById(R.id.tv_service).setOnClickListener(v -> {
            Intent intent = new Intent(AccessibiltyRedPermissionActivity.this, SeedWebViewActivity.class);
            intent.putExtra("url", "https://www.agreement.example/course/snt-serviceagreement?name=DETN");
            startActivity(intent);
        });

        findViewById(R.id.tv_privacy).setOnClickListener(v -> {
            Intent intent = new Intent(AccessibiltyRedPermissionActivity.this, SeedWebViewActivity.class);
            intent.putExtra("url", "https://www.agreement.example/course/snt-privacyagreement?name=DETN");
            startActivity(intent);
        });
    }

    /**
     * Appends another copy of the first banner image; bannerAdapter is null until initViews runs.
     */
    public void add(View view) {
        bannerAdapter.addItem(Integer.valueOf(R.mipmap.banner_0));
    }

    /**
     * Field initialisers run before onCreate, so this listener exists when initViews hands it to
     * the adapter; a tap on any page, whatever its position or image, starts the permission flow.
     */
    private BannerAdapter.ItemClickListener<Integer> bannerClickListener = new BannerAdapter.ItemClickListener<Integer>() {
        @Override
        public void onItemClick(int pos, Integer imageRes) {
            handlePermissionFlow();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10010) {

            // If accessibility is still off, only the icon refresh below runs, so the user must
            // tap again to retry.
            if (AccessibilityHelper.getInstance().isAccessibilityEnabled()) {
                EventDispatcher.getInstance().dispatch("user_open_accessiblity");

                if (!AccessibilityHelper.getInstance().isFloatWindowEnabled()) {
                    // This waits 300 ms and openPermissionAfterDelay adds 500 ms more, so the
                    // floating-window request starts about 800 ms after returning.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openPermissionAfterDelay(CommonUtil.PACKAGE_NAME);
                        }
                    }, 300);
                } else {
                    // With accessibility and overlay both on, background permission comes next;
                    // this branch uses isBackgroundAllowed while the other paths use
                    // isBackgroundStartAllowed.
                    if (!AppOpsPermissionHelper.getInstance().isBackgroundAllowed()) {
                        showBackgroundPermissionDialog(getPackageName(), "最后一步操作，允许" + CommonUtil.showAppName(getPackageName()) + "保持在后台，持续为您检测红包");
                    } else {
                        checkOpenPermission();
                    }
                }
            }
            updateHelpView();

        } else if (requestCode == 10011) {
            // Delayed by one second, so checkFlowTask reads the overlay state a moment after
            // returning rather than at once.
            mHandler.postDelayed(checkFlowTask, 1000);
        } else if (requestCode == 10013) {
            mHandler.postDelayed(checkAccessibilityStatusTask, 1000);
        }

    }

    /**
     * Picks the step after the floating-window request. If the overlay is still off it asks again.
     * Otherwise, for devices outside the two checked manufacturers, or once
     * background_battery_hignt is true, it goes popup prompt, then background start, then the
     * final check; those manufacturers without the flag get the background-run prompt instead.
     */
    Runnable checkFlowTask = new Runnable() {
        @Override
        public void run() {
            boolean open = AccessibilityHelper.getInstance().isFloatWindowEnabled();
            if (!open) {
                openPermissionAfterDelay(CommonUtil.PACKAGE_NAME);
            } else if (!"xiaomi".equals(DeviceInfo.getManufacturer()) && !"redmi".equals(DeviceInfo.getManufacturer())
                    || PreferenceStore.getInstance().getBoolean("background_battery_hignt")) {
                // The popup prompt is skipped once background_battery_hignt is set, so that flag
                // is what moves the flow past it.
                if (BackgroundRomHelper.getInstance().needsBackgroundPopupPermission()
                        && !PreferenceStore.getInstance().getBoolean("background_battery_hignt")) {
                    showDialog("开启后台弹窗:", "允许插件在后台弹出，以便展示微信红包。");
                } else if (!AppOpsPermissionHelper.getInstance().isBackgroundStartAllowed(getPackageName())) {
                    String defaultMessage = "最后一步，允许" + CommonUtil.showAppName(CommonUtil.PACKAGE_NAME) + "保持在后台启动，持续为您检测红包。";
                    // One manufacturer gets run-in-background wording and all others the default
                    // start-in-background text; equals is called on the manufacturer string, so it
                    // must not be null.
                    String message = DeviceInfo.getManufacturer().equals("vivo")
                            ? "允许" + CommonUtil.showAppName(getPackageName()) + "保持在后台运行，以便及时为您检车红包。"
                            : defaultMessage;
                    showBackgroundPermissionDialog(getPackageName(), message);
                } else {
                    checkOpenPermission();
                }
            } else {
                showBackgroundRunDialog(CommonUtil.PACKAGE_NAME);
            }

            // Refreshes the icons whichever branch ran, including when a prompt was just shown.
            updateHelpView();
        }
    };

    /**
     * Shows the completion prompt only when AczkHelpManager reports the permissions open;
     * otherwise nothing happens and the user stays on this screen.
     */
    private void checkOpenPermission() {
        if (AczkHelpManager.isOPenPermission()) {
            showOpenPermissionOksDialog();
        }
    }


    /**
     * Final gate: background start is checked again, one manufacturer is sent to the battery
     * prompt while background_battery_hignt is false, and only then the all-done prompt appears.
     * Its onCancel sets RESULT_OK and finishes, the only path in this activity that returns a
     * success result.
     */
    private void showOpenPermissionOksDialog() {
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!AppOpsPermissionHelper.getInstance().isBackgroundStartAllowed(getPackageName())) {
            showBackgroundPermissionDialog(getPackageName(), "最后一步操作，允许" + CommonUtil.showAppName(getPackageName()) + "保持在后台，持续为您检测红包");
            return;
        }

        if (DeviceInfo.getManufacturer().equals("vivo")) {
            if (PreferenceStore.getInstance() != null && !PreferenceStore.getInstance().getBoolean("background_battery_hignt")) {
                showBatteryDialog(getPackageName());
                return;
            }
        }
        dialog = RedSingleButtonDialog.show(AccessibiltyRedPermissionActivity.this, null,
                "必要权限已全部开启,\n可以开始使用啦！", "好的", false,
                new RedSingleButtonDialog.Callback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 显示协议对话框
     */
    private void showAgreementDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Agreeing ticks the checkbox and re-enters handlePermissionFlow, which now passes the
        // consent check; disagreeing leaves the screen unchanged.
        dialog = MainRedDialog.showDialog(AccessibiltyRedPermissionActivity.this, new MainRedDialog.ConsentCallback() {
            @Override
            public void onAgree() {
                checkbox.setChecked(true);
                handlePermissionFlow();
            }

            @Override
            public void onDisagree() {

            }
        });
    }

    /**
     * Fragment-based prompt kept outside the dialog field, so later prompts do not dismiss it;
     * onConfirm finishes the activity.
     */
    private void showGiveUpDialog() {
        RedSingleButtonFragmentDialog.show(AccessibiltyRedPermissionActivity.this,
                "虽然恋恋不舍，但您仍然可以在APP中再次开启“" + CommonUtil.showPermissionName + "”。", false,
                new RedSingleButtonFragmentDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Warning for an incomplete setup; onConfirm finishes without setting a result, while onCancel
     * reports an event and restarts the permission flow.
     */
    private void showIncompleteDialog() {
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = RedDialog.show(AccessibiltyRedPermissionActivity.this,
                Html.fromHtml("<font color=#666666>权限不完整，将无法准确检测红包，将有可能影响您的使用体验</font>"),
                new RedDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        EventDispatcher.getInstance().dispatch("accessiblity_open_button");
                        handlePermissionFlow();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.argb(0, 0, 0, 0));
        setContentView(R.layout.activity_seeding_accessibilty_permission);
        setStatusBarLightMode(false);

        if (PreferenceStore.getInstance() != null)
            PreferenceStore.getInstance().putBoolean("showPermissionActivity", true);
        EventDispatcher.getInstance().dispatch("open_accessiblity_page");
        List<Integer> bannerImages = new ArrayList<>();
        // List order is pager order, so the third page is banner_5, not banner_2.
        bannerImages.add(R.mipmap.banner_0);
        bannerImages.add(R.mipmap.banner_1);
        bannerImages.add(R.mipmap.banner_5);
        bannerImages.add(R.mipmap.banner_2);
        bannerImages.add(R.mipmap.banner_3);
        bannerImages.add(R.mipmap.banner_4);

        initViews(bannerImages);
    }


    @Override
    protected void onDestroy() {
        // Pending tasks such as checkFlowTask or openPermissionTask are removed first so none can
        // run against a destroyed activity, then the tracked prompt is closed.
        mHandler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Auto-scroll stops while the screen is hidden and restarts in onResume.
        if (pager != null) pager.stopAutoScroll();
    }

    /**
     * Posts the floating-window request 500 ms later with request code 10011; because it goes
     * through mHandler, onDestroy cancels it if the activity closes first.
     */
    private void openPermissionAfterDelay(final String appName) {
        mHandler.postDelayed(() -> requestPermission(AccessibiltyRedPermissionActivity.this, appName, 10011), 500);

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventDispatcher.getInstance().dispatch("open_accessiblity_page_pv");

        if (pager != null) pager.startAutoScroll();
        // Any Exception from the helpers or preferences, including a null PreferenceStore, is
        // logged and swallowed so a failing check does not crash the resume; the steps after the
        // failure are skipped.
        try {
            boolean isFloatWindowOpen = AccessibilityHelper.getInstance().isFloatWindowEnabled();
            if (AccessibilityHelper.getInstance().isAccessibilityEnabled() && isFloatWindowOpen) {
                if (!isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                updateHelpView();
                // Runs on every resume while both are on, so returning from any settings page
                // continues the flow; tracked prompts replace each other rather than stacking.
                mHandler.postDelayed(openPermissionTask, 800);
            }

            String dateKey = FlowWindowTracker.getInstance().getDateKey();
            String lastSentDateKey = PreferenceStore.getInstance().getString("send_open_flow_window");
            // Example: with the overlay open, the first resume under a new key dispatches
            // open_flow_window and saves that key; later resumes with the same key send nothing.
            if (isFloatWindowOpen && !dateKey.equals(lastSentDateKey)) {
                EventDispatcher.getInstance().dispatch("open_flow_window");
                PreferenceStore.getInstance().putString("send_open_flow_window", dateKey);
            }
        } catch (Exception e) {
            Log.e("sa mo n", "Exception e =" + e.getMessage());
        }
    }

    /**
     * Posted one second after request code 10013 returns.
     */
    Runnable checkAccessibilityStatusTask = new Runnable() {
        @Override
        public void run() {
            checkAccessibilityStatus();
        }
    };

    /**
     * Posted from onResume with an 800 ms delay.
     */
    Runnable openPermissionTask = new Runnable() {
        @Override
        public void run() {
            handlePermissionFlow();
        }
    };

    /**
     * Ordered permission flow: consent, then accessibility (settings opened with code 10010), then
     * overlay (requested after 500 ms with code 10011), then a device-dependent background step,
     * then checkOpenPermission. Each call acts on the first missing item and returns, so the user
     * advances one step per call, and onActivityResult and onResume call back in to continue.
     */
    private void handlePermissionFlow() {
        if (!checkbox.isChecked()) {
            showAgreementDialog();
            return;
        }

        // 没开启无障碍去开启
        if (!AccessibilityHelper.getInstance().isAccessibilityEnabled()) {
            AccessibilitySettingsLauncher.getInstance().open(AccessibiltyRedPermissionActivity.this, 10010);
            return;
        }

        //开启无障碍去开启后台悬浮窗
        if (!AccessibilityHelper.getInstance().isFloatWindowEnabled()) {
            openPermissionAfterDelay(CommonUtil.PACKAGE_NAME);
            return;
        }
        //小米只有一个第一个包是后台运行
        if ("xiaomi".equals(DeviceInfo.getManufacturer()) || "redmi".equals(DeviceInfo.getManufacturer())) {
            if (PreferenceStore.getInstance().getBoolean("background_battery_hignt")) {
                if (AppOpsPermissionHelper.getInstance().isBackgroundStartAllowed(getPackageName())) {
                    if(DeviceInfo.getManufacturer().equals("vivo")){
                        if( PreferenceStore.getInstance() != null&&!PreferenceStore.getInstance().getBoolean("background_battery_hignt"))
                        {
                            showBatteryDialog(getPackageName());
                        }else
                        checkOpenPermission();
                    }else
                    checkOpenPermission();
                } else {
                    showBackgroundPermissionDialog(getPackageName(), "最后一步操作，允许" + CommonUtil.showAppName(getPackageName()) + "保持在后台，持续为您检测红包");
                }
            } else {
                showBackgroundRunDialog(CommonUtil.PACKAGE_NAME);
            }

        } else if (BackgroundRomHelper.getInstance().needsBackgroundPopupPermission()) {//开启后台弹窗打开
            if (PreferenceStore.getInstance().getBoolean("background_battery_hignt")) {
                if (AppOpsPermissionHelper.getInstance().isBackgroundStartAllowed(getPackageName())) {
                    if(DeviceInfo.getManufacturer().equals("vivo")){
                        if( PreferenceStore.getInstance() != null&&!PreferenceStore.getInstance().getBoolean("background_battery_hignt"))
                        {
                            showBatteryDialog(getPackageName());
                        }else
                    checkOpenPermission();
                    }else
                    checkOpenPermission();
                } else {
                    showBackgroundPermissionDialog(getPackageName(), "最后一步操作，允许" + CommonUtil.showAppName(getPackageName()) + "保持在后台，持续为您检测红包");
                }
            } else {
                showDialog("开启后台弹窗:", "允许插件在后台弹出，以便展示微信红包。");
            }

        } else {
            if (AppOpsPermissionHelper.getInstance().isBackgroundStartAllowed(getPackageName())) {
                if(DeviceInfo.getManufacturer().equals("vivo")){
                    if( PreferenceStore.getInstance() != null&&!PreferenceStore.getInstance().getBoolean("background_battery_hignt"))
                    {
                        showBatteryDialog(getPackageName());
                    }else
                        checkOpenPermission();
                }else
                    checkOpenPermission();
            } else {
                showBackgroundPermissionDialog(getPackageName(), "最后一步操作，允许" + CommonUtil.showAppName(getPackageName()) + "保持在后台，持续为您检测红包");
            }
        }
    }

    /**
     * Example: a press at 10000 ms with lastBackPressTime 0 shows the toast and stores 10000;
     * another at 11500 is 1500 ms later, within 2000, so the activity finishes; one at 12500 would
     * show the toast again.
     */
    private void exitOnDoubleBack() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按返回键一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


    /**
     * Follows the accessibility and overlay order of handlePermissionFlow without the consent or
     * background checks, ending in checkOpenPermission, and reports an event before reopening
     * accessibility settings.
     */
    private void checkAccessibilityStatus() {
        if (!AccessibilityHelper.getInstance().isAccessibilityEnabled()) {
            EventDispatcher.getInstance().dispatch("openAccessiblityButton");
            AccessibilitySettingsLauncher.getInstance().open(AccessibiltyRedPermissionActivity.this, 10010);
        } else if (!AccessibilityHelper.getInstance().isFloatWindowEnabled()) {
            openPermissionAfterDelay(CommonUtil.PACKAGE_NAME);
        } else {
            checkOpenPermission();
        }
        updateHelpView();
    }

    /**
     * 更新设置状态
     */
    private void updateHelpView() {

        // Every icon is reset to the not-granted image first, so a permission revoked since the
        // last call shows as off again; each one then switches only if its own check passes.
        accessibilityStateIcon.setImageResource(R.mipmap.accessiblity_two);
        floatWindowStateIcon.setImageResource(R.mipmap.accessiblity_two);
        batteryStateIcon.setImageResource(R.mipmap.accessiblity_two);
        if (AccessibilityHelper.getInstance().isAccessibilityEnabled())
            accessibilityStateIcon.setImageResource(R.mipmap.flow_window_two);
        if (AccessibilityHelper.getInstance().isFloatWindowEnabled())
            floatWindowStateIcon.setImageResource(R.mipmap.flow_window_two);
        // The battery row reflects isBackgroundAllowed, not isBackgroundStartAllowed.
        if (AppOpsPermissionHelper.getInstance().isBackgroundAllowed())
            batteryStateIcon.setImageResource(R.mipmap.flow_window_two);
    }

    /**
     * Popup-permission prompt. It stores a different permission name than showBackgroundPermissionDialog before
     * opening the same settings helper.
     */
    private void showDialog(String name, String des) {
        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = RedSingleButtonDialog.show(AccessibiltyRedPermissionActivity.this, name,
                des, "好的", false,
                new RedSingleButtonDialog.Callback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        // Same guard as in showBackgroundPermissionDialog: without preferences the
                        // name is not saved, but settings still open.
                        if (PreferenceStore.getInstance() != null)
                            PreferenceStore.getInstance().putString("OpenPermissionName", "权限管理");
                        AppOpsPermissionHelper.getInstance().openPermissionSettings(AccessibiltyRedPermissionActivity.this,getPackageName());
                    }
                });
    }

    /**
     * Background-run and auto-start prompt reached on the two manufacturers checked above until
     * background_battery_hignt is set; onCancel opens BatteryGuide's settings and onConfirm does
     * nothing.
     */
    private void showBackgroundRunDialog(String appName) {

        if (!isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = RedSingleButtonDialog.show(AccessibiltyRedPermissionActivity.this, "保持后台运行:",
                "允许插件在后台运行和自启动，以便持续为您检测红包。", "好的", false,
                new RedSingleButtonDialog.Callback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        BatteryGuide.openSettings(AccessibiltyRedPermissionActivity.this);
                    }
                });
    }
}
