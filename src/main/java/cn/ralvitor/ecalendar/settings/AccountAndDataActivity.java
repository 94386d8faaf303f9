/*
 * Shows the account and data settings: backup, SNS binding, a logoff web page, a notebook lock
 * flow, and an import menu that offers Renren birthday import or removal of duplicate notices.
 * Duplicate removal reads notices on a worker thread, deletes or flags repeats in the database,
 * and reports back through messageHandler, which hides the loading text and shows a toast. Steps
 * that need a result use request code 2 for Renren authorization, 1050 for login before setting a
 * lock, and 3 for creating the gesture pattern. onActivityResult continues each flow only on
 * RESULT_OK. syncUserManager is set in onCreate and read by the import menu.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.StringListDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;
import cn.ralvitor.ecalendar.tools.locked.CreateGesturePasswordActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AccountAndDataActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Request code for the login started from the security row; a successful result leads on to
     * creating a gesture pattern.
     */
    public static final int RequestCode_Login = 1050;
    private ETIconButtonTextView backButton;
    private LinearLayout backupLayout;
    private LinearLayout bindSnsLayout;
    private StringListDialog importDialog;
    private LinearLayout importLayout;
    private TextView loadingText;
    private TextView logoffText;
    private LinearLayout securityLayout;
    private LinearLayout titleBar;
    private SyncSettings syncUserManager = null;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it uses the main looper and the worker thread can update views through it. A what of 9
     * means nothing was removed; a what of 10 carries the removed count in arg1.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9:
                    AccountAndDataActivity.this.loadingText.setVisibility(View.GONE);
                    Toast.makeText(AccountAndDataActivity.this, AccountAndDataActivity.this.getResources().getString(R.string.noChoosedImport), Toast.LENGTH_LONG).show();
                    return;
                case 10:
                    AccountAndDataActivity.this.loadingText.setVisibility(View.GONE);
                    int count = msg.arg1;
                    String tips = String.format(AccountAndDataActivity.this.getResources().getString(R.string.chooseImportCount), Integer.valueOf(count));
                    Toast.makeText(AccountAndDataActivity.this, tips, Toast.LENGTH_LONG).show();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Runs entirely on a new thread. It loads the notices, compares every pair, and writes changes
     * straight to the database. It then sends message 9 or 10 and, after any removal, tells
     * SyncManager that data changed.
     */
    private void removeDuplicateNotices() {
        new Thread() {
            @Override
            public void run() {
                ArrayList<EcalendarTableDataBean> notices = new ArrayList<>();
                CalendarDataManager dataManager = CalendarDataManager.open(AccountAndDataActivity.this);
                Cursor cursor = dataManager.getAllNoticeFromEcalendarTableData(-4);
                int removedCount = 0;
                if (cursor != null && cursor.moveToFirst()) {
                    // Only id, sid, title, isNormal and the start year, month and day are read
                    // from the cursor. flag is not read, so within this pass it only marks copies
                    // already handled.
                    do {
                        EcalendarTableDataBean bean = new EcalendarNoticeLightBean();
                        bean.id = cursor.getInt(0);
                        bean.sid = cursor.getString(1);
                        bean.title = cursor.getString(2);
                        bean.isNormal = cursor.getInt(6);
                        bean.syear = cursor.getInt(7);
                        bean.smonth = cursor.getInt(8);
                        bean.sdate = cursor.getInt(9);
                        notices.add(bean);
                    } while (cursor.moveToNext());
                }
                // The cursor is closed before any write, whether or not it had rows.
                if (cursor != null) {
                    cursor.close();
                }
                // With zero or one notice nothing can repeat, so removedCount stays 0 and message
                // 9 is sent.
                if (notices.size() > 1) {
                    int index = 0;
                    removedCount = 0;
                    // Each notice is compared with every later one, so the earliest in cursor
                    // order is the one kept. Example: A, B and C share a title and start date. A
                    // removes B and C, giving a count of 2, and B and C are then skipped as
                    // flagged.
                    while (index < notices.size()) {
                        EcalendarTableDataBean bean = notices.get(index);
                        index++;
                        for (int other = index; other < notices.size(); other++) {
                            EcalendarTableDataBean duplicate = notices.get(other);
                            // Same title and start date: a synced copy is flagged as deleted, a local one is removed
                            if (bean.flag != 7 && duplicate.flag != 7 && bean.title.equals(duplicate.title)
                                    && bean.isNormal == duplicate.isNormal && bean.syear == duplicate.syear
                                    && bean.smonth == duplicate.smonth && bean.sdate == duplicate.sdate) {
                                // Setting flag 7 in memory before the database write keeps this
                                // copy from matching again, either as a duplicate or as the kept
                                // notice, later in the loop.
                                if (TextUtils.isEmpty(duplicate.sid)) {
                                    duplicate.flag = 7;
                                    dataManager.deleteOneDataFromEcalendarTableData(notices.get(other).id);
                                } else {
                                    duplicate.flag = 7;
                                    dataManager.updateOneDataToEcalendarTableDataLight(notices.get(other).id, 7, 0);
                                }
                                removedCount++;
                            }
                        }
                    }
                }
                // oneDataChanged is called only when something changed, after the message is
                // queued.
                if (removedCount > 0) {
                    Message message = AccountAndDataActivity.this.messageHandler.obtainMessage();
                    message.what = 10;
                    message.arg1 = removedCount;
                    AccountAndDataActivity.this.messageHandler.sendMessage(message);
                    SyncManager.getInstance(AccountAndDataActivity.this).oneDataChanged();
                } else {
                    AccountAndDataActivity.this.messageHandler.sendEmptyMessage(9);
                }
            }
        }.start();
    }

    /**
     * Runs the OAuth login on a new thread and nothing waits for it, so the import screen opened
     * right after a call may appear before the login finishes.
     */
    private void loginWithOauthAsync(final int oauthType, final String token, final String uid) {
        new Thread() {
            @Override
            public void run() {
                AccountHelper.loginWithOauth(oauthType, token, uid, AccountAndDataActivity.this);
            }
        }.start();
    }

    /**
     * Called once from onCreate, so the logoff link's visibility reflects the login state at
     * creation and is not refreshed on resume.
     */
    private void init() {
        this.titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        this.securityLayout = (LinearLayout) findViewById(R.id.securityLayout);
        this.importLayout = (LinearLayout) findViewById(R.id.importLayout);
        this.backupLayout = (LinearLayout) findViewById(R.id.backupLayout);
        this.bindSnsLayout = (LinearLayout) findViewById(R.id.bindSnsLayout);
        this.backButton = (ETIconButtonTextView) findViewById(R.id.ib_back);
        this.loadingText = (TextView) findViewById(R.id.loadingText);
        setTheme(this.titleBar);
        this.securityLayout.setOnClickListener(this);
        this.importLayout.setOnClickListener(this);
        this.backupLayout.setOnClickListener(this);
        this.bindSnsLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.logoffText = (TextView) findViewById(R.id.logoffText);
        this.logoffText.setOnClickListener(this);
        this.logoffText.setVisibility(LoginStatus.isUserLoginSuccess(this) ? View.VISIBLE : View.GONE);
        CommonUtils.setNavIconColor(this.backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.title), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // After Renren authorization, a user with no sync name is logged in with the stored
            // Renren token and user id, and the import screen opens either way.
            if (TextUtils.isEmpty(SyncSettings.getInstance(getApplicationContext()).getName())) {
                SharedPreferences globalData = getSharedPreferences(RenrenAuth.SETTING_PREF, Context.MODE_PRIVATE);
                loginWithOauthAsync(3, globalData.getString("Ren_access_token", ""), globalData.getString("Ren_user_id", ""));
            }
            startActivity(new Intent(this, ImportRenrenBirthActivity.class));
        } else if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        } else if (resultCode == RESULT_OK && 1050 == requestCode) {
            // Login for the lock succeeded, so the user goes straight on to creating a pattern.
            startActivity(new Intent(this, CreateGesturePasswordActivity.class));
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            // A pattern was just created: the application flag is raised and a DataChangedEvent
            // with code 2 is posted on the default EventBus.
            myApplicationManager.isNeedUserInputPsw = true;
            EventBus.getDefault().post(new DataChangedEvent(2));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backupLayout /* R.id.backupLayout */:
                startActivity(new Intent(this, BackupAndRecoveryActivity.class));
                return;
            case R.id.bindSnsLayout /* R.id.bindSnsLayout */:
                startActivity(new Intent(this, BindSNSActivity.class));
                return;
            case R.id.ib_back /* R.id.ib_back */:
                finish();
                return;
            case R.id.importLayout /* R.id.importLayout */:
                // Item order matters, because the handler below treats position 0 as the Renren
                // import and position 1 as duplicate removal. A new dialog is built on every tap.
                final String[] mShareItems = {getString(R.string.importEcalendarFromRenren), getString(R.string.duplicateRemoval)};
                this.importDialog = new StringListDialog(this, mShareItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long itemId) {
                        if (position == 0) {
                            SharedPreferences globalData = AccountAndDataActivity.this.getSharedPreferences(RenrenAuth.SETTING_PREF, Context.MODE_PRIVATE);
                            String token = globalData.getString("Ren_access_token", "");
                            String uid = globalData.getString("Ren_user_id", "");
                            // With a stored token the OAuth step is skipped. Without one,
                            // authorization runs first and onActivityResult with code 2 continues
                            // on to the import.
                            if (!TextUtils.isEmpty(token)) {
                                if (TextUtils.isEmpty(AccountAndDataActivity.this.syncUserManager.getName())) {
                                    AccountAndDataActivity.this.loginWithOauthAsync(3, token, uid);
                                }
                                AccountAndDataActivity.this.startActivity(new Intent(AccountAndDataActivity.this, ImportRenrenBirthActivity.class));
                            } else {
                                Intent intent = new Intent(AccountAndDataActivity.this, OauthManagerActivity.class);
                                intent.putExtra("oauthType", 3);
                                intent.putExtra("importBirth", true);
                                AccountAndDataActivity.this.startActivityForResult(intent, 2);
                            }
                        } else if (position == 1) {
                            MessageDialog messageDialog = new MessageDialog(AccountAndDataActivity.this);
                            messageDialog.setTitle(R.string.tipInfoTitle);
                            messageDialog.setMessage(R.string.duplicateRemovalMsg);
                            messageDialog.setPositiveButton(R.string.str_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading text shown here is hidden again by
                                    // messageHandler when the worker reports 9 or 10.
                                    AccountAndDataActivity.this.loadingText.setVisibility(View.VISIBLE);
                                    AccountAndDataActivity.this.removeDuplicateNotices();
                                }
                            });
                            messageDialog.setNegativeButton(R.string.btn_cancel, null);
                            messageDialog.show();
                        }
                    }
                });
                this.importDialog.show();
                return;
            case R.id.logoffText /* R.id.logoffText */:
                // Opens a fixed logoff page URL in the in-app web view.
                Intent logoffIntent = new Intent(this, WebViewActivity.class);
                logoffIntent.putExtra("webUrl", "http://service.example/m/logoff.html");
                logoffIntent.putExtra("canCollect", false);
                logoffIntent.putExtra("isNeedHideShareBtn", true);
                startActivity(logoffIntent);
                return;
            case R.id.securityLayout /* R.id.securityLayout */:
                // Three cases. With no UID, the user is asked to log in first and comes back
                // through code 1050. A logged-in user with no saved pattern has the lock cleared
                // and creates a pattern under code 3. Otherwise NoteBookLockedActivity opens.
                if (TextUtils.isEmpty(SyncSettings.getInstance(this).getUID())) {
                    MessageDialog messageDialog = new MessageDialog(this);
                    messageDialog.setTitle(R.string.tips);
                    messageDialog.setMessage(getString(R.string.loginAndPsw));
                    messageDialog.setPositiveButton(getString(R.string.str_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                            Intent intent2 = new Intent(AccountAndDataActivity.this, RegistAndLoginActivity.class);
                            intent2.putExtra("isFromPwdLogin", true);
                            AccountAndDataActivity.this.startActivityForResult(intent2, 1050);
                        }
                    });
                    messageDialog.setNegativeButton(getString(R.string.str_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                        }
                    });
                    messageDialog.show();
                    return;
                } else if (!ApplicationManager.getInstance().getLockPatternUtils().savedPatternExists()) {
                    ApplicationManager.getInstance().getLockPatternUtils().clearLock();
                    startActivityForResult(new Intent(this, CreateGesturePasswordActivity.class), 3);
                    return;
                } else {
                    startActivity(new Intent(this, NoteBookLockedActivity.class));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_data);
        // Set before init and before any click can open the import menu, whose handler calls
        // getName on it.
        this.syncUserManager = SyncSettings.getInstance(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-view statistic on each return to the foreground.
        TongjiHelper.eventTongji("page_view", -405L, 15, 0, "", "");
    }
}
