/*
 * Shows the about screen with the current version name and routes taps on its rows to an email
 * app, the app market, web pages, the user protocol and privacy pages, and a network check screen.
 * onCreate looks up the views and registers the activity as their click listener. onClick then
 * picks the action by comparing the tapped view with each field. Two hidden tap counters, one on
 * the logo and one on the title text, share one window rule and open an info dialog on the fifth
 * quick tap. onResume reports a page-view statistic.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ralvitor.device.DeviceManager;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;

public class AboutActivity extends EFragmentActivity implements View.OnClickListener {
    private ETIconButtonTextView backButton;
    private LinearLayout emailLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout marketLayout;
    private LinearLayout netCheckLayout;
    private ConstraintLayout privacyLayout;
    private TextView privacyPolicyText;
    private LinearLayout titleBar;
    private TextView userProtocolText;
    private TextView versionInfoText;
    private TextView versionText;
    private LinearLayout webLayout;
    /**
     * Marks the start of the current logo tap window and changes only when the window restarts, so
     * five taps must all land within 1000 ms of the first one.
     */
    long lastLogoClickTime = 0;
    /**
     * Counts the taps after the first one in the current window; a value of 4 means the fifth tap.
     */
    int logoClickCount = 0;
    final long clickIntervalMs = 1000;
    /**
     * The title text uses the same window and count rule as the logo fields.
     */
    long lastVersionClickTime = 0;
    int versionClickCount = 0;
    private ImageView logoImage = null;

    /**
     * ACTION_SENDTO with a mailto URI is handled only by email apps. When none is installed,
     * startActivity throws ActivityNotFoundException and a toast is shown instead. Subject and
     * body start empty.
     */
    private void sendFeedbackEmail() {
        try {
            Uri uri = Uri.parse("mailto:contact@company.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.Toast(this, R.string.can_not_find_email);
        }
    }

    /**
     * Lists the versions reported by four ad SDKs. An outside touch does not cancel the dialog,
     * and its positive button listener is empty.
     */
    private void showSdkVersionDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setEnableLongclick(true);
        messageDialog.setEnableDismissDialogWhenTouch(false);
        messageDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        messageDialog.setTitle("信息");
        messageDialog.setMessage("topon ads version：" + ATSDK.getSDKVersionName() + "\nkuai shou ads version：" + KsAdSDK.getSDKVersion() + "\ngdt ads version:" + SDKStatus.getIntegrationSDKVersion() + "\ntou tiao ads version:" + TTAdSdk.getAdManager().getSDKVersion());
        messageDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == this.logoImage) {
            // Five quick taps on the logo show debug info and reveal the network check entry
            long nowTime = System.currentTimeMillis();
            // Taps at 0, 300, 600, 900 and 1000 ms give counts 0 to 4 and open the dialog on the
            // last one, because 1000 is not greater than 1000. A tap at 1001 ms restarts the count
            // at 0.
            if (nowTime - this.lastLogoClickTime > 1000) {
                this.lastLogoClickTime = nowTime;
                this.logoClickCount = 0;
            } else {
                this.logoClickCount++;
            }
            // The check is for exactly 4, so a sixth tap in the same window raises the count to 5
            // and opens no second dialog.
            if (this.logoClickCount == 4) {
                MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setEnableLongclick(true);
                messageDialog.setEnableDismissDialogWhenTouch(false);
                messageDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v2) {
                    }
                });
                messageDialog.setTitle("信息");
                // Each time the dialog opens, the force-block preference is toggled, and the
                // message below shows the new value.
                boolean isForceBlockYunShi = this.myPreferencesSimple.isForceBlockYunShi();
                this.myPreferencesSimple.setForceBlockYunShi(!isForceBlockYunShi);
                AppInfo avi = new AppInfo(getApplicationContext());
                messageDialog.setMessage("pkg：" + getPackageName() + "\nchannel：" + AppInfo.getChannel(getApplicationContext()) + "\nversionName:" + avi.getVersionName() + "\nversionCode:" + avi.getVersionCode() + "\nOS_version:" + avi.getOsVersion() + "\nisForceBlockYunShi:" + (!isForceBlockYunShi) + "\nPhoneModel:" + AppInfo.getModel() + "\ndev_id:" + AppPreferences.getInstance(this).getAppDevId() + "\ndevice_id:" + AppPreferences.getInstance(this).getAppDeviceId() + "\ndf_id:" + DeviceManager.getDeviceFingerprintId() + "\nuid:" + SyncSettings.getInstance(this).getUID() + "\ncid:" + AppPreferences.getInstance(this).getLastGeTuiReportClientID() + "\noaid:" + AppSettings.getInstance(this).getUserOaid() + "\npushtags:" + AppPreferences.getInstance(this).getLastPushTagString());
                messageDialog.show();
                // Nothing in this class hides the network check row again.
                this.netCheckLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == this.backButton) {
            finish();
        } else if (v == this.emailLayout) {
            sendFeedbackEmail();
        } else if (v == this.marketLayout) {
            try {
                // The market scheme with this package name opens the store page, and NEW_TASK
                // starts it in its own task. If no app handles the scheme, the exception is caught
                // and a toast is shown through the application context.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                CommonUtils.Toast(ApplicationManager.ctx, getString(R.string.market_not_found));
            }
        } else if (v == this.webLayout) {
            // The page URL is passed under the webUrl extra for WebViewActivity to load.
            Intent intent2 = new Intent(this, WebViewActivity.class);
            intent2.putExtra("webUrl", getString(R.string.web_Url));
            startActivity(intent2);
        } else if (v != this.feedbackLayout) {
            if (v == this.userProtocolText) {
                Intent intent3 = new Intent(this, UserProtocolActivity.class);
                startActivity(intent3);
            } else if (v == this.netCheckLayout) {
                Intent intent4 = new Intent(this, NetCheckActivity.class);
                startActivity(intent4);
            } else if (v == this.privacyPolicyText) {
                // The privacy text and the privacy row open different URLs: this one is computed
                // by CommonUtils, the row's URL is read from resources.
                WebViewActivity.openWebView(this, CommonUtils.getPrivacyUrl(this));
            } else if (v == this.privacyLayout) {
                WebViewActivity.openWebView(this, getString(R.string.web_Url_PrivacyPolicy));
            } else if (v == this.versionInfoText) {
                // Five quick taps on the title show the ad SDK versions
                long nowTime2 = System.currentTimeMillis();
                // Same rule as the logo: the window starts at the first tap, and five taps within
                // 1000 ms of it open the SDK version dialog.
                if (nowTime2 - this.lastVersionClickTime > 1000) {
                    this.lastVersionClickTime = nowTime2;
                    this.versionClickCount = 0;
                } else {
                    this.versionClickCount++;
                }
                if (this.versionClickCount == 4) {
                    showSdkVersionDialog();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        this.titleBar = (LinearLayout) findViewById(R.id.title_bar);
        this.versionInfoText = (TextView) findViewById(R.id.versionInfoText);
        this.versionInfoText.setOnClickListener(this);
        setTheme(this.titleBar);
        this.emailLayout = (LinearLayout) findViewById(R.id.ll_feedback_email);
        this.emailLayout.setOnClickListener(this);
        this.marketLayout = (LinearLayout) findViewById(R.id.ll_market);
        this.marketLayout.setOnClickListener(this);
        this.webLayout = (LinearLayout) findViewById(R.id.ll_web);
        this.webLayout.setOnClickListener(this);
        this.userProtocolText = (TextView) findViewById(R.id.userProtocolText);
        this.userProtocolText.setOnClickListener(this);
        this.privacyPolicyText = (TextView) findViewById(R.id.privacyPolicyText);
        this.privacyPolicyText.setOnClickListener(this);
        this.netCheckLayout = (LinearLayout) findViewById(R.id.netCheckLayout);
        this.netCheckLayout.setOnClickListener(this);
        this.versionText = (TextView) findViewById(R.id.versionText);
        AppInfo avi = new AppInfo(getApplicationContext());
        // The version label is the localized prefix followed by the installed version name.
        this.versionText.setText(getString(R.string.now_version) + avi.getVersionName());
        this.logoImage = (ImageView) findViewById(R.id.logoImage);
        this.logoImage.setOnClickListener(this);
        this.backButton = (ETIconButtonTextView) findViewById(R.id.ib_back);
        this.backButton.setOnClickListener(this);
        this.feedbackLayout = (LinearLayout) findViewById(R.id.feedbackLayout);
        this.privacyLayout = (ConstraintLayout) findViewById(R.id.privacyLayout);
        this.privacyLayout.setOnClickListener(this);
        CommonUtils.setNavIconColor(this.backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.versionInfoText), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the screens opened from here are
        // closed.
        TongjiHelper.eventTongji("page_view", -409L, 15, 0, "", "");
    }
}
