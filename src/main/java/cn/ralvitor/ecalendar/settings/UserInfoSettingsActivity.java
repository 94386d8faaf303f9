/*
 * Shows and edits the user's profile (name, nickname, sex, birth date and hour, living and birth
 * city, avatar, signature), plus account bindings and cloud sync when opened with fromType 0.
 * Where edits go depends on login state: a logged-in user's UserAccountBean is changed, flagged
 * and uploaded through UserInfoUploadThread, while a logged-out user's BirthProfile is saved
 * locally by saveAlmanacInfo. Background work reports back by posting numbered messages to the
 * WeakMessageHandler, and handlerMessage does the matching UI work. Sync progress arrives through
 * syncListener and is animated by animateProgress until resetSyncProgress or finishSync returns
 * the button to idle.
 */
package cn.ralvitor.ecalendar.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ShowNotSyncDataActivity;
import cn.ralvitor.ecalendar.bean.SynUGCBean;
import cn.ralvitor.ecalendar.bean.UserAccountBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.EditDialog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.image.CropOptionsBuilder;
import cn.ralvitor.ecalendar.common.libs.LoadingProgressDialog;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.model.event.FinishEvent;
import cn.ralvitor.ecalendar.module.event.LoginChangeEvent;
import cn.ralvitor.ecalendar.module.event.SyncFinishEvent;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.push.PushHelper;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.BindPhoneActivity;
import cn.ralvitor.ecalendar.sync.ChangePwdActivity;
import cn.ralvitor.ecalendar.sync.MyBindingWXActivity;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SetPwdActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.callback.SyncListener;
import cn.ralvitor.ecalendar.sync.login.BaiduAuth;
import cn.ralvitor.ecalendar.sync.login.QQAuth;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;
import cn.ralvitor.ecalendar.sync.login.SinaTokenStore;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.login.XiaoMiTokenStore;
import cn.ralvitor.ecalendar.sync.state.SyncHelper;
import cn.ralvitor.ecalendar.sync.state.SyncNotifier;
import cn.ralvitor.ecalendar.sync.state.SyncRequest;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.weather.ChooseCityActivity;
import cn.ralvitor.ecalendar.tools.wheel.BirthWheelDialog;
import cn.ralvitor.eloader.image.ETImageView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * entryType, read from the fromType extra, picks the layout: 0 is the full account page with sync
 * and bindings, and 1 is a slimmer profile form with a Finish button whose outcome is reported
 * through setResult.
 */
public class UserInfoSettingsActivity extends EFragmentActivity implements View.OnClickListener,
        MessageListener {
    /**
     * Edit types for showEditDialog; the real-name editor uses the literal 444 alongside these
     * two.
     */
    public static final int ACTION_TO_EDIT_NICK = 333;
    public static final int ACTION_TO_EDIT_SIGNATURE = 555;
    private final int modeSync = 0;
    /**
     * Named message codes for handlerMessage; its other codes are literal numbers posted by this
     * class, UploadCallback and UserInfoUploadThread.
     */
    private final int msgDismissDialog = 2;
    private final int msgUnused = 3;
    /**
     * Posted when the birth dialog confirms, so the stored birth strings are rebuilt and saved in
     * handlerMessage.
     */
    private final int msgRefreshBirth = 100;
    /**
     * Posted again every 200 ms until the header has a measured height.
     */
    private final int msgLayoutDelayed = 101;
    Activity activity;
    /**
     * Working copy for a logged-in user; reloaded from accountManager by refreshUserAccount and
     * read by UploadCallback after an upload.
     */
    UserAccountBean userAccount;
    AccountInfoStore accountManager;
    /**
     * Profile used while logged out; UploadCallback also fills it after logged-in uploads, so both
     * stores hold the same values.
     */
    BirthProfile huangLiInfo;
    WeakMessageHandler handler;
    /**
     * Set by UploadCallback after a text-only upload; when true, handleBack in full mode asks to
     * retry instead of closing.
     */
    boolean userInfoUploadFailed;
    private ETIconButtonTextView backButton;
    private LinearLayout avatarLayout;
    private ETNetworkImageView avatarImage;
    private TextView wechatText;
    private ImageView wechatArrow;
    private TextView phoneText;
    private LinearLayout bindLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout wechatLayout;
    private TextView accountNameText;
    private ImageView loginTypeIcon;
    private LinearLayout nickLayout;
    TextView nickText;
    private LinearLayout nameLayout;
    TextView nameText;
    private LinearLayout sexLayout;
    private TextView sexText;
    private LinearLayout addressLayout;
    private TextView addressText;
    private LinearLayout birthAddressLayout;
    private TextView birthAddressText;
    private LinearLayout birthLayout;
    private TextView birthText;
    private TextView calendarTypeText;
    private RelativeLayout emailLayout;
    private TextView emailText;
    private LinearLayout passwordLayout;
    private TextView passwordText;
    private TextView finishText;
    private ImageView arrowIcon;
    /**
     * Created on first use and reused; each showSexDialog call replaces its rows and listener.
     */
    private ChoiceDialog sexDialog;
    private BirthWheelDialog birthDialog;

    private ETADLayout syncButton;
    private ImageView syncIcon;
    private TextView syncStatusText;
    private TextView unsyncCountText;
    private TextView progressText;
    private TextView syncSummaryText;
    /**
     * Sum of the cloud counts last parsed by updateSyncSummary; it keeps its old value when the
     * cached JSON is empty or invalid.
     */
    private int yunTotalCount = 0;
    /**
     * Local items not yet synced, reloaded by loadUnsyncedCount each time the summary is drawn.
     */
    private int unsyncedCount = 0;
    private LoadingProgressDialog loadingDialog = null;

    private ObservableScrollView scrollView;
    /**
     * Mirrors the last value passed to setIsCanPullToRefresh, so the layout is only told when the
     * scroll position crosses the top.
     */
    private boolean canPullToRefresh = true;
    private PullToRefreshRelativeLayout pullRefreshLayout;
    /**
     * Reused across edits; showEditDialog installs a new listener for each edit type.
     */
    EditDialog editDialog;
    /**
     * Set when saveAlmanacInfo runs with fromServer false; handleBack and prepareDestroy use it to
     * decide whether an edit must be reported.
     */
    private boolean hasLocalChanges = false;
    private SyncSettings userSettings;
    private SynUGCBean ugcBean;
    private int entryType = 0;
    /**
     * Set after the login screen returns (request 1001); the next refreshUserAccount call clears
     * it and skips one form-mode sync.
     */
    private boolean skipSync = false;
    private RotateAnimation rotateAnimation;
    /**
     * Birth fields shown and edited through the wheel dialog; the month is 1-based and a birthHour
     * of -1 means the hour is unknown.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    private int birthHour;
    /**
     * Once set, later "1004" failures in message 8 start no further relogin thread.
     */
    private boolean reloginInProgress = false;
    /**
     * Passed to doStartSyn in startSyn and to pauseSync in onDestroy, so the same listener starts
     * and stops progress reports.
     */
    private final SyncListener syncListener = new SyncListener() {
        @Override
        public void onProgress(int curr, int total) {
            unsyncCountText.setVisibility(View.GONE);
            // Integer percent, e.g. 3 of 8 gives 300 / 8 = 37; a total of 0 counts as 100 so the
            // division never sees zero.
            syncProgress = total == 0 ? 100 : (curr * 100 / total);
            // On API 11 and later the value is animated; while an animation runs, its end handler
            // picks up the newest syncProgress instead of a second animation starting.
            if (AppConstants.system_Verson >= 11) {
                if (!progressAnimating) {
                    animateProgress(syncProgress);
                }
            } else {
                // Older versions show the bare number, without the % sign that the animator adds.
                progressText.setText("" + syncProgress);
            }
        }

        @Override
        public void onResult(final String status, final int addCount, final int delCount, final int failCount) {
            onSyncResult(status, addCount, delCount, failCount);
        }
    };
    private SyncManager syncService;

    /**
     * A profile is complete when name, sex (0 or more, -1 is unset), calendar type (0 or more) and
     * birth date are all present, read from userAccount when logged in and from huangLiInfo
     * otherwise.
     */
    private boolean isProfileComplete() {
        if (LoginStatus.isUserLoginSuccess(activity)) {
            return !TextUtils.isEmpty(userAccount.real_name) && userAccount.user_sex > -1 &&
                    userAccount.user_isnormal >= 0 && !TextUtils.isEmpty(userAccount.user_birth);
        } else {
            return !TextUtils.isEmpty(huangLiInfo.name) && huangLiInfo.sex > -1 &&
                    huangLiInfo.normal >= 0 && !TextUtils.isEmpty(huangLiInfo.birthDate);
        }
    }

    /**
     * Stores the astro position for a birth day. When normal is not 1 the date is first passed
     * through nongliToGongli and elements 1 and 2 of the result become month and day; the year is
     * only used for that conversion.
     */
    private void saveAstroPosition(int normal, int year, int month, int day) {
        if (normal != 1) {
            CnNongLiManager manager = new CnNongLiManager();
            long[] nongli = manager.nongliToGongli(year, month, day, false);
            month = (int) nongli[1];
            day = (int) nongli[2];
        }
        String astroPosition = CommonUtils.getAstroPosition(month , day)+"";
        // Writes only when the value differs, so confirming an unchanged date causes no preference
        // write.
        if (!myPreferences.getAstroPosition().equals(astroPosition)) {
            myPreferences.setAstroPosition(astroPosition);
        }
    }

    /**
     * Each call starts a new upload thread; uri is non-null only for avatar uploads, and toast
     * decides whether a text-only result is announced and closes the screen.
     */
    void uploadUserInfo(final boolean toast, final Uri uri) {
        new UserInfoUploadThread(this, uri, toast).start();
    }

    /**
     * Reloads the account fields from AccountInfoStore, replacing any unsaved edits in
     * userAccount. With syncAfter true in form mode it first starts a calendar sync, unless
     * skipSync was set, in which case the flag is cleared and that one sync is skipped.
     */
    private void refreshUserAccount(boolean syncAfter) {
        if (skipSync) {
            skipSync = false;
        } else if (syncAfter && entryType == 1) {
            CalendarSyncManager.getInstance().sync(this, true);
        }

        userAccount.user_uid = accountManager.getUserUid();
        userAccount.user_acctk = accountManager.getUserAcctk();
        userAccount.user_nick = accountManager.getUserNick();
        userAccount.user_logo = accountManager.getUserLogo();
        userAccount.user_sex = accountManager.getUserSex();
        userAccount.user_birth = accountManager.getUserBirth();
        userAccount.user_email = accountManager.getUserEmail();
        userAccount.user_phone = accountManager.getUserPhone();
        userAccount.user_address = accountManager.getUserAddress();
        userAccount.user_address_new = accountManager.getUserAddressNew();
        userAccount.user_isnormal = accountManager.getUserIsNormal();
        userAccount.mobile_phone_verified = accountManager.getUserPhoneVerify();
        userAccount.pwdExists = accountManager.getPwdExists();
        userAccount.real_name = accountManager.getUserName();
        userAccount.birth_time = accountManager.getBirthTime();
        userAccount.birth_address = accountManager.getBirthAddress();
        userAccount.vipStatus = accountManager.getVipStatus();
        userAccount.vipExpireDate = accountManager.getVipDate();
        userAccount.user_signature = accountManager.getUserSignature();
    }

    /**
     * Builds the spinner once: a one-second linear turn from 0 to 359 degrees about the view's
     * center, started again from onAnimationEnd so it keeps turning until the icon's animation is
     * cleared.
     */
    private RotateAnimation getRotateAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rotateAnimation.start();
                }
            });
        }
        return rotateAnimation;
    }

    /**
     * Picks the summary text. With nothing pending, a logged-in user sees the cloud total and the
     * last sync time, and a logged-out user sees no summary. With pending items, the count is
     * shown in a text that differs by login state.
     */
    private void updateSyncSummary() {
        loadUnsyncedCount();

        if (unsyncedCount <= 0) {
            if (LoginStatus.isUserLoginSuccess(activity)) {
                String timeStr;
                long timeStamp = userSettings.getLastSynTime();
                // A last sync time of 0 means never synced; any other value is formatted with
                // MM-dd HH:mm and followed by the done text.
                if (timeStamp == 0) {
                    timeStr = getResources().getString(R.string.unSynCount);
                } else {
                    Date date = new Date(timeStamp);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    timeStr = sdf.format(date) + getResources().getString(R.string.synHaveDone);
                }
                syncSummaryText.setVisibility(View.VISIBLE);
                // The cached JSON holds per-type cloud counts written by message 4005; optInt
                // turns missing keys into 0, e.g. festival 2 and note 5 with no other keys give a
                // total of 7.
                String jsonStr = userSettings.getLastSynYunNum(getApplicationContext());
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        int festivalCount = json.optInt("festival");
                        int noteCount = json.optInt("note");
                        int eventCount = json.optInt("event");
                        int todoCount = json.optInt("todo");
                        int noticeCount = json.optInt("notice");
                        int remoteCount = json.optInt("rec");

                        yunTotalCount = festivalCount + noteCount + eventCount + todoCount + noticeCount
                                + remoteCount;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The count text and the time text are joined with a full-width comma.
                syncSummaryText.setText(getResources().getString(R.string.cloudNumCount, yunTotalCount) + "，" +
                        timeStr);
            } else {
                syncSummaryText.setVisibility(View.GONE);
            }
        } else {
            if (!LoginStatus.isUserLoginSuccess(activity)) {
                syncSummaryText.setText(String.format(getResources().getString(R.string.unSynCount2), "" + unsyncedCount));
            } else {
                syncSummaryText.setText(String.format(getResources().getString(R.string.unSynCount_), "" + unsyncedCount));
            }
        }
    }

    /**
     * Fetches per-type cloud counts on a background thread. It posts 4005 when the response parses
     * with status 1000, leaving the counts in ugcBean, and 4006 when offline, when the body is
     * empty or for any other status.
     */
    private void loadUgcInfo() {
        new Thread() {
            public void run() {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    handler.sendEmptyMessage(4006);
                    return;
                }

                Hashtable<String, String> params = new Hashtable<String, String>();

                ugcBean = new SynUGCBean();
                params.put("app_key", "YOUR_APP_KEY");
                params.put("uid", userSettings.getUID());
                params.put("acctk", userSettings.getAcctk());
                params.put("up", "ANDROID");
                params.put("device", userSettings.getloginDeviceNumber());
                // Adds the shared request parameters from NetworkUtils on top of the uid, token,
                // platform and device set above.
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);

                String sUrl = ApiUrls.GET_UGC_URL;
                String sRet = NetworkUtils.getInstance().doGetAsString(sUrl, params);
                // An empty body counts as failure without being parsed.
                if (!TextUtils.isEmpty(sRet)) {
                    ugcBean.stringToBean(sRet);
                    if (ugcBean.status == 1000) {
                        handler.sendEmptyMessage(4005);
                    } else {
                        handler.sendEmptyMessage(4006);
                    }
                } else {
                    handler.sendEmptyMessage(4006);
                }
            }
        }.start();
    }

    /**
     * Opens the calendar data store and counts every unsynced item on whichever thread calls it.
     */
    private void loadUnsyncedCount() {
        CalendarDataManager calendarDataManager = CalendarDataManager.open(getApplicationContext());
        unsyncedCount = calendarDataManager.getAllDataUnSynCount();
    }

    /**
     * Reloads the account from the server with the stored uid and token. Success posts message 7,
     * which reloads userAccount and redraws; failure posts message 8 carrying the error text.
     */
    private void loadUserFromServer() {
        AccountHelper.loadFromServer(accountManager.getUserUid(), accountManager.getUserAcctk(),
                new AccountHelper.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(7);
                    }

                    @Override
                    public void onErr(String msg) {
                        handler.obtainMessage(8, msg).sendToTarget();
                    }
                }, activity);
    }

    /**
     * Decides how the screen closes. In form mode, local edits on an incomplete profile ask for
     * confirmation first, and local edits on a complete profile set RESULT_OK; closeRequested is
     * set so prepareDestroy does not report again. In full mode, a failed text upload offers a
     * retry, which starts another upload instead of closing.
     */
    private void handleBack() {
        if (entryType == 1) {
            if (hasLocalChanges && !isProfileComplete()) {
                MessageDialog md = new MessageDialog(activity);
                md.setTitle(getResources().getString(R.string.more_notification));
                md.setMessage(getString(R.string.msgGotoSyncApp));
                md.setPositiveButton(getResources().getString(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming closes with an incomplete profile and without the
                                // RESULT_OK that complete edits get.
                                closeRequested = true;
                                close();
                            }
                        });
                md.setNegativeButton(getResources().getString(R.string.btn_cancel), null);
                md.show();
                return;
            } else if (hasLocalChanges) {
                setResult(RESULT_OK);
            }
            closeRequested = true;
        } else if (userInfoUploadFailed) {
            MessageDialog md = new MessageDialog(activity);
            md.setTitle(getResources().getString(R.string.more_notification));
            md.setMessage(getResources().getString(R.string.user_info_upload_failed_msg));
            md.setPositiveButton(getResources().getString(R.string.userRetryInfoUpload),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadUserInfo(true, null);
                        }
                    });
            md.setNegativeButton(getResources().getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close();
                        }
                    });
            md.show();
            return;
        }
        close();
    }

    /**
     * Turns a sync result into UI. Status "1000" records the sync time and picks a tip by counts:
     * failures get a dialog, added or deleted items reload the cloud counts, and no change just
     * redraws the summary. "2001" and "2002" have their own tips, "2003" shows none, and anything
     * else gets a generic failure tip.
     */
    private void onSyncResult(final String status, final int addCount, final int delCount, final int failCount) {
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.onRefreshComplete();
        }
        String tip;
        if ("1000".equals(status)) {
            userSettings.setLastSynTime(System.currentTimeMillis());
            if (failCount > 0) {
                tip = String.format(getResources().getString(R.string.synFailTip), addCount, delCount, failCount);
            } else {
                if (addCount + delCount > 0) {
                    loadUgcInfo();
                    tip = String.format(getResources().getString(R.string.synSuccessTip1), addCount, delCount);
                } else {
                    updateSyncSummary();
                    tip = getResources().getString(R.string.synSuccessTip2);
                }
            }

            userAccount.vipStatus = accountManager.getVipStatus();
            userAccount.vipExpireDate = accountManager.getVipDate();
        } else if (TextUtils.equals(status, "2001")) {
            tip = getResources().getString(R.string.synFailTip3);
        } else if (TextUtils.equals(status, "2002")) {
            tip = getResources().getString(R.string.synFailTip4);
        } else if (TextUtils.equals(status, "2003")) {
            tip = "";
        } else {
            tip = getResources().getString(R.string.synFailTip2);
        }

        // Only non-1000 statuses reset the sync button here; on API 11 and later resetSyncProgress
        // also cancels any running progress animation.
        if (!TextUtils.equals(status, "1000")) {
            if (AppConstants.system_Verson >= 11) {
                resetSyncProgress(false);
            } else {
                finishSync(false);
            }
        }

        // Failures within a successful sync get a dialog instead of a toast, whose second button
        // opens the list of unsynced items.
        if (failCount > 0 && TextUtils.equals(status, "1000")) {
            MessageDialog md = new MessageDialog(this);
            md.setTitle(R.string.synResultTitle);
            md.setMessage(tip);
            md.setPositiveButton(R.string.confirm, null);
            md.setNegativeButton(R.string.synResult, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), ShowNotSyncDataActivity.class));
                }
            });
            md.show();
        } else if (!TextUtils.isEmpty(tip)) {
            CommonUtils.Toast(getApplicationContext(), tip);
        }

        // Any added item sends the same package broadcast that is sent after logout.
        if (addCount > 0) {
            BroadcastUtils.sendBroadcastFor8(this,
                    "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA");
        }
    }

    /**
     * Shows the sections that fit entryType and login state, then loads data. Full mode and
     * logged-in form mode reload from the local store and the server, while logged-out form mode
     * loads the local profile and turns the sync button into a required-field hint that opens
     * login.
     */
    private void updateLoginViews() {
        if (entryType == 0) {
            avatarLayout.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.GONE);
            finishText.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            syncButton.setVisibility(View.VISIBLE);
            syncIcon.setVisibility(View.GONE);
            syncSummaryText.setVisibility(View.VISIBLE);
            refreshIfLoggedIn();
            loadUserFromServer();
        } else {
            avatarLayout.setVisibility(View.GONE);
            nickLayout.setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            syncSummaryText.setVisibility(View.GONE);
            if (!LoginStatus.isUserLoginSuccess(activity)) {
                // The button is positioned once the header has been measured; see msgLayoutDelayed
                // in handlerMessage.
                handler.sendEmptyMessageDelayed(msgLayoutDelayed, 200);
                syncButton.setVisibility(View.VISIBLE);
                syncIcon.setVisibility(View.GONE);
                syncStatusText.setText(R.string.String_required);
                // Logged-out form mode shows the locally saved profile instead of server data.
                loadAlmanacInfoLocal();
            } else {
                syncButton.setVisibility(View.GONE);
                refreshIfLoggedIn();
                loadUserFromServer();
            }
        }
    }

    /**
     * Logged-out users keep whatever the screen shows; logged-in users get userAccount reloaded
     * without a sync and the views redrawn.
     */
    private void refreshIfLoggedIn() {
        if (!LoginStatus.isUserLoginSuccess(activity)) {
            return;
        }
        refreshUserAccount(false);
        setDataToView();
    }

    /**
     * Binds views and listeners; it must run after entryType is read, because entryType decides
     * pull-to-refresh, the cloud-count request and which sections updateLoginViews shows.
     */
    private void init() {
        TextView titleText;
        LinearLayout topBar = findViewById(R.id.top_layout);
        setTheme(topBar);

        backButton = findViewById(R.id.top_back);
        avatarLayout = findViewById(R.id.ll_avatar);
        nickLayout = findViewById(R.id.ll_nickname);
        addressLayout = findViewById(R.id.ll_address);
        nickText = findViewById(R.id.tv_nick);
        avatarImage = findViewById(R.id.iv_avatar);
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        addressText = findViewById(R.id.tv_address);
        sexLayout = findViewById(R.id.ll_sex);
        sexLayout.setOnClickListener(this);
        sexText = findViewById(R.id.tv_sex);
        titleText = findViewById(R.id.title);
        backButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        emailLayout = findViewById(R.id.rl_email);
        emailText = findViewById(R.id.tv_email);
        passwordLayout = findViewById(R.id.ll_password);
        passwordLayout.setOnClickListener(this);
        passwordText = findViewById(R.id.tv_password);
        birthLayout = findViewById(R.id.ll_birth);
        birthLayout.setOnClickListener(this);
        birthText = findViewById(R.id.tv_birth);
        calendarTypeText = findViewById(R.id.tv_calendar_type);
        accountNameText = findViewById(R.id.tv_account_name);
        loginTypeIcon = findViewById(R.id.iv_bind_type_icon);
        nameLayout = findViewById(R.id.ll_name);
        nameLayout.setOnClickListener(this);
        nameText = findViewById(R.id.tv_name);
        arrowIcon = findViewById(R.id.iv_arrow);
        finishText = findViewById(R.id.tv_finish);
        finishText.setOnClickListener(this);
        birthAddressLayout = findViewById(R.id.ll_birh_address);
        birthAddressText = findViewById(R.id.tv_birth_address);
        birthAddressLayout.setOnClickListener(this);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleText, this);
        phoneLayout = findViewById(R.id.rl_phone);
        phoneLayout.setOnClickListener(this);
        phoneText = findViewById(R.id.tv_phone);
        wechatLayout = findViewById(R.id.rl_wechat);
        wechatLayout.setOnClickListener(this);
        wechatText = findViewById(R.id.tv_wechat);
        bindLayout = findViewById(R.id.ll_bind);
        wechatArrow = findViewById(R.id.iv_wechat_arrow);
        syncButton = findViewById(R.id.syncButton);
        CommonUtils.setViewSelector(syncButton, CommonUtils.dip2px(activity, 1));
        syncButton.setOnClickListener(this);
        syncIcon = findViewById(R.id.sync_button_icon);
        syncStatusText = findViewById(R.id.sync_status);
        unsyncCountText = findViewById(R.id.un_syn_count);
        CommonUtils.setViewSelector(unsyncCountText, CommonUtils.dip2px(activity, 8),
                activity.getResources().getColor(com.kwad.sdk.R.color.white),
                activity.getResources().getColor(com.kwad.sdk.R.color.white));
        unsyncCountText.setTextColor(AppConstants.theme_IconColor);
        progressText = findViewById(R.id.syncProgress);
        syncSummaryText = findViewById(R.id.syncSummary);
        pullRefreshLayout = findViewById(R.id.refresh);
        scrollView = findViewById(R.id.scrollView);
        pullRefreshLayout.setScrollView(scrollView);
        pullRefreshLayout.setLabels(getResources().getString(R.string.pullToRefresh),
                getResources().getString(R.string.releaseToRefresh), getResources().getString(R.string.refreshing));
        pullRefreshLayout.setTextColorType(0);
        // A pull starts a sync directly, without the button changes that startSyncUi makes.
        pullRefreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                startSyn();
            }

            @Override
            public void onPageNoChanged() {
            }
        });
        // Pull-to-refresh is armed only while the scroll view is at the top, and toggled only when
        // y crosses 0, so scrolling does not call the layout on every pixel.
        if (entryType == 0) {
            scrollView.setScrollViewListener(new ObservableScrollView.ObservableScrollListener() {
                @Override
                public void onScrollChanged(View who, int x, int y, int old_x, int old_y) {
                    if (y > 0) {
                        if (canPullToRefresh) {
                            canPullToRefresh = false;
                            pullRefreshLayout.setIsCanPullToRefresh(canPullToRefresh);
                        }
                    } else {
                        if (!canPullToRefresh) {
                            canPullToRefresh = true;
                            pullRefreshLayout.setIsCanPullToRefresh(canPullToRefresh);
                        }
                    }
                }

                @Override
                public void onScrollStop(boolean scrollStop, int scrollY) {
                }
            });
        } else {
            // Form mode never syncs by pulling.
            pullRefreshLayout.setIsCanPullToRefresh(false);
        }

        // Only full mode fetches the cloud counts when the screen opens.
        if (entryType == 0) {
            loadUgcInfo();
        }

        updateLoginViews();
    }

    /**
     * Fills huangLiInfo from the saved JSON string for logged-out users and redraws it; when
     * nothing was saved the profile and views are left as they are.
     */
    private void loadAlmanacInfoLocal() {
        if (!LoginStatus.isUserLoginSuccess(activity)) {
            String infoStr = AppPreferences.getInstance(this).getHuangLiFeedInfo();
            if (TextUtils.isEmpty(infoStr)) {
                return;
            }

            huangLiInfo.json2Bean(infoStr);
            updateProfileViews();
        }
    }

    /**
     * Opens a wheel dialog seeded with the current birth fields and calendar type; a tap while it
     * is already showing is ignored. Confirm copies the picked values back, sets the calendar type
     * to 1 when isGongli and 0 otherwise, stores the astro position and posts msgRefreshBirth. The
     * two branches differ only in which object receives the calendar type.
     */
    private void showBirthDialog() {
        if (birthDialog != null && birthDialog.isShowing())
            return;
        if (LoginStatus.isUserLoginSuccess(activity)) {
            birthDialog = new BirthWheelDialog(activity, userAccount.user_isnormal == 1, birthYear, birthMonth,
                    birthDay, birthHour);
            birthDialog.setContentTitle(getString(R.string.str_input_birth));
            birthDialog.setOkButton("\t" + getResources().getString(R.string.confirm) + "\t", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    birthYear = birthDialog.now_year;
                    birthMonth = birthDialog.now_month;
                    birthDay = birthDialog.now_date;
                    birthHour = birthDialog.now_hour;
                    userAccount.user_isnormal = birthDialog.isGongli ? 1 : 0;
                    saveAstroPosition(userAccount.user_isnormal, birthYear,birthMonth,birthDay);
                    birthDialog.cancel();
                    handler.sendEmptyMessage(msgRefreshBirth);
                }
            });
        } else {
            birthDialog = new BirthWheelDialog(activity, huangLiInfo.normal == 1, birthYear, birthMonth, birthDay,
                    birthHour);
            birthDialog.setContentTitle(getString(R.string.str_input_birth));
            birthDialog.setOkButton("\t" + getResources().getString(R.string.confirm) + "\t", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    birthYear = birthDialog.now_year;
                    birthMonth = birthDialog.now_month;
                    birthDay = birthDialog.now_date;
                    birthHour = birthDialog.now_hour;
                    huangLiInfo.normal = birthDialog.isGongli ? 1 : 0;
                    birthDialog.cancel();
                    saveAstroPosition(huangLiInfo.normal, birthYear,birthMonth,birthDay);
                    handler.sendEmptyMessage(msgRefreshBirth);
                }
            });
        }
        birthDialog.setCancelButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDialog.cancel();
            }
        });
        birthDialog.show();
    }

    /**
     * Clamps birthDay to the length of the month for the current calendar type, e.g. day 31 in a
     * 30-day month becomes 30. It then shows the calendar type and date, followed by the hour as
     * two digits, or an unknown-time label when birthHour is outside 0 to 23.
     */
    private void updateBirthText() {
        boolean isGongli = LoginStatus.isUserLoginSuccess(activity) ? userAccount.user_isnormal != 0
                : huangLiInfo.normal != 0;
        if (birthDay > CommonUtils.getOneMonthDays(isGongli, birthYear, birthMonth, 0)) {
            birthDay = CommonUtils.getOneMonthDays(isGongli, birthYear, birthMonth, 0);
        }

        if (LoginStatus.isUserLoginSuccess(activity)) {
            if (userAccount.user_isnormal == 0) {
                calendarTypeText.setText(R.string.nongliStr);
            } else if (userAccount.user_isnormal == 1) {
                calendarTypeText.setText(R.string.gongliStr);
            }
            birthText.setText(NotebookUtils.getYearAndMonth(birthYear, birthMonth, birthDay, userAccount.user_isnormal != 0));
        } else {
            if (huangLiInfo.normal == 0) {
                calendarTypeText.setText(R.string.nongliStr);
            } else if (huangLiInfo.normal == 1) {
                calendarTypeText.setText(R.string.gongliStr);
            }
            if (!TextUtils.isEmpty(huangLiInfo.birthDate)) {
                birthText.setText(NotebookUtils.getYearAndMonth(birthYear, birthMonth, birthDay, huangLiInfo.normal != 0));
            }
        }
        if (birthHour >= 0 && birthHour <= 23) {
            birthText.append(" " + CommonUtils.intTo2String(birthHour) + getString(R.string.str_birth_hour));
        } else {
            birthText.append(" " + getString(R.string.str_birth_time_unknown));
        }
    }

    /**
     * Shows which account is signed in. Login types 1 to 6 show the nickname from that login's
     * token store with its icon, or a fallback text when it is empty. Type 0, any other number or
     * an empty type shows the stored name, formatted when it looks like a phone number or email. A
     * non-numeric type throws inside the try and leaves the views unchanged.
     */
    private void updateAccountName() {
        try {
            String bindType = userSettings.getLoginType();
            if (!TextUtils.isEmpty(bindType)) {
                int type = Integer.valueOf(bindType);
                loginTypeIcon.setVisibility(View.VISIBLE);
                switch (type) {
                    case 1:
                        String sinaNick = SinaTokenStore.getInstance(activity).getNickName();
                        loginTypeIcon.setImageResource(R.drawable.ic_weibo);
                        accountNameText.setText(TextUtils.isEmpty(sinaNick) ? getString(R.string.weibo_token_empty) : sinaNick);
                        break;
                    case 2:
                        String qqNick = QQAuth.getInstance(activity).getQQUserName();
                        loginTypeIcon.setImageResource(R.drawable.ic_qq);
                        accountNameText.setText(TextUtils.isEmpty(qqNick) ? getString(R.string.qq_token_empty) : qqNick);
                        break;
                    case 3:
                        String rennenNick = RenrenAuth.getInstance(activity).getNickName();
                        loginTypeIcon.setImageResource(R.drawable.ic_renren);
                        accountNameText.setText(TextUtils.isEmpty(rennenNick) ? getString(R.string.renren_token_empty) : rennenNick);
                        break;
                    case 4:
                        String baiduNick = BaiduAuth.getInstance(activity).getNickName();
                        loginTypeIcon.setImageResource(R.drawable.ic_baidu);
                        accountNameText.setText(TextUtils.isEmpty(baiduNick) ? getString(R.string.baidu_token_empty) : baiduNick);
                        break;
                    case 5:
                        String wxNick = WxTokenStore.getInstance(activity).getNickName();
                        loginTypeIcon.setImageResource(R.drawable.ic_wchat);
                        accountNameText.setText(TextUtils.isEmpty(wxNick) ? getString(R.string.wechat_token_empty) : wxNick);
                        break;
                    case 6:
                        String xiaomiNick = XiaoMiTokenStore.getInstance(activity).getNickName();
                        loginTypeIcon.setImageResource(R.drawable.ic_mi);
                        accountNameText.setText(TextUtils.isEmpty(xiaomiNick) ? getString(R.string.mi_token_empty) : xiaomiNick);
                        break;
                    default:
                        String name = userSettings.getName();
                        loginTypeIcon.setVisibility(View.GONE);
                        if (StringUtils.isPhoneNumber(name)) {
                            accountNameText.setText(StringUtils.formatPhone(name));
                        } else if (StringUtils.isEmail(name)) {
                            accountNameText.setText(StringUtils.formatEmail(name));
                        } else {
                            accountNameText.setText(TextUtils.isEmpty(name) ? getString(R.string.un_login) : name);
                        }
                        break;
                }
            } else {
                String name = userSettings.getName();
                loginTypeIcon.setVisibility(View.GONE);
                if (StringUtils.isPhoneNumber(name)) {
                    accountNameText.setText(StringUtils.formatPhone(name));
                } else if (StringUtils.isEmail(name)) {
                    accountNameText.setText(StringUtils.formatEmail(name));
                } else {
                    accountNameText.setText(TextUtils.isEmpty(name) ? getString(R.string.un_login) : name);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the logged-out profile and loads its digits-only birth date and its hour into the
     * birth fields before updateBirthText formats them. Values that cannot be parsed leave the
     * previous fields, and a birthTime of "-1" leaves birthHour as it was.
     */
    private void updateProfileViews() {
        avatarImage.setImageUrl(huangLiInfo.avatar, R.drawable.person_default);
        if (!TextUtils.isEmpty(huangLiInfo.name)) {
            nameText.setText(huangLiInfo.name);
        }

        // Sex 1 shows male and 0 female; any other value leaves the text unchanged.
        if (huangLiInfo.sex == 1) {
            sexText.setText(R.string.male);
        } else if (huangLiInfo.sex == 0) {
            sexText.setText(R.string.female);
        }

        if (!TextUtils.isEmpty(huangLiInfo.birthDate)) {
            int[] birthDateArr = CommonUtils.getYearMonthDateFromString(huangLiInfo.birthDate);
            if (birthDateArr != null) {
                birthYear = birthDateArr[0];
                birthMonth = birthDateArr[1];
                birthDay = birthDateArr[2];
            }
        }
        if (!TextUtils.isEmpty(huangLiInfo.birthTime) && !TextUtils.equals(huangLiInfo.birthTime, "-1")) {
            int[] birthTimeArr = CommonUtils.getHourMinFromString(huangLiInfo.birthTime);
            if (birthTimeArr != null) {
                birthHour = birthTimeArr[0];
            }
        }

        if (TextUtils.isEmpty(huangLiInfo.address)) {
            addressText.setText("");
        } else {
            addressText.setText(huangLiInfo.address);
        }

        if (TextUtils.isEmpty(huangLiInfo.birth_address)) {
            birthAddressText.setText("");
        } else {
            birthAddressText.setText(huangLiInfo.birth_address);
        }

        updateBirthText();
    }

    /**
     * Row 0 maps to sex 1 and row 1 to sex 0, and the preselected row is the reverse mapping, or
     * -1 when sex is unset. A logged-in change is flagged and uploaded without a toast; a
     * logged-out change is saved locally as a local edit. Picking the current value only closes
     * the dialog.
     */
    private void showSexDialog() {
        int selection = 0;
        // The row order is fixed: male first, female second.
        final String[] sexStr = new String[]{getResources().getString(R.string.male), getResources().getString(R.string.female)};
        AdapterView.OnItemClickListener listener;
        if (sexDialog == null) {
            sexDialog = new ChoiceDialog(this);
        }
        if (LoginStatus.isUserLoginSuccess(activity)) {
            listener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int sex;
                    switch (position) {
                        case 0:
                            sex = 1;
                            break;
                        case 1:
                            sex = 0;
                            break;
                        default:
                            sex = -1;
                            break;
                    }
                    if (sex != userAccount.user_sex) {
                        userAccount.user_sex = sex;
                        if (userAccount.user_sex == 1) {
                            sexText.setText(getResources().getString(R.string.male));
                        } else {
                            sexText.setText(getResources().getString(R.string.female));
                        }
                        userAccount.is_sex_changed = true;
                        uploadUserInfo(false, null);
                    }
                    sexDialog.cancel();
                }
            };
            if (userAccount.user_sex == 1) {
                selection = 0;
            } else if (userAccount.user_sex == 0) {
                selection = 1;
            } else {
                selection = -1;
            }

            sexDialog.setStrings(sexStr, listener, selection);
        } else {
            listener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int sex;
                    switch (position) {
                        case 0:
                            sex = 1;
                            break;
                        case 1:
                            sex = 0;
                            break;
                        default:
                            sex = -1;
                            break;
                    }
                    if (sex != huangLiInfo.sex) {
                        huangLiInfo.sex = sex;
                        if (huangLiInfo.sex == 1) {
                            sexText.setText(getResources().getString(R.string.male));
                        } else {
                            sexText.setText(getResources().getString(R.string.female));
                        }
                        saveAlmanacInfo(false);
                    }
                    sexDialog.cancel();
                }
            };
            if (huangLiInfo.sex == 1) {
                selection = 0;
            } else if (huangLiInfo.sex == 0) {
                selection = 1;
            } else {
                selection = -1;
            }
            sexDialog.setStrings(sexStr, listener, selection);
        }
        sexDialog.show();
    }

    /**
     * Shared editor for nickname (333), signature (555) and real name (444). Every rejected value
     * sets EditDialog.hasErr to true and every accepted one sets it to false.
     */
    private void showEditDialog(final int type, final String text) {
        if (editDialog == null) {
            editDialog = new EditDialog(activity);
        }
        editDialog.switchView(0);
        editDialog.setEditContent(text);
        editDialog.setTitle(getEditTitleRes(type));
        editDialog.setOnclick(new EditDialog.EditListener() {
            @Override
            public void ok_click(String inputStr) {
                int nameLength = 0;
                try {
                    // Length is counted in GBK bytes, where a Chinese character takes 2, so the
                    // 16-byte limit allows 8 such characters or 16 ASCII letters. If the charset
                    // is unavailable the length stays 0 and the byte check is skipped.
                    nameLength = inputStr.getBytes("gbk").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                switch (type) {
                    case ACTION_TO_EDIT_NICK:
                        if (nameLength != 0 && nameLength > 16) {
                            editDialog.setEditError(getString(R.string.longNick));
                            EditDialog.hasErr = true;
                        } else if (inputStr.length() >= 20) {
                            editDialog.setEditError(getResources().getString(R.string.profile_short_nick_warning));
                            EditDialog.hasErr = true;
                        } else if (TextUtils.isEmpty(inputStr)) {
                            editDialog.setEditError(getResources().getString(R.string.inputNick));
                            EditDialog.hasErr = true;
                        } else {
                            // Only a changed value is flagged and uploaded; equal input is still
                            // accepted.
                            if (!TextUtils.equals(userAccount.user_nick, inputStr)) {
                                userAccount.is_nick_changed = true;
                                userAccount.user_nick = inputStr;
                                nickText.setText(inputStr);
                                uploadUserInfo(false, null);
                            }
                            EditDialog.hasErr = false;
                        }
                        break;
                    case ACTION_TO_EDIT_SIGNATURE:
                        // Signatures must be non-empty and at most 29 characters; the empty case
                        // reuses the nickname prompt text.
                        if (inputStr.length() >= 30) {
                            editDialog.setEditError(getResources().getString(R.string.profile_signature_warning));
                            EditDialog.hasErr = true;
                        } else if (TextUtils.isEmpty(inputStr)) {
                            editDialog.setEditError(getResources().getString(R.string.inputNick));
                            EditDialog.hasErr = true;
                        } else {
                            if (!TextUtils.equals(userAccount.user_signature, inputStr)) {
                                userAccount.is_signatrue_changed = true;
                                userAccount.user_signature = inputStr;
                                uploadUserInfo(false, null);
                            }
                            EditDialog.hasErr = false;
                        }
                        break;
                    // 444 is the real-name editor, with the same length rules as the nickname.
                    case 444:
                        if (nameLength != 0 && nameLength > 16) {
                            editDialog.setEditError(getString(R.string.longNick));
                            EditDialog.hasErr = true;
                        } else if (inputStr.length() >= 20) {
                            editDialog.setEditError(getResources().getString(R.string.profile_short_nick_warning));
                            EditDialog.hasErr = true;
                        } else if (TextUtils.isEmpty(inputStr)) {
                            editDialog.setEditError(getResources().getString(R.string.inputNick));
                            EditDialog.hasErr = true;
                        } else {
                            // When logged in, the real name goes to the account and is uploaded;
                            // otherwise it goes to the local profile as a local edit.
                            if (LoginStatus.isUserLoginSuccess(activity)) {
                                if (!TextUtils.equals(userAccount.real_name, inputStr)) {
                                    userAccount.is_name_changed = true;
                                    userAccount.real_name = inputStr;
                                    nameText.setText(inputStr);
                                    uploadUserInfo(false, null);
                                }
                            } else {
                                if (!TextUtils.equals(huangLiInfo.name, inputStr)) {
                                    huangLiInfo.name = inputStr;
                                    nameText.setText(inputStr);
                                    saveAlmanacInfo(false);
                                }
                            }
                            EditDialog.hasErr = false;
                        }
                        break;
                }
            }

            @Override
            public void cancel_click() {

            }
        });
        editDialog.show();
    }

    /**
     * Any other type falls back to a generic title.
     */
    private int getEditTitleRes(int type) {
        switch (type) {
            case ACTION_TO_EDIT_NICK:
                return R.string.dialog_edit_nick_title;
            case ACTION_TO_EDIT_SIGNATURE:
                return R.string.dialog_edit_signature_title;
            case 444:
                return R.string.dialog_edit_nick_title_new;
        }
        return R.string.dialog_edit_title;
    }

    /**
     * Animates the percent text from displayedProgress to target at 10 ms per point, clamped to 0
     * to 500 ms, e.g. 20 to 45 takes 250 ms and 0 to 80 takes 500 ms. When it ends without being
     * cancelled, it records target and then finishes the sync at 100, stops if it has reached
     * syncProgress, or chains another animation to the newer value.
     */
    @RequiresApi(api = 11)
    private void animateProgress(final int target) {
        progressAnimator = ValueAnimator.ofInt(displayedProgress, target);
        int duration = (target - displayedProgress) * 10;
        duration = Math.max(0, Math.min(duration, 500));
        progressAnimator.setTarget(progressText);
        progressAnimator.setDuration(duration).start();
        // progressAnimating stays true until the chain catches up or resetSyncProgress clears it,
        // so onProgress meanwhile only updates syncProgress.
        progressAnimating = true;
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressText.setText(((Integer) animation.getAnimatedValue()).intValue() + "%");
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel, so this flag lets it skip the follow-up
            // step.
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (canceled) {
                    return;
                }
                displayedProgress = target;
                // Reaching 100 here is what shows the success state on API 11 and later.
                if (displayedProgress >= 100) {
                    resetSyncProgress(true);
                } else if (displayedProgress == syncProgress) {
                    progressAnimating = false;
                } else {
                    animateProgress(syncProgress);
                }
            }
        });
    }

    /**
     * Disables the button and starts the spinner; removing resetStatusRunnable stops an earlier
     * 3-second reset from overwriting the in-progress label.
     */
    private void startSyncUi() {
        syncButton.setEnabled(false);
        syncStatusText.setText(activity.getResources().getString(R.string.InSynchronization));
        handler.removeCallbacks(resetStatusRunnable);
        syncIcon.setVisibility(View.VISIBLE);
        syncIcon.clearAnimation();
        syncIcon.setAnimation(getRotateAnimation());
        progressText.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the sync UI and zeroes both progress counters so the next sync animates from 0; a
     * running animator is cancelled, and its cancel flag stops it from chaining.
     */
    @RequiresApi(api = 11)
    private void resetSyncProgress(boolean success) {
        finishSync(success);
        progressAnimating = false;
        syncProgress = 0;
        displayedProgress = 0;
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    private ValueAnimator progressAnimator;

    /**
     * Redraws every section from userAccount. Any sex other than 1 shows female, and the avatar
     * falls back from the URL to a local resource to the default. Email, password and binding rows
     * appear only in full mode, and the sync summary and account name are updated only in full
     * mode.
     */
    private void setDataToView() {
        nickText.setText(userAccount.user_nick);
        nameText.setText(userAccount.real_name);
        if (userAccount.user_sex == 1) {
            sexText.setText(getResources().getString(R.string.male));
        } else {
            sexText.setText(getResources().getString(R.string.female));
        }
        if (!TextUtils.isEmpty(userAccount.user_address_new)) {
            addressText.setText(userAccount.user_address_new);
        } else {
            addressText.setText(userAccount.user_address);
        }

        if (!TextUtils.isEmpty(userAccount.birth_address)) {
            birthAddressText.setText(userAccount.birth_address);
        } else {
            birthAddressText.setText("");
        }

        if (!TextUtils.isEmpty(userAccount.user_logo)) {
            avatarImage.setImageUrl(userAccount.user_logo, R.drawable.person_default);
        } else if (accountManager.getLocalUserLogo() != -1) {
            avatarImage.setImageResource(accountManager.getLocalUserLogo());
        } else {
            avatarImage.setImageResource(R.drawable.person_default);
        }

        if (!TextUtils.isEmpty(userAccount.user_email) && entryType != 1) {
            emailLayout.setVisibility(View.VISIBLE);
            emailText.setText(StringUtils.formatEmail(userAccount.user_email));
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        // user_birth is parsed as yyyy-MM-dd, e.g. 1990-05-07 gives 1990, 5 and 7 (Calendar months
        // start at 0, hence the +1). The first two characters of birth_time give the hour, so 0800
        // gives 8. A missing or unparsable date sets the calendar type to 1.
        try {
            if (!TextUtils.isEmpty(userAccount.user_birth)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.parse(userAccount.user_birth);
                Calendar c = sdf.getCalendar();
                birthYear = c.get(Calendar.YEAR);
                birthMonth = c.get(Calendar.MONTH) + 1;
                birthDay = c.get(Calendar.DAY_OF_MONTH);
                if (!TextUtils.isEmpty(userAccount.birth_time) && !TextUtils.equals(userAccount.birth_time, "-1")) {
                    birthHour = Integer.parseInt(userAccount.birth_time.substring(0, 2));
                } else {
                    birthHour = -1;
                }
                updateBirthText();
            } else {
                userAccount.user_isnormal = 1;
            }
        } catch (Exception e) {
            userAccount.user_isnormal = 1;
            e.printStackTrace();
        }

        // The password row shows in full mode for login type "0" or a verified phone, and offers
        // set or change depending on pwdExists.
        if ((userSettings.getLoginType().equals("0") || userAccount.mobile_phone_verified == 1)
                && entryType == 0) {
            passwordLayout.setVisibility(View.VISIBLE);
            if (userAccount.pwdExists == 0) {
                passwordText.setText(getResources().getString(R.string.setPwd));
            } else {
                passwordText.setText(getResources().getString(R.string.changePwd));
            }
        } else {
            passwordLayout.setVisibility(View.GONE);
        }

        // Binding rows show only in full mode while logged in; rows that are not bound use the
        // highlight color and the not-bound text.
        if (LoginStatus.isUserLoginSuccess(activity) && entryType == 0) {
            bindLayout.setVisibility(View.VISIBLE);
            if (accountManager.getUserPhoneVerify() == 1) {
                phoneText.setTextColor(getResources().getColor(R.color.text_color_black));
                phoneText.setText(StringUtils.formatPhone(accountManager.getUserPhone()));
            } else {
                phoneText.setTextColor(getResources().getColor(R.color.level_custom_color));
                phoneText.setText(R.string.not_bind);
            }

            if (accountManager.getWXBindSuccess()) {
                wechatText.setTextColor(getResources().getColor(R.color.text_gray_light));
                wechatText.setText(accountManager.getWXName());
                wechatArrow.setVisibility(View.INVISIBLE);
            } else {
                wechatText.setTextColor(getResources().getColor(R.color.level_custom_color));
                wechatText.setText(R.string.not_bind);
                wechatArrow.setVisibility(View.VISIBLE);
            }
        } else {
            bindLayout.setVisibility(View.GONE);
        }

        if (entryType == 0) {
            updateSyncSummary();
            if (unsyncedCount > 0) {
                unsyncCountText.setVisibility(View.VISIBLE);
                unsyncCountText.setText("" + unsyncedCount);
            } else {
                unsyncCountText.setVisibility(View.GONE);
            }

            updateAccountName();
        }
    }

    /**
     * Opens the picker for a single image; the result comes back as request 0 in onActivityResult.
     */
    protected void pickImage() {
        try {
            Intent intent = new Intent(this, DealImageActivity.class);
            intent.putExtra("actionType", 2);
            intent.putExtra("only", true);
            startActivityForResult(intent, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only RESULT_OK. Request 0 crops the first picked image, and UCrop.REQUEST_CROP
     * uploads the cropped avatar. 2 reloads the account, and 3 logs out and opens login. 1000 and
     * 1002 store the chosen living or birth city, and 1001 redraws after login without the
     * automatic sync.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        ArrayList<String> arrayList = data.getStringArrayListExtra("pictures");
                        if (arrayList != null) {
                            if (arrayList.size() > 0) {
                                String path = arrayList.get(0);
                                startPhotoZoom(path);
                            }
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    userAccount.is_logo_changed = true;
                    // UCrop.getOutput gives the crop file's Uri, which the upload thread reads by
                    // path.
                    uploadUserInfo(false, UCrop.getOutput(data));
                    break;
                case 2:
                    handler.sendEmptyMessage(7);
                    break;
                case 3:
                    deleteUserDataAndChangeAcount();
                    break;
                case 1000:
                    // Province and city are joined with a space unless they are equal; data must
                    // be non-null for this request.
                    String cityName = data.getStringExtra("cityname");
                    String provinceName = data.getStringExtra("province");
                    if (!TextUtils.isEmpty(provinceName) && !TextUtils.equals(provinceName, cityName)) {
                        cityName = provinceName + " " + cityName;
                    }
                    // An empty city goes to the local profile even when logged in, with fromServer
                    // true, so clearing it never triggers an upload or counts as a local edit.
                    if (!LoginStatus.isUserLoginSuccess(activity) || TextUtils.isEmpty(cityName.trim())) {
                        if (!TextUtils.equals(huangLiInfo.address, cityName.trim())) {
                            huangLiInfo.address = cityName.trim();
                            addressText.setText(huangLiInfo.address);
                            saveAlmanacInfo(true);
                        }
                    } else {
                        if (!TextUtils.equals(userAccount.user_address_new, cityName.trim())) {
                            userAccount.is_address_changed = true;
                            userAccount.user_address_new = cityName.trim();
                            addressText.setText(userAccount.user_address_new);
                            uploadUserInfo(false, null);
                        }
                    }
                    break;
                case 1002:
                    String birthCityName = data.getStringExtra("cityname");
                    String birthCityProvince = data.getStringExtra("province");
                    if (!TextUtils.isEmpty(birthCityProvince) && !TextUtils.equals(birthCityProvince, birthCityName)) {
                        birthCityName = birthCityProvince + " " + birthCityName;
                    }
                    if (!LoginStatus.isUserLoginSuccess(activity) || TextUtils.isEmpty(birthCityName.trim())) {
                        if (!TextUtils.equals(huangLiInfo.birth_address, birthCityName.trim())) {
                            huangLiInfo.birth_address = birthCityName.trim();
                            birthAddressText.setText(huangLiInfo.birth_address);
                            saveAlmanacInfo(true);
                        }
                    } else {
                        if (!TextUtils.equals(userAccount.birth_address, birthCityName.trim())) {
                            // The birth city reuses the address change flag, so UploadCallback
                            // saves it through its avatar-or-address branch.
                            userAccount.is_address_changed = true;
                            userAccount.birth_address = birthCityName.trim();
                            birthAddressText.setText(userAccount.birth_address);
                            uploadUserInfo(false, null);
                        }
                    }
                    break;
                case 1001:
                    hasLocalChanges = false;
                    skipSync = true;
                    updateLoginViews();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            handleBack();
        } else if (view == nickLayout) {
            showEditDialog(ACTION_TO_EDIT_NICK, userAccount.user_nick);
        } else if (view == nameLayout) {
            if (LoginStatus.isUserLoginSuccess(activity)) {
                showEditDialog(444, userAccount.real_name);
            } else {
                showEditDialog(444, huangLiInfo.name);
            }
        } else if (view == avatarLayout) {
            pickImage();
        } else if (view == addressLayout) {
            Intent intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("fromType", 2);
            startActivityForResult(intent, 1000);
        } else if (view == birthAddressLayout) {
            Intent intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("fromType", 2);
            startActivityForResult(intent, 1002);
        } else if (view == sexLayout) {
            showSexDialog();
        } else if (view == passwordLayout) {
            // pwdExists 0 opens the set-password screen, whose result 2 reloads the account;
            // otherwise the change-password screen, whose result 3 logs out.
            if (userAccount.pwdExists == 0) {
                Intent pwdChangeIntent = new Intent(getApplicationContext(), SetPwdActivity.class);
                startActivityForResult(pwdChangeIntent, 2);
            } else {
                Intent pwdChangeIntent = new Intent(getApplicationContext(), ChangePwdActivity.class);
                startActivityForResult(pwdChangeIntent, 3);
            }
        } else if (view == birthLayout) {
            showBirthDialog();
        } else if (view == finishText) {
            handleBack();
        } else if (view == phoneLayout) {
            // A verified phone opens the binding details with the number; otherwise the bind
            // screen opens.
            if (accountManager.getUserPhoneVerify() == 1) {
                Intent intent = new Intent(this, MyBindingPhone.class);
                intent.putExtra("phone", accountManager.getUserPhone());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("fromBind", true);
                startActivity(intent);
            }
        } else if (view == wechatLayout) {
            Intent intent = new Intent(this, MyBindingWXActivity.class);
            startActivity(intent);
        } else if (view == syncButton) {
            // Full mode starts a sync with the spinner; form mode sends the user to log in.
            if (entryType == 0) {
                startSyncUi();
                startSyn();
            } else if (entryType == 1) {
                startActivity(new Intent(this, RegistAndLoginActivity.class));
            }
        }
    }

    /**
     * huangLiInfo, handler, entryType and the stores must exist before init, which reads entryType
     * and may post messages and start threads. The birth fields default to today with an unknown
     * hour. EventBus registration comes last, so events arrive only after the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_settings);
        huangLiInfo = new BirthProfile();
        handler = new WeakMessageHandler(this);
        activity = this;
        entryType = getIntent().getIntExtra("fromType", 0);
        userSettings = SyncSettings.getInstance(activity);
        accountManager = AccountInfoStore.getInstance(activity);
        userAccount = new UserAccountBean();
        Calendar calendar = Calendar.getInstance();
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH) + 1;
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        birthHour = -1;
        syncService = SyncManager.getInstance(this);
        init();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Recycles the cached avatar bitmap, pauses any sync reporting to this listener, and
     * unregisters from EventBus to match onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userAccount.user_icon_bitmap != null) {
            userAccount.user_icon_bitmap.recycle();
            userAccount.user_icon_bitmap = null;
        }
        if (syncService != null) {
            syncService.pauseSync(syncListener);
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * A login change redraws only while a user is logged in.
     */
    public void onEventMainThread(LoginChangeEvent event) {
        refreshIfLoggedIn();
    }

    /**
     * Back routes through handleBack, so the same prompts apply as for the top back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClick(backButton);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A reused instance reloads local and server account data; entryType keeps the value from the
     * first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIfLoggedIn();
        loadUserFromServer();
    }

    /**
     * In form mode the login button hides once the user is logged in, e.g. after returning from
     * the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (entryType == 1 && LoginStatus.isUserLoginSuccess(activity)) {
            syncButton.setVisibility(View.GONE);
        }

        // Records a page view.
        TongjiHelper.eventTongji("page_view", -112L, 15, 0, "", "");
    }

    /**
     * Reports complete local edits as the screen is destroyed, unless form-mode handleBack already
     * set closeRequested. Full mode marks the almanac info as changed, posts a CalendarEvent and
     * sends a package-scoped broadcast; form mode sets RESULT_OK.
     */
    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (!closeRequested && hasLocalChanges && isProfileComplete()) {
            if (entryType == 0) {
                AlmanacYunShiParser.isInfoChange = true;
                CalendarEvent lunarEvent = new CalendarEvent();
                de.greenrobot.event.EventBus.getDefault().post(lunarEvent);
                sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification").setPackage(getPackageName()));
            } else {
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Set by handleBack in form mode so prepareDestroy does not report the result again.
     */
    boolean closeRequested = false;

    /**
     * Crops the picked file to a square of at most 400 by 400 pixels, saved as header_crop.png in
     * the app's external pictures directory; UCrop delivers it as UCrop.REQUEST_CROP. The source
     * is shared through the app's FileProvider authority, and any failure is printed and ignored.
     */
    public void startPhotoZoom(String inputPath) {
        try {
            UCrop.of(FileProvider.getUriForFile(getApplicationContext(),
                    "cn.ralvitor.ecalendar.life.fileprovider", new File(inputPath)),
                    Uri.fromFile(
                            new File(
                                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                    "header_crop.png")))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(400, 400)
                    .withOptions(CropOptionsBuilder.buildOptions(this))
                    .start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animation state: syncProgress is the latest reported percent, displayedProgress the percent
     * on screen, and progressAnimating whether an animation chain is running.
     */
    boolean progressAnimating = false;
    int syncProgress = 0;
    int displayedProgress = 0;
    /**
     * Restores the idle label 3 seconds after finishSync; startSyncUi removes it if a new sync
     * starts first.
     */
    private Runnable resetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            syncStatusText.setText(activity.getResources().getString(R.string.synNow));
        }
    };

    /**
     * Does the UI work for messages posted by this class, UploadCallback and UserInfoUploadThread;
     * codes without a case are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Message 1 shows the shared loading dialog with the tip text carried in msg.obj.
            case 1:
                if (loadingDialog == null) {
                    loadingDialog = CommonUtils.createLoadingDialog(activity, getString(R.string.connect_wait), false);
                }
                String tip = (String) msg.obj;
                loadingDialog.setTipText(tip);
                loadingDialog.show();
                break;
            case msgDismissDialog:
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                break;
            // Rebuilds the stored birth strings from the fields: logged-in dates use yyyy-MM-dd
            // and logged-out ones digits only, e.g. 1990, 5, 7 give 1990-05-07 or 19900507. The
            // hour becomes HH00, e.g. 8 gives 0800, and an unknown hour becomes -1.
            case msgRefreshBirth:
                if (LoginStatus.isUserLoginSuccess(activity)) {
                    userAccount.user_birth = birthYear + "-" + CommonUtils.intTo2String(birthMonth) + "-"
                            + CommonUtils.intTo2String(birthDay);
                    if (birthHour == 0) {
                        userAccount.birth_time = "0000";
                    } else if (birthHour > 0) {
                        userAccount.birth_time = CommonUtils.intTo2String(birthHour) + "00";
                    } else {
                        userAccount.birth_time = "-1";
                    }
                    userAccount.is_birth_changed = true;
                    uploadUserInfo(false, null);
                } else {
                    huangLiInfo.birthDate = CommonUtils.intTo2String(birthYear)
                            + CommonUtils.intTo2String(birthMonth) + CommonUtils.intTo2String(birthDay);
                    if (birthHour == 0) {
                        huangLiInfo.birthTime = "0000";
                    } else if (birthHour > 0) {
                        huangLiInfo.birthTime = CommonUtils.intTo2String(birthHour) + "00";
                    } else {
                        huangLiInfo.birthTime = "-1";
                    }
                    saveAlmanacInfo(false);
                }
                updateBirthText();
                break;
            // 4001 and 4002 report a binding attempt: success stores and shows the bound name and
            // hides the arrow, and 4002 with arg1 1015 shows a separate already-bound text.
            case 4001:
                String bindName = (String) msg.obj;
                accountManager.setWXBindSuccess(true);
                accountManager.setWXName(bindName);
                CommonUtils.Toast(this, R.string.wechatBindSuccess);
                wechatText.setText(bindName);
                wechatArrow.setVisibility(View.INVISIBLE);
                break;
            case 4002:
                if (msg.arg1 == 1015) {
                    CommonUtils.Toast(this, R.string.wechatBindFaildAlready);
                } else {
                    CommonUtils.Toast(this, R.string.wechatBindFaild);
                }
                break;
            // Message 4 follows a successful avatar upload, when user_logo already holds the new
            // URL.
            case 4:
                handler.sendEmptyMessage(msgDismissDialog);
                avatarImage.setImageUrl(userAccount.user_logo, R.drawable.person_default);
                CommonUtils.Toast(activity, getString(R.string.msgSaveInfo));
                break;
            // Message 6 reports any avatar upload failure.
            case 6:
                handler.sendEmptyMessage(msgDismissDialog);
                CommonUtils.Toast(activity, getString(R.string.msgErrorUploadImg));
                break;
            // Message 7 follows a successful server load or a set-password result: reload from the
            // store, possibly syncing in form mode, then redraw.
            case 7:
                refreshUserAccount(true);
                setDataToView();
                break;
            // Message 12 follows a "1004" upload error or a failed relogin.
            case 12:
                AccountHelper.autoNotice(activity);
                break;
            // Message 8 follows a failed server load. It resets the sync UI; for error "1004" it
            // relogs in once in the background, reloading on code 1000 and otherwise posting
            // message 12, and any other error gets a toast.
            case 8:
                if (AppConstants.system_Verson >= 11) {
                    resetSyncProgress(false);
                } else {
                    finishSync(false);
                }

                if (TextUtils.equals((String) msg.obj, "1004")) {
                    if (!reloginInProgress) {
                        reloginInProgress = true;
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String code = "" + AccountHelper.relogin(activity);
                                if (TextUtils.equals(code, "1000")) {
                                    // 自动登录成功
                                    loadUserFromServer();
                                } else {
                                    // 自动登录失败
                                    handler.sendEmptyMessage(12);
                                }
                            }
                        }.start();
                    }
                } else {
                    CommonUtils.Toast(activity, getString(R.string.msgSignOnFailed));
                }
                break;
            // Sets the top margin that pushes the sync button to the bottom: screen height minus
            // the status bar, a 46 dp bar and the header, e.g. 1920 - 72 - 138 - 900 = 810 px,
            // clamped at 0.
            case msgLayoutDelayed:
                // Push the sync button down to the bottom of the screen once the header has been laid out
                RelativeLayout topRelativeLayout = findViewById(R.id.rl_top);
                if (topRelativeLayout.getHeight() > 0) {
                    int offset = AppConstants.main_screenHeight - CommonUtils.getStatusBarHeight(activity) -
                            CommonUtils.dip2px(activity, 46) -
                            topRelativeLayout.getHeight();
                    if (offset < 0) {
                        offset = 0;
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) syncButton.getLayoutParams();
                    lp.topMargin = offset;
                    syncButton.requestLayout();
                    syncButton.setVisibility(View.VISIBLE);
                } else {
                    handler.sendEmptyMessageDelayed(msgLayoutDelayed, 200);
                }
                break;
            // Message 16 finishes logout: it sends the data-changed broadcast, opens forced login,
            // posts FinishEvent and closes.
            case 16:
                handler.sendEmptyMessage(msgDismissDialog);
                BroadcastUtils.sendBroadcastFor8(UserInfoSettingsActivity.this,
                        "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA");
                Intent intent = new Intent(activity, RegistAndLoginActivity.class);
                intent.putExtra("isForcedLogin", true);
                startActivity(intent);
                de.greenrobot.event.EventBus.getDefault().post(new FinishEvent());
                close();
                break;
            // Sent only for failed text uploads that asked for a toast.
            case 17:
                CommonUtils.Toast(activity, getString(R.string.user_info_upload_msg));
                break;
            // Sent only for successful text uploads that asked for a toast, so a retry from
            // handleBack closes the screen once it succeeds.
            case 18:
                CommonUtils.Toast(activity, "上传成功");
                close();
                break;
            // Caches the fetched cloud counts as JSON under the same keys updateSyncSummary reads
            // back, then redraws the summary.
            case 4005:
                if (ugcBean != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("note", ugcBean.note);
                        object.put("festival", ugcBean.festival);
                        object.put("event", ugcBean.event);
                        object.put("notice", ugcBean.notice);
                        object.put("todo", ugcBean.todo);
                        object.put("rec", ugcBean.rec);

                        SyncSettings syncSettings = SyncSettings.getInstance(getApplicationContext());
                        syncSettings.setLastSynYunNum(object.toString());

                        updateSyncSummary();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Logs out on a background thread between messages 1 and 16, showing a clearing dialog and
     * registering push again afterwards; message 16 then moves to the login screen.
     */
    public void deleteUserDataAndChangeAcount() {
        new Thread() {
            @Override
            public void run() {
                handler.obtainMessage(1, getString(R.string.clearing)).sendToTarget();
                AccountHelper.logout(UserInfoSettingsActivity.this);
                BroadcastUtils.sendBroadcastFor8(activity,
                        "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA");
                PushHelper.getInstance(UserInfoSettingsActivity.this.getApplicationContext()).registerPush();
                handler.sendEmptyMessage(16);
            }
        }.start();
    }

    public void onEventMainThread(SyncFinishEvent event) {
        refreshIfLoggedIn();
    }

    /**
     * Null events are ignored; otherwise it redraws the same way as after a finished sync.
     */
    public void onEventMainThread(SyncHelper event) {
        if (event == null)
            return;
        refreshIfLoggedIn();
    }

    /**
     * Only requests of type 0 redraw.
     */
    public void onEventMainThread(SyncRequest event) {
        if (event == null)
            return;
        if (event.type == 0) {
            refreshIfLoggedIn();
        }
    }

    /**
     * Shows the stored phone without the formatting setDataToView applies.
     */
    public void onEventMainThread(SyncNotifier event) {
        AccountInfoStore infoStore = AccountInfoStore.getInstance(getApplicationContext());
        String phone = infoStore.getUserPhone();
        phoneText.setText(phone);
    }

    /**
     * Starts a sync that reports to syncListener; without a SyncManager the UI is reset as failed
     * at once.
     */
    public void startSyn() {
        if (syncService != null) {
            syncService.doStartSyn(true, syncListener);
        } else {
            if (AppConstants.system_Verson >= 11) {
                resetSyncProgress(false);
            } else {
                finishSync(false);
            }
        }
    }

    /**
     * Returns the button to idle with a success or failure label, which resetStatusRunnable
     * replaces 3 seconds later.
     */
    private void finishSync(boolean success) {
        pullRefreshLayout.onRefreshComplete();
        syncButton.setEnabled(true);
        syncIcon.clearAnimation();
        syncIcon.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        progressText.setText("0%"); // avoid leave 100%
        if (success) {
            syncStatusText.setText(activity.getResources().getString(R.string.synSuccess));
        } else {
            syncStatusText.setText(activity.getResources().getString(R.string.synFail));
        }
        handler.postDelayed(resetStatusRunnable, 3000);
    }

    /**
     * Saves huangLiInfo as JSON in preferences; fromServer false marks it as a local edit so
     * leaving the screen reports it. For logged-out users the same JSON is also passed to
     * ClientConfigManager under "huangli" on the UI thread. A null profile does nothing.
     */
    final void saveAlmanacInfo(boolean fromServer) {
        if (huangLiInfo != null) {
            if (!fromServer) {
                hasLocalChanges = true;
            }
            final String json = huangLiInfo.bean2String();
            myPreferencesSimple.setHuangLiFeedInfo(json);
            if (!LoginStatus.isUserLoginSuccess(this)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClientConfigManager.getInstance().clientConfigSet("huangli", json);
                    }
                });
            }
        }
    }
}
