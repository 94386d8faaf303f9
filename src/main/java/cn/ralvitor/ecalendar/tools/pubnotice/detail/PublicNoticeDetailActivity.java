/*
 * Shows the detail page of one public notice, picked by the "id" extra, and lets the user
 * subscribe, punch in, edit the remind time, share, rank and comment. loadNoticeDetail fetches the
 * notice and replaces the shared notice field. It then posts MSG_CONTENT to the main-thread
 * handler, which renders the header through refreshContent and starts the rank and comment loads;
 * their callbacks report back through further handler messages. The bottom-bar action depends on
 * notice.type, state, task_state, new_challenge and the local isSubscribed flag. Three flags,
 * isNoticeLoading, isPunching and isCommentLoading, drop repeated requests while one is in flight.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.bus.event.PunchChangeEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ListPopupMenu;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.LifeCommentListView;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.life.CommentAdapter;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginTypeDialog;
import cn.ralvitor.ecalendar.tools.pubnotice.PublicNoticeAllRankActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.RewardDialog;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeDialogs;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view in the layout and the inflated header registers this activity as its
 * listener, and onClick dispatches on the view id.
 */
public class PublicNoticeDetailActivity extends EFragmentActivity implements View.OnClickListener {

    /**
     * This request code is also given to the comment adapter and the hot-comment list view.
     * Replies started from those views therefore come back to onActivityResult and reload both
     * comment lists. It differs from REQUEST_CODE_LOGIN (101).
     */
    public static final int REQUEST_CODE_PUBLISH_COMMENT = 100;
    Activity activity;

    TextView dateBadge;
    ETIconButtonTextView refreshIcon;
    ETIconButtonTextView backButton;
    ETIconButtonTextView shareButton;
    private ETIconButtonTextView moreButton;
    ShareDialog shareDialog;
    /**
     * Starts as an empty ChallengeDetail. Each successful detail load replaces the whole object,
     * so code that keeps a reference to the old one across a reload sees stale values.
     */
    ChallengeDetail notice = new ChallengeDetail();

    MyListView listView;
    LoadingView loadingView;

    private TextView remindTimeText;
    private RelativeLayout bottomBar;
    ImageView headerBackground;
    private TextView timeText;
    private TextView titleView;

    LinearLayout infoLayout;
    private TextView countText;
    private TextView ptcpCountText;
    private LinearLayout summaryContainer;
    LinearLayout commentsContainer;
    LinearLayout ranksContainer;

    private LinearLayout adsContainer;
    LinearLayout dayRankContainer;
    LinearLayout totalRankContainer;
    private RelativeLayout rewardLayout;

    LinearLayout feedbackContainer;
    private LinearLayout challengeContainer;
    private TextView timesText;
    private TextView loserLabel;
    private TextView loserCountText;
    private TextView loserCountHint;

    RelativeLayout titleBar;
    RelativeLayout contentLayout;

    private TextView actText;
    private TextView actionText;
    TextView punchToast;
    private TextView moreRanksText;

    private PublicNoticeApi api;

    /**
     * Set when a punch also subscribed the user or started a new challenge. The next successful
     * detail load consumes it and writes the fresh notice into the local database with flag 1.
     */
    boolean pendingInsert = false;
    /**
     * Tracks a subscription stored only in the local database while no user id is logged in.
     * loadLocalSubscription recomputes it on every detail load, and it stays false once a user is
     * logged in.
     */
    boolean isSubscribed = false;
    private ETNetworkImageView screenImage;
    ImageView loadingImage;
    private CheckInCalendarView checkInView;
    LinearLayout errorLayout;
    LoadingViewBottom bottomLoading;
    private ExpandableSummaryView expandableSummary;
    private TextView publishButton;
    private LinearLayout remindLayout;

    /**
     * Read by the scroll listener: a value of 1 themes the title bar through setThemeOnly; any
     * other value paints it with the theme icon colour.
     */
    int backgroundType;
    /**
     * Guards autoUnfoldCard so the summary is unfolded at most once per activity instance, even
     * across later reloads.
     */
    private boolean textUnfolded;

    /**
     * Unfolds the summary text only when nothing else fills the page below it: the day rank is
     * hidden, both comment lists are empty and there are no ads. It runs 500 ms after MSG_CONTENT,
     * so rank or comment results that arrive later do not undo an unfold that has already
     * happened.
     */
    void autoUnfoldCard() {
        if (dayRankContainer.getVisibility() == View.GONE && hotComments.size() == 0 && comments.size() == 0 && adsContainer.getVisibility() == View.GONE) {
            if (expandableSummary != null && !textUnfolded) {
                expandableSummary.unfoldText();
                textUnfolded = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_public_notice_detail);
        activity = this;
        // Must be set before init(), because init sizes the title bar from it and the scroll
        // listener uses it in the title-fade maths.
        statusBarHeight = CommonUtils.getStatusBarHeight(getApplicationContext());
        api = PublicNoticeApi.getInstance(activity);
        // A missing id falls back to -1, and -1 is then passed to the detail and rank requests
        // unchanged.
        noticeId = getIntent().getLongExtra("id", -1);
        adItemId = getIntent().getIntExtra("ad_item_id", -1);
        mdType = getIntent().getIntExtra("md", 0);
        pos = getIntent().getStringExtra("pos");
        args = getIntent().getStringExtra("args");
        categoryName = getIntent().getStringExtra("c_m");
        isComeRemind = getIntent().getBooleanExtra("isComeRemind", false);
        fromLoadingView = getIntent().getBooleanExtra("fromLoadingView", false);
        // Computed before init() so that the scroll listener sees the final value from its first
        // callback.
        backgroundType = getBackgoundImage();
        init();
        setIsNeedGestureView4SpecialActivity();
        // One second after start, the back-button style is decided again, this time from
        // getTopActivityPosition instead of the getEcalendarIsRun check used in init(). For a
        // remind or loading-view launch, position 0 shows today's day of month in the badge and
        // button type 13; every other case hides the badge and uses button type 2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isComeRemind || fromLoadingView) {
                    if (myApplicationManager.getTopActivityPosition() == 0) {
                        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        dateBadge.setVisibility(View.VISIBLE);
                        dateBadge.setText(CommonUtils.intTo2String(date));
                        backButton.setButtonType(13);
                    } else {
                        dateBadge.setVisibility(View.GONE);
                        backButton.setButtonType(2);
                    }
                } else {
                    dateBadge.setVisibility(View.GONE);
                    backButton.setButtonType(2);
                }
            }
        }, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adItemId defaults to -1 when the extra is absent, so the "return" statistic is sent only
        // for launches that carried a positive ad item id.
        if (adItemId > 0) {
            TongjiHelper.eventTongji("return", adItemId, mdType, 0, pos, args, categoryName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs a page view once content has loaded. The first page view after a load comes
        // from the delayed runnable in MSG_CONTENT, so the resume that precedes the first load
        // logs nothing.
        if (contentLoaded) {
            tongjiEvent("page_view");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the back key on ACTION_DOWN and returns true, so the default handling does
        // not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Remind and push launches just close. Other launches first start MainActivity
                // (loading-view launch) or ECalendar when getTopActivityPosition reports 0, so
                // that leaving this page does not leave the app without a main screen.
                if (isComeRemind || isIntentFromPush) {
                    close();
                } else {
                    if (myApplicationManager.getTopActivityPosition() == 0) {
                        if (fromLoadingView) {
                            startActivity(new Intent(this, MainActivity.class));
                        } else {
                            startActivity(new Intent(this, ECalendar.class));
                        }
                    }
                    close();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is created once and reused. Its OK button starts login for REQUEST_CODE_LOGIN,
     * and a successful login reloads the notice detail in onActivityResult so the server state is
     * shown.
     */
    private void showLoginDialog() {
        if (loginTypeDialog == null) {
            loginTypeDialog = new LoginTypeDialog(activity);
            loginTypeDialog.setOnClickOkListener(new LoginTypeDialog.OkListener() {
                @Override
                public void onClickOk() {
                    activity.startActivityForResult(new Intent(activity, RegistAndLoginActivity.class), REQUEST_CODE_LOGIN);
                }
            });
        }
        loginTypeDialog.setLoginType(1);
        loginTypeDialog.show();
    }

    /**
     * Asks for confirmation and then unsubscribes through the api. On success, a local-only
     * subscription is undone in memory: the remind hours are re-parsed from remind_time_Array and
     * the header is redrawn on the UI thread. A server-side subscription is reloaded from the
     * server instead, because its state and bottom-bar label come from the response. showToast
     * posts to the UI thread itself, so it can be called straight from the callback.
     */
    void confirmUnsubscribe() {
        NoticeDialogs.showConfirmDialogWhenUnsubscribe(activity, notice.id, notice.title, api, new PublicNoticeApi.PostResultCallback() {
            @Override
            public void onGetPostResult(boolean result) {
                if (result) {
                    showToast(getString(R.string.subscribe_cancel_success));
                    if (isSubscribed) {
                        isSubscribed = false;
                        if (notice.timeSettingBean != null) {
                            notice.timeSettingBean.parseRemindTime(notice.timeSettingBean.remind_time_Array);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshContent();

                            }
                        });
                    } else {
                        loadNoticeDetail();
                    }
                } else {
                    showToast(getString(R.string.subscribe_cancel_failed));
                }
            }
        });
    }

    /**
     * Message codes for the main-thread handler. Background callbacks only post these codes, and
     * each matching case does the view work.
     */
    private static final int MSG_CONTENT = 100;
    private static final int MSG_RANKS = 101;
    private static final int MSG_COMMENTS = 102;
    private static final int MSG_LOAD_FAILED = 103;
    private static final int MSG_LOADING_SHOW = 104;
    private static final int MSG_LOADING_HIDE = 105;
    private static final int MSG_HOT_COMMENTS_UPDATE = 106;
    private static final int MSG_COMMENTS_UPDATE = 107;
    private static final int MSG_HOT_SECTION = 108;

    /**
     * Inclusive minute bounds of the minute wheel for the currently selected hour. The hour-change
     * listener and the OK handler share it, because a wheel index plus minuteRange[0] gives the
     * real minute.
     */
    int[] minuteRange;
    DatePickerDialog datePicker;
    private String[] popupItems;
    private ListPopupMenu popupMenu;

    int statusBarHeight = 0;

    /**
     * Hides the remind row when there are no remind times or timeSettingBean.type lies outside
     * 0..5. Otherwise it lists every time as "HH:MM ", reading hour[i] and minute[i] in step with
     * remind_time. For example, two entries with hour {8, 20} and minute {5, 0} append "08:05
     * 20:00 " after the label.
     */
    void updateRemindTime() {
        if (notice.timeSettingBean == null || notice.timeSettingBean.remind_time == null ||
                notice.timeSettingBean.remind_time.size() == 0
                || notice.timeSettingBean.type < 0 || notice.timeSettingBean.type > 5) {
            remindLayout.setVisibility(View.GONE);
            return;
        }
        remindTimeText.setText(R.string.remind_time);
        for (int i = 0; i < notice.timeSettingBean.remind_time.size(); i++) {
            remindTimeText.append(CommonUtils.intTo2String(notice.timeSettingBean.hour[i]) + ":" + CommonUtils.intTo2String(notice.timeSettingBean.minute[i]) + " ");
        }
        // Editing is offered only when the notice allows it and the user is subscribed, either
        // locally or by server state 1. Otherwise the settings icon and the click listener are
        // both removed, so a tap does nothing.
        if (notice.allow_edit == 1 && (isSubscribed || notice.state == 1)) {
            remindTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_setting), null);
            remindLayout.setOnClickListener(this);
        } else {
            remindTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            remindLayout.setOnClickListener(null);
        }
    }

    /**
     * Chooses the bottom-bar style and label. new_challenge == 1 overrides all other state. For
     * types 1 and 2 the label follows state and then task_state. For types 3 and 4 it is
     * subscribe, click or finished. Any other type or unlisted state leaves the background and
     * text as they were last set.
     */
    private void updateBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
        if (notice.new_challenge == 1) {
            bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch);
            actionText.setText(R.string.punch_new_challenge);
            actionText.setTextColor(getResources().getColor(R.color.text_title2));
        } else {
            switch (notice.type) {
                case 1:
                case 2:
                    switch (notice.state) {
                        case 0:
                            bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch);
                            actionText.setText(R.string.subscribe);
                            actionText.setTextColor(getResources().getColor(R.color.text_title2));
                            break;
                        case 1:
                            // Only task_state 1 (punch) and 2 (publish a comment) do anything when
                            // tapped in onClick. States 0, 3 and 4 are shown with their own style
                            // and text but ignore taps.
                            switch (notice.task_state) {
                                case 0:
                                    bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch_error_time);
                                    actionText.setText(R.string.punch_error_time);
                                    actionText.setTextColor(getResources().getColor(R.color.text_title));
                                    break;
                                case 1:
                                    bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch);
                                    actionText.setText(R.string.punch_ready);
                                    actionText.setTextColor(getResources().getColor(R.color.text_title2));
                                    break;
                                case 2:
                                    bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch_active);
                                    actionText.setText(R.string.punch_today_done);
                                    actionText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.white));
                                    break;
                                case 3:
                                    bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch_finished);
                                    actionText.setText(R.string.punch_finish);
                                    actionText.setTextColor(getResources().getColor(R.color.gray_b3b3b3));
                                    break;
                                case 4:
                                    bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch_finished);
                                    actionText.setText(R.string.punch_full_ptcp);
                                    actionText.setTextColor(getResources().getColor(R.color.gray_b3b3b3));
                                    break;
                            }
                            break;
                        case 2:
                            bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch_finished);
                            actionText.setText(R.string.notice_finished);
                            actionText.setTextColor(getResources().getColor(R.color.gray_b3b3b3));
                            break;
                    }
                    break;
                case 3:
                case 4:
                    if (notice.state != 2) {
                        bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch);
                        // For types 3 and 4, a local-only subscription while server state is still
                        // 0 already counts as subscribed, so the label switches to the click
                        // action.
                        if (notice.state == 0 && !isSubscribed) {
                            actionText.setText(R.string.subscribe);
                        } else {
                            actionText.setText(R.string.notice_click);
                        }
                        actionText.setTextColor(getResources().getColor(R.color.text_title2));
                    } else {
                        bottomBar.setBackgroundResource(R.drawable.bg_btn_pubnotice_detail_punch_finished);
                        actionText.setText(R.string.notice_finished);
                        actionText.setTextColor(getResources().getColor(R.color.gray_b3b3b3));
                    }
                    break;
            }
        }
    }

    /**
     * Edits only the first remind time. The hour wheel spans the hours of the task window taken
     * from task_stime and task_etime, and a wheel index is hour minus startHour. For example, with
     * a window of 07:30–09:15 and a current time of 08:10, the hour wheel is 7..9 at index 1, and
     * the minute wheel for hour 8 is 0..59 at index 10.
     */
    private void showTimePicker() {
        int hour = notice.timeSettingBean.hour[0];
        int minute = notice.timeSettingBean.minute[0];
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(notice.task_stime);
        final int startHour = c.get(Calendar.HOUR_OF_DAY);
        final int startMinute = c.get(Calendar.MINUTE);
        c = Calendar.getInstance();
        c.setTimeInMillis(notice.task_etime);
        final int endHour = c.get(Calendar.HOUR_OF_DAY);
        final int endMinute = c.get(Calendar.MINUTE);
        datePicker = new DatePickerDialog(activity, true);
        datePicker.setHourWheelAdapter(new NumericWheelAdapter(startHour, endHour, "%02d"));
        datePicker.setHourWheelCurrentItem(hour - startHour);

        minuteRange = computeMinuteRange(startHour, startMinute, endHour, endMinute, hour);
        datePicker.setMinWheelAdapter(new NumericWheelAdapter(minuteRange[0], minuteRange[1], "%02d"));
        datePicker.setMinWheelCurrentItem(minute - minuteRange[0]);
        datePicker.setOnWheelChangerListener(new DatePickerDialog.OnWheelChangeListener() {
            @Override
            public void onHourWheelChange(int old_hour, int new_hour) {
                int[] minRange = computeMinuteRange(startHour, startMinute, endHour, endMinute, old_hour + startHour);
                minuteRange = computeMinuteRange(startHour, startMinute, endHour, endMinute, new_hour + startHour);
                if (minRange[0] != minuteRange[0] || minRange[1] != minuteRange[1]) {
                    datePicker.setMinWheelAdapter(new NumericWheelAdapter(minuteRange[0], minuteRange[1], "%02d"));
                    if ((datePicker.now_min + minRange[0]) < minuteRange[0]) {
                        datePicker.setMinWheelCurrentItem(0);
                    } else if ((datePicker.now_min + minRange[0]) > minuteRange[1]) {
                        datePicker.setMinWheelCurrentItem(minuteRange[1] - minuteRange[0]);
                    } else {
                        datePicker.setMinWheelCurrentItem(datePicker.now_min + minRange[0] - minuteRange[0]);
                    }
                    // A range of one value, such as hour 9 in a 09:15–09:15 window, makes the
                    // wheel non-cyclic so it cannot spin around a single entry.
                    if (minuteRange[0] == minuteRange[1]) {
                        datePicker.getMinWheel().setCyclic(false);
                    } else {
                        datePicker.getMinWheel().setCyclic(true);
                    }
                }
            }
        });
        datePicker.setRadioGone();
        datePicker.setContentTitle(activity.getResources().getString(R.string.set_remind_time));
        datePicker.setOkButton(activity.getResources().getString(R.string.ok), new View.OnClickListener() {

            // Turns the wheel indices back into real values: hour = now_hour + startHour and
            // minute = now_min + minuteRange[0]. The in-memory bean is changed first, so the row
            // already shows the new time even if the later server call fails.
            @Override
            public void onClick(View v) {
                notice.timeSettingBean.hour[0] = datePicker.now_hour + startHour;
                notice.timeSettingBean.minute[0] = datePicker.now_min + minuteRange[0];
                datePicker.cancel();
                // A local subscription is rescheduled on the device: its alarms are cleared, the
                // stored remind JSON is rewritten, and other screens are told through the
                // broadcast and DataChangedEvent. A server-side subscription is sent through
                // setNoticeTime, and the row is updated on the UI thread only after the server
                // reports success.
                if (isSubscribed) {
                    PublicNoticeHelper.clearOnePublicNoticeAlarmManager(activity, notice.id);
                    CalendarDataManager.open(activity).updateNoticeTime(notice.id, notice.timeSettingBean.bean2Json());
                    Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                    sendBroadcast(intent);
                    DataChangedEvent dataChangedEvent = new DataChangedEvent(0);
                    EventBus.getDefault().post(dataChangedEvent);
                    CommonUtils.Toast(activity, getString(R.string.edit_time_success));
                    updateRemindTime();
                } else {
                    api.setNoticeTime(notice.id, activity, notice.timeSettingBean.bean2Json(), new PublicNoticeApi.PostResultCallback() {
                        @Override
                        public void onGetPostResult(boolean success) {
                            if (success) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtils.Toast(activity, getString(R.string.edit_time_success));
                                        updateRemindTime();
                                    }
                                });

                            } else {
                                showToast(getString(R.string.edit_time_failed));
                            }
                        }
                    });
                }
            }
        });
        datePicker.setCancelButton(activity.getResources().getString(R.string.btn_cancel), null);
        datePicker.show();
    }

    /**
     * Returns the inclusive [first, last] minutes allowed for targetHour inside the window from
     * startHour:startMinute to endHour:endMinute. For example, 07:30–09:15 gives [30,59] for hour
     * 7, [0,59] for hour 8 and [0,15] for hour 9, and 09:05–09:40 gives [5,40] for hour 9. An hour
     * outside the window gives [-1,-1]. It assumes startHour <= endHour within one day.
     */
    int[] computeMinuteRange(int startHour, int startMinute, int endHour, int endMinute, int targetHour) {
        int[] range = new int[2];
        if (startHour <= targetHour && targetHour <= endHour) {
            if (startHour == endHour) {
                range[0] = startMinute;
                range[1] = endMinute;
            } else if (targetHour == startHour) {
                range[0] = startMinute;
                range[1] = 59;
            } else if (targetHour == endHour) {
                range[0] = 0;
                range[1] = endMinute;
            } else {
                range[0] = 0;
                range[1] = 59;
            }
        } else {
            range[0] = -1;
            range[1] = -1;
        }
        return range;
    }

    private LoginTypeDialog loginTypeDialog;
    public final int REQUEST_CODE_LOGIN = 101;

    /**
     * Needs the PointsSummary from the last successful punch and returns quietly without one. When
     * the dialog closes with share chosen, the shared ShareDialog is filled with the reward text
     * and link. A new-challenge offer then follows 400 ms after the share dialog closes. Closing
     * without sharing offers the new challenge at once.
     */
    void showRewardDialog() {
        if (pointsSummary == null) {
            return;
        }
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(activity);
        }
        rewardDialog.setData(pointsSummary);
        rewardDialog.setOnDismissListener(new RewardDialog.DismissListener() {
            @Override
            public void onDismiss(boolean clickShare, int platform) {
                if (clickShare) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(activity);
                    }
                    shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (hasNewChallenge()) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPunchRetryDialog();
                                    }
                                }, 400);
                            }
                        }
                    });
                    if (pointsSummary != null && !TextUtils.isEmpty(pointsSummary.reward_txt)) {
                        String shareTitle = "";
                        // The reward share title is formatted only when loser_count is present;
                        // otherwise an empty title is passed along with the description and
                        // share_url.
                        if (!TextUtils.isEmpty(notice.loser_count)) {
                            shareTitle = String.format(getString(R.string.reward_share_title), pointsSummary.reward_txt, notice.loser_count);
                        }
                        shareDialog.setShareContentWithCode(shareTitle, getString(R.string.reward_share_desc), platform, pointsSummary.share_url);
                    }
                    shareDialog.show();
                } else {
                    if (hasNewChallenge()) {
                        showPunchRetryDialog();
                    }
                }
            }
        });
        // Skips showing the dialog when the activity is finishing, because the punch callback that
        // leads here can arrive after the user has left.
        if (!activity.isFinishing()) {
            rewardDialog.show();
        }
    }

    private RewardDialog rewardDialog;

    /**
     * Offers another punch for a new challenge. Confirming calls punchOrSubscribe again, which
     * sends notice.new_challenge; the local-update branch of onPunched copies that flag from the
     * latest PointsSummary.
     */
    void showPunchRetryDialog() {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(getString(R.string.retry_punch));
        dialog.setMessage(getString(R.string.punch_again));
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButton(getString(R.string.cPunch), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                punchOrSubscribe();
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Grows the punch banner from 0 to 68 dp over 400 ms, then shows the message and starts the
     * punch animation. 2400 ms after the start it collapses again over 400 ms. isToastShowing
     * stays true from the start until the collapse ends, and onClick ignores bottom-bar taps for
     * that whole time, about 2.8 s.
     */
    void showPunchToast(String msg) {
        final int targetHeight = CommonUtils.dip2px(activity, 68);
        // The animations are built on the first call and reused, so the message is kept in a field
        // that the reused end listener reads instead of being captured once.
        punchToastMessage = msg;
        if (showToastAnimation == null) {
            showToastAnimation = new Animation() {
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Height is interpolated each frame. For example, 68 dp on a density-2 screen
                    // is 136 px, so at interpolatedTime 0.5 the banner is 68 px tall.
                    // requestLayout makes the new height take effect.
                    punchToast.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                    punchToast.requestLayout();
                }

                public boolean willChangeBounds() {
                    return true;
                }
            };
            showToastAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    punchToast.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    punchToast.setText(punchToastMessage);
                    punchAnimationView.setVisibility(View.VISIBLE);
                    punchAnimationView.startAni();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            showToastAnimation.setDuration(400);
        }
        if (hideToastAnimation == null) {
            hideToastAnimation = new Animation() {
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    punchToast.getLayoutParams().height = (int) (targetHeight * (1 - interpolatedTime));
                    punchToast.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            hideToastAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    punchAnimationView.setVisibility(View.INVISIBLE);
                    punchToast.setText("");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    punchToast.setVisibility(View.INVISIBLE);
                    isToastShowing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            hideToastAnimation.setDuration(400);
        }
        isToastShowing = true;
        punchToast.startAnimation(showToastAnimation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                punchToast.startAnimation(hideToastAnimation);
            }
        }, 2400);

    }

    Animation showToastAnimation;
    Animation hideToastAnimation;
    boolean isToastShowing = false;
    String punchToastMessage;
    PublicNoticePunchAnimationView punchAnimationView;

    /**
     * Posts a system toast on the UI thread, so api callbacks can call it directly.
     */
    void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.Toast(activity, text);
            }
        });
    }

    boolean hasNewChallenge() {
        if (pointsSummary == null) return false;
        return pointsSummary.new_challenge == 1;
    }

    /**
     * A reward of 0 still counts, because only negative values mean no reward and skip the reward
     * dialog.
     */
    boolean hasReward() {
        if (pointsSummary == null) return false;
        return pointsSummary.reward >= 0;
    }

    /**
     * True from the start of a punch request until its callback finishes, so repeated taps while a
     * punch is in flight are dropped.
     */
    boolean isPunching = false;
    PointsSummary pointsSummary;

    /**
     * Without a logged-in user id, a notice that has remind times is subscribed locally: it is
     * inserted with flag 0, other screens are notified, the subscription is reported through
     * addNoticeNoLogin, and the more button appears. The login prompt follows either way.
     * Logged-in users get a server punch behind the loading overlay.
     */
    void punchOrSubscribe() {
        if (isPunching) {
            return;
        }
        if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            if (isSubscribed) {
                showLoginDialog();
            } else {
                if (notice.timeSettingBean != null && notice.timeSettingBean.remind_time_Array != null && notice.timeSettingBean.remind_time_Array.length() > 0) {
                    CalendarDataManager.open(activity).insertOnePublicNotce(notice, 0);
                    activity.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE"));
                    EventBus.getDefault().post(new NoticeChangeEvent());
                    DataChangedEvent dataChangedEvent = new DataChangedEvent(0);
                    EventBus.getDefault().post(dataChangedEvent);
                    CommonUtils.Toast(activity, getString(R.string.time_remind_success));
                    isSubscribed = true;
                    api.addNoticeNoLogin(notice.id + "");
                    updateShareLayout();
                }
                showLoginDialog();
                // Types 3 and 4 label their bar from isSubscribed, so the bar is redrawn straight
                // away; types 1 and 2 keep their server-driven label.
                if (notice.type == 3 || notice.type == 4) {
                    updateBottomBar();
                }
            }
            return;
        }
        handler.sendEmptyMessage(MSG_LOADING_SHOW);

        isPunching = true;
        api.punch(notice.id, notice.new_challenge, new PublicNoticeApi.PunchCallback() {
            @Override
            public void onPunched(boolean success, PointsSummary pointsSummary, int retCode) {
                handler.sendEmptyMessage(MSG_LOADING_HIDE);
                if (success) {
                    PublicNoticeDetailActivity.this.pointsSummary = pointsSummary;
                    EventBus.getDefault().post(new NoticeChangeEvent());
                    EventBus.getDefault().post(new PunchChangeEvent());
                    PublicNoticeHelper.clearOnePublicNoticeAlarmManager(activity, notice.id);
                    if (notice.state == 0 || notice.new_challenge == 1) {
                        pendingInsert = true;
                        loadNoticeDetail();
                    } else {
                        // Patches the notice without a reload. The punch timestamp is appended to
                        // punch_records when positive, times, loser_count and new_challenge are
                        // copied, act_text and count_text are copied only when non-empty, and
                        // task_state becomes 2 so the bar shows today as done. Both rank lists are
                        // then reloaded.
                        if (PublicNoticeDetailActivity.this.pointsSummary.timestamp > 0) {
                            if (notice.punch_records == null) {
                                notice.punch_records = new JSONArray();
                            }
                            notice.punch_records.put(PublicNoticeDetailActivity.this.pointsSummary.timestamp);
                        }
                        notice.times = PublicNoticeDetailActivity.this.pointsSummary.times;
                        if (!TextUtils.isEmpty(PublicNoticeDetailActivity.this.pointsSummary.act_text)) {
                            notice.act_text = PublicNoticeDetailActivity.this.pointsSummary.act_text;
                        }
                        if (!TextUtils.isEmpty(PublicNoticeDetailActivity.this.pointsSummary.count_text)) {
                            notice.count_text = PublicNoticeDetailActivity.this.pointsSummary.count_text;
                        }
                        notice.task_state = 2;
                        notice.loser_count = PublicNoticeDetailActivity.this.pointsSummary.loser_count;
                        notice.new_challenge = PublicNoticeDetailActivity.this.pointsSummary.new_challenge;
                        CalendarDataManager.open(activity).updateNoticeWhenPunchSuccess(notice.id, notice.act_text, notice.punch_records, PublicNoticeDetailActivity.this.pointsSummary.times);
                        Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                        activity.sendBroadcast(intent);
                        loadRanks(0);
                        loadRanks(1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshContent();
                                DataChangedEvent dataChangedEvent = new DataChangedEvent(0);
                                EventBus.getDefault().post(dataChangedEvent);
                            }
                        });

                    }
                    // Builds the feedback text. For type 1 with today_point 5 and tomorrow_point
                    // 10, the banner shows only today's points, because showPunchToast receives
                    // the string before tomorrow's part is appended, while the system toast shows
                    // both. With no points, both show the no-reward and success texts. Type 2
                    // never adds tomorrow's points and never offers a new challenge. Types 3 and 4
                    // get no feedback here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder stringBuilder = new StringBuilder();
                            if (PublicNoticeDetailActivity.this.pointsSummary.today_point > 0) {
                                stringBuilder.append(String.format(getString(R.string.challenge_success_point), PublicNoticeDetailActivity.this.pointsSummary.today_point));
                            }
                            if (notice.type == 1) {
                                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                    showPunchToast(stringBuilder.toString());
                                    if (PublicNoticeDetailActivity.this.pointsSummary.tomorrow_point > 0) {
                                        stringBuilder.append(String.format(getString(R.string.tomorrow_punch_point), PublicNoticeDetailActivity.this.pointsSummary.tomorrow_point));
                                    }
                                } else {
                                    showPunchToast(getString(R.string.punch_success_without_reward));
                                    stringBuilder.append(activity.getString(R.string.punch_success));
                                }
                                CommonUtils.Toast(activity, stringBuilder.toString());
                                if (hasReward()) {
                                    showRewardDialog();
                                } else {
                                    if (hasNewChallenge()) {
                                        showPunchRetryDialog();
                                    }
                                }
                            } else if (notice.type == 2) {
                                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                    showPunchToast(stringBuilder.toString());
                                } else {
                                    showPunchToast(getString(R.string.punch_success_without_reward));
                                    stringBuilder.append(activity.getString(R.string.punch_success));
                                }
                                CommonUtils.Toast(activity, stringBuilder.toString());
                                if (hasReward()) {
                                    showRewardDialog();
                                }
                            }

                        }
                    });

                } else {
                    // retCode 1007 while subscribing or starting a new challenge reloads the
                    // detail with a pending local insert. 1004 opens the re-login dialog. Any
                    // other failure shows a toast only for types 1 and 2.
                    if ((notice.state == 0 || notice.new_challenge == 1) && retCode == 1007) {
                        pendingInsert = true;
                        loadNoticeDetail();
                        EventBus.getDefault().post(new NoticeChangeEvent());
                    } else if (retCode == 1004) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NoticeDialogs.showReloginDialog(activity, new NoticeDialogs.ReloginListener() {
                                    @Override
                                    public void onReLogin(int retCode) {
                                        if (retCode == 1000) {
                                            showToast(getString(R.string.relogin_success));
                                        } else {
                                            showToast(getString(R.string.relogin_failed));
                                        }
                                    }
                                });
                            }
                        });
                    } else if (notice.type == 1 || notice.type == 2) {
                        showToast(getString(R.string.punch_failed));
                    }
                }
                // Cleared after every branch, including failures, so the next tap can punch again.
                isPunching = false;
            }
        });
    }

    /**
     * The more button, whose only menu item is unsubscribe, appears only for subscribed notices,
     * and the share button is then anchored to its left. Otherwise the anchor is cleared with 0
     * and the share button aligns to the parent's right edge.
     */
    private void updateShareLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        if (notice.state == 1 || isSubscribed) {
            moreButton.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.detailMoreBtn);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        } else {
            moreButton.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * Redraws the whole header from notice. Containers are emptied before views are added again,
     * so repeated calls after punches, reloads or unsubscribes do not stack copies.
     */
    void refreshContent() {
        infoLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);
        updateShareLayout();

        screenImage.setImageUrl(notice.img, -1);
        if (TextUtils.isEmpty(notice.banner_show_text)) {
            bannerTitle.setVisibility(View.GONE);
        } else {
            bannerTitle.setVisibility(View.VISIBLE);
            bannerTitle.setText(notice.banner_show_text);
        }
        if (TextUtils.isEmpty(notice.banner_show_desc)) {
            bannerDesc.setVisibility(View.GONE);
        } else {
            bannerDesc.setVisibility(View.VISIBLE);
            bannerDesc.setText(notice.banner_show_desc);
        }

        titleView.setText(notice.title);
        if (!TextUtils.isEmpty(notice.time_text)) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(notice.time_text);
        } else {
            timeText.setVisibility(View.GONE);
        }

        countText.setText(notice.count_text);
        actText.setText(notice.act_text);

        updateRemindTime();

        // The reused summary view has to be detached through removeAllViews first; adding a view
        // that still has a parent throws IllegalStateException.
        summaryContainer.removeAllViews();
        if (!TextUtils.isEmpty(notice.summary)) {
            summaryContainer.setVisibility(View.VISIBLE);
            if (expandableSummary == null) {
                expandableSummary = new ExpandableSummaryView(activity);
            }
            expandableSummary.setSummary(notice.summary.trim());
            summaryContainer.addView(expandableSummary.getRoot());
        }
        // The participant count is shown with a fixed text suffix appended in code rather than
        // from a string resource.
        ptcpCountText.setText(notice.ptcp_count + "人参与");

        adsContainer.removeAllViews();
        if (notice.ads != null && notice.ads.size() > 0) {
            for (int i = 0; i < notice.ads.size(); i++) {
                PublicNoticeAdView adView = new PublicNoticeAdView(activity);
                adView.setData(notice.ads.get(i), i);
                adsContainer.addView(adView.getRoot());
            }
        } else {
            // Empty ad lists hide the container, which autoUnfoldCard also checks.
            adsContainer.setVisibility(View.GONE);
        }

        updateBottomBar();

        if (notice.type == 1) {
            if (notice.state == 1) {
                challengeContainer.setVisibility(View.VISIBLE);
                // Keeps the container's first child and removes everything after it, which
                // includes the reused check-in view from the last refresh, before adding it again.
                // It assumes the layout gives the container at least one child.
                challengeContainer.removeViews(1, challengeContainer.getChildCount() - 1);
                rewardLayout.setVisibility(View.GONE);
                if (checkInView == null) {
                    checkInView = new CheckInCalendarView(activity);
                }
                challengeContainer.addView(checkInView.getRoot());
                checkInView.setData(notice.punch_records, notice.each_round_act_stime, 21);
            } else {
                challengeContainer.setVisibility(View.GONE);
            }

        } else if (notice.type == 2) {
            // Type 2 shows the challenge block only when subscribed on the server (state 1) with
            // at least one recorded time. The loser row shows its count and hint only when
            // loser_count is non-empty; otherwise only the other label text is shown.
            if (notice.state != 1 || notice.times <= 0) {
                challengeContainer.setVisibility(View.GONE);
            } else {
                challengeContainer.setVisibility(View.VISIBLE);
                rewardLayout.setVisibility(View.VISIBLE);
                timesText.setText(notice.times + "");
                if (!TextUtils.isEmpty(notice.loser_count)) {
                    loserLabel.setText(R.string.loser_challenge_count);
                    loserCountText.setVisibility(View.VISIBLE);
                    loserCountHint.setVisibility(View.VISIBLE);
                    loserCountText.setText(notice.loser_count);
                } else {
                    loserLabel.setText(R.string.loser_count_label);
                    loserCountText.setVisibility(View.GONE);
                    loserCountHint.setVisibility(View.GONE);
                }

            }
        } else {
            challengeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Set on the first successful load and never reset. It decides whether a later load failure
     * keeps the old content, whether onResume logs a page view and whether the scroll listener
     * fades the title bar.
     */
    boolean contentLoaded = false;
    View headerView;
    CommentAdapter commentAdapter;
    boolean isNoticeLoading = false;

    /**
     * Calls made while a load is in flight are dropped. A pendingInsert set during that time is
     * not lost, because the in-flight load consumes it on success. On success the new notice
     * replaces the old one, local subscription is recomputed against it, and MSG_CONTENT is posted
     * before the optional database insert.
     */
    void loadNoticeDetail() {
        if (isNoticeLoading) return;
        isNoticeLoading = true;
        api.getNoticeDetail(noticeId, new PublicNoticeApi.NoticeDetailCallback() {
            @Override
            public void getNoticeDetail(boolean success, ChallengeDetail challenge) {
                if (success) {
                    notice = challenge;
                    loadLocalSubscription();
                    handler.sendEmptyMessage(MSG_CONTENT);
                    if (pendingInsert) {
                        pendingInsert = false;
                        CalendarDataManager.open(activity).insertOnePublicNotce(notice, 1);
                        Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                        activity.sendBroadcast(intent);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DataChangedEvent dataChangedEvent = new DataChangedEvent(0);
                                EventBus.getDefault().post(dataChangedEvent);
                            }
                        });
                    }
                } else {
                    handler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
                isNoticeLoading = false;
            }
        });
    }

    private long noticeId;
    private int adItemId;
    private int mdType;
    private String pos = "";
    private String args = "";
    private String categoryName = "";
    boolean isComeRemind = false;
    boolean fromLoadingView = false;

    void loadLocalSubscription() {
        // Reset first, so a logged-in user, or a notice missing from the local table, ends up not
        // subscribed.
        isSubscribed = false;
        // Only checked without a logged-in user id. It scans every local notice for one whose
        // column 1 equals notice.id. On a match, the JSON array in column 28 replaces the remind
        // times of the freshly loaded notice, so the user's local times win over the server's. The
        // cursor is closed whether or not a row matched.
        if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            Cursor cursor = CalendarDataManager.open(activity).getAllMyLocalNotice();
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    if (cursor.getLong(1) == notice.id) {
                        isSubscribed = true;
                        String remind_time = cursor.getString(28);
                        try {
                            JSONArray array = new JSONArray(remind_time);
                            notice.timeSettingBean.parseRemindTime(array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private RelativeLayout bannerTitleContainer;
    private TextView bannerTitle;
    private TextView bannerDesc;

    /**
     * Passed to the comment api as the list type, and also used to choose the branch: 1 pages
     * through all comments into comments, 4 replaces the hot list.
     */
    private final int loadMoreType = 1;
    private final int refreshType = 4;
    /**
     * The next comment page to request. commentPageCount is the server's page total, and a further
     * page is loaded only while commentPageCount > commentPage.
     */
    int commentPage = 1;
    int commentPageCount = 1;
    boolean isCommentLoading = false;
    /**
     * Whether the hot list has more pages than the one fetched; it controls the more button in the
     * hot section.
     */
    boolean hasMoreComments = false;

    ArrayList<CommentBean> hotComments = new ArrayList<>();
    ArrayList<CommentBean> comments = new ArrayList<>();
    /**
     * Receives changes made through the full comment list's adapter and mirrors them into
     * hotComments by comment id. MSG_HOT_COMMENTS_UPDATE then redraws the hot section with the
     * same data. Only the first matching entry is changed.
     */
    private CommentAdapter.CommentChangeListener adapterChangeListener = new CommentAdapter.CommentChangeListener() {
        @Override
        public void deleteOneComment(int id, int commentId) {
            if (hotComments == null || hotComments.size() <= 0) return;
            int position = -1;
            for (int i = 0; i < hotComments.size(); i++) {
                CommentBean mTempCommentBean = hotComments.get(i);
                if (mTempCommentBean.id == commentId) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                hotComments.remove(position);
                handler.sendEmptyMessage(MSG_HOT_COMMENTS_UPDATE);
            }
        }

        @Override
        public void onDeleteAllComment() {
            // Deleting every comment hides the header's comment heading. MSG_COMMENTS makes it
            // visible again once comments load.
            commentsContainer.setVisibility(View.GONE);
        }

        @Override
        public void onDeleteOneSubComment(int id, int commentId) {
            if (hotComments == null || hotComments.size() <= 0) return;
            for (int i = 0; i < hotComments.size(); i++) {
                CommentBean mTempCommentBean = hotComments.get(i);
                if (mTempCommentBean.id == id) {
                    // Removes the first reply with the given id under the matching parent and
                    // returns at once, so duplicate ids elsewhere stay untouched.
                    for (int j = 0; j < mTempCommentBean.subList.size(); j++) {
                        CommentBean item = mTempCommentBean.subList.get(j);
                        if (item.id == commentId) {
                            mTempCommentBean.subList.remove(j);
                            handler.sendEmptyMessage(MSG_HOT_COMMENTS_UPDATE);
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void praiseOrUnpraise(int commentType, int mDiaryId, boolean isAdd) {
            if (hotComments == null || hotComments.size() <= 0) return;
            for (int i = 0; i < hotComments.size(); i++) {
                CommentBean mTempCommentBean = hotComments.get(i);
                if (mTempCommentBean.id == mDiaryId) {
                    // Mirrors a like toggle: the flag is set and the count adjusted by one. A
                    // second toggle in the same direction would count twice, since the current
                    // flag is not checked.
                    if (isAdd) {
                        mTempCommentBean.has_praised = 1;
                        mTempCommentBean.praise_num++;
                    } else {
                        mTempCommentBean.has_praised = 0;
                        mTempCommentBean.praise_num--;
                    }
                    handler.sendEmptyMessage(MSG_HOT_COMMENTS_UPDATE);
                    break;
                }
            }
        }
    };

    /**
     * Sends a statistics event carrying the notice id and type as a JSON argument, plus
     * content_model as text when present.
     */
    void tongjiEvent(String event) {
        JSONObject args = new JSONObject();
        try {
            args.put("remind_id", notice.id);
            args.put("remind_type", notice.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TongjiHelper.eventTongji(event, -6L, 24, 0, "", args + "", notice.content_model != null ? notice.content_model + "" : "");
    }

    /**
     * Binds every view, then adds the header and footer to the list before setAdapter, which older
     * ListView versions require. The detail load starts last, so its callbacks find every field
     * assigned.
     */
    private void init() {
        backButton = (ETIconButtonTextView) findViewById(R.id.detailBackBtn);
        dateBadge = (TextView) findViewById(R.id.date);
        // First guess at the back-button style, based on whether the main calendar is running; the
        // delayed runnable in onCreate may replace it one second later.
        if ((isComeRemind || fromLoadingView) && !myApplicationManager.getEcalendarIsRun()) {
            int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            dateBadge.setVisibility(View.VISIBLE);
            dateBadge.setText(CommonUtils.intTo2String(date));
            backButton.setButtonType(13);
        } else {
            dateBadge.setVisibility(View.GONE);
            backButton.setButtonType(2);
        }
        backButton.setOnClickListener(this);
        refreshIcon = (ETIconButtonTextView) findViewById(R.id.detailRefreshBtn);
        shareButton = (ETIconButtonTextView) findViewById(R.id.detailShareBtn);
        shareButton.setOnClickListener(this);
        // The refresh icon spins with an endless linear animation during pull-to-refresh. The
        // handler stops and hides it 300 ms after either a load result or a failure.
        refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_anim);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        moreButton = (ETIconButtonTextView) findViewById(R.id.detailMoreBtn);
        moreButton.setOnClickListener(this);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        titleBar = (RelativeLayout) findViewById(R.id.titleBar);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        // The title bar and title layout get the full screen width and a height of the status bar
        // plus 46 dp, so the bar sits under a translucent status bar.
        if (isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth, statusBarHeight + CommonUtils.dip2px(activity, 46));
            titleBar.setLayoutParams(params);
            titleLayout.setLayoutParams(params);
        }
        errorLayout = (LinearLayout) findViewById(R.id.ll_failed);
        errorLayout.setOnClickListener(this);
        loadingImage = (ImageView) findViewById(R.id.loadingImage);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        publishButton = (TextView) findViewById(R.id.publish_btn);
        publishButton.setOnClickListener(this);
        listView = (MyListView) findViewById(R.id.detailList);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        headerView = LayoutInflater.from(activity).inflate(R.layout.view_public_notice_header, null);
        bannerTitleContainer = (RelativeLayout) headerView.findViewById(R.id.bannerTitleContainer);
        bannerTitleContainer.setOnClickListener(this);
        screenImage = (ETNetworkImageView) headerView.findViewById(R.id.screenImage);
        screenImage.setIsAnimationShow(true);
        bannerTitle = (TextView) headerView.findViewById(R.id.bannerTitle);
        bannerDesc = (TextView) headerView.findViewById(R.id.bannerDesc);
        timeText = (TextView) headerView.findViewById(R.id.timeText);
        titleView = (TextView) headerView.findViewById(R.id.titleView);
        bottomBar = (RelativeLayout) headerView.findViewById(R.id.bottomBar);
        bottomBar.setOnClickListener(this);
        actionText = (TextView) headerView.findViewById(R.id.actionText);
        infoLayout = (LinearLayout) headerView.findViewById(R.id.infoLayout);
        countText = (TextView) headerView.findViewById(R.id.countText);
        ptcpCountText = (TextView) headerView.findViewById(R.id.ptcpCountText);
        ranksContainer = (LinearLayout) headerView.findViewById(R.id.ranksContainer);
        ImageView transImage = (ImageView) headerView.findViewById(R.id.gradientImage);
        transImage.setBackgroundColor(AppConstants.theme_IconColor);
        moreRanksText = (TextView) headerView.findViewById(R.id.moreRank);
        moreRanksText.setOnClickListener(this);
        dayRankContainer = (LinearLayout) headerView.findViewById(R.id.dayRankContainer);
        totalRankContainer = (LinearLayout) headerView.findViewById(R.id.totalRankContainer);
        actText = (TextView) headerView.findViewById(R.id.actText);
        remindLayout = (LinearLayout) headerView.findViewById(R.id.remindLayout);
        remindTimeText = (TextView) headerView.findViewById(R.id.remindTimeText);
        adsContainer = (LinearLayout) headerView.findViewById(R.id.adsContainer);
        summaryContainer = (LinearLayout) headerView.findViewById(R.id.summaryContainer);

        commentsContainer = (LinearLayout) headerView.findViewById(R.id.commentsContainer);
        headerBackground = (ImageView) headerView.findViewById(R.id.headerBackground);
        headerBackground.setBackgroundColor(AppConstants.theme_IconColor);
        challengeContainer = (LinearLayout) headerView.findViewById(R.id.challengeContainer);
        feedbackContainer = (LinearLayout) headerView.findViewById(R.id.feedbackContainer);
        rewardLayout = (RelativeLayout) headerView.findViewById(R.id.rewardLayout);
        timesText = (TextView) headerView.findViewById(R.id.timesText);
        loserLabel = (TextView) headerView.findViewById(R.id.loserLabel);
        loserCountText = (TextView) headerView.findViewById(R.id.loserCountText);
        loserCountHint = (TextView) headerView.findViewById(R.id.loserCountHint);
        punchToast = (TextView) headerView.findViewById(R.id.punchToast);
        punchAnimationView = (PublicNoticePunchAnimationView) headerView.findViewById(R.id.punchAnimationView);
        listView.addHeaderView(headerView);
        // Kept invisible until MSG_CONTENT, so an empty header never shows before data arrives.
        headerView.setVisibility(View.INVISIBLE);
        // Passes the banner image to the list for the parallax effect once a layout pass has run
        // and the image has been measured.
        screenImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (screenImage != null) {
                    listView.setParallaxImageView(screenImage);
                }
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleEndIndex = firstVisibleItem + visibleItemCount;
                // Before content loads, the bar stays a solid theme colour whatever the scroll
                // position.
                if (!contentLoaded) {
                    if (backgroundType == 1) {
                        setThemeOnly(titleBar);
                    } else {
                        titleBar.setBackgroundColor(AppConstants.theme_IconColor);
                    }
                    return;
                }
                int[] headerLocation = new int[2];
                headerView.getLocationInWindow(headerLocation);
                float toolBarHeight = CommonUtils.dip2px(activity, 40);
                // The fade distance is 200 dp minus the status bar minus 80 dp. For example, at
                // density 3 with a 72 px status bar this is 600 − 72 − 240 = 288 px, and a header
                // moved 144 px gives p = 0.5, alpha 127. The 40 dp threshold (120 px here) decides
                // when the fade begins.
                float headerHeight = CommonUtils.dip2px(activity, 200) - statusBarHeight - CommonUtils.dip2px(activity, 80);
                int headerDistance = Math.abs(headerLocation[1]);
                if (headerDistance > toolBarHeight || firstVisibleItem != 0) {
                    if (backgroundType == 1) {
                        setThemeOnly(titleBar);
                    } else {
                        titleBar.setBackgroundColor(AppConstants.theme_IconColor);
                    }
                    float p = headerDistance / headerHeight;
                    if (p > 1) {
                        p = 1;
                    }
                    // Once the header has scrolled off the list, the bar is fully opaque no matter
                    // what the header's window position reports.
                    if (firstVisibleItem > 0) {
                        p = 1;
                    }
                    if (titleBar.getBackground() != null) {
                        titleBar.getBackground().setAlpha((int) (255 * p));
                    }
                } else {
                    // Near the top, the bar uses the top gradient drawable at full alpha, so the
                    // banner shows through.
                    titleBar.setBackgroundResource(R.drawable.bg_title_bar_top);
                    if (titleBar.getBackground() != null) {
                        titleBar.getBackground().setAlpha(255);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    // visibleEndIndex counts the header view too. With one header and 10 comments
                    // at positions 1..10, the next page is requested once position 9 is the last
                    // visible row, since 9 + 1 = 10 >= 10. commentPage is increased before the
                    // request, and the callback overwrites it with the page the server returned.
                    if (visibleEndIndex >= comments.size() && commentPageCount > commentPage && !isCommentLoading) {
                        commentPage++;
                        loadComments(loadMoreType);
                    }

                    // Each time scrolling stops, ad exposure is reported for the ad views now on
                    // screen.
                    tongjiView();
                }
            }


        });
        listView.setOnRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void refreshData() {
                // Pull-to-refresh reloads only the notice. Ranks and comments follow from
                // MSG_CONTENT, which the successful load posts.
                refreshIcon.setVisibility(View.VISIBLE);
                refreshIcon.startAnimation(refreshAnimation);
                loadNoticeDetail();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header count to index into comments. Taps on the header or the
                // footer fall outside 0..size-1 and are ignored.
                int realPosition = position - listView.getHeaderViewsCount();
                if (realPosition >= 0 && realPosition < comments.size()) {
                    CommentBean commentBean = comments.get(realPosition);
                    Intent intent = new Intent(activity, LifePublishActivity.class);
                    intent.putExtra("flag", 3);
                    intent.putExtra("post_id", notice.post_id + "");
                    intent.putExtra("reply_to_nick", commentBean.user_nick);
                    // Replying to a top-level comment sets both the base and the reply-to id to
                    // that comment's id.
                    intent.putExtra("base_comment_id", commentBean.id + "");
                    intent.putExtra("reply_to_comment_id", commentBean.id + "");
                    startActivityForResult(intent, REQUEST_CODE_PUBLISH_COMMENT);
                }
            }
        });

        bottomLoading = new LoadingViewBottom(activity);
        // The footer spinner stays hidden until MSG_COMMENTS finds more pages to load.
        bottomLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(bottomLoading);
        commentAdapter = new CommentAdapter(activity, true);
        commentAdapter.setRequestCode(REQUEST_CODE_PUBLISH_COMMENT);
        commentAdapter.setDataChangeCallBack(adapterChangeListener);
        listView.setAdapter(commentAdapter);
        loadNoticeDetail();
    }

    int visibleEndIndex;

    private RelativeLayout bottomLayout;
    /**
     * Reports ad views in adsContainer that fall within the screen height, taking the status bar
     * into account. The local statusBarHeight is re-read here and shadows the field.
     */
    void tongjiView() {
        int statusBarHeight = CommonUtils.getStatusBarHeight(activity);
        int screenHeight = AppConstants.main_screenHeight;
        ETADMapCache.viewAllETADLayouts(adsContainer, statusBarHeight, screenHeight);
    }

    /**
     * Created with no explicit Looper during activity construction, so it runs on the main thread,
     * and every view change routed through it happens there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONTENT:
                    // The first success turns the page from the loading state to content. Then
                    // both rank lists load, and commentPage is reset to 1 before loading the hot
                    // list and the first page of all comments.
                    contentLoaded = true;
                    headerView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    refreshContent();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshIcon.clearAnimation();
                            refreshIcon.setVisibility(View.GONE);
                        }
                    }, 300);
                    loadRanks(0);
                    loadRanks(1);
                    commentPage = 1;
                    loadComments(refreshType);
                    loadComments(loadMoreType);
                    // Statistics and the summary auto-unfold wait 500 ms so the header has been
                    // laid out and early rank or comment results may have arrived.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiEvent("page_view");
                            tongjiView();
                            autoUnfoldCard();
                        }
                    }, 500);
                    break;
                case MSG_RANKS:
                    ArrayList<RankItem> ranks = (ArrayList<RankItem>) msg.obj;
                    // An empty or missing rank list leaves the containers as they were, including
                    // any earlier ranks.
                    if (ranks == null || ranks.size() == 0) return;
                    ranksContainer.setVisibility(View.VISIBLE);
                    // arg1 carries the rank type and arg2 the user's place from loadRanks. Type 1
                    // fills dayRankContainer; any other type fills totalRankContainer.
                    int placeOfUser = msg.arg2;
                    int type = msg.arg1;
                    RankHeaderView totalHeader = new RankHeaderView(activity);
                    totalHeader.setData(ranks, type, notice.id, notice.type, placeOfUser);
                    if (type == 1) {
                        dayRankContainer.removeAllViews();
                        dayRankContainer.setVisibility(View.VISIBLE);
                        dayRankContainer.addView(totalHeader.getRoot());
                    } else {
                        totalRankContainer.removeAllViews();
                        totalRankContainer.setVisibility(View.VISIBLE);
                        totalRankContainer.addView(totalHeader.getRoot());
                    }
                    break;
                case MSG_COMMENTS:
                    // The comment heading is shown only when the paged list has entries, and the
                    // footer spinner only when more pages remain.
                    commentsContainer.setVisibility(comments.size() == 0 ? View.GONE : View.VISIBLE);
                    commentAdapter.setData(comments);
                    commentAdapter.notifyDataSetChanged();
                    bottomLoading.controlProgressVisibility(commentPageCount > commentPage ? View.VISIBLE : View.GONE);
                    break;
                case MSG_LOAD_FAILED:
                    loadingView.setVisibility(View.GONE);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshIcon.clearAnimation();
                            refreshIcon.setVisibility(View.GONE);
                        }
                    }, 300);

                    // A failed refresh after content has loaded keeps the old page and shows no
                    // message. Only a failure before the first success replaces the page with the
                    // retry layout and a network toast.
                    if (!contentLoaded) {
                        shareButton.setVisibility(View.INVISIBLE);
                        infoLayout.setVisibility(View.GONE);
                        commentsContainer.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        loadingImage.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        titleBar.setBackgroundColor(AppConstants.theme_IconColor);
                        listView.setVisibility(View.GONE);
                        CommonUtils.Toast(activity, getString(R.string.toast_connect_network_failed));
                    }
                    break;
                case MSG_LOADING_SHOW:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case MSG_LOADING_HIDE:
                    loadingView.setVisibility(View.GONE);
                    break;
                case MSG_HOT_COMMENTS_UPDATE:
                    // Redraws the hot section after a mirrored change. commentListView is created
                    // in MSG_HOT_SECTION.
                    commentListView.setData(hotComments, notice.post_id);
                    break;
                case MSG_COMMENTS_UPDATE:
                    commentAdapter.setData(comments);
                    commentAdapter.notifyDataSetChanged();
                    break;
                case MSG_HOT_SECTION:
                    feedbackContainer.removeAllViews();
                    // The hot-section view is created once and reused. The container is emptied
                    // first so its root can be attached again without a parent conflict.
                    if (commentListView == null) {
                        commentListView = new LifeCommentListView(activity);
                        commentListView.setRequestCode(PublicNoticeDetailActivity.REQUEST_CODE_PUBLISH_COMMENT);
                        commentListView.setOnDataChangeListener(commentListChangeListener);
                    }
                    commentListView.setIfShowMoreButton(hasMoreComments);
                    commentListView.setData(hotComments, notice.post_id);
                    feedbackContainer.setVisibility(View.VISIBLE);
                    feedbackContainer.addView(commentListView.getRoot());
                    break;
            }
        }
    };

    LifeCommentListView commentListView;
    /**
     * Receives changes made in the hot section and mirrors them into comments by id, then redraws
     * the paged list through MSG_COMMENTS_UPDATE, in the opposite direction to
     * adapterChangeListener.
     */
    LifeCommentListView.CommentChangeListener commentListChangeListener = new LifeCommentListView.CommentChangeListener() {
        @Override
        public void onDeleteOneSubComment(int id, int commentId) {
            if (comments == null || comments.size() <= 0) return;
            for (int i = 0; i < comments.size(); i++) {
                CommentBean mTempCommentBean = comments.get(i);
                if (mTempCommentBean.id == id) {
                    for (int j = 0; j < mTempCommentBean.subList.size(); j++) {
                        CommentBean item = mTempCommentBean.subList.get(j);
                        if (item.id == commentId) {
                            mTempCommentBean.subList.remove(j);
                            handler.sendEmptyMessage(MSG_COMMENTS_UPDATE);
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void deleteOnComment(int commentId) {
            // Removes only the first comment with the given id; a missing id changes nothing and
            // posts no redraw.
            if (comments == null || comments.size() <= 0) return;
            int position = -1;
            for (int i = 0; i < comments.size(); i++) {
                CommentBean mTempCommentBean = comments.get(i);
                if (mTempCommentBean.id == commentId) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                comments.remove(position);
                handler.sendEmptyMessage(MSG_COMMENTS_UPDATE);
            }
        }

        @Override
        public void praiseOrUnpraise(int mDiaryId, boolean isAdd) {
            if (comments == null || comments.size() <= 0) return;
            for (int i = 0; i < comments.size(); i++) {
                CommentBean mTempCommentBean = comments.get(i);
                if (mTempCommentBean.id == mDiaryId) {
                    if (isAdd) {
                        mTempCommentBean.has_praised = 1;
                        mTempCommentBean.praise_num++;
                    } else {
                        mTempCommentBean.has_praised = 0;
                        mTempCommentBean.praise_num--;
                    }
                    handler.sendEmptyMessage(MSG_COMMENTS_UPDATE);
                    break;
                }
            }
        }
    };

    Animation refreshAnimation;

    // refreshType loads the hot comments, loadMoreType pages through all comments
    void loadComments(int type) {
        // Only paged loads are de-duplicated. A hot-list load always goes out and does not touch
        // isCommentLoading. Both kinds send the current commentPage and notice.post_id, so a
        // detail must have loaded first.
        if (type == loadMoreType && isCommentLoading) return;
        if (type == loadMoreType) {
            isCommentLoading = true;
        }
        api.getCommentList(notice.post_id, commentPage, type, new PublicNoticeApi.CommentListCallback() {
            @Override
            public void onGetComments(boolean success, int pageNow, int totalPage, ArrayList<CommentBean> data) {
                if (success) {
                    // A hot-list result replaces hotComments whole. A paged result replaces
                    // comments when pageNow is 1 and otherwise appends. For example, a second page
                    // of 20 items after a first page of 20 leaves 40 entries and sets commentPage
                    // to 2.
                    if (type == refreshType) {
                        hotComments.clear();
                        hotComments.addAll(data);
                        hasMoreComments = totalPage > pageNow;
                        handler.sendEmptyMessage(MSG_HOT_SECTION);
                    } else {
                        commentPageCount = totalPage;
                        commentPage = pageNow;
                        if (pageNow == 1) {
                            comments.clear();
                            comments.addAll(data);
                        } else {
                            comments.addAll(data);
                        }
                        handler.sendEmptyMessage(MSG_COMMENTS);
                    }
                }
                // The loading flag is cleared even on failure, so the next idle scroll can retry
                // the same page.
                if (type == loadMoreType) {
                    isCommentLoading = false;
                }

            }
        });
    }

    /**
     * Always asks for the first rank page of the notice id from the launch intent. A failed
     * request is ignored and the containers keep their old content.
     */
    void loadRanks(final int type) {
        api.getRanks(noticeId, 1, type, new PublicNoticeApi.RanksCallback() {
            @Override
            public void getRanks(boolean success, int rankSize, int totalPage, int place, ArrayList<RankItem> ranks) {
                if (success) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_RANKS;
                    msg.obj = ranks;
                    msg.arg1 = type;
                    msg.arg2 = place;
                    msg.sendToTarget();
                }
            }
        });
    }

    /**
     * Starts a new top-level comment; a successful result reloads both comment lists in
     * onActivityResult.
     */
    private void openPublish() {
        Intent intent = new Intent(activity, LifePublishActivity.class);
        intent.putExtra("flag", 3);
        intent.putExtra("post_id", notice.post_id + "");
        startActivityForResult(intent, REQUEST_CODE_PUBLISH_COMMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored. A published comment resets paging and reloads the hot list
        // and page 1; a completed login reloads the notice so subscription and punch state reflect
        // the account.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PUBLISH_COMMENT) {
                commentPage = 1;
                loadComments(refreshType);
                loadComments(loadMoreType);
            } else if (requestCode == REQUEST_CODE_LOGIN) {
                loadNoticeDetail();
            }
        }
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.detailBackBtn:
                // Behaves like the back key, except that the remind flag is not checked and the
                // ECalendar launch carries the caller's from_class_name extra through.
                if (!isIntentFromPush && myApplicationManager.getTopActivityPosition() == 0) {
                    Intent backIntent;
                    if (!fromLoadingView) {
                        backIntent = new Intent(this, ECalendar.class);
                        backIntent.putExtra(ECalendar.from_class_name, getIntent().getStringExtra(ECalendar.from_class_name));
                    } else {
                        backIntent = new Intent(this, MainActivity.class);
                    }
                    startActivity(backIntent);
                }
                close();
                break;
            case R.id.detailShareBtn:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(activity);
                }
                if (notice != null) {
                    // The share image is taken from the loader's copy sized for the banner's
                    // width, falling back to the screen width when the banner has not been
                    // measured.
                    int width = screenImage.getViewWidth() <= 0 ? AppConstants.main_screenWidth : screenImage.getViewWidth();
                    String imageUrlLocal = ScreenImageLoader.getInstance(getApplicationContext()).getTheTargetScreenImage(notice.img, width);
                    String title = getString(R.string.shareApp);
                    if (!TextUtils.isEmpty(notice.title)) {
                        title += notice.title;
                    }
                    String content = "";
                    if (!TextUtils.isEmpty(notice.summary)) {
                        content = notice.summary;
                    }
                    shareDialog.setShareContent(title, content, imageUrlLocal, notice.share_url);
                    shareDialog.setCustomText(title);
                    if (!TextUtils.isEmpty(notice.img)) {
                        ShareDialog.shareUtils.setShareNetImg(notice.img);
                    }
                }
                shareDialog.show();
                tongjiEvent("share");
                break;
            case R.id.ll_failed:
                // The retry layout shows the loading overlay and reloads. The overlay is hidden
                // again by MSG_CONTENT or MSG_LOAD_FAILED.
                handler.sendEmptyMessage(MSG_LOADING_SHOW);
                loadNoticeDetail();
                break;
            case R.id.bottomBar:
                // Taps are ignored while the punch banner animation runs.
                if (isToastShowing) return;
                if (notice.type == 1 || notice.type == 2) {
                    // For types 1 and 2, state 0 subscribes through punchOrSubscribe. The request
                    // is asynchronous, so notice.state is still 0 when the next check runs and the
                    // state-1 branch is not also taken.
                    if (notice.state == 0) {
                        punchOrSubscribe();
                        tongjiEvent("subscribe");
                    }
                    if (notice.state == 1) {
                        if (notice.new_challenge == 1) {
                            punchOrSubscribe();
                        } else {
                            switch (notice.task_state) {
                                case 1:
                                    punchOrSubscribe();
                                    tongjiEvent("click");
                                    break;
                                case 2:
                                    openPublish();
                                    break;
                            }
                        }
                    }
                } else if (notice.type == 3 || notice.type == 4) {
                    // Types 3 and 4 subscribe when neither server nor local subscription exists;
                    // otherwise they open click_url in the web view when one is set. The click
                    // statistic is sent in both cases while the notice is not finished.
                    if (notice.state != 2) {
                        if (notice.state == 0 && !isSubscribed) {
                            punchOrSubscribe();
                        } else if (!TextUtils.isEmpty(notice.click_url)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("webUrl", notice.click_url);
                            startActivity(intent);
                        }
                        tongjiEvent("click");
                    }
                }
                break;
            case R.id.detailMoreBtn:
                // The popup is built once with a single unsubscribe entry, shown anchored to the
                // more button.
                if (popupMenu == null) {
                    popupItems = new String[]{
                            getString(R.string.unsubscribe)
                    };
                    popupMenu = new ListPopupMenu(activity, popupItems, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                confirmUnsubscribe();
                            }
                        }
                    });
                }
                popupMenu.show(moreButton);
                break;
            case R.id.remindLayout:
                // Reached only when updateRemindTime attached this listener, which requires
                // allow_edit and a subscription.
                showTimePicker();
                break;
            case R.id.publish_btn:
                openPublish();
                break;
            case R.id.moreRank:
                Intent intent = new Intent(activity, PublicNoticeAllRankActivity.class);
                intent.putExtra("id", notice.id);
                startActivity(intent);
                break;
            case R.id.bannerTitleContainer:
                // A banner without a click URL does nothing. URLs that checkIfSpecialUrl does not
                // handle open in the web view. The click statistic is sent with the project, table
                // and md fields of content_model, and any failure while building or sending it is
                // swallowed.
                if (TextUtils.isEmpty(notice.banner_click_url)) return;
                if (!CommonUtils.checkIfSpecialUrl(activity, notice.banner_click_url)) {
                    Intent intentBanner = new Intent(activity, WebViewActivity.class);
                    intentBanner.putExtra("webUrl", notice.banner_click_url);
                    startActivity(intentBanner);
                }
                try {
                    JSONObject args = new JSONObject();
                    if (notice.content_model != null) {
                        args.put("project", notice.content_model.optString("project"));
                        args.put("table", notice.content_model.optString("table"));
                        args.put("md", notice.content_model.optString("md"));
                    }
                    TongjiHelper.eventTongji("image_click", (int) notice.id, 24, 0, "", "", args + "");
                } catch (Exception e) {

                }

                break;
        }
    }
}
