/*
 * Shows a list of seven reminder categories, each with a live count and summary line, under a
 * banner that mixes a pinned top notice with promotional ads, all inside a pull-to-refresh layout.
 * init builds the view tree once, and onCreateView hands that same tree back on every call.
 * refreshData4View runs the RecordCounter reads on the application executor; each read callback
 * writes into its category bean and schedules a single debounced redraw through NoticeHandler.
 * Visibility changes reach reportPageEnter and reportPageExit, either from onHiddenChanged or from
 * onPause and onResume. Those two methods send the page statistics, start and stop the banner, and
 * start a sync when the signed-in account has changed.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.NoticeManagerBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.search.SearchBarView;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginTypeDialog;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class NoticeManagerFragment extends DataChangedEventFragment implements View.OnClickListener {
    protected ApplicationManager appManager;
    private View rootView;
    private TextView titleView;
    private SearchBarView searchBarView;
    RelativeLayout headerLayout;
    private AdBannerController adView;
    ETBaseListView listView;
    PullToRefreshRelativeLayout pullToRefreshLayout;
    /**
     * Account uid seen at init or at the last page entry; reportPageEnter compares the current uid
     * against it to notice a login, logout or account switch.
     */
    private String lastUid = "";
    RecordCounter recordManager;
    /**
     * Guard pair so the once-per-visit work in reportPageEnter (page_view event, uid check, banner
     * start) runs only on the first entry after an exit, even if enter is reported several times.
     */
    private boolean isPageExited = false, isPageEntered = false;
    /* 页面处于隐藏状态时，已在onHiddenChanged中统计过进出，
     * onPause/onResume不再重复统计*/
    private boolean isHidden = false;
    //各条数据单独存储、统计和显示
    NoticeManagerBean publicNoticeBean, noteBean, scheduleBean, todoBean, alarmBean, birthdayBean, festivalBean;
    /**
     * Holds the same bean instances as the category fields, so when a read callback mutates a
     * field, the adapter shows the change on its next notifyDataSetChanged.
     */
    private ArrayList<NoticeManagerBean> noticeList = new ArrayList<>();
    NoticeAdapter noticeAdapter;
    /**
     * Supplied through setMainPageListener and possibly never set; every use checks it for null
     * and skips or ends the refresh instead.
     */
    MainActivity.MainPageListener syncCallback;
    private LoginTypeDialog syncLoginDialog;
    cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog publicNoticeDialog;

    /**
     * Puts the flag into the arguments bundle under the key "isSelect" so it survives fragment
     * recreation.
     */
    public static NoticeManagerFragment newInstance(boolean isCheck) {
        NoticeManagerFragment fragment = new NoticeManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isCheck);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 在List表底部添加一层透明遮罩
     */
    private View addFooterSpacer(Context context, ListView list, View.OnClickListener listener) {
        // Wraps a 49dp-high TextView in a LinearLayout and adds it as the list footer. The height
        // goes through dip2px so it scales with screen density. The click listener passed by init
        // is this fragment, whose onClick does nothing. init ignores the returned TextView.
        LinearLayout mMainViewSpacer = new LinearLayout(ApplicationManager.ctx);
        TextView txtSpacer = new TextView(context);
        int size = CommonUtils.dip2px(context, 49.0F);
        txtSpacer.setHeight(size);
        mMainViewSpacer.addView(txtSpacer);
        list.addFooterView(mMainViewSpacer);
        mMainViewSpacer.setOnClickListener(listener);
        return txtSpacer;
    }

    private void initNoticeBeans() {
        publicNoticeBean = new NoticeManagerBean(getActivity().getString(R.string.pn_moduleName), "", R.drawable.remind_public_ic, 6, -1, true, "skin_ico_remind_public_remind.png");
        noteBean = new NoticeManagerBean("\u8bb0\u4e8b", "", R.drawable.remind_record_ic, 2, 0, true, "skin_ico_remind_record.png");
        scheduleBean = new NoticeManagerBean("\u65e5\u7a0b", "", R.drawable.remind_calendar_ic, 1, 1, false, "skin_ico_remind_calendar.png");
        birthdayBean = new NoticeManagerBean("\u751f\u65e5-\u7eaa\u5ff5\u65e5-\u5012\u6570\u65e5", "", R.drawable.remind_anniversary_ic, 5, 2, false, "skin_ico_remind_birthday.png");
        alarmBean = new NoticeManagerBean("\u95f9\u949f", "", R.drawable.remind_alarm_ic, 4, 3, true, "skin_ico_remind_alarm.png");
        todoBean = new NoticeManagerBean("\u5f85\u529e\u4e8b\u9879", "", R.drawable.remind_todo_ic, 0, 4, false, "skin_ico_remind_schedule.png");
        festivalBean = new NoticeManagerBean("\u8282\u65e5\u4e0e\u8282\u6c14", "", R.drawable.remind_festival_ic, 3, -1, false, "skin_ico_remind_festival.png");

        noticeList.clear();
        noticeList.add(publicNoticeBean);
        noticeList.add(noteBean);
        noticeList.add(scheduleBean);
        noticeList.add(todoBean);
        noticeList.add(alarmBean);
        noticeList.add(birthdayBean);
        noticeList.add(festivalBean);
    }

    /**
     * The exit event is sent on every call, but the flags flip only once, which re-arms the
     * guarded block in reportPageEnter. The method also stops the banner's timed scrolling, ends
     * the Umeng page and passes the deselected state to onSelect.
     */
    private void reportPageExit() {
        JSONObject args = new JSONObject();
        try {
            args.put("path", "cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment");
            args.put("action", "exit");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        MLog.d("peacock---->args:" + args);
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", args);
        if (isPageExited == false) {
            isPageExited = true;
            isPageEntered = false;
        }
        // 关闭广告栏定时滚动
        if (adView != null) {
            adView.stopScroll();
        }
        MobclickAgent.onPageEnd("main.recordView");

        onSelect(false);
    }

    /**
     * The enter event and MobclickAgent.onPageStart run on every call; the guarded block runs only
     * once per visit.
     */
    private void reportPageEnter() {
        JSONObject args = new JSONObject();
        try {
            args.put("path", "cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment");
            args.put("action", "enter");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        MLog.d("peacock---->args:" + args);
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", args);
        if (isPageEntered == false) {
            TongjiHelper.eventTongji("page_view", -1L, 22,
                    0, "", "");
            isPageExited = false;
            isPageEntered = true;
            // 进入页面时检测同步帐号是否改变
            if (!lastUid.equals(SyncSettings.getInstance(getActivity()).getUID())) {
                // 用户帐号改变了
                if (!TextUtils.isEmpty(SyncSettings.getInstance(getActivity()).getUID())) {
                    // 执行同步
                    if (syncCallback != null) {
                        syncCallback.doSyn();
                    }
                }
                // lastUid is updated even when the new uid is empty, so a later login still counts
                // as a change. Example: lastUid "a", logout gives "" with no sync and lastUid
                // becomes ""; the next entry with uid "b" triggers doSyn.
                lastUid = SyncSettings.getInstance(getActivity()).getUID();
            }
            if (adView != null) {
                adView.startPlay();
            }
        }
        MobclickAgent.onPageStart("main.recordView");
        onSelect(true);
    }

    /**
     * Wraps one pinned notice from TopNoticeProvider in an AdDex24Bean with isUGCData set, so the
     * banner can show it next to ordinary ads. Returns null when no pinned notice exists.
     */
    private AdDex24Bean getTopNoticeAd() {
        TopNoticeProvider noticeHelper = new TopNoticeProvider();
        EcalendarNoticeLightBean noticeLight = noticeHelper.getOneTopNoticeBean(getActivity());
        if (noticeLight != null) {
            AdDex24Bean result = new AdDex24Bean();
            result.isUGCData = true;
            result.noticeLightBean = noticeLight;
            return result;
        }
        return null;
    }

    /**
     * Builds the banner list with the pinned notice first and then RecordCounter's ads. Example:
     * no pinned notice and 3 ads gives 3 items; neither gives an empty list and the banner root is
     * hidden. Returns early when the banner has not been created yet.
     */
    private void refreshAdList() {
        if (adView == null) {
            return;
        }

        // Fetched lazily because this can run from refreshData4View or an ad event without going
        // through the assignment in init.
        if (recordManager == null) {
            recordManager = RecordCounter.getInstance();
        }

        ArrayList<AdDex24Bean> mAdList = new ArrayList<>();
        //广告第一项是置顶通知
        AdDex24Bean topAd = getTopNoticeAd();
        if (topAd != null) {
            mAdList.add(topAd);
        }
        //后续加入原有运营广告
        if (recordManager.getAdDex24Beans() != null && recordManager.getAdDex24Beans()
                .adDex24Beans.size() > 0) {
            mAdList.addAll(recordManager.getAdDex24Beans().adDex24Beans);
        }

        if (mAdList.size() > 0) {
            adView.setRootVisible(true);
            adView.setData(mAdList);
        } else {
            adView.setRootVisible(false);
        }
    }

    /**
     * Returns true for causeBy 0, 1, 2, 3, 5, 6, 8 and 9, and false for every other value such as
     * 4 or 7. It uses the same set that refreshDataWhenViewGetEvent uses to trigger a reload.
     */
    @Override
    public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
        boolean result = false;
        switch (event.causeBy) {
            case 0:
            case 1:
            case 3:
            case 8:
            case 9:
            case 5:
            case 6:
            case 2:
                result = true;
                break;
        }
        return result;
    }

    /**
     * Inflates the layout and wires pull-to-refresh, the search bar and the list. Both headers and
     * the footer are added before setAdapter, because older Android versions reject addHeaderView
     * after an adapter is set. onThemeColorChanged runs last because its redraw message calls
     * notifyDataSetChanged on noticeAdapter, which must already exist.
     */
    @Override
    public void init() {
        appManager = ApplicationManager.getInstance();
        rootView = getActivity().getLayoutInflater().inflate(R.layout.act_mainrecord, null);
        titleView = (TextView) rootView.findViewById(R.id.date);

        recordManager = RecordCounter.getInstance();
        lastUid = SyncSettings.getInstance(getActivity()).getUID();

        pullToRefreshLayout = (PullToRefreshRelativeLayout) rootView.findViewById(R.id.ll_pull_refresh);
        pullToRefreshLayout.setLabels(getResources().getString(R.string.pull_down), getResources().getString(R.string.release_refresh), getResources().getString(R.string.sending_wait));
        pullToRefreshLayout.setTextColorType(0);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search);
        headerLayout.setOnClickListener(null);

        searchBarView = (SearchBarView) rootView.findViewById(R.id.searchBar);
        searchBarView.init(getActivity(), 1);
        searchBarView.setSearchBarCallBack(searchBarListener);

        listView = (ETBaseListView) rootView.findViewById(R.id.lv_notices);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //numHeaderView代表列表头的个数，当点击的位置在列表头时，不处理点击事件
                int numHeaderView = listView.getHeaderViewsCount();
                // Headers shift list positions. With the 1px header and the banner header,
                // position 2 becomes realPosition 0, the first bean, and the statistics label
                // becomes "-1.2.1". The size check below drops taps on the footer spacer row.
                int realPosition = position - numHeaderView;
                if (realPosition < 0) {
                    return;
                }
                if (realPosition < noticeAdapter.getDatas().size()) {
                    NoticeManagerBean bean = noticeAdapter.getDatas().get(realPosition);
                    // Type 6 opens the public notice screen and clears its new badge. Every other
                    // type opens the shared data list, with the type passed as "intent_pos".
                    if (bean.type == 6) {
                        //如果是公共提醒模块，那跳到公共提醒界面
                        Intent intent = new Intent(getActivity(), PublicNoticeMainActivity.class);
                        startActivity(intent);
                        if (bean.isShowNewIcon) {
                            bean.isShowNewIcon = false;
                            noticeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //否则打开对应类型的数据列表
                        Intent intent = new Intent(getActivity(), UGCDataListActivity.class);
                        intent.putExtra("intent_pos", bean.type);
                        startActivity(intent);
                    }

                    switch (bean.type) {
                        //数据类型（0：待办事项 1：日程 2：记事 3：节日与节气 4：闹钟 5：生日 6：公共提醒 ）

                        case 0: //待办事项被点击
                            TongjiHelper.eventTongji("click", -1205L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;
                        case 1: // 日程被点击
                            TongjiHelper.eventTongji("click", -1202L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;
                        case 2: // 记事被点击
                            TongjiHelper.eventTongji("click", -1201L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;
                        case 3: // 节日与节气被点击
                            TongjiHelper.eventTongji("click", -1206L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;
                        case 4: // 闹钟被点击
                            TongjiHelper.eventTongji("click", -1204L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;
                        case 5: // 生日被点击
                            TongjiHelper.eventTongji("click", -1203L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;
                        case 6: // 公共提醒被点击
                            TongjiHelper.eventTongji("click", -1209L, 22, 0, "-1.2." + (realPosition + 1), "");
                            break;


                    }

                }
            }
        });
        listView.setOnUpDownScrollListener(new ETBaseListView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int direction) {
                JSONObject args = new JSONObject();
                try {
                    args.put("path", "cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment");
                    // Direction 0 is reported as orient 4 and any other direction as 3.
                    args.put("orient", direction == 0 ? 4 : 3);
                    args.put("components", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.d("peacock---->args:" + args);
                PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(),
                        "scr-swipe", args);
            }
        });

        //在listView中增加一个header
        TextView textView = new TextView(getActivity());
        // A 1px header placed ahead of the banner, which also shifts item positions by one.
        textView.setHeight(1);
        listView.addHeaderView(textView);

        pullToRefreshLayout.setListView(listView);

        // The banner is created only when absent, so a second init call does not attach another
        // banner controller.
        if (adView == null) {
            adView = new AdBannerController(getActivity());
            adView.setParentView(null, listView);
            listView.addHeaderView(adView
                    .getRoot());
        }

        // Uses the application context for the spacer views rather than the activity.
        addFooterSpacer(ApplicationManager.ctx, listView, this);

        refreshAdList();

        initNoticeBeans();
        noticeAdapter = new NoticeAdapter(ApplicationManager.ctx, noticeList);
        listView.setAdapter(noticeAdapter);

        onThemeColorChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when the back press was used to leave an active search; false lets the caller
     * handle it.
     */
    public boolean onBackKeyDown() {
        if (searchBarView != null && searchBarView.getIsNeedQuitSearch()) {
            searchBarView.quitSearch();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the tree built in init, detaching it from any previous parent first, because
        // Android refuses to add a view that already has a parent. Returns null if init has not
        // run.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (searchBarView != null) {
            searchBarView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * When this page is selected it reloads immediately; otherwise it sets isNeedRefreshData so
     * the reload can happen later.
     */
    public void onEvent(SyncEvent event) {
        if (event != null) {
            if (isSelect) {
                isNeedRefreshData = false;
                refreshData4View();
            } else {
                isNeedRefreshData = true;
            }
        }
    }

    /**
     * Records the hidden state so that onPause and onResume skip their reports while hidden; those
     * transitions were already reported here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (hidden) {
            reportPageExit();
        } else {
            reportPageEnter();
        }
    }

    @Override
    public void onPause() {
        // Skipped while hidden so that an exit is not reported twice.
        if (!isHidden) {
            reportPageExit();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; the enter is reported by onHiddenChanged when the page is shown
        // again.
        if (!isHidden) {
            reportPageEnter();
        }
    }

    /**
     * Posts an immediate redraw of the category list and forwards the theme change to the search
     * bar.
     */
    public void onThemeColorChanged() {
        handler.sendEmptyMessage(REFRESH_MESSAGE);
        if (searchBarView != null) {
            searchBarView.onThemeColorChanged();
        }
    }

    @Override
    public void refreshData4View() {
        if (dataLineType == 2) {
            refreshAdList();
        }
        // Makes sure the executor is available before a task is submitted to it.
        appManager.checkMyAppThreadPoolExecutor();
        appManager.executor.execute(new Runnable() {

            @Override
            public void run() {
                recordManager.readNote(readCallback);
                recordManager.readSchedule(readCallback);
                recordManager.readBirthdayAndSoOn(readCallback);
                recordManager.readFestival(readCallback);
                recordManager.readAlarms(readCallback);
                recordManager.readTodos(readCallback);
                recordManager.readPublicNotice(readCallback);
            }
        });
    }

    @Override
    public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
        boolean refresh = false;
        switch (event.causeBy) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                refresh = true;
                break;
        }
        if (refresh) {
            refreshData4View();
        }
    }

    public void setAddVisible(int visible) {
        if (searchBarView != null) {
            searchBarView.setAddVisible(visible);
        }
    }

    @Override
    public void setMainPageListener(MainActivity.MainPageListener syncCallback) {
        this.syncCallback = syncCallback;
    }

    /**
     * 设置同步完成
     */
    public void setSynCompleted(boolean result) {
        // The result flag is ignored; this only closes the refresh indicator if it is still
        // showing. A pull to refresh that started a sync stays open until this is called.
        if (pullToRefreshLayout.isRefreshing()) {
            pullToRefreshLayout.onRefreshComplete();
        }
    }

    /**
     * Message code shared by onThemeColorChanged and the read callbacks to request a list redraw.
     */
    private final int REFRESH_MESSAGE = 7;
    NoticeHandler handler = new NoticeHandler();

    /**
     * Created in a field initializer without an explicit Looper, so it runs on the looper of the
     * thread that constructs the fragment. That keeps notifyDataSetChanged off the executor
     * thread.
     */
    class NoticeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MESSAGE:
                    noticeAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each callback stores the count and summary into its bean, then removes any pending redraw
     * and reposts one 500 ms later. Seven reads finishing 100 ms apart therefore cause a single
     * redraw about 500 ms after the last one. The null checks cover callbacks that arrive before
     * initNoticeBeans runs.
     */
    ReadCallback readCallback = new ReadCallback() {

        @Override
        public void readAlarmCallBack(int numbers, String title) {
            if (alarmBean != null) {
                alarmBean.num = numbers;
                alarmBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }

        @Override
        public void readBirthdayAndSoOnCallBack(int numbers, String title) {
            if (birthdayBean != null) {
                birthdayBean.num = numbers;
                birthdayBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }

        @Override
        public void readFestivalCallBack(int numbers, String title) {
            if (festivalBean != null) {
                festivalBean.num = numbers;
                festivalBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }

        @Override
        public void readNoteCallBack(int numbers,
                                     String title) {
            if (noteBean != null) {
                noteBean.num = numbers;
                noteBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }

        @Override
        public void readPublicNoticeCallBack(int numbers, String title) {
            if (publicNoticeBean != null) {
                publicNoticeBean.num = numbers;
                publicNoticeBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }

        @Override
        public void readScheduleCallBack(int numbers, String title) {
            if (scheduleBean != null) {
                scheduleBean.num = numbers;
                scheduleBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }

        @Override
        public void readTodoCallBack(int numbers, String title) {
            if (todoBean != null) {
                todoBean.num = numbers;
                todoBean.desc = title;
            }
            handler.removeMessages(REFRESH_MESSAGE);
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 500);
        }
    };

    /**
     * Without a uid, the refresh indicator is closed at once and a login dialog is shown. The
     * dialog is built only once and reused on later pulls. With a uid, sync is requested through
     * syncCallback.
     */
    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new PullToRefreshRelativeLayout.PullRefreshListener() {
        @Override
        public void onPullToResfresh() {
            if (TextUtils.isEmpty(SyncSettings.getInstance(getActivity().getApplicationContext()).getUID())) {
                pullToRefreshLayout.onRefreshComplete();
                //如果没有登陆就登陆
                if (syncLoginDialog == null) {
                    syncLoginDialog = new LoginTypeDialog(getActivity());
                    syncLoginDialog.setOnClickOkListener(new LoginTypeDialog.OkListener() {

                        @Override
                        public void onClickOk() {
                            FeedTracker.account_start(getActivity(), "login", "fromSyncLoginClick");
                            // Rechecked at confirm time because the user may have logged in while
                            // the dialog was open.
                            if (TextUtils.isEmpty(SyncSettings.getInstance(getActivity()).getUID())) {
                                startActivity(new Intent(getActivity(), RegistAndLoginActivity.class));
                            }
                        }
                    });
                    syncLoginDialog.setOnClickCancelListener(new LoginTypeDialog.CancelListener() {

                        @Override
                        public void onClickCancel() {
                            FeedTracker.account_start(getActivity(), "login", "fromSyncCancelClick");
                        }
                    });
                }
                // Login type 0 is set on every show, not only when the dialog is first built.
                syncLoginDialog.setLoginType(0);
                syncLoginDialog.show();
            } else {
                // 执行同步
                if (syncCallback != null) {
                    syncCallback.doSyn();
                } else {
                    // Without a listener no sync can start and setSynCompleted would never close
                    // the indicator, so it is closed here.
                    pullToRefreshLayout.onRefreshComplete();
                }
            }
            // The refresh event is sent whichever branch ran.
            JSONObject args = new JSONObject();
            try {
                args.put("path", "cn.ralvitor.ecalendar.tools.record.NoticeManagerFragment");
                args.put("action", "refresh");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", args);
        }

        @Override
        public void onPageNoChanged() {

        }
    };

    private SearchBarView.SearchBarListener searchBarListener = new SearchBarView.SearchBarListener() {
        @Override
        public void clickAdd() {
            // Opens the add screen with "page_id" set to -1.
            TongjiHelper.eventTongji("click", -1102L, 22, 0, "-1", "");
            Intent intent = new Intent(getActivity(), UGCDataAddActivity.class);
            intent.putExtra("page_id", -1);
            startActivity(intent);
        }

        @Override
        public void clickBack() {
            // getActivity can return null once the fragment is detached; the exception is caught
            // and logged instead of crashing.
            try {
                getActivity().finish();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }

        @Override
        public void clickCancel() {
            // Undoes clickSearchIcon: shows the header again and re-enables pull to refresh.
            headerLayout.setVisibility(View.VISIBLE);
            pullToRefreshLayout.setIsCanPullToRefresh(true);
        }

        @Override
        public void clickSearchIcon() {
            // INVISIBLE keeps the header's space in the layout. Pull to refresh is disabled so a
            // drag during search does not start a sync.
            headerLayout.setVisibility(View.INVISIBLE);
            pullToRefreshLayout.setIsCanPullToRefresh(false);

            FeedTracker.events_start(ApplicationManager.ctx, "search", "iconClick");
            TongjiHelper.eventTongji("click", -1101L, 22, 0, "", "");
        }
    };

    @Override
    public void setUserVisibleHint(boolean isCheck) {
        super.setUserVisibleHint(isCheck);
    }

    /**
     * Rebuilds the banner whenever ad data changes, regardless of whether the page is visible.
     */
    public void onEvent(AdDataChangedEvent event) {
        refreshAdList();
    }

}
