/*
 * Shows a scrollable "find" page: a drop-down list whose header holds the user's avatar, nickname,
 * badges, a background image and one life-circle entry, with category rows below and history and
 * collect buttons in a footer. onCreate captures the activity, registers for EventBus and runs the
 * daily check-in before onCreateView builds the views once through init. A pull-to-refresh either
 * starts a sync or offers login, and always fetches ad JSON on a worker thread. That JSON comes
 * back through the handler to handlerMessage and is given to LifeDataManager, and a later
 * LifeDataEvent refreshes the adapter and the life-circle entry. Visibility changes from onResume,
 * onPause and onHiddenChanged drive the page enter and exit analytics and the avatar, background
 * and red-dot refresh.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.model.event.LifeDataEvent;
import cn.ralvitor.ecalendar.model.event.MessageRefreshEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.ETDropDownListView;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.guide.GuideItem;
import cn.ralvitor.ecalendar.common.customviews.guide.GuideView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.settings.SettingsActivity;
import cn.ralvitor.ecalendar.settings.UserInfoSettingsActivity;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;
import cn.ralvitor.ecalendar.sign.CreditTaskManager;
import cn.ralvitor.ecalendar.sign.SignBean;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.alarm.NoticeManagerActivity;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.message.LifeMessageActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginTypeDialog;
import cn.ralvitor.ecalendar.tools.read.CollectListActivity;
import cn.ralvitor.eloader.image.ETImageView;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every button on the page shares the single onClick below, which picks the action by comparing
 * the clicked view with the stored fields. MessageListener lets the WeakMessageHandler field
 * deliver worker-thread results to handlerMessage.
 */
public class LifeFindFragment extends Fragment
        implements View.OnClickListener, MessageListener {

    /**
     * Holds the header view, the category rows supplied by lifeAdapter, the history and collect
     * footer, and an invisible 50dp spacer footer.
     */
    ETDropDownListView listView;
    private ETADLayout messageLayout;

    /**
     * Set in onCreate from getActivity() and used as the Context throughout, so nothing that reads
     * it may run before onCreate.
     */
    Activity activity;
    private View rootView;
    TextView titleView;
    private ETIconButtonTextView settingsButton;
    private ImageView diyButton;

    /**
     * Inflated in init and added as the list header; the scroll listener reads its on-screen
     * position to fade the title bar.
     */
    View headerView;
    ETNetworkImageView backgroundImage;
    private ETADLayout userInfoLayout;
    ETNetworkImageView avatarImage;
    private ETNetworkImageView titleAvatarImage;
    private TextView nicknameView;
    private ImageView expertBadge;
    private GifImageView vipGifView;
    /**
     * Visible only while setUnSyncDataCount finds unsynced calendar data and redClicked is still
     * false.
     */
    private ImageView redDotView;

    private ETADLayout historyToolsLayout;
    private ETADLayout collectLayout;
    private TextView historyButton;
    private TextView collectButton;
    /**
     * Created lazily by onThemeColorChanged; init sets it to null first so that each newly
     * inflated list gets a new adapter.
     */
    private CategoryAdapter lifeAdapter;

    /**
     * Its alpha goes from 0 to 1 as the header scrolls away, so the bar appears only once the
     * header is mostly gone.
     */
    RelativeLayout titleBarLayout;
    private CustomCircleView messageDot;

    private FrameLayout noticeButtonLayout;
    private ETADLayout lifeCircleLayout;
    private CustomCircleView lifeCircleDot;
    private ETNetworkImageView lifeCircleImage;
    private TextView lifeCircleTitle;

    /**
     * Built on the first pull-refresh made while logged out, then reused with its listeners
     * already attached.
     */
    private cn.ralvitor.ecalendar.tools.pubnotice.LoginTypeDialog noticeDialog;
    cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog pubNotice;
    private GuideView guideView;

    private LifeDataManager lifeDataManager;
    private AppPreferences appPrefs;
    private AppSettings localSettings;
    private AppPreferences userPrefs;
    CreditTaskManager signManager;
    PeacockManager peacockManager;
    /**
     * Chosen once per init as 0 or 1 and used to index defaultBgResIds, so the fallback background
     * stays the same while this view lives.
     */
    private int bgIndex;
    /**
     * Makes sure the delayed tongjiView call in reportPageEnter is scheduled only once per
     * fragment instance.
     */
    private boolean hasTracked = false;
    /**
     * Mirrors the last onHiddenChanged value so that onPause and onResume skip the exit and enter
     * reports while the fragment is hidden.
     */
    private boolean hidden = false;
    MainActivity.MainPageListener mainPageListener;
    /**
     * lastUid and lastLogo hold the account state seen at the last page entry; their empty start
     * values force an avatar load on the first entry.
     */
    private String lastUid = "";
    private String lastLogo = "";
    /**
     * Set by the avatar load error callback so that the next reportPageEnter retries the load even
     * if the uid and logo did not change.
     */
    boolean avatarLoadFailed = false;
    /**
     * Passes messages sent from the forceRreshData worker thread back to handlerMessage on this
     * fragment.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);
    private final int initialValue = 0;
    /**
     * Source for the blurred header background; kept null whenever there is no avatar image, which
     * makes updateBackground use the default picture.
     */
    Bitmap avatarBitmap = null;
    private ApplicationManager appManager = null;
    /**
     * Has two entries, matching the 0 or 1 range of bgIndex.
     */
    private int[] defaultBgResIds = new int[] {R.drawable.bg_def_0, R.drawable.bg_def_1};
    /**
     * Once the user opens the profile while the red dot is visible, this stays true, and
     * setUnSyncDataCount then keeps the dot hidden for the rest of the fragment's life.
     */
    private boolean redClicked = false;

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // State 0 is AbsListView.SCROLL_STATE_IDLE; the visible ad layouts are reported only
            // once scrolling stops.
            if (scrollState == 0) {
                tongjiView();
            }
        }

        @Override
        public void onScroll(
                AbsListView view,
                int firstVisibleItem,
                int visibleItemCount,
                int totalItemCount) {
            // The fade depends on how far the header's top edge has moved above the window's top.
            if (null != headerView) {
                int[] loc = new int[2];
                headerView.getLocationInWindow(loc);
                float alpha = 0;
                // A negative or zero y means the header top has reached or passed the top of the
                // window.
                if (loc[1] <= 0) {
                    int y = Math.abs(loc[1]);
                    // Once the header row has left the list completely (first visible item > 0),
                    // the bar is fully opaque.
                    if (firstVisibleItem > 0) {
                        alpha = 1.0f;
                    } else {
                        // Alpha grows linearly across the first 100dp of scrolling. If 100dp is
                        // 200px, y=50 gives 0.25, y=20 gives 0.1, which the check below turns into
                        // 0, and y=300 gives 1.5, which is capped at 1.
                        alpha = y * 1.0f / CommonUtils.dip2px(activity, 100);
                        if (alpha > 1.0f) {
                            alpha = 1.0f;
                        }
                        // Values below 0.15 snap to fully transparent so the bar does not show
                        // faintly after a tiny scroll.
                        if (alpha < 0.15f) {
                            alpha = 0f;
                        }
                    }
                } else {
                    alpha = 0f;
                }
                // Uses the nineoldandroids ViewHelper to set alpha on the bar background and the
                // title text together.
                com.nineoldandroids.view.ViewHelper.setAlpha(titleBarLayout, alpha);
                com.nineoldandroids.view.ViewHelper.setAlpha(titleView, alpha);
            }
        }
    };

    public LifeFindFragment() {}

    /**
     * init reads the title from this arguments bundle under the key "title".
     */
    public static LifeFindFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        LifeFindFragment fragment = new LifeFindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gets CreditTaskManager on first use and asks for a check-in only when the "ZHWNL_CHECKIN"
     * task reports that it needs uploading.
     */
    private void checkDailyCheckIn() {
        if (signManager == null) {
            signManager = CreditTaskManager.getInstance(activity);
        }

        if (signManager.getIsNeedUploadTask("ZHWNL_CHECKIN")) {
            signManager.obtainCheckIn(
                    new CreditTaskManager.CheckInCallback() {
                        @Override
                        public boolean checkIn(boolean isSuccess, final SignBean signBean) {
                            // The callback is not assumed to run on the UI thread, so it checks
                            // that the activity is still alive and then moves the work to the UI
                            // thread.
                            if (isSuccess
                                    && activity != null
                                    && !activity.isFinishing()) {
                                activity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Only a result with a non-zero credit count records
                                                // the upload timestamp and shows the toast; a null
                                                // or zero-credit result records nothing.
                                                if (signBean != null && signBean.credits != 0) {
                                                    signManager.setTaskUploadTimeStamp(
                                                            "ZHWNL_CHECKIN",
                                                            System.currentTimeMillis());
                                                    // The timestamp is saved even when the fragment is
                                                    // detached; only the toast is skipped, because it
                                                    // needs the page to be present.
                                                    if (!isDetached()) {
                                                        CommonUtils.Toast(
                                                                activity,
                                                                activity.getResources()
                                                                                .getString(
                                                                                        R.string
                                                                                                .checkInSuccess)
                                                                        + signBean.credits
                                                                        + activity.getResources()
                                                                                .getString(
                                                                                        R.string
                                                                                                .sign_add_credit));
                                                    }
                                                }
                                            }
                                        });
                            }
                            return false;
                        }
                    });
        }
    }

    /**
     * Runs once per inflated rootView. It needs activity and arguments to be set, binds the views,
     * adds the header and both footers, and ends with onThemeColorChanged, which attaches the
     * adapter.
     */
    private void init() {
        if (lifeDataManager == null) {
            lifeDataManager = LifeDataManager.getInstance(activity);
        }
        // nextInt(2) returns 0 or 1, a valid index into defaultBgResIds.
        bgIndex = new Random().nextInt(2);
        appManager = ApplicationManager.getInstance();
        localSettings = AppSettings.getInstance(activity);
        userPrefs = AppPreferences.getInstance(activity);
        String title = getArguments().getString("title");
        titleView = rootView.findViewById(R.id.title_text);
        setTitleView(title);
        settingsButton = rootView.findViewById(R.id.iv_setting);
        settingsButton.setOnClickListener(this);
        diyButton = rootView.findViewById(R.id.iv_diy);
        diyButton.setOnClickListener(this);
        noticeButtonLayout = rootView.findViewById(R.id.notice_layout);
        noticeButtonLayout.setOnClickListener(this);

        // This inner title bar carries the buttons and takes clicks; titleBarLayout behind it is
        // the background that fades in.
        RelativeLayout pureTitleBarLayout = rootView.findViewById(R.id.titlebar_layout);
        pureTitleBarLayout.setOnClickListener(this);

        titleBarLayout = rootView.findViewById(R.id.title_layout);
        messageLayout = rootView.findViewById(R.id.chat_layout);
        messageLayout.setOnClickListener(this);
        messageDot = rootView.findViewById(R.id.iv_msg_dot);
        listView = rootView.findViewById(R.id.list);
        // Inflated without a parent; the list gives it layout parameters when it is added as a
        // header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.activity_mainview_top, null);
        initHeaderViews();
        listView.addHeaderView(headerView);
        // Starts transparent, matching the header at rest at the top of the list.
        com.nineoldandroids.view.ViewHelper.setAlpha(titleBarLayout, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 0f);
        // On KitKat and later the button bar is moved below the status bar by a top margin equal
        // to the status bar height, and the fading background is made tall enough to cover both.
        // For example, a 72px status bar plus 46dp (138px at density 3) gives a background 210px
        // high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams pureTitleBarLP =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            CommonUtils.dip2px(activity, 46));
            pureTitleBarLP.topMargin = CommonUtils.getStatusBarHeight(activity);
            pureTitleBarLayout.setLayoutParams(pureTitleBarLP);
            RelativeLayout.LayoutParams titleParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            CommonUtils.dip2px(activity, 46)
                                    + CommonUtils.getStatusBarHeight(activity));
            titleBarLayout.setLayoutParams(titleParams);
        }
        // The footer's two ETADLayouts get fixed event data so that tongjiClick in onClick reports
        // taps on history and collect.
        View tfooterView = LayoutInflater.from(activity).inflate(R.layout.item_history_tool, null);
        historyToolsLayout = tfooterView.findViewById(R.id.history_tools_layout);
        collectLayout = tfooterView.findViewById(R.id.collect_layout);
        collectLayout.setAdEventData(-108L, 2, 0);
        historyToolsLayout.setAdEventData(-107L, 2, 0);
        historyButton = tfooterView.findViewById(R.id.btn_history);
        historyButton.setOnClickListener(this);
        collectButton = tfooterView.findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(this);
        listView.addFooterView(tfooterView);
        // An invisible spacer 50dp high, the same amount that tongjiView subtracts from the screen
        // height at the bottom.
        TextView textView = new TextView(activity);
        textView.setHeight(CommonUtils.dip2px(activity, 50));
        textView.setVisibility(View.INVISIBLE);
        listView.addFooterView(textView);
        listView.setOnScrollListener(scrollListener);
        // Runs once after the first layout pass, gives the header background to the list as its
        // parallax image, and then removes itself so it does not run on later layouts.
        listView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (null != backgroundImage) {
                                    listView.setParallaxImageView(backgroundImage);
                                }
                                listView.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        });
        listView.setOnFindRefreshListener(
                new ETDropDownListView.RefreshListener() {
                    @Override
                    public void refreshData() {
                        // Logged-in users with a MainPageListener get a sync; everyone else sees
                        // the login-type dialog.
                        if (LoginStatus.isUserLoginSuccess(activity) && mainPageListener != null) {
                            mainPageListener.doSyn();
                        } else {
                            // The dialog and its listeners are created only once; later refreshes
                            // reuse the same instance.
                            if (noticeDialog == null) {
                                noticeDialog = new LoginTypeDialog(activity);
                                noticeDialog.setOnClickOkListener(
                                        new LoginTypeDialog.OkListener() {
                                            @Override
                                            public void onClickOk() {
                                                FeedTracker.account_start(
                                                        activity,
                                                        "login",
                                                        "fromSyncLoginClick");
                                                // The registration screen opens only when no UID is
                                                // stored locally.
                                                String uid = SyncSettings.getInstance(activity).getUID();
                                                if (TextUtils.isEmpty(uid)) {
                                                    startActivity(
                                                            new Intent(
                                                                    activity,
                                                                    RegistAndLoginActivity
                                                                            .class));
                                                }
                                            }
                                        });
                                noticeDialog.setOnClickCancelListener(
                                        new LoginTypeDialog.CancelListener() {
                                            @Override
                                            public void onClickCancel() {
                                                FeedTracker.account_start(
                                                        activity,
                                                        "login",
                                                        "fromSyncCancelClick");
                                            }
                                        });
                            }
                            // The login type is set again before every show.
                            noticeDialog.setLoginType(0);
                            noticeDialog.show();
                        }

                        // The ad data is fetched again whichever branch was taken above, and the
                        // refresh is reported as an "act-access" event.
                        forceRreshData();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(
                                    "path",
                                    "cn.ralvitor.ecalendar.tools.find.LifeFindFragment");
                            jsonObject.put("action", "refresh");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir)
                                .onEvent(getActivity(), "act-access", jsonObject);
                    }
                });
        listView.setOnUpDownScrollListener(
                new ETBaseListView.UpDownScrollListener() {
                    @Override
                    public void onUpDownScroll(int currentFirstVisible) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(
                                    "path",
                                    "cn.ralvitor.ecalendar.tools.find.LifeFindFragment");
                            // "orient" is 4 when the first visible position is 0 and 3 otherwise;
                            // "components" is sent empty.
                            jsonObject.put(
                                    "orient",
                                    (currentFirstVisible == 0) ? 4 : 3);
                            jsonObject.put("components", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir)
                                .onEvent(getActivity(), "scr-swipe", jsonObject);
                    }
                });
        // Clearing the adapter makes onThemeColorChanged build a new one and attach it to this
        // newly created list.
        lifeAdapter = null;
        onThemeColorChanged();
        // Fills the life-circle entry from whatever LifeDataManager already holds; onEvent calls
        // this again when new data arrives.
        refreshLifeCircleAd();
    }

    /**
     * Binds the header's child views and click targets; it needs headerView to be inflated first,
     * which init does just before calling this.
     */
    private void initHeaderViews() {
        userInfoLayout = headerView.findViewById(R.id.user_info_layout);

        backgroundImage = headerView.findViewById(R.id.iv_bg);
        userInfoLayout.setOnClickListener(this);
        avatarImage = headerView.findViewById(R.id.iv_avatar);
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        titleAvatarImage = headerView.findViewById(R.id.iv_avatar_title);
        redDotView = headerView.findViewById(R.id.iv_msg_point);
        nicknameView = headerView.findViewById(R.id.tv_nick);
        expertBadge = headerView.findViewById(R.id.iv_expert);
        vipGifView = headerView.findViewById(R.id.giv_vip);
        lifeCircleLayout = headerView.findViewById(R.id.layout_life_circle);
        lifeCircleDot = headerView.findViewById(R.id.dot_circle);
        lifeCircleImage = headerView.findViewById(R.id.iv_circle);
        lifeCircleTitle = headerView.findViewById(R.id.tv_circle_title);
        userInfoLayout.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        lifeCircleLayout.setOnClickListener(this);

        // Gives the life-circle entry a white selector background with a radius of 17.5dp on the
        // first and last of the four corner arguments and 0 on the two middle ones.
        CommonUtils.setViewSelectorBg(lifeCircleLayout,
                0, getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), CommonUtils.dip2px(activity, 17.5f), 0f, 0f, CommonUtils.dip2px(activity, 17.5f));

        // The expand button is styled with a 14dp radius but then hidden, so it takes up no space.
        TextView btn = headerView.findViewById(R.id.expand_btn);
        CommonUtils.setViewSelectorBg(btn,
                0, getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), CommonUtils.dip2px(activity, 14));
        btn.setVisibility(View.GONE);
    }

    /**
     * Only the first entry of the life-circle list is shown. When the list is null or empty the
     * entry is hidden and its image, title and dot are reset, so old content cannot reappear when
     * it is shown again.
     */
    private void refreshLifeCircleAd() {
        ArrayList<AdDex24Bean> data = lifeDataManager.getLifeCirCle();
        if (data != null && data.size() > 0) {
            lifeCircleLayout.setVisibility(View.VISIBLE);
            AdDex24Bean ad = data.get(0);
            lifeCircleImage.setImageUrl(ad.iconUrl, R.drawable.default_image);
            if (TextUtils.isEmpty(ad.title)) {
                lifeCircleTitle.setText(getResources().getText(R.string.default_life_circle));
            } else {
                lifeCircleTitle.setText(ad.title);
            }
            // FindToolsHelper decides the dot; onClick saves the bean's id and remind time when
            // the user taps the entry.
            if (FindToolsHelper.isLifeToolsRedShow(ad)){
                lifeCircleDot.setVisibility(View.VISIBLE);
            }else {
                lifeCircleDot.setVisibility(View.GONE);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key", "life_circle");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Links the ad's id, 15 and its is_anchor flag to the layout, and the layout uses them
            // when it reports views and clicks.
            lifeCircleLayout.setAdEventData(ad.id, 15,
                    ad.is_anchor);
        } else {
            lifeCircleLayout.setVisibility(View.GONE);
            lifeCircleImage.setImageResource(R.drawable.default_image);
            lifeCircleTitle.setText(getResources().getText(R.string.default_life_circle));
            lifeCircleDot.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the "main.lifeView" page for MobclickAgent and sends the matching exit event. It is
     * called from onPause while visible and from onHiddenChanged(true).
     */
    private void reportPageExit() {
        MobclickAgent.onPageEnd("main.lifeView");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", "cn.ralvitor.ecalendar.tools.find.LifeFindFragment");
            jsonObject.put("action", "exit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir)
                .onEvent(getActivity(), "act-access", jsonObject);
    }

    /**
     * Called from onResume while visible and from onHiddenChanged(false). It records the page
     * views, refreshes the avatar only when something changed, and updates the nickname, badges,
     * red dots, background and the one-time guide.
     */
    private void reportPageEnter() {
        // Only the first entry schedules a tongjiView call after 500ms; after that, visible ads
        // are reported when scrolling stops.
        if (!hasTracked) {
            hasTracked = true;
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            tongjiView();
                        }
                    },
                    500);
        }
        MobclickAgent.onPageStart("main.lifeView");
        TongjiHelper.eventTongji(
                "page_view",
                -1L,
                2,
                0,
                "",
                "");
        TongjiHelper.eventTongji(
                "page_view",
                -9984L,
                997,
                0,
                "",
                "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", "cn.ralvitor.ecalendar.tools.find.LifeFindFragment");
            jsonObject.put("action", "enter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir)
                .onEvent(getActivity(), "act-access", jsonObject);
        AccountInfoStore store = AccountInfoStore.getInstance(activity);
        // Reloads the avatar when no snapshot exists yet, the UID or logo URL has changed, or the
        // last network load failed. On the very first entry lastUid is "", so the avatar is always
        // loaded.
        if (TextUtils.isEmpty(lastUid)
                || TextUtils.isEmpty(lastLogo)
                || !TextUtils.equals(SyncSettings.getInstance(activity).getUID(), lastUid)
                || !TextUtils.equals(store.getUserLogo(), lastLogo)
                || avatarLoadFailed) {
            refreshUserAvatar();
        }
        // Records the current account state after the comparison, so an unchanged account skips
        // the reload next time.
        lastUid = SyncSettings.getInstance(activity).getUID();
        lastLogo = store.getUserLogo();
        setUnSyncDataCount();
        boolean isVip = store.getVipStatus() == 1;
        boolean isExpert = store.getExpertStatus() == 1;
        // VIP or expert users get a 5-character LengthFilter on the nickname; setText applies
        // these filters, so a longer name is cut. An empty filter array removes the limit.
        if (isVip || isExpert) {
            nicknameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        } else {
            nicknameView.setFilters(new InputFilter[0]);
        }
        nicknameView.setText(LoginStatus.isUserLoginSuccess(activity) ? store.getUserNick()
                : activity.getResources().getString(R.string.accound_notlongin));
        vipGifView.setVisibility(isVip ? View.VISIBLE : View.GONE);
        expertBadge.setVisibility(isExpert ? View.VISIBLE : View.GONE);

        // Runs after refreshUserAvatar because the blur uses avatarBitmap. A network avatar
        // arrives later and calls updateBackground again from its success callback.
        updateBackground();
        showNoticeTip();
    }

    /**
     * Shrinks the avatar, blurs it with radius 8 and shows the result; if anything throws, such as
     * a null avatar, the random default background is shown.
     */
    private void applyBlurredBackground() {
        try {
            Bitmap blurred = BitmapUtils.doBlur(
                    BitmapUtils.createScaledBitmap(avatarBitmap, 10), 8, true);
            backgroundImage.setImageBitmap(blurred);
        } catch (Exception ex) {
            ex.printStackTrace();
            backgroundImage.setImageResource(defaultBgResIds[bgIndex]);
        }
    }

    /**
     * When getBackgoundImage returns 1, a skin or the blurred avatar or a default is shown. For
     * any other value only the bitmap held by ApplicationManager is shown, and the default appears
     * if that bitmap is null.
     */
    void updateBackground() {
        try {
            if (getBackgoundImage() == 1) {
                String bgPath = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
                // A "bg_skin_" background path prefers the skin's cached header image, then the
                // blurred avatar of a logged-in user, then the default.
                if (bgPath.startsWith("bg_skin_")) {
                    String skinBgUrl = SkinImageCache.getImageAbsPath(activity, "skin_img_avatar_bg.jpg");
                    if (!TextUtils.isEmpty(skinBgUrl)) {
                        backgroundImage.setImageUrlSynLoadFromCache(
                                skinBgUrl, defaultBgResIds[bgIndex]);
                    } else if (LoginStatus.isUserLoginSuccess(activity) && avatarBitmap != null) {
                        applyBlurredBackground();
                    } else {
                        backgroundImage.setImageResource(defaultBgResIds[bgIndex]);
                    }
                } else if (LoginStatus.isUserLoginSuccess(activity) && avatarBitmap != null) {
                    applyBlurredBackground();
                } else {
                    backgroundImage.setImageResource(defaultBgResIds[bgIndex]);
                }
            } else {
                Bitmap customBg = appManager.getUserBgBitmap();
                if (customBg != null) {
                    backgroundImage.setImageBitmap(customBg);
                } else {
                    backgroundImage.setImageResource(defaultBgResIds[bgIndex]);
                }
            }
            // The title bar takes the theme icon color; how much of it shows is still set by the
            // scroll alpha.
            titleBarLayout.setBackgroundColor(AppConstants.theme_IconColor);
        } catch (Exception ex) {
            // Any failure while choosing the background, including a null background path, falls
            // back to the random default.
            ex.printStackTrace();
            backgroundImage.setImageResource(defaultBgResIds[bgIndex]);
        }
    }

    /**
     * Clears the failure flag first, so only a new load error can set it again. It then handles
     * three cases: no UID, a UID without a remote logo, and a UID with a remote logo URL.
     */
    private void refreshUserAvatar() {
        avatarLoadFailed = false;
        String uid = SyncSettings.getInstance(activity).getUID();
        // Logged out: the header avatar is hidden and avatarBitmap is cleared so the background
        // will not blur. The title-bar avatar uses the skin's cached image when a "bg_skin_"
        // background is active.
        if (TextUtils.isEmpty(uid)) {
            avatarImage.setVisibility(View.GONE);
            avatarImage.setImageResource(R.drawable.icon_default_avatar);
            avatarBitmap = null;
            String bgPath = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
            if (bgPath.startsWith("bg_skin_")) {
                titleAvatarImage.setImageUrlSynLoadFromCache(
                        SkinImageCache.getImageAbsPath(getActivity(), "skin_img_titlebar_avatar.png"),
                        R.drawable.skin_img_titlebar_avatar);
            } else {
                titleAvatarImage.setImageResource(R.drawable.skin_img_titlebar_avatar);
            }
        } else {
            titleAvatarImage.setImageResource(R.drawable.skin_img_titlebar_avatar);
            if (TextUtils.isEmpty(AccountInfoStore.getInstance(activity).getUserLogo())) {
                avatarImage.setVisibility(View.VISIBLE);
                // -1 means no local avatar resource is stored; otherwise that resource is shown
                // and its bitmap is read back from the view for blurring.
                if (AccountInfoStore.getInstance(activity).getLocalUserLogo() != -1) {
                    avatarImage.setImageResource(AccountInfoStore.getInstance(activity).getLocalUserLogo());
                    avatarBitmap = avatarImage.getImageBitmap();
                } else {
                    avatarImage.setImageResource(R.drawable.icon_personal_default_avatar);
                    avatarBitmap = null;
                }
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                // Loads asynchronously. On success the bitmap is kept and the background redrawn;
                // on error the bitmap is cleared and avatarLoadFailed makes the next
                // reportPageEnter try again.
                avatarImage.setImageUrl(
                        AccountInfoStore.getInstance(activity).getUserLogo(),
                        R.drawable.skin_img_titlebar_avatar,
                        new ETNetImageView.ImageLoadListener() {
                            @Override
                            public void success(ETNetImageView view) {
                                avatarBitmap = avatarImage.getImageBitmap();
                                updateBackground();
                            }

                            @Override
                            public void error(ETNetImageView view, String errMsg) {
                                avatarLoadFailed = true;
                                avatarBitmap = null;
                            }
                        });
            }
        }
    }

    /**
     * Shows a guide arrow pointing at the notice button only while the preference says it has not
     * been shown yet, then clears that preference so it appears a single time.
     */
    private void showNoticeTip() {
        if (null == userPrefs) {
            return;
        }
        if (!userPrefs.getIsFirstShowNoticeTip()) {
            return;
        }
        List<GuideItem> guideItems = new ArrayList<>();
        guideItems.add(
                new GuideItem(getContext())
                        .setOrientation(GuideItem.Direction.BOTTOM)
                        .setTargetView(R.layout.guide_notice_arrow)
                        .setMargin(0f, 0f, 0f, 0f));

        guideView = new GuideView(getContext(), guideItems, noticeButtonLayout, false);
        guideView.setType(GuideView.GuideType.ROUND);
        guideView.setTouchDisMiss(true);
        ViewGroup containerLayout = rootView.findViewById(R.id.container_layout);
        // The guide is added to the container only if it does not already have a parent, so it is
        // never added twice.
        if (guideView.getParent() == null) {
            containerLayout.addView(guideView);
        }
        userPrefs.setIsFirstShowNoticeTip(false);
    }

    /**
     * Does nothing without a network. Otherwise a worker thread fetches the ad JSON and posts it
     * with what=0 to handler, and handlerMessage parses it on delivery.
     */
    public void forceRreshData() {
        if (peacockManager == null) {
            peacockManager = PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir);
        }
        if (NetworkUtils.isNetworkAvailable(ApplicationManager.ctx)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String json = peacockManager.getCommonADJSONDataNet(
                            ApplicationManager.ctx,
                            48,
                            "",
                            "");
                    // The result is sent even when it is null or empty; handlerMessage ignores an
                    // empty payload.
                    handler.obtainMessage(0, json).sendToTarget();
                }
            }).start();
        }
    }

    /**
     * Returns a background kind. If ApplicationManager holds a bitmap, its user background type is
     * returned. If there is only a non-zero color, 1 is returned. Otherwise a bitmap read from the
     * default-background file gives 2, one from the downloaded file gives 0, and no bitmap gives
     * 1.
     */
    public int getBackgoundImage() {
        int isDefaultBg = 1;
        try {
            Bitmap bitmap = appManager.getUserBgBitmap();
            int bgColor = appManager.getUserBgColor();
            if (bitmap != null) {
                isDefaultBg = appManager.getUserBgType();
            }
            // A set background color with no bitmap returns 1 here, before any file is checked.
            if (bitmap != null || bgColor != 0) {
                return isDefaultBg;
            }
            Drawable db = null;
            // The default-background file is used only while the user has not changed the default
            // background and the file exists.
            if (!userPrefs.getUserChangeDefaultBg()) {
                File f = new File(AppConstants.defaultbgPath);
                if (f.exists()) {
                    db = Drawable.createFromPath(AppConstants.defaultbgPath);
                }
            }
            String localPath = localSettings.getBgPicPath();
            boolean isDownloadPic = false;
            // The downloaded picture is tried only when no default drawable was loaded and the
            // stored path is non-empty and does not start with "bg_". isDownloadPic becomes true
            // even if the file is missing, but without a bitmap the result stays 1.
            if (!TextUtils.isEmpty(localPath)
                    && (db == null)
                    && !localPath.startsWith("bg_")) {
                File f = new File(AppConstants.bgPath);
                if (f.exists()) {
                    db = Drawable.createFromPath(AppConstants.bgPath);
                }
                isDownloadPic = true;
            }
            if (db != null) {
                // Drawable.createFromPath returns null when the file cannot be decoded, and that
                // case is skipped by the null check. Any exception is caught below and leaves the
                // result at 1.
                bitmap = ((BitmapDrawable) db).getBitmap();
            }
            if (bitmap != null) {
                isDefaultBg = isDownloadPic ? 0 : 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDefaultBg;
    }

    /**
     * Reports whether the user dismissed the unsynced-data red dot by opening the profile.
     */
    public boolean getIsClickDataRed() {
        return redClicked;
    }

    /**
     * Ignores messages once the fragment is detached. A what=0 message carries the ad JSON from
     * forceRreshData; it is parsed with appPrefs and passed to LifeDataManager, and an empty
     * payload is dropped.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (isDetached()) {
            return;
        }
        if (msg.what == 0) {
            String errorMsg = (String) msg.obj;
            if (!TextUtils.isEmpty(errorMsg)) {
                AdDex24ListBean list = AdDex24ListBean.parseData(errorMsg, appPrefs);
                lifeDataManager.getLifeData(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == settingsButton) {
            startActivity(new Intent(activity, SettingsActivity.class));
            TongjiHelper.eventTongji(
                    "click",
                    -115L,
                    15,
                    0,
                    "",
                    "");
        } else if (v == userInfoLayout || v == nicknameView) {
            TongjiHelper.eventTongji(
                    "click",
                    -999L,
                    15,
                    0,
                    "",
                    "");
            if (LoginStatus.isUserLoginSuccess(activity)) {
                Intent intent = new Intent(activity, UserInfoSettingsActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, RegistAndLoginActivity.class);
                activity.startActivity(intent);
            }
            // Hiding the dot here and setting redClicked stops setUnSyncDataCount from showing it
            // again; the hosting MainActivity is told so it can update its own red point.
            if (redDotView.getVisibility() == View.VISIBLE) {
                redClicked = true;
                redDotView.setVisibility(View.GONE);
                ((MainActivity) activity).onRedPointDismiss();
            }
        } else if (v == diyButton) {
            TongjiHelper.eventTongji(
                    "click",
                    -113L,
                    15,
                    0,
                    "",
                    "");
            Intent intent = new Intent(activity, DiySkinActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (v == messageLayout) {
            TongjiHelper.eventTongji(
                    "click",
                    -111L,
                    15,
                    0,
                    "",
                    "");
            startActivity(new Intent(activity, LifeMessageActivity.class));
            // Clears the stored new-message flag and posts MessageRefreshEvent only if that flag
            // was set. messageDot itself is updated on the next setUnSyncDataCount.
            if (appPrefs.getIfHaveNewMsg()) {
                appPrefs.setIfHaveNewMsg(false);
                EventBus.getDefault().post(new MessageRefreshEvent());
            }
        } else if (v == lifeCircleLayout) {
            // The dot is hidden right away. The first life-circle bean is recorded in the tools
            // history and its click is handled by the ETADLayout, and when its red point was
            // showing, its id and remind time are saved and MainActivity is told.
            lifeCircleDot.setVisibility(View.GONE);
            ArrayList<AdDex24Bean> data = lifeDataManager.getLifeCirCle();
            if (data != null && data.size() > 0) {
                AdDex24Bean bean = data.get(0);
                FindToolsHelper.addOrUpdateToolsHistory(bean);
                lifeCircleLayout.onClickInner(bean, true);

                if (FindToolsHelper.isLifeToolsRedShow(bean)) {
                    AppPreferences.getInstance(activity).setLifeFindToolsRedIdAndTime(bean.id, bean.redRemindTime);
                    ((MainActivity) activity).onRedPointDismiss();
                }
            }
        } else if (v == historyButton) {
            historyToolsLayout.tongjiClick();
            Intent intent = new Intent(activity, HistoryToolsRecordActivity.class);
            activity.startActivity(intent);
        } else if (v == collectButton) {
            collectLayout.tongjiClick();
            Intent intent = new Intent(activity, CollectListActivity.class);
            activity.startActivity(intent);
        } else if (v == noticeButtonLayout) {
            Intent intent = new Intent(activity, NoticeManagerActivity.class);
            activity.startActivity(intent);
            TongjiHelper.eventTongji(
                    "click",
                    -9983L,
                    997,
                    0,
                    "",
                    "");
        }
    }

    /**
     * Sets activity and appPrefs before any view work. It registers for EventBus only if not
     * already registered, because registering twice would fail, and then starts the daily
     * check-in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        appPrefs = AppPreferences.getInstance(activity.getApplicationContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkDailyCheckIn();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        try {
            // rootView survives view re-creation. If it is still attached to an old parent it is
            // detached and reused without running init; otherwise a new one is inflated and init
            // runs. Exceptions are printed and whatever rootView holds is returned.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            } else {
                rootView = inflater.inflate(R.layout.fragment_find_two, null);
                init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters what onCreate registered, using the same isRegistered guard.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls this by its onEvent name when a LifeDataEvent is posted. It loads
     * the manager's current categories into the adapter and refreshes the life-circle entry.
     */
    public void onEvent(LifeDataEvent event) {
        if (null != event) {
            if (lifeDataManager == null) {
                lifeDataManager = LifeDataManager.getInstance(activity);
            }
            lifeAdapter.setCategories(lifeDataManager.categories);
            lifeAdapter.notifyDataSetChanged();

            refreshLifeCircleAd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before reporting, so that onPause and onResume read the current
        // visibility.
        this.hidden = hidden;
        if (hidden) {
            reportPageExit();
        } else {
            reportPageEnter();
        }
    }

    @Override
    public void onPause() {
        // A hidden fragment was already reported as exited in onHiddenChanged, so it is not
        // reported again here.
        if (!hidden) {
            reportPageExit();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not reported as entered while its host resumes;
        // onHiddenChanged(false) does that later.
        if (!hidden) {
            reportPageEnter();
        }
    }

    /**
     * Re-applies theme colors to the title, avatar, dots and footer buttons. On its first call
     * after init it also creates the adapter and attaches it to the list.
     */
    public void onThemeColorChanged() {
        CommonUtils.setNavIconColor(settingsButton, getContext());
        CommonUtils.setNavTitleColor(titleView, getContext());
        String bgPath = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
        String uid = SyncSettings.getInstance(activity).getUID();
        if (TextUtils.isEmpty(uid)) {
            if (bgPath.startsWith("bg_skin_")) {
                titleAvatarImage.setImageUrlSynLoadFromCache(
                        SkinImageCache.getImageAbsPath(getActivity(), "skin_img_titlebar_avatar.png"),
                        R.drawable.skin_img_titlebar_avatar);
            } else {
                titleAvatarImage.setImageResource(R.drawable.skin_img_titlebar_avatar);
            }
        } else {
            titleAvatarImage.setImageResource(R.drawable.skin_img_titlebar_avatar);
        }
        // The "bg_yanzhi_default" background uses fixed red drawables and colors; every other
        // background takes the theme's dot color.
        if (bgPath.equals("bg_yanzhi_default")) {
            if (null != redDotView) {
                redDotView.setImageResource(R.drawable.skin_img_dot_red_new);
            }
            if (null != lifeCircleDot) {
                lifeCircleDot.setRoundColor(
                        activity.getResources().getColor(R.color.yz_red_00));
            }
            if (null != messageDot) {
                messageDot.setRoundColor(
                        activity.getResources().getColor(R.color.yz_red_00));
            }
        } else {
            if (null != lifeCircleDot) {
                lifeCircleDot.setRoundColor(AppConstants.theme_DotColor);
            }
            if (null != messageDot) {
                messageDot.setRoundColor(AppConstants.theme_DotColor);
            }
            if (null != redDotView) {
                redDotView.setImageResource(R.drawable.skin_img_dot_red);
            }
        }

        // Both footer buttons get the theme text color, a 1dp border and 4dp corners, with fixed
        // fill colors for the other states.
        historyButton.setTextColor(AppConstants.theme_TextColor);
        CommonUtils.setViewSelectorBg(historyButton,
                CommonUtils.dip2px(activity, 1f), AppConstants.theme_TextColor, AppConstants.theme_TextColor,
                activity.getResources().getColor(R.color.recorde_search_btn_bg), activity.getResources().getColor(R.color.light_red),
                CommonUtils.dip2px(activity, 4f));
        collectButton.setTextColor(AppConstants.theme_TextColor);
        CommonUtils.setViewSelectorBg(collectButton,
                CommonUtils.dip2px(activity, 1f), AppConstants.theme_TextColor, AppConstants.theme_TextColor,
                activity.getResources().getColor(R.color.recorde_search_btn_bg), activity.getResources().getColor(R.color.light_red),
                CommonUtils.dip2px(activity, 4f));
        // With an existing adapter a redraw picks up the new colors; otherwise a new adapter is
        // given categories only if some are already loaded, and an empty list is filled later by
        // onEvent.
        if (null != lifeAdapter) {
            lifeAdapter.notifyDataSetChanged();
        } else {
            lifeAdapter = new CategoryAdapter(activity, listView);
            if (lifeDataManager.categories.size() > 0) {
                lifeAdapter.setCategories(lifeDataManager.categories);
            }
            listView.setAdapter(lifeAdapter);
        }
    }

    public void setMainPageListener(MainActivity.MainPageListener mainPageListener) {
        this.mainPageListener = mainPageListener;
    }

    /**
     * Empty text, or a call made before init has bound titleView, leaves the title unchanged.
     */
    public void setTitleView(String text) {
        if (!TextUtils.isEmpty(text) && null != titleView) {
            titleView.setText(text);
        }
    }

    public void setUnSyncDataCount() {
        // The red dot needs at least one unsynced item and no earlier dismissal; with 3 unsynced
        // items and redClicked false it shows, and once redClicked is true it stays hidden.
        if (CalendarDataManager.open(activity).getAllDataUnSynCount() > 0 && !redClicked) {
            if (null != redDotView) {
                redDotView.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != redDotView) {
                redDotView.setVisibility(View.GONE);
            }
        }
        if (messageDot != null) {
            // The message dot follows the stored new-message flag, which onClick clears when the
            // message screen is opened.
            if (AppPreferences.getInstance(activity).getIfHaveNewMsg()) {
                messageDot.setVisibility(View.VISIBLE);
            } else {
                messageDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the ad layouts inside the list that fall between the bottom of the title bar and
     * 50dp above the screen bottom. With a 72px status bar and density 3, minY is 72+138=210, and
     * on a 1920px screen maxY is 1920-150=1770; any error is only printed.
     */
    public void tongjiView() {
        try {
            int minY =
                    CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int maxY = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50);
            ETADMapCache.viewAllETADLayouts(listView, minY, maxY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
