/*
 * Builds the home page's scrolling card list: a list view whose headers are a one-pixel
 * placeholder, the week view when one is given, a hidden banner, an 8dp separator and a hidden day
 * schedule view, followed by adapter cards backed by a shared memory cache. The constructor
 * registers with EventBus, reads sizes, builds the views and loads today's data, so onDestroy must
 * be called to unregister. Day data goes from ApplicationManager.getDataByDate into the schedule
 * view and the almanac and solar-term cards, while the card list comes from CalendarCardLoader,
 * possibly with an ad card inserted. Scroll changes post MSG_UPDATE through a WeakMessageHandler,
 * which recomputes the static ad bounds.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.WeekViewController;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.main.WnlMemoryCache;
import cn.ralvitor.ecalendar.main.CalendarCardLoader;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.model.event.AdShowEvent;
import cn.ralvitor.ecalendar.tools.life.adapter.HomeCardAdapter;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarBigCardAdBean;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean;
import cn.ralvitor.ecalendar.tools.life.DayScheduleView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.MonthBottomAdView;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeCardPage implements MessageListener {

    /**
     * Read in updateAdLayouts, where calendar show type 1 stops the ad layouts from being updated
     * in status 0.
     */
    private AppSettings calendarSettings;

    private WeekViewController weekViewController;
    private DayScheduleView eventCard;
    private MonthBottomAdView bannerCard;
    private OuterListView listView;
    private HomeCardAdapter cardAdapter;

    private ApplicationManager appManager = null;
    private Activity activity = null;

    /**
     * Set true when a touch scroll or fling starts and false when the list goes idle;
     * getIsScrollIng reads it.
     */
    public boolean isScrolling = false; // 滑动中

    /**
     * topOffset is the status bar plus 46dp; with a 60px status bar and 46dp at 138px it is 198px.
     * cardHeight is 310dp plus 28dp.
     */
    private int statusBarHeight = 0;
    private int topOffset = 0;
    private int cardHeight;

    /**
     * Status 0 puts the ad top below topOffset plus cardHeight and status 1 puts it at topOffset;
     * any other value only stops content scrolling.
     */
    private int status = 0;
    /**
     * Guards the tab switch so showTab and hideMainTab run only when the list first reaches its
     * top-docked state.
     */
    private boolean tabVisible = true; //tab是否可见

    /**
     * Static, so every instance shares these bounds; updateAdLayouts writes them before passing
     * them to ETADMapCache.
     */
    public static int top;
    public static int bottom; //广告布局边界

    private CalendarEventListener tabListener;
    private View rootView;

    /**
     * The current date is taken once in initViews; the selected date changes only through
     * loadDayData and loadInitialData.
     */
    private int currentYear, currentMonth, currentDay;
    private int selectedYear, selectedMonth, selectedDay;


    /**
     * Routes sent messages back to handlerMessage below.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    private final int MSG_RELOAD = 3;
    private final int MSG_UPDATE = 4;
    /**
     * Set by scrollByTop and cleared as soon as the user starts a touch scroll or fling.
     */
    private boolean scrollToTopRequested = false;
    /**
     * Latches after the first AdShowEvent that finds the list at the bottom, so that jump happens
     * once per instance.
     */
    private boolean hasScrolledToBottom;

    private CalendarCardLoader cardRepository;

    public HomeCardPage(Activity activity, CalendarEventListener listener, WeekViewController weekViewController,
                        FragmentManager fragmentManager) {
        this.activity = activity;
        this.tabListener = listener;
        this.weekViewController = weekViewController;
        EventBus.getDefault().register(this);
        // Order matters: loadInitialData fills eventCard and cardAdapter, so the views must exist
        // before it runs.
        initSettings();
        initViews();
        loadInitialData();
    }

    private void initViews() {
        cardRepository = new CalendarCardLoader();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        rootView = activity.getLayoutInflater().inflate(R.layout.layout_home_card_page, null);
        listView = rootView.findViewById(R.id.lv_home_card);
        // 占位View
        TextView placeholderView = new TextView(activity);
        placeholderView.setHeight(1);
        // Headers appear in the order they are added, so this placeholder sits at list position 0,
        // which isInTopShow checks.
        listView.addHeaderView(placeholderView);
        if (weekViewController != null) {
            listView.addHeaderView(weekViewController.getRooView());
        }
        bannerCard = new MonthBottomAdView(activity);
        // The banner is added hidden, so it takes no visible space until something makes it
        // visible.
        bannerCard.setVisible(false);
        listView.addHeaderView(bannerCard.getRoot());

        // 分隔View
        ImageView sapView = new ImageView(activity);
        sapView.setBackgroundColor(activity.getResources().getColor(R.color.line));
        // A full-width separator 8dp tall between the banner and the schedule view.
        sapView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 8.0f)));
        listView.addHeaderView(sapView);

        eventCard = new DayScheduleView(activity);
        listView.addHeaderView(eventCard);
        // Stays hidden until showEventCards fills it with a day's schedule.
        eventCard.setVisibility(View.GONE);

        // The cached card list is created lazily and then handed to the adapter, so later pages
        // reuse the same cached list.
        if (WnlMemoryCache.INSTANCE.getHomeCardList() == null) {
            WnlMemoryCache.INSTANCE.initHomeCardListCache();
        }

        cardAdapter = new HomeCardAdapter(activity, WnlMemoryCache.INSTANCE.getHomeCardList());
        listView.setAdapter(cardAdapter);
        listView.setOnUpDownScrollListener(new ETBaseListView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int type) {
                // Scroll direction from the custom list view is passed straight to the tab
                // listener.
                if (tabListener != null) {
                    tabListener.scrollType(type);
                }

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State changes are handled only while the list is not acting as a vertical
                // nested-scroll parent.
                if ((listView.getNestedScrollAxes() & View.SCROLL_AXIS_VERTICAL) == View.SCROLL_AXIS_NONE) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // On idle the ad bounds are refreshed, the flag is cleared and the last
                        // item may snap to the top.
                        handler.sendEmptyMessage(MSG_UPDATE); // 发送更新广告位的消息
                        isScrolling = false; // 停止滚动
                        smoothScrollToHeader();
                    } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                        isScrolling = true; // 开始滚动
                        if (scrollToTopRequested) {
                            scrollToTopRequested = false; // 重置滚动到顶部的请求
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Runs on every scroll callback with force false, so tabs update continuously but
                // no snap starts mid-scroll.
                updateTabVisibility(false); // 更新Tab的可见性
            }
        });
    }

    private void loadInitialData() {
        // Selected fields are set here because loadDayData leaves them unchanged when it rejects
        // the year.
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        loadDayData(selectedYear, selectedMonth, selectedDay);
        loadCardList();
    }

    /**
     * 初始化设置
     */
    private void initSettings() {
        calendarSettings = AppSettings.getInstance(activity);
        // 初始化状态栏高度等
        statusBarHeight = CommonUtils.getStatusBarHeight(activity);
        topOffset = statusBarHeight + CommonUtils.dip2px(activity, 46);
        cardHeight = CommonUtils.dip2px(activity, 310) + CommonUtils.dip2px(activity, 28);

    }


    /**
     * 加载指定日期的数据
     */
    private void loadDayData(int year, int month, int day) {
        // Unsupported years show a toast and leave both the selected date and the views unchanged.
        if (!CommonUtils.isYearAvailable(year)) {
            CommonUtils.Toast(activity, R.string.only_support_time);
            return;
        }
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        if (appManager == null) {
            appManager = ApplicationManager.getInstance();
        }

        // The success callback refreshes the schedule view and the almanac and solar-term cards
        // together; the handler is passed along.
        appManager.getDataByDate(selectedYear, selectedMonth, selectedDay, false, new ApplicationManager.DayDataListener() {
            @Override
            public void getDataSuccess(CnDayBean cnDayBean, boolean needAnmiation) {
                showEventCards(cnDayBean);
                if (cardAdapter != null) {
                    cardAdapter.refreshAlmanacCard(cnDayBean);
                    cardAdapter.refreshJieJIQiCard(cnDayBean);
                }
            }
        }, handler);
    }

    /**
     * 加载卡片列表
     */
    private void loadCardList() {
        // Only onSuccess acts; failures and error responses do nothing beyond the base callback.
        cardRepository.requestCalendarCardList(new BaseDataTask.ResultCallback() {
            @Override
            public void onFail(Object o) {
                super.onFail(o);
            }

            @Override
            public void onResponseError(String errorMessage, int errorCode) {
                super.onResponseError(errorMessage, errorCode);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                applyCardList(o);

            }
        });

    }

    private void stopContentScroll() {
        if (cardAdapter != null && cardAdapter.getHomeContentCardListView() != null) {
            cardAdapter.getHomeContentCardListView().handleListScrollStop();
        }
    }

    /**
     * 应用卡片列表
     */
    private void applyCardList(Object o) {
        try {
            // The cast is unchecked, so a wrong element type fails only later; any exception in
            // this method is logged and the adapter is not updated.
            List<CalendarCardBean> calendarCardBeans = (List<CalendarCardBean>) o;
            // No ad is inserted when the list is null or ad loading is blocked; the list still
            // goes to the adapter.
            if (calendarCardBeans != null && !CommonUtils.isBlockLoadAds()) {
                // Ad JSON for the calendar_big_ad key is read through PeacockManager; empty or
                // null JSON means no ad card.
                String jsonData =
                        PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir)
                                .getCommonADJSONData(ApplicationManager.ctx, 92,
                                        "calendar_big_ad");
                if (!StringUtils.isEmptyOrNull(jsonData)) {
                    CalendarCardBean bean = new CalendarCardBean();
                    AdDex24ListBean adDex24ListBean =
                            AdDex24ListBean.parseData(jsonData,
                                    AppPreferences.getInstance(ApplicationManager.ctx));
                    // If parsing yields no entries, the card keeps null data but is still inserted
                    // with module_type dt_ad.
                    if (adDex24ListBean != null && adDex24ListBean.adDex24Beans != null
                            && !adDex24ListBean.adDex24Beans.isEmpty()) {
                        CalendarBigCardAdBean adBean = new CalendarBigCardAdBean();
                        adBean.setAdDex24Bean(adDex24ListBean.adDex24Beans.get(0));
                        bean.data = adBean;
                    }
                    bean.module_type = "dt_ad";
                    if (!calendarCardBeans.isEmpty()) {
                        // The ad goes right after the first today_history card; with none found
                        // pos stays -1 and becomes 0, so the ad goes first. For [a, today_history,
                        // b], pos is 1, then 2, giving [a, today_history, ad, b].
                        int pos = -1;
                        for (int i = 0; i < calendarCardBeans.size(); i++) {
                            CalendarCardBean card = calendarCardBeans.get(i);
                            if (card.module_type.equals("today_history")) {
                                pos = i;
                                break;
                            }
                        }
                        pos += 1;
                        // If today_history is last, for example index 2 of 3 cards, pos becomes 3,
                        // which equals the size, so the ad is appended.
                        if (pos < calendarCardBeans.size()) {
                            calendarCardBeans.add(pos, bean);
                        } else {
                            calendarCardBeans.add(bean);
                        }
                    } else {
                        calendarCardBeans.add(bean);
                    }

                }
            }
            // The object o is the same list as calendarCardBeans, so the adapter receives it with
            // the ad card already inserted.
            cardAdapter.setHomeCardData((List<CalendarCardBean>) o);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }

    }


    /**
     * 显示事件卡片
     */
    private void showEventCards(CnDayBean data) {
        try {
            // Locks on the class object, so filling the schedule view is serialized across all
            // instances.
            synchronized (HomeCardPage.class) {
                ArrayList<EcalendarTableDataBean> fullScheduleList = data.oneDayAllData; // 获取完整日程列表
                ArrayList<EcalendarTableDataBean> oneDayList = new ArrayList<>();
                for (int i = 0; i < fullScheduleList.size(); ++i) {
                    EcalendarTableDataBean db = fullScheduleList.get(i);
                    // Null entries and entries with sub_catid 998 or 999 are dropped before
                    // display.
                    if (db != null && db.sub_catid != 998 && db.sub_catid != 999) {
                        oneDayList.add(db);
                    }
                }
                if (eventCard != null) {
                    eventCard.setDataToView(oneDayList); // 设置事件数据
                    // Shown even if filtering leaves the list empty; a null data or schedule list
                    // throws and is only logged.
                    eventCard.setVisibility(View.VISIBLE); // 设置事件布局可见
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 最后一项接近顶部时平滑滚动使其贴顶
     */
    private void smoothScrollToHeader() {
        // Example: with a 1080x2340 screen, a 60px status bar and 96dp at 288px, expectedHeight is
        // 607 and maxHeight is (2340-60-288)/2 = 996, so the threshold is 607. An offset of 400
        // scrolls by 400 over 300ms, while 0, negative values or values of 607 or more cause no
        // scroll.
        int offset = listView.getLastItemLocationOnScreen();
        int expectedHeight = AppConstants.main_screenWidth * 9 / 16;
        int maxHeight =
                (AppConstants.main_screenHeight - CommonUtils.getStatusBarHeight(activity) - CommonUtils.dip2px(activity, 96)) / 2;
        int offsetThreshold = expectedHeight >= maxHeight ? maxHeight : expectedHeight;
        if (offset > 0 && offset < offsetThreshold) {
            listView.smoothScrollBy(offset, 300);
        }
    }

    /**
     * 更新Tab可见性
     */
    private void updateTabVisibility(boolean force) {
        // A last-item position of 0 means the last item is docked at the top: the page tab is
        // shown and the main tab hidden, but only once per transition.
        if (listView.getLastItemLocationOnScreen() == 0) {
            if (tabVisible && tabListener != null) {
                tabListener.showTab();
                tabListener.hideMainTab();
            }
            tabVisible = false;
        } else {
            if (tabListener != null) {
                // Unlike the branch above, this branch repeats the switch on every call while the
                // last item is not docked.
                tabListener.hideTab();
                tabListener.showMainTab();
            }
            tabVisible = true;
        }

        if (force) {
            smoothScrollToHeader();
        }
    }

    /**
     * 更新广告布局
     */
    private void updateAdLayouts() {
        try {
            if (status == 0) {
                // Both statuses use a bottom bound 50dp above the screen bottom; only top differs.
                top = topOffset + cardHeight;
                bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50);
                if (calendarSettings.getCalendarShowType() == 1) {
                    // Show type 1 returns after setting the bounds, so layouts are not updated and
                    // content scrolling is not stopped.
                    return;
                }
                ETADMapCache.viewAllETADLayouts(listView, top, bottom);
            } else if (status == 1) {
                top = topOffset;
                bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50);
                ETADMapCache.viewAllETADLayouts(listView, top, bottom);
            }
            stopContentScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean getIsLoadingData() {
        // Always reports not loading.
        return false;
    }

    public boolean getIsScrollIng() {
        // A docked last item counts as not scrolling, whatever isScrolling says.
        if (listView.getLastItemLocationOnScreen() == 0) {
            return false;
        }
        return isScrolling;
    }


    public View getRootView() {
        return rootView;
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_RELOAD:
                // Reload, then replace any pending update with one 400ms later, so bursts of
                // reloads lead to a single ad layout update.
                reloadData(true);
                if (handler.hasMessages(MSG_UPDATE)) {
                    handler.removeMessages(MSG_UPDATE);
                }
                handler.sendEmptyMessageDelayed(MSG_UPDATE, 400);
                break;
            case MSG_UPDATE:
                updateAdLayouts();
                break;
        }
    }

    /**
     * 判断列表是否处于顶部显示状态
     */
    public boolean isInTopShow() {
        // Position 0 is the placeholder header, so this is true only while the very top of the
        // list is showing.
        return listView.getFirstVisiblePosition() == 0;
    }

    /**
     * 通知数据集已更改
     */
    public void notifyDataSetChanged(boolean force, int year, int month) {
        // Unless forced, only changes to the selected year and month reload; other months are
        // ignored.
        if (!force && (selectedYear != year || selectedMonth != month)) {
            return;
        }
        loadDayData(selectedYear, selectedMonth, selectedDay);

    }

    /**
     * 回收资源
     */
    public void onDestroy() {
        // Must match the register call in the constructor, or the event bus keeps a reference to
        // this page.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新节日节气卡片
     */
    public void onEvent(SyncEvent event) {
        // With greenrobot EventBus, onEvent runs on the posting thread, while onEventMainThread
        // below runs on the main thread.
        if (cardAdapter != null && cardAdapter.getJieRiJieQiCard() != null) {
            cardAdapter.getJieRiJieQiCard().onJieRiRefreshData();
        }
    }

    public void onEventMainThread(CalendarEvent event) {
        if (event != null && cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 暂停
     */
    public void onPause() {
        // Only the content card list inside the adapter is paused; the list itself is untouched.
        if (cardAdapter != null && cardAdapter.getHomeContentCardListView() != null) {
            cardAdapter.getHomeContentCardListView().onPause();
        }
    }

    /**
     * 恢复
     */
    public void onResume() {
        if (cardAdapter != null) {
            cardAdapter.onResume();
        }
    }

    /**
     * 主题色改变
     */
    public void onThemeColorChanged() {
        if (cardAdapter != null && cardAdapter.getJieRiJieQiCard() != null) {
            cardAdapter.getJieRiJieQiCard().onThemeChange();
        }
    }

    /**
     * 重新加载数据
     */
    public void reloadData(boolean homeActivity) {
        // Ignores homeActivity and reloads only the selected day's data, not the card list.
        loadDayData(selectedYear, selectedMonth, selectedDay);

    }

    /**
     * 滚动到顶部
     */
    public void scrollByTop(boolean smooth) {
        // Ignored while a scroll is running; the smooth argument is not read.
        if (getIsScrollIng()) {
            return;
        }
        scrollToTopRequested = true;
        // Smooth scroll first, then after 200ms jump to position 0 so the list ends exactly at the
        // top even if the smooth scroll stops short.
        listView.smoothScrollToPosition(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        }, 200);
    }

    /**
     * 设置是否可以上下滚动
     */
    public void setIsCanUpDownScroll(boolean b) {
        listView.setCanScroll(b);
    }

    /**
     * 设置滚动到顶部
     */
    public void setScrollToTop(int millis) {
        // Jumps to the top without animation after the given delay, with no check for a scroll in
        // progress.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        }, millis);
    }

    /**
     * 设置状态
     */
    public void setStatus(int status, boolean forceUpdate) {
        this.status = status;
        if (forceUpdate) {
            // Without forceUpdate the new status takes effect at the next idle scroll or reload.
            handler.sendEmptyMessage(MSG_UPDATE);
        }
    }

    /**
     * 设置指定日期
     */
    public void setTheDate(int year, int month, int day, boolean force) {
        // Setting the same date again is skipped unless forced.
        if (!force && day == selectedDay && month == selectedMonth && year == selectedYear) {
            return;
        }
        loadDayData(year, month, day);

    }

    public void notifyDataSetChanged() {
        // 通知列表数据变更
        if (cardAdapter != null) {
            // Unlike the other overload, this only redraws the adapter and reloads no data.
            cardAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(AdShowEvent event) {
        try {
            // Example: with 5 headers and 10 cards, the selection goes to index 15, the adapter
            // count plus the header count.
            if (!hasScrolledToBottom && listView.isScrollToBottom()) {
                // 已经滚动到底部
                hasScrolledToBottom = true;
                // 计算并滚动到最后一项
                int lastItemPosition =
                        cardAdapter.getCount() + listView.getHeaderViewsCount();
                listView.setSelection(lastItemPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for a hosting page: a guide prompt, pager selection and reselection, scroll
     * direction, bottom tab changes, and scroll state for both list and recycler views.
     */
    public interface MainPageListener {

        void showHomeBoxGuide();

        void onViewPagerPageSelected(int position);

        void onViewPagerPageReselected(int position);

        void onUpDownScroll(int direction);

        void bottomTabChange(int position);

        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }
}
