package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.database.Cursor;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.model.event.AdShowEvent;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.event.SourceConst;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.DateSelectListener;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.SyncManager;

import cn.ralvitor.ecalendar.model.item.TodoListItem;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.MonthBottomAdView;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.TagItem;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplayChecker;
import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeCardData;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;
import cn.ralvitor.ecalendar.tools.life.item.PostPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainDataView implements MessageListener, VerticalPagerView.DayPage {
    private final String tag = "MainDataPagerView";
    /**
     * Static, so every instance writes and reads the same pair; updateScrollPosition sets both and
     * passes them to ETADMapCache.viewAllETADLayouts as the visible band.
     */
    public static int topBound;
    public static int bottomBound;
    private ApplicationManager appManager = null;
    /**
     * Today's date, set only in initViews; buildCards compares the loaded day against it to decide
     * isToday.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * The date being shown; loadDate updates all three only after the year passes
     * CommonUtils.isYearAvailable.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    Activity activity = null;
    /**
     * One-shot flag for onEvent(AdShowEvent); once set, no shown code clears it, so the jump to
     * the footer happens at most once per instance.
     */
    private boolean hasScrolledToEnd;
    private View rootView;
    OuterListView listView;
    LifeItemAdapter adapter;
    MainDataFoot contentAdapter;
    private MonthBottomAdView headerView;
    CalendarCallback listener;
    private DateSelectListener headerProvider;
    private FragmentManager fragmentManager;
    LocalSettings config;
    /**
     * Big ad cards collected by parseAlmanacJson; buildCards appends them after the almanac
     * header, and onEvent(SourceConst) drops the one the user closes.
     */
    private ArrayList<TagItem> adItems = new ArrayList<>();
    /**
     * isRefreshing reports this only while the feed's top is not at the screen's top.
     */
    public boolean refreshing = false;
    private int statusBarHeight = 0;
    private int headerHeight;
    private int topOffset = 0;
    /**
     * Selects which bounds updateScrollPosition computes: 0 or 1; setScrollMode is the only shown
     * writer.
     */
    private int scrollMode = 0;
    /**
     * Lets parseAlmanacJson ask AdLoader to preload a "gdt" ad at most once per instance, and only
     * from a network (non-cache) parse.
     */
    private boolean gdtAdPending = true;
    SyncManager syncManager;
    /**
     * True while the feed is away from the top; updateVisibility uses it so onFeedShown and
     * onFeedTopReached fire only on the move from away to docked.
     */
    private boolean bottomVisible = true;
    /**
     * Type-9 info cards from the almanac JSON; handed to the footer through msgShowCards.
     */
    private ArrayList<TagItem> cardList = new ArrayList<>();
    /**
     * Created on first need and holding the almanac ad keys; parseAlmanacJson removes its four
     * keys at the start of each successful parse, and addAlmanacDetail embeds the whole object as
     * "ad".
     */
    private JSONObject almanacExtras = null;
    /**
     * The ad for card 125; msgShowMonthAd shows it in headerView, or hides the view when it is
     * null.
     */
    private LifeItem monthAd = null;
    boolean forceScroll = false;
    /**
     * A single instance whose posts and pageNum parseAlmanacJson refills in place;
     * addAlmanacHeader hands this same object to the list.
     */
    private PostPage almanacData = new PostPage();
    /**
     * Message codes read by handlerMessage; senders must use these values.
     */
    private final int msgShowCards = 2;
    private final int msgRefresh = 3;
    private final int msgCheckAds = 4;
    private final int msgShowMonthAd = 5;
    /**
     * Delivers messages and posted tasks to this page through handlerMessage.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);

    // Starred todos come first, then those closest to the current time.
    private static class TodoComparator implements Comparator<TodoListItem> {
        /**
         * Captured once when the comparator is made, so every comparison in one sort measures
         * distance from the same instant.
         */
        private long startTime;

        TodoComparator() {
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public int compare(TodoListItem o1,
                TodoListItem o2) {
            if (o1.todoBean != null && o2.todoBean != null) {
                if (o1.todoBean.star == 0 && o2.todoBean.star != 0) {
                    return 1;
                }
                if (o2.todoBean.star == 0 && o1.todoBean.star != 0) {
                    return -1;
                }
            }
            long time1 = Math.abs(o1.time - this.startTime);
            long time2 = Math.abs(o2.time - this.startTime);
            if (time1 > time2) {
                return 1;
            }
            if (time1 < time2) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Hands a CacheLoadTask for this page to ApplicationManager's executor; it runs in the
     * background, so its effects can arrive after initData returns.
     */
    private void registerCallback() {
        ApplicationManager.getInstance().execute(new CacheLoadTask(this));
    }

    private ArrayList<TodoListItem> loadTodoList() {
        ArrayList<TodoListItem> todoList = new ArrayList();
        Cursor c = CalendarDataManager.open(this.activity).getAllUnDoneTodo(-2);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    TodoListItem item = new TodoListItem();
                    item.id = c.getInt(0);
                    item.syncId = c.getString(1);
                    item.flag = c.getInt(2);
                    item.syncStatus = c.getInt(3);
                    item.catId = c.getInt(5);
                    item.title = c.getString(6);
                    // originalTitle keeps the stored title even when the next steps replace a
                    // blank title.
                    item.originalTitle = c.getString(6);
                    item.note = c.getString(7);
                    item.isRing = c.getInt(8);
                    // A title that is empty after trimming is replaced by the category name looked
                    // up from column 28, the same column stored as subCatId below.
                    item.title = TextUtils.isEmpty(item.title.trim()) ? CommonUtils.getNoticeCatName(this.activity, c.getInt(28)) : item.title;
                    item.ringType = c.getInt(9);
                    item.isNormal = c.getInt(11);
                    item.startYear = c.getInt(12);
                    item.startMonth = c.getInt(13);
                    item.startDate = c.getInt(14);
                    item.startHour = c.getInt(15);
                    item.startMinute = c.getInt(16);
                    item.cycleType = c.getInt(23);
                    item.cycleWeek = c.getInt(24);
                    item.data = c.getString(25);
                    item.otherData = c.getString(26);
                    item.time = c.getLong(27);
                    item.subCatId = c.getInt(28);
                    item.parseData(item.data);
                    item.initTime();
                    item.listState = 0;
                    todoList.add(item);
                } while (c.moveToNext());
            }
            c.close();
        }
        // A list of zero or one item needs no sorting.
        if (todoList.size() > 1) {
            Collections.sort(todoList, new TodoComparator());
        }
        return todoList;
    }

    /**
     * The order of the three init calls matters: initDimensions creates config and the pixel
     * offsets, initViews builds contentAdapter and the list, and initData then uses both to load
     * today's date.
     */
    public MainDataView(Activity context, CalendarCallback listener, DateSelectListener provider, FragmentManager supportFragmentManager) {
        this.activity = context;
        this.listener = listener;
        this.headerProvider = provider;
        this.fragmentManager = supportFragmentManager;
        EventBus.getDefault().register(this);
        initDimensions();
        initViews();
        initData();
    }

    private void initViews() {
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, so 1 is added to give 1 to 12.
        this.currentYear = calendar.get(Calendar.YEAR);
        this.currentMonth = calendar.get(Calendar.MONTH) + 1;
        this.currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Inflated without a parent; the caller obtains it through getRootView to attach it.
        this.rootView = this.activity.getLayoutInflater().inflate(R.layout.main_data_list_view, null);
        this.listView = (OuterListView) this.rootView.findViewById(R.id.list);
        // A 1px TextView is added as the first header, ahead of the date header, the month ad view
        // and the grey spacer; the header count feeds the footer position in scrollToBottom.
        TextView textView = new TextView(this.activity);
        textView.setHeight(1);
        this.listView.addHeaderView(textView);
        if (this.headerProvider != null) {
            this.listView.addHeaderView(this.headerProvider.getRooView());
        }
        this.headerView = new MonthBottomAdView(this.activity);
        // Starts hidden; msgShowMonthAd later sets or clears its data.
        this.headerView.setVisible(false);
        this.listView.addHeaderView(this.headerView.getRoot());
        ImageView mImageViewBottom = new ImageView(this.activity);
        mImageViewBottom.setBackgroundColor(this.activity.getResources().getColor(R.color.color_f7f7f7));
        // This header is an 8dp grey spacer.
        mImageViewBottom.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this.activity, 8.0f)));
        this.listView.addHeaderView(mImageViewBottom);
        this.contentAdapter = new MainDataFoot(this.activity, this.fragmentManager, new RecyclerScrollListener(this));
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        this.contentAdapter.getView().setLayoutParams(lp);
        // Guards against adding the feed twice, keeping it the single footer that the
        // scroll-to-bottom methods target.
        if (this.listView.getFooterViewsCount() <= 0 && this.contentAdapter != null) {
            this.listView.addFooterView(this.contentAdapter.getView());
        }
        this.adapter = new LifeItemAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        // The list is given the feed's inner scroll target plus up/down and scroll-state listeners
        // that call back into this page.
        this.listView.setInnerViewScrollListener(this.contentAdapter.getTagData());
        this.listView.setOnUpDownScrollListener(new ListItemListener(this));
        this.listView.setOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Starts on today's date. loadDate must run before loadAlmanacAds because loadDate is what
     * assigns appManager, which loadAlmanacAds uses.
     */
    private void initData() {
        this.selectedYear = this.currentYear;
        this.selectedMonth = this.currentMonth;
        this.selectedDay = this.currentDay;
        registerCallback();
        loadDate(this.selectedYear, this.selectedMonth, this.selectedDay);
        loadAlmanacAds();
        this.contentAdapter.showMoreTags();
    }

    /**
     * Worked example at density 3 with a 75px status bar: topOffset = 75 + 138 = 213px and
     * headerHeight = 930 + 84 = 1014px.
     */
    private void initDimensions() {
        this.syncManager = SyncManager.getInstance(this.activity);
        this.config = LocalSettings.getInstance(this.activity);
        this.statusBarHeight = CommonUtils.getStatusBarHeight(this.activity);
        this.topOffset = this.statusBarHeight + CommonUtils.dip2px(this.activity, 46.0f);
        this.headerHeight = CommonUtils.dip2px(this.activity, 310.0f) + CommonUtils.dip2px(this.activity, 28.0f);
    }

    /**
     * Finishes a partial scroll: if the feed's top is on screen but closer than the smaller of a
     * 16:9 card height and half the usable height, it scrolls the rest of the way. With width 1080
     * the card height is 607; with height 1920, status bar 50 and 96dp = 288px the half is (1920 -
     * 50 - 288) / 2 = 791; a feed top at 400 is below 607, so the list scrolls 400px over 300ms.
     */
    final void scrollToLastItem() {
        int lastItemTop = this.listView.getLastItemLocationOnScreen();
        int cardHeight = (AppConstants.main_screenWidth * 9) / 16;
        int hotHeight = ((AppConstants.main_screenHeight - CommonUtils.getStatusBarHeight(this.activity)) - CommonUtils.dip2px(this.activity, 96.0f)) / 2;
        if (lastItemTop > 0 && lastItemTop < (cardHeight >= hotHeight ? hotHeight : cardHeight)) {
            this.listView.smoothScrollBy(lastItemTop, 300);
        }
    }

    private void updateScrollPosition() {
        try {
            // Mode 0 places the top bound below the header (status bar + 46dp + 310dp + 28dp), and
            // it skips the ad check when getCalendarShowType() is 1. Mode 1 uses only the top offset and
            // always checks. Any other mode changes nothing. topBound and bottomBound are static,
            // so they are shared by every instance.
            if (this.scrollMode == 0) {
                topBound = this.topOffset + this.headerHeight;
                bottomBound = AppConstants.main_screenHeight - CommonUtils.dip2px(this.activity, 50.0f);
                if (this.config.getCalendarShowType() != 1) {
                    ETADMapCache.viewAllETADLayouts(this.listView, topBound, bottomBound);
                }
            } else if (this.scrollMode == 1) {
                topBound = this.topOffset;
                bottomBound = AppConstants.main_screenHeight - CommonUtils.dip2px(this.activity, 50.0f);
                ETADMapCache.viewAllETADLayouts(this.listView, topBound, bottomBound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        int i = msg.what;
        if (i == msgShowCards) {
            // An empty or missing card list leaves the feed's current tags as they are.
            if (this.contentAdapter != null && this.cardList != null && this.cardList.size() > 0) {
                this.contentAdapter.setTagList(this.cardList);
            }
        } else if (i == msgRefresh) {
            refreshData(true);
            // Any pending ad check is dropped before a new one is queued, so a burst of refreshes
            // yields a single check 400ms after the last.
            if (this.handler.hasMessages(msgCheckAds)) {
                this.handler.removeMessages(msgCheckAds);
            }
            this.handler.sendEmptyMessageDelayed(msgCheckAds, 400);
        } else if (i == msgCheckAds) {
            updateScrollPosition();
        } else if (i == msgShowMonthAd && this.headerView != null) {
            // The month ad is shown from the same JSON the item was parsed from; none hides it.
            Life_ItemBean adBean = null;
            if (this.monthAd != null) {
                adBean = new Life_ItemBean();
                adBean.parseFromJson(this.monthAd.toJson());
            }
            this.headerView.setData(adBean);
        }
    }

    /**
     * The target index is headers plus adapter items, which is the footer's position. The smooth
     * scroll is started and then overridden at once by setSelection.
     */
    public void scrollToBottom() {
        try {
            if (this.listView != null && this.adapter != null) {
                int last = this.listView.getHeaderViewsCount() + this.adapter.getCount();
                this.forceScroll = true;
                this.listView.smoothScrollToPosition(last);
                this.listView.setSelection(last);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a closed big ad: the card whose first item matches articleId is removed, its close
     * time is stored under the same "MainBigAd" tag that parseAlmanacJson passes to
     * AdDisplayChecker, and the list is reloaded now and again 200ms later through RefreshTask.
     * The loop breaks right after the removal, so the list is never indexed past its change.
     */
    public void onEvent(SourceConst sourceConst) {
        try {
            if (sourceConst.title.equals(SourceConst.fromMainBigAd)) {
                boolean removed = false;
                for (int i = 0; i < this.adItems.size(); i++) {
                    TagItem item = this.adItems.get(i);
                    if (item.data instanceof LifeCardData) {
                        LifeCardData lifeCard = (LifeCardData) item.data;
                        if (lifeCard.items.size() > 0 && lifeCard.items.get(0).itemId == sourceConst.articleId) {
                            this.adItems.remove(item);
                            RemindCacheManager.open(this.activity).insertCacheToCloseAd(lifeCard.items.get(0).itemId + "", "MainBigAd", System.currentTimeMillis());
                            refreshData(false);
                            this.handler.postDelayed(new RefreshTask(this), 200);
                            removed = true;
                            break;
                        }
                    }
                }
                // The toast appears only when a matching card was found.
                if (removed) {
                    CommonUtils.Toast(this.activity, R.string.str_del_item_toast);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(cn.ralvitor.ecalendar.model.event.CalendarEvent event) {
        if (event != null && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A last-item location of 0 is treated as the feed docked at the top: the feed expands and
     * releases its fragment. Otherwise it collapses and pauses. The docked callbacks fire only on
     * the change from away; the away callbacks fire on every call that is not docked.
     */
    final void updateVisibility(boolean scroll) {
        if (this.listView.getLastItemLocationOnScreen() == 0) {
            if (this.bottomVisible) {
                if (this.listener != null) {
                    this.listener.onFeedShown();
                    this.listener.onFeedTopReached();
                }
            }
            if (this.contentAdapter != null) {
                this.contentAdapter.expand();
                this.contentAdapter.releaseFragment();
            }
            this.bottomVisible = false;
        } else {
            if (this.listener != null) {
                this.listener.onFeedHidden();
                this.listener.onFeedTopLeft();
            }
            if (this.contentAdapter != null) {
                this.contentAdapter.collapse();
                this.contentAdapter.pauseFragment();
            }
            this.bottomVisible = true;
        }
        if (scroll) {
            scrollToLastItem();
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    public void notifyDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Undoes the EventBus registration made in the constructor; without it the bus keeps a
     * reference to this page.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.contentAdapter != null) {
            this.contentAdapter.unregisterBus();
        }
    }

    public void onStop() {
    }

    public void onPause() {
        if (this.contentAdapter != null) {
            this.contentAdapter.stopFragment();
        }
    }

    public void onResume() {
        if (this.contentAdapter != null) {
            this.contentAdapter.refreshData();
        }
    }

    /**
     * Same target as scrollToBottom, but the final setSelection is left to a SelectPositionTask
     * posted 200ms later, after the smooth scroll has started.
     */
    public void scrollToBottomDelayed() {
        try {
            if (this.listView != null && this.adapter != null) {
                int last = this.listView.getHeaderViewsCount() + this.adapter.getCount();
                this.forceScroll = true;
                this.listView.smoothScrollToPosition(last);
                this.handler.postDelayed(new SelectPositionTask(this, last), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a NetworkFetchTask on appManager, so it needs loadDate to have set appManager first.
     */
    public void loadAlmanacAds() {
        this.appManager.execute(new NetworkFetchTask(this));
    }

    public void setListScrollable(boolean can) {
        this.listView.setCanScroll(can);
    }

    public void onEventMainThread(UserStatusEvent event) {
        if (event != null && this.contentAdapter != null) {
            this.contentAdapter.onEmpty();
        }
    }

    private void addJieRiCards(ArrayList<TagItem> dataList, CalendarDay calendarDay, boolean isToday) {
        if (isToday) {
            addTodoCards(dataList);
        }
        ArrayList<CalendarEvent2> eventList = calendarDay.eventList;
        TagItem item;
        if (eventList == null || eventList.size() <= 0) {
            item = new TagItem();
            item.type = 12;
            item.data = null;
            dataList.add(item);
            return;
        }
        // Holds the list's monitor during the copy, which excludes only other code that also
        // synchronizes on this list.
        synchronized (eventList) {
            ArrayList<CalendarEvent2> jieRiList = new ArrayList();
            for (int i = 0; i < eventList.size(); i++) {
                CalendarEvent2 event = eventList.get(i);
                if (!(event.subCatId == 998 || event.subCatId == 999)) {
                    jieRiList.add(event);
                }
            }
            item = new TagItem();
            item.type = 12;
            item.data = jieRiList;
            dataList.add(item);
        }
    }

    public void delayedRefresh(int delay) {
        this.handler.postDelayed(new RefreshTopTask(this), (long) delay);
    }

    /**
     * Reloads the selected date whatever forceCurrent is.
     */
    public void refreshData(boolean forceCurrent) {
        loadDate(this.selectedYear, this.selectedMonth, this.selectedDay);
    }

    /**
     * year and month are only compared, never loaded. For example, with 2024-05-10 selected, an
     * update for 2024-05 reloads 2024-05-10, while one for 2024-06 is ignored unless forceUpdate
     * is set.
     */
    public void onDateChanged(boolean forceUpdate, int year, int month) {
        if (forceUpdate || (this.selectedYear == year && this.selectedMonth == month)) {
            if (forceUpdate && this.contentAdapter != null) {
                this.contentAdapter.startFragment();
            }
            loadDate(this.selectedYear, this.selectedMonth, this.selectedDay);
        }
    }

    public void changeDate(int year, int month, int day, boolean forceUpdate) {
        // Picking the date already shown does nothing unless forceUpdate is set.
        if (forceUpdate || !(day == this.selectedDay && month == this.selectedMonth && year == this.selectedYear)) {
            loadDate(year, month, day);
        }
    }

    /**
     * A year outside the supported range shows a toast and leaves the selected date and appManager
     * unchanged.
     */
    private void loadDate(int year, int month, int day) {
        if (!CommonUtils.isYearAvailable(year)) {
            CommonUtils.Toast(this.activity, R.string.year_area);
            return;
        }
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        if (this.appManager == null) {
            this.appManager = ApplicationManager.getInstance();
        }
        // The result comes back through DataLoadedCallback, and this page's handler is passed
        // along with it.
        this.appManager.loadDay(this.selectedYear, this.selectedMonth, this.selectedDay, false, new DataLoadedCallback(this), this.handler);
    }

    /**
     * The first ad-shown event that arrives while the list is at its bottom jumps to the footer
     * position; later events are ignored.
     */
    public void onEvent(AdShowEvent event) {
        try {
            if (!this.hasScrolledToEnd && this.listView.isScrollToBottom()) {
                this.hasScrolledToEnd = true;
                this.listView.setSelection(this.listView.getHeaderViewsCount() + this.adapter.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAtTop() {
        return this.listView.getFirstVisiblePosition() == 0;
    }

    /**
     * Synchronized so two parses on this instance cannot interleave their clearing and refilling
     * of the shared fields. A status other than 1000 leaves all state untouched and still returns
     * true; after the clears, an empty or missing card array returns false, and so does any
     * exception.
     */
    synchronized boolean parseAlmanacJson(String result, boolean isCache) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.optInt("status") == 1000) {
                int size;
                this.cardList.clear();
                this.adItems.clear();
                this.almanacData.pageNum = 0;
                this.almanacData.posts.clear();
                if (this.almanacExtras != null) {
                    this.almanacExtras.remove("almanac_below_ad");
                    this.almanacExtras.remove("almanac_below_ad_item_id");
                    this.almanacExtras.remove("almanac_id");
                    this.almanacExtras.remove("almanac_right_ad");
                }
                this.monthAd = null;
                JSONArray jarray = obj.optJSONObject("data").optJSONArray("cards");
                if (jarray != null) {
                    size = jarray.length();
                } else {
                    size = 0;
                }
                if (size == 0) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    JSONObject jobj = jarray.getJSONObject(i);
                    if (jobj != null) {
                        TagItem item = new TagItem();
                        LifeCardData lifeData = new LifeCardData();
                        lifeData.parse(jobj, isCache);
                        item.data = lifeData;
                        LifeItem ad;
                        // Card type 1 is an ad card, 6 the almanac's right ad, 9 an info card and
                        // 13 the almanac posts; other types are parsed but not kept.
                        switch (lifeData.type) {
                            case 1:
                                if (lifeData.items != null && lifeData.items.size() > 0) {
                                    ad = lifeData.items.get(0);
                                    // Comparing with "gdt" on ad.source throws when source is
                                    // null; that exception is caught below and makes the parse
                                    // return false.
                                    if (!isCache && ad.source.equals("gdt") && this.gdtAdPending) {
                                        AdLoader.getInstance(this.activity).preloadAd(ad.adAppId, ad.adPlaceId, ad.adExtra);
                                        this.gdtAdPending = false;
                                    }
                                    // Cards 125 and 77 are taken out of the main list: 125 becomes
                                    // the month ad if AdDisplayChecker allows it within a 12-hour
                                    // window (43200000 ms), and 77 is stored in almanacExtras for
                                    // the almanac card.
                                    if (lifeData.cardId == 125) {
                                        if (AdDisplayChecker.getIsNeedShowAd(this.activity, ad.itemId + "", "MonthBottomAd", 43200000)) {
                                            this.monthAd = ad;
                                            break;
                                        }
                                    } else if (lifeData.cardId == 77) {
                                        if (this.almanacExtras == null) {
                                            this.almanacExtras = new JSONObject();
                                        }
                                        this.almanacExtras.put("almanac_below_ad", jobj);
                                        this.almanacExtras.put("almanac_below_ad_item_id", ad.itemId);
                                        break;
                                    } else {
                                        // Any other ad card becomes a list card when allowed
                                        // within the same 12-hour window and ad loading is not
                                        // blocked: itemType 111 maps to card type 14, 112 or 100
                                        // to 13, and 114 to 17. Any other itemType hits continue
                                        // and skips to the next card without being added.
                                        if (AdDisplayChecker.getIsNeedShowAd(this.activity, ad.itemId + "", "MainBigAd", 43200000) && !CommonUtils.isBlockLoadAds()) {
                                            if (ad.itemType == 111) {
                                                item.type = 14;
                                            } else if (ad.itemType == 112 || ad.itemType == 100) {
                                                item.type = 13;
                                            } else if (ad.itemType == 114) {
                                                item.type = 17;
                                            } else {
                                                continue;
                                            }
                                            this.adItems.add(item);
                                            break;
                                        }
                                    }
                                }
                                break;
                            case 6:
                                if (this.almanacExtras == null) {
                                    this.almanacExtras = new JSONObject();
                                }
                                // almanacExtras is created before the put, so the first card of
                                // this type works on a fresh object.
                                this.almanacExtras.put("almanac_id", lifeData.cardId);
                                if (lifeData.items != null && lifeData.items.size() > 0) {
                                    ad = lifeData.items.get(0);
                                    this.almanacExtras.put("almanac_right_ad", ad.toJson());
                                }
                                break;
                            case 9:
                                TagItem neioItem = new TagItem();
                                neioItem.type = 9;
                                if (lifeData.items != null && lifeData.items.size() > 0) {
                                    LifeItem cardItem = lifeData.items.get(0);
                                    neioItem.data = cardItem;
                                    // The stored read count is applied before the card is queued
                                    // for display.
                                    applyReadCount(cardItem);
                                    this.cardList.add(neioItem);
                                }
                                break;
                            case 13:
                                // The card's cardId is stored as the page number, and posts from
                                // several type-13 cards add up in order.
                                this.almanacData.pageNum = lifeData.cardId;
                                this.almanacData.posts.addAll(lifeData.items);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Sent as a message so setTagList runs on the handler's thread, not on the parsing
                // thread.
                if (this.cardList != null && this.cardList.size() > 0) {
                    this.handler.sendEmptyMessage(msgShowCards);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * jiuFuText wins over seasonText; a null day or two empty texts give "".
     */
    private String buildLunarText(CalendarDay day) {
        StringBuilder sb = new StringBuilder();
        if (day != null) {
            if (!TextUtils.isEmpty(day.jiuFuText)) {
                sb.append(day.jiuFuText);
            } else if (!TextUtils.isEmpty(day.seasonText)) {
                sb.append(day.seasonText);
            }
        }
        return sb.toString();
    }

    private void addAlmanacHeader(ArrayList<TagItem> dataList) {
        TagItem almanacItem = new TagItem();
        // Wraps the shared almanacData object itself, so the card reflects any later refill by
        // parseAlmanacJson.
        almanacItem.type = 3;
        almanacItem.data = this.almanacData;
        dataList.add(almanacItem);
    }

    /**
     * Does nothing while isRefreshing is true. Otherwise it smooth-scrolls to position 0 and
     * confirms that position 200ms later.
     */
    public void scrollToTop(boolean animate) {
        if (!isRefreshing()) {
            if (this.contentAdapter != null) {
                this.contentAdapter.setMoreVisible(animate);
            }
            this.forceScroll = true;
            this.listView.smoothScrollToPosition(0);
            this.handler.postDelayed(new SelectPositionTask(this, 0), 200);
        }
    }

    /**
     * Jumps to the feed at once and then picks the tab; scrollToPositionNow does the same with the
     * delayed selection of scrollToBottomDelayed.
     */
    public void scrollToPosition(int position) {
        scrollToBottom();
        if (this.contentAdapter != null) {
            this.contentAdapter.showDefaultTab(position);
        }
    }

    /**
     * Only a positive stored count replaces the item's own readCount.
     */
    private void applyReadCount(LifeItem item) {
        int count = CalendarDataManager.open(this.activity).getReadCount(item.itemId + "");
        if (count > 0) {
            item.readCount = count;
        }
    }

    ArrayList<TagItem> buildCards(CalendarDay day) {
        ArrayList<TagItem> dataList = new ArrayList();
        boolean isToday = day.year == this.currentYear && day.month == this.currentMonth && day.date == this.currentDay;
        addJieRiCards(dataList, day, isToday);
        addFestivalCards(dataList, day);
        addAlmanacDetail(dataList, day, isToday);
        addAlmanacHeader(dataList);
        if (this.adItems != null && this.adItems.size() > 0) {
            dataList.addAll(this.adItems);
        }
        if (dataList.size() <= 0) {
            TagItem item = new TagItem();
            item.type = 0;
            item.data = new CalendarEvent2();
            dataList.add(item);
        }
        return dataList;
    }

    private boolean addTodoCards(ArrayList<TagItem> dataList) {
        ArrayList<TodoListItem> todoList = loadTodoList();
        int size = todoList.size();
        TagItem item;
        if (size > 0) {
            item = new TagItem();
            item.type = 4;
            if (size <= 4) {
                item.data = todoList;
                item.hasMore = false;
            } else {
                ArrayList<TodoListItem> subList = new ArrayList();
                for (int i = 0; i < 4; i++) {
                    subList.add(todoList.get(i));
                }
                item.data = subList;
                item.hasMore = true;
            }
            dataList.add(item);
        } else {
            item = new TagItem();
            item.type = 4;
            item.data = null;
            dataList.add(item);
        }
        if (size <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Adds one type-16 card per festival, or a single type-16 card with null data when there are
     * none; the per-item catch keeps one failing entry from dropping the rest.
     */
    private void addFestivalCards(ArrayList<TagItem> dataList, CalendarDay day) {
        ArrayList<CalendarEvent> festivals = day.extraEventList;
        TagItem item;
        if (festivals == null || festivals.size() <= 0) {
            item = new TagItem();
            item.type = 16;
            item.data = null;
            dataList.add(item);
            return;
        }
        synchronized (festivals) {
            for (int i = 0; i < festivals.size(); i++) {
                try {
                    CalendarEvent festival = festivals.get(i);
                    item = new TagItem();
                    item.type = 16;
                    item.data = festival;
                    dataList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the type-2 card's JSON from the day's fields, its festival entries and the almanac ad
     * extras; a JSONException stops filling but the card is still added with what was built.
     */
    private void addAlmanacDetail(ArrayList<TagItem> dataList, CalendarDay day, boolean isToday) {
        TagItem item = new TagItem();
        item.type = 2;
        JSONObject almanacJson = new JSONObject();
        try {
            JSONObject dateJson = new JSONObject();
            dateJson.put("year", day.year);
            dateJson.put("month", day.month);
            dateJson.put("date", day.date);
            dateJson.put("jiuOrFu", buildLunarText(day));
            dateJson.put("jieQi", day.jieQi);
            if (day.jieRiList != null && day.jieRiList.size() > 0) {
                JSONArray jieRiArray = new JSONArray();
                for (int i = 0; i < day.jieRiList.size(); i++) {
                    JSONObject obj = day.jieRiList.get(i);
                    String title = obj.optString("title", "");
                    int subCatid = obj.optInt("sub_catid", 0);
                    // Only entries with subCatId 998 or 999 and a non-empty title are kept, the
                    // same ids addJieRiCards leaves out.
                    if ((subCatid == 998 || subCatid == 999) && !TextUtils.isEmpty(title)) {
                        jieRiArray.put(obj);
                    }
                }
                dateJson.put("jieRi", jieRiArray);
            }
            almanacJson.put("almanac", dateJson);
            almanacJson.put("isToday", isToday);
            if (this.almanacExtras != null) {
                almanacJson.put("almanac_id", this.almanacExtras.optInt("almanac_id"));
                almanacJson.put("ad", this.almanacExtras);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        item.data = almanacJson;
        dataList.add(item);
    }

    /**
     * With notify set, the bounds and the ad check are recomputed at once through msgCheckAds.
     */
    public void setScrollMode(int mode, boolean notify) {
        this.scrollMode = mode;
        if (notify) {
            this.handler.sendEmptyMessage(msgCheckAds);
        }
    }

    /**
     * A docked feed always reports false, whatever the refreshing flag says.
     */
    public boolean isRefreshing() {
        if (this.listView.getLastItemLocationOnScreen() == 0) {
            return false;
        }
        return this.refreshing;
    }

    /**
     * The anchor callback runs 200ms after the bottom scroll starts, the same delay as the
     * SelectPositionTask that scrollToBottomDelayed posts.
     */
    public void scrollToAnchor(String screen, String module) {
        try {
            scrollToBottomDelayed();
            this.handler.postDelayed(new DeferredCallbackTask(this, screen, module), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToPositionNow(int position) {
        scrollToBottomDelayed();
        if (this.contentAdapter != null) {
            this.contentAdapter.showDefaultTab(position);
        }
    }

    public interface PagerCallback {
        void onInit();

        void onSelected(int position);

        void onScrolled(RecyclerView recyclerView, int dy);

        void onTabChanged(int position);

        void onPageSelected(int position);

        void onScrollY(int scrollY);
    }

    /**
     * Events of the feed below the day card (MainDataFoot) that the page handles.
     */
    public interface OnRecyclerScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int status);

        void onPageChanged(int page);

        void onScrollBy(int height);

        void onScrollTo(int pos);

        void onSwitchMode(int viewMode);

        void onRefreshRequested();

        /**
         * The feed's tab page (MoreTagsContentFragment) was shown for the first time.
         */
        default void onFirstVisible() {
        }
    }
}
