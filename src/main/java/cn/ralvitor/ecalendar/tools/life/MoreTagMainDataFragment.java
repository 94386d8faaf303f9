/*
 * Shows one tab of a paged card feed in a pull-to-refresh RecyclerView, filling it from a signed
 * HTTP request, from JSON handed in beforehand, or from a fixed list when it is a tools tab.
 * Network loading runs on a background executor, and parseResponse turns the JSON into
 * LifeListItem rows and posts them as numbered messages to MainDataHandler. That handler replaces
 * or extends itemList and updates the adapter, footer, empty view and loading view. lazyLoad
 * starts the first load only after both onCreateView and a visible user hint have happened, and
 * scrolling to the end fetches the next page while hasMore is 1. EventBus events remove rows,
 * update praise counts and drive the tab's red-dot state.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.DividerItemDecoration;
import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ETBaseRecyclerView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.event.AnimationClearEvent;
import cn.ralvitor.ecalendar.model.event.PraiseStatusEvent;
import cn.ralvitor.ecalendar.module.event.PreferencesEvent;
import cn.ralvitor.ecalendar.model.event.RedStatusEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreTagMainDataFragment extends Fragment implements View.OnClickListener {
    /**
     * Tab id that makes lazyLoad show the retry view straight away (message 7) instead of loading
     * anything.
     */
    public static final int FAILED_TAG_ID = -200;
    protected Activity activity;
    /**
     * Together with cachedJson, set by setDataFromActivity; tells parseResponse whether the cached
     * JSON came from the network, which decides whether gift items and some ad items are kept.
     */
    private boolean cachedJsonFromNet;
    private String cachedJson;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private LoadingView loadingView;
    protected AppSettings localSettings;
    private HomeCardPage.MainPageListener mainDataListener;
    protected SyncSettings syncManager;
    protected View rootView;
    protected ETBaseRecyclerView recyclerView;
    protected MoreTagsBaseListViewAdapter contentAdapter;
    protected ArrayList<LifeListItem> itemList = new ArrayList<LifeListItem>();
    /**
     * Copied from the response's "hasMore"; only the value 1 shows the footer and lets the scroll
     * listener request the next page.
     */
    protected int hasMore = 0;
    /**
     * Copied from the response's "incrby" (0 when absent); on a pull refresh it is passed to the
     * header view, and a value of 0 keeps the current list instead of replacing it.
     */
    protected int increment = 0;
    /**
     * Copied from "cus_tag_layout" only for network responses, so a cached parse reuses the last
     * network value (0 before any). It picks how the preference prompt appears on tab 1.
     */
    private int customTagLayout = 0;
    /**
     * Guards getDataFromNet against overlapping requests; set before the background task starts
     * and cleared when it finishes or fails.
     */
    protected boolean isLoading = false;
    /** Set once the user touches the list. */
    boolean touched;
    /**
     * Updated on every scroll from the layout manager; compared with itemList's last index to
     * detect that the end of the list is visible.
     */
    protected int lastVisiblePosition = 0;
    /**
     * The page most recently requested. The scroll listener increments it before requesting, and
     * message 3 steps it back after a failure, so page 3 failing leaves it at 2 and the next
     * scroll asks for 3 again.
     */
    protected int page = 1;
    /**
     * These values match the case labels of MainDataHandler, which switches on the literal
     * numbers.
     */
    protected final int msgFirstPage = 1;
    protected final int msgNextPage = 2;
    protected final int msgLoadFailed = 3;
    protected final int msgTongjiView = 4;
    protected final int msgReserved = 5;
    protected final int msgHeaderAnim = 6;
    protected final int msgFailedTag = 7;
    protected final int msgToolsTab = 8;
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment; all list and view updates go through it.
     */
    protected MainDataHandler uiHandler = new MainDataHandler();
    /**
     * Stays -1 when no arguments were given, in which case lazyLoad does nothing.
     */
    int tabId = -1;
    /**
     * Key that FootVideoTagEvent.fromWhere must equal for this fragment to act on the event; also
     * passed to the adapter.
     */
    private String mainDataKey;
    private int tabIndex;
    /**
     * lazyLoad needs both this flag (set in onCreateView) and isUserVisible (set in
     * setUserVisibleHint), whichever arrives second triggers the load.
     */
    private boolean isViewPrepared = false;
    private boolean isUserVisible = false;
    private PullToRefreshRelativeLayout refreshLayout;
    /**
     * Marks the next first-page result as coming from a pull refresh, so message 1 updates the
     * header and may keep the old list; message 1 clears it.
     */
    boolean isPullRefresh = false;
    private boolean isLocalTab = false;
    /**
     * When set, the next request on tab 1 asks for "is_cus_tag" if the preference prompt has not
     * been shown; the request clears it once used.
     */
    private boolean isCustomTagRequest = false;
    /**
     * Sent as the "text" request parameter when not empty; message 1 clears it after a first page
     * arrives.
     */
    String searchText = "";
    private boolean isToolsTab = false;
    /**
     * Own copy of the rows shown on a tools tab; removals from FootVideoTagEvent are applied to it
     * as well as to itemList.
     */
    private ArrayList<LifeListItem> toolsTabList;
    /**
     * Time of the last successful first-page network load, used by refreshTabIcon; 0 until the
     * first one.
     */
    private long lastRefreshTime = 0;

    public MoreTagMainDataFragment() {
    }

    public static MoreTagMainDataFragment newInstance(int tab_id, int tab_index) {
        // Both isLocalTab and isToolsTab default to false here.
        return newInstance(tab_id, tab_index, false, false);
    }

    public static MoreTagMainDataFragment newInstance(int tab_id, int tab_index, boolean isLocalTab, boolean isToolsTab) {
        MoreTagMainDataFragment mainDataFragment = new MoreTagMainDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tab_id);
        bundle.putInt("tab_index", tab_index);
        bundle.putBoolean("isLocalTab", isLocalTab);
        bundle.putBoolean("isToolsTab", isToolsTab);
        mainDataFragment.setArguments(bundle);
        return mainDataFragment;
    }

    /**
     * Leaves nativeId untouched unless the calendar lookup by the item's id as a string returns a
     * positive id.
     */
    private void fillNativeId(Life_ItemBean data) {
        // fill the item's calendar native id, when the event existed in calendar
        CalendarDataManager calManager = CalendarDataManager.open(activity);
        int dataid;
        dataid = calManager.getOneDataIdForEcalendarTable("" + data.item_id);
        if (dataid > 0) {
            data.nativeId = dataid;
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("tab_id");
            // Built from the tab id, so each tab's fragment only handles FootVideoTagEvents posted
            // for that tab.
            mainDataKey = FootVideoTagEvent.From_MainData + tabId;
            tabIndex = bundle.getInt("tab_index");
            isToolsTab = bundle.getBoolean("isToolsTab", false);
            isLocalTab = bundle.getBoolean("isLocalTab", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The empty view doubles as a retry button for feed tabs; on a tools tab the list is local
        // and a click does nothing.
        if (v == emptyLayout) {
            if (!isToolsTab) {
                loadingView.showLoading();
                emptyLayout.setVisibility(View.GONE);
                loadFirstPage();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated once here with no parent and reused for every onCreateView;
        // init and the event registration below depend on it already existing.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_headline_viewpager, null);
        syncManager = SyncSettings.getInstance(activity);
        localSettings = AppSettings.getInstance(activity);
        // Arguments must be read before init, because init builds the adapter from mainDataKey,
        // tabIndex and tabId.
        readArguments();
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root view may still be attached to the container of an earlier view; it is
        // detached first so it can be returned again.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (null != parent) {
                parent.removeView(this.rootView);
            }
        }
        isViewPrepared = true;
        lazyLoad();
        return this.rootView;
    }

    /**
     * EventBus delivers onEvent on the posting thread. Events for other tabs are ignored by
     * comparing fromWhere with mainDataKey.
     */
    public void onEvent(FootVideoTagEvent event) {
        if (!event.fromWhere.equals(mainDataKey)) {
            return;
        }
        if (isToolsTab) {
            // On a tools tab itemList holds a copy of toolsTabList, so the same position is
            // removed from both to keep them aligned; only the tools list drives the empty view
            // here.
            if (toolsTabList != null && event.position > -1 && toolsTabList.size() > event.position) {
                toolsTabList.remove(event.position);
                if (toolsTabList.size() <= 0) {
                    emptyText.setText(R.string.noContent);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Out-of-range positions, including -1, are ignored.
        if (event.position > -1 && itemList.size() > event.position) {
            itemList.remove(event.position);
            contentAdapter.notifyDataSetChanged();
            if (event.isShowToast) {
                CommonUtils.Toast(activity, R.string.unLike);
            }
        }
    }

    /**
     * Runs on the main thread; only successful updates (status 1) with a positive thread id are
     * applied, to the first row whose post_id matches, after which the loop stops.
     */
    public void onEventMainThread(PraiseStatusEvent event) {
        try {
            if (event != null && event.thread_id > 0 && event.status == 1) {
                int length = itemList.size();
                for (int i = 0; i < length; i++) {
                    Life_ItemBean data = (Life_ItemBean) itemList.get(i).object;
                    if (data.post_id == event.thread_id) {
                        data.is_like = event.is_like;
                        data.like = event.num_like;
                        data.unlike = event.num_unlike;
                        data.comments = event.num_comment;
                        data.collect = event.numCollect;
                        data.is_collect = event.isCollect;
                        contentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshDataToTop(boolean showRefreshAnimation) {
        refreshDataToTopWithText("", showRefreshAnimation);
    }

    /**
     * Ignored while a request is in flight. A tools tab has nothing to reload, so it only ends any
     * refresh indicator after 200 ms; other tabs mark the load as a pull refresh with custom tags
     * and search text, then either start the refresh animation or call loadFirstPage directly.
     */
    public void refreshDataToTopWithText(String text, boolean showRefreshAnimation) {
        try {
            if (isLoading)
                return;
            recyclerView.scrollToPosition(0);
            if (isToolsTab) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.onRefreshComplete();
                        }
                        EventBus.getDefault().post(new AnimationClearEvent());
                    }
                }, 200);
            } else {
                isPullRefresh = true;
                isCustomTagRequest = true;
                searchText = text;
                if (showRefreshAnimation) {
                    refreshLayout.onRefreshStart();
                } else {
                    loadFirstPage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts while the view exists and the tab is visible. Only tab 1 with a recorded refresh
     * time gets a timed state: 45 seconds since the last refresh posts NO_REFRESH_NO_RED, 10
     * minutes posts NO_REFRESH_HAS_RED, and 30 minutes or more posts HAS_REFRESH_NO_RED.
     */
    public void refreshTabIcon() {
        if (!isViewPrepared || !isUserVisible) {
            return;
        }
        RedStatusEvent tabRedDotEvent = new RedStatusEvent();
        // 根据距上次刷新的时长设置标签状态
        if (lastRefreshTime > 0 && tabId == 1) {
            long duration = System.currentTimeMillis() - lastRefreshTime;
            if (duration >= 1000 * 60 && duration < 1000 * 60 * 30) {
                tabRedDotEvent.status = RedStatusEvent.NO_REFRESH_HAS_RED;
            } else if (duration >= 1000 * 60 * 30) {
                tabRedDotEvent.status = RedStatusEvent.HAS_REFRESH_NO_RED;
            } else {
                tabRedDotEvent.status = RedStatusEvent.NO_REFRESH_NO_RED;
            }
        } else {
            tabRedDotEvent.status = RedStatusEvent.NO_REFRESH_NO_RED;
        }
        EventBus.getDefault().post(tabRedDotEvent);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Stores JSON for lazyLoad to parse instead of fetching; it must be set before the first
     * lazyLoad that finds itemList empty to take effect.
     */
    public void setDataFromActivity(String json, boolean fromNet) {
        cachedJson = json;
        cachedJsonFromNet = fromNet;
    }

    public void setOnMainDataListListener(HomeCardPage.MainPageListener listener) {
        mainDataListener = listener;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show up; lazyLoad reads
     * it when the tools tab first becomes visible.
     */
    public void setToolsTabData(ArrayList<LifeListItem> list) {
        if (toolsTabList == null) {
            toolsTabList = new ArrayList<>();
        }
        toolsTabList.clear();
        toolsTabList.addAll(list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may start the first load and recompute the tab's red dot; becoming
        // hidden only clears the flag.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
            refreshTabIcon();
        } else {
            isUserVisible = false;
        }
    }

    /**
     * Passes the RecyclerView and the vertical band from the status bar height plus 86 dp down to
     * the screen height to ETADMapCache.viewAllETADLayouts; any exception is only logged.
     */
    protected void tongjiView() {
        try {
            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity,
                    86);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(recyclerView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected class MainDataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // First page result. With a pull refresh and an increment of 0 the old list stays
                // and only the header changes; otherwise the list is replaced and the footer
                // follows hasMore. The header animation (message 6) is rescheduled 1500 ms out,
                // dropping any pending one, and message 4 follows 500 ms later in every case.
                case 1:
                    searchText = "";
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.dismiss();
                    boolean needRefresh = true;
                    if (isPullRefresh) {
                        isPullRefresh = false;
                        if (increment > 0) {
                            needRefresh = true;
                        } else {
                            needRefresh = false;
                        }
                        contentAdapter.setHeaderView(increment);
                        if (uiHandler.hasMessages(6)) {
                            uiHandler.removeMessages(6);
                        }
                        uiHandler.sendEmptyMessageDelayed(6, 1500);
                    }
                    if (needRefresh) {
                        ArrayList<LifeListItem> newList = (ArrayList<LifeListItem>) msg.obj;
                        itemList.clear();
                        itemList.addAll(newList);
                        if (itemList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            contentAdapter.setList(itemList);
                            contentAdapter.notifyDataSetChanged();
                            if (hasMore == 1) {
                                contentAdapter.setFooterViewVisibility(View.VISIBLE);
                            } else {
                                contentAdapter.setFooterViewVisibility(View.GONE);
                            }
                        } else {
                            emptyText.setText(R.string.noContent);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    uiHandler.sendEmptyMessageDelayed(4, 500);
                    break;
                // Next page result: rows are appended, not replaced, and the empty view is hidden
                // even if the page added no rows.
                case 2:
                    ArrayList<LifeListItem> moreList = (ArrayList<LifeListItem>) msg.obj;
                    itemList.addAll(moreList);
                    contentAdapter.setList(itemList);
                    contentAdapter.notifyDataSetChanged();
                    if (hasMore == 1) {
                        contentAdapter.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        contentAdapter.setFooterViewVisibility(View.GONE);
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.dismiss();
                    emptyLayout.setVisibility(View.GONE);
                    break;
                // Load failure. With rows already shown, a toast appears and the page counter is
                // stepped back so the failed page is requested again; with no rows the retry view
                // is shown.
                case 3:
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.dismiss();
                    if (itemList.size() > 0) {
                        CommonUtils.Toast(activity, ApplicationManager.ctx.getString(R.string.load_data_failed));
                        emptyLayout.setVisibility(View.GONE);
                        if (page > 1) {
                            page -= 1;
                        }
                    } else {
                        emptyText.setText(R.string.str_life_retry);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    tongjiView();
                    break;
                case 6:
                    contentAdapter.animatorHeaderView();
                    break;
                // Sent by lazyLoad for FAILED_TAG_ID; shows the retry view without loading.
                case 7:
                    loadingView.dismiss();
                    emptyText.setText(R.string.str_life_retry);
                    emptyLayout.setVisibility(View.VISIBLE);
                    break;
                // Tools tab rows replace the list; the footer is always hidden because these rows
                // are never paged.
                case 8:
                    ArrayList<LifeListItem> list = (ArrayList<LifeListItem>) msg.obj;
                    itemList.clear();
                    itemList.addAll(list);
                    loadingView.dismiss();
                    if (itemList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        contentAdapter.setList(itemList);
                        contentAdapter.notifyDataSetChanged();
                        contentAdapter.setFooterViewVisibility(View.GONE);
                    } else {
                        emptyText.setText(R.string.noContent);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    uiHandler.sendEmptyMessageDelayed(4, 500);
                    break;
            }
        }
    }

    /**
     * Runs on the background thread for network data and on the main thread for cached JSON; the
     * lock keeps two parses from interleaving their updates of hasMore, increment and the shared
     * flags. Rows are only handed over through uiHandler. Empty data, a status other than 1000, or
     * a missing "data" object each send message 3.
     */
    void parseResponse(String data, boolean isFromNet) throws Exception {
        synchronized (this) {
            if (!TextUtils.isEmpty(data)) {
                JSONObject root = new JSONObject(data);
                if (root.optInt("status") == 1000) {
                    ArrayList<LifeListItem> list = new ArrayList<LifeListItem>();
                    JSONObject content = root.optJSONObject("data");
                    if (content != null) {
                        // Only a first page from the network counts as a refresh for
                        // refreshTabIcon; cached data leaves lastRefreshTime unchanged.
                        if (page == 1 && isFromNet) {
                            // 记录最后刷新成功的时间
                            lastRefreshTime = System.currentTimeMillis();
                            // 取消刷新后的红点提示
                            if (tabId == 1) {
                                RedStatusEvent tabRedDotEvent = new RedStatusEvent();
                                tabRedDotEvent.status = RedStatusEvent.NO_REFRESH_NO_RED;
                                EventBus.getDefault().post(tabRedDotEvent);
                            }
                        }
                        JSONArray array = content.optJSONArray("list");
                        hasMore = content.optInt("hasMore");
                        increment = content.optInt("incrby", 0);
                        // The same contact scheme from the page is copied into every item parsed
                        // from it.
                        String contactScheme = content.optString("contact_scheme");
                        if (isFromNet) {
                            customTagLayout = content.optInt("cus_tag_layout");
                        }
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                Life_ItemBean data2 = new Life_ItemBean();
                                data2.category_id = tabId;
                                data2.contact_scheme = contactScheme;
                                data2.parseFromJson(array.optJSONObject(i));

                                if (!isFromNet && TextUtils.equals(data2.action_type, "giftGold")) {
                                    continue;//非网络数据跳过礼包条目
                                }

                                LifeListItem item = new LifeListItem();
                                item.object = data2;
                                // 添加最后阅读时间
                                if (page > 1 && data2.read_history == 1 && data2.read_time != 0 && !TextUtils.isEmpty("" + tabId)) {
                                    if (!LifeMoreTagsContentFragment.hasShowedLastReadTimeMap.get("" + tabId)) {
                                        data2.isShowLastReadTime = true;
                                        LifeMoreTagsContentFragment.hasShowedLastReadTimeMap.put("" + tabId, true);
                                    }
                                }
                                // 添加兴趣提醒
                                if (!LifeMoreTagsContentFragment.hasShowedPreferences && tabId == 1) {
                                    if (customTagLayout == 1) {
                                        if (page >= 2) {
                                            LifeMoreTagsContentFragment.hasShowedPreferences = true;
                                            data2.isShowPreferences = true;
                                        }
                                    } else if (customTagLayout == 2) {
                                        LifeMoreTagsContentFragment.hasShowedPreferences = true;
                                        EventBus.getDefault().post(new PreferencesEvent());
                                    }
                                }
                                // 按布局类型确定列表行类型，未知布局跳过
                                switch (data2.layout) {
                                    case 100:
                                    case 112:
                                        item.lineType = 11;
                                        break;
                                    case 101:
                                        item.lineType = 7;
                                        // A "gdt" item on layout 101 whose gdt_sdk contains
                                        // "kuaima" gets line type 21 instead of 7.
                                        if (data2.action_type.equals("gdt") && data2.gdt_sdk.contains("kuaima")) {
                                            item.lineType = 21;
                                        }
                                        break;
                                    case 102:
                                        item.lineType = 8;
                                        break;
                                    case 105:
                                        item.lineType = 9;
                                        // Only this layout looks up the item's calendar entry, so
                                        // that item can be linked to the existing event.
                                        fillNativeId(data2);
                                        break;
                                    case 111:
                                        item.lineType = 6;
                                        break;
                                    case 114:
                                        item.lineType = 17;
                                        break;
                                    case 115:
                                        item.lineType = 15;
                                        break;
                                    case 116:
                                        item.lineType = 10;
                                        break;
                                    case 117:
                                        item.lineType = 18;
                                        break;
                                    default:
                                        continue;
                                }
                                // Items of action type "gdt" are dropped altogether when
                                // CommonUtils.isBlockLoadAds() is true; from cached data, those
                                // whose gdt_sdk contains "kuaima" are dropped too. All other items
                                // are kept.
                                if (data2.action_type.equals("gdt")) {
                                    if (!CommonUtils.isBlockLoadAds()) {
                                        if (isFromNet) {
                                            list.add(item);
                                        } else if (!data2.gdt_sdk.contains("kuaima")) {
                                            list.add(item);
                                        }
                                    }
                                } else {
                                    list.add(item);
                                }
                            }
                        }
                        // The page field at parse time chooses between replacing the list (message
                        // 1) and appending to it (message 2).
                        if (page == 1) {
                            uiHandler.obtainMessage(1, list).sendToTarget();
                        } else {
                            uiHandler.obtainMessage(2, list).sendToTarget();
                        }
                    } else {
                        uiHandler.obtainMessage(3).sendToTarget();
                    }
                } else {
                    uiHandler.obtainMessage(3).sendToTarget();
                }
            } else {
                uiHandler.obtainMessage(3).sendToTarget();
            }
        }
    }

    /**
     * Resets paging to the first page before requesting it; the request itself is skipped while
     * another one is running.
     */
    void loadFirstPage() {
        page = 1;
        getDataFromNet(1);
    }

    /**
     * Falls back to an empty list, so a tools tab with no data set shows the no-content view.
     */
    private void showToolsTabData() {
        if (toolsTabList == null) {
            toolsTabList = new ArrayList<>();
        }
        uiHandler.obtainMessage(8, toolsTabList).sendToTarget();
    }

    public MoreTagsBaseListViewAdapter getContentAdapter() {
        // Builds a new adapter on every call; init keeps the one it attaches to the RecyclerView
        // in contentAdapter.
        return new MoreTagsBaseListViewAdapter(activity, mainDataKey, tabIndex, "" + tabId);
    }

    /**
     * The page parameter, not the field, goes into the request. Returns at once while isLoading is
     * set.
     */
    public void getDataFromNet(final int page) {
        if (isLoading) return;
        // Without network, the refresh indicator and loading view are cleared, the retry view is
        // shown when the list is empty, and a toast is shown. isLoading stays false.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.onRefreshComplete();
            }
            loadingView.dismiss();
            if (itemList.size() <= 0) {
                emptyText.setText(R.string.str_life_retry);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            CommonUtils.Toast(activity, R.string.str_net_null);
            EventBus.getDefault().post(new AnimationClearEvent());
            return;
        }
        // A first-page request starts a new cycle: the last-read marker for this tab and, on tab
        // 1, the preference prompt may be shown again.
        if (page == 1) {
            LifeMoreTagsContentFragment.hasShowedLastReadTimeMap.put("" + tabId, false);
            if (tabId == 1) {
                LifeMoreTagsContentFragment.hasShowedPreferences = false;
            }
        }
        isLoading = true;
        // The request and parsing run on the application's executor; isLoading is cleared on both
        // the success and exception paths so later requests are not blocked.
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonLoc = localSettings.getLocation();
                    String city_key = localSettings.getCityKey();
                    Hashtable<String, String> hash = new Hashtable<String, String>();
                    hash.put("app_key", "YOUR_APP_KEY");
                    hash.put("app_ts", "" + System.currentTimeMillis());
                    hash.put("acctk", syncManager.getAcctk());
                    hash.put("up", "android");
                    hash.put("auth_token", CommonUtils.getAuthToken());
                    hash.put("uid", syncManager.getUID());
                    hash.put("device", syncManager.getloginDeviceNumber());
                    // Only local tabs send the city key; latitude and longitude are sent for every
                    // tab, as empty strings when the stored location lacks them.
                    if (isLocalTab) {
                        hash.put("city_key", city_key);
                    }
                    hash.put("lat", jsonLoc.optString("lat", ""));
                    hash.put("lon", jsonLoc.optString("lon", ""));
                    hash.put("platform", "android");
                    hash.put("page", "" + page);
                    hash.put("tab_id", "" + tabId);
                    if (!TextUtils.isEmpty(searchText)){
                        hash.put("text", searchText);
                    }
                    hash.put("is_all_tab", "0");
                    hash.put("timeline_version", "v3");
                    hash.put("local_svc_version", "" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
                    hash.put("cal", localSettings.getCalendarShowType() == 1 ? "full" : "half");
                    // Appending "1," and "4," then deleting the last comma gives "1,4".
                    StringBuilder nc = new StringBuilder();
                    nc.append(1).append(",");
                    nc.append(4).append(",");
                    if (nc.length() <= 0) {
                        nc.append(0);
                    } else {
                        nc.deleteCharAt(nc.lastIndexOf(","));
                    }
                    hash.put("nc", nc.toString());
                    // Consumes isCustomTagRequest: after one request with "is_cus_tag", the flag
                    // stays off until a pull refresh, refreshDataToTopWithText or a next-page
                    // scroll sets it again.
                    if (tabId == 1 && !LifeMoreTagsContentFragment.hasShowedPreferences && isCustomTagRequest) {
                        hash.put("is_cus_tag", "1");
                        isCustomTagRequest = false;
                    }
                    // 添加PV点击
                    hash.put("c_pv", "" + ETADMapCache.getHeadlineItemPVMapMap().size());
                    if (LifeMoreTagsContentFragment.clickIntervalMap.containsKey("" + tabId)) {
                        hash.put("c_click", "" + LifeMoreTagsContentFragment.clickIntervalMap.get("" + tabId));
                    } else {
                        hash.put("c_click", "" + 0);
                    }

                    // The signature is computed after the common parameters are added, so it
                    // covers them; app_sign itself is added afterwards and is not part of its own
                    // input.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hash);
                    String appSign = CommonUtils.getTheAppSign(hash);
                    hash.put("app_sign", appSign);
                    String data = NetworkUtils.getInstance().doGetAsString(ApiUrls.LIFE_CARDLIST_HEADLINE_V3, hash);
                    // Sent before parsing, so listeners can stop their animation even if
                    // parseResponse then throws.
                    EventBus.getDefault().post(new AnimationClearEvent());
                    parseResponse(data, true);
                    isLoading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new AnimationClearEvent());
                    // Any exception from building the request, the network call or parsing ends in
                    // the same failure message as a bad response.
                    uiHandler.obtainMessage(3).sendToTarget();
                    isLoading = false;
                }
            }
        });
    }

    public boolean getIsLoadingData() {
        return isLoading;
    }

    protected void init() {
        refreshLayout = (PullToRefreshRelativeLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setTextColorType(0);
        // A pull is ignored while loading; on a tools tab it only ends the indicator, since there
        // is nothing to fetch.
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                if (isLoading) {
                    return;
                }
                if (isToolsTab) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    return;
                }
                isPullRefresh = true;
                isCustomTagRequest = true;
                loadFirstPage();
            }

            @Override
            public void onPageNoChanged() {
            }
        });
        recyclerView = (ETBaseRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1, R.drawable.headline_item_decoration_divider));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, tongjiView runs and, if the last row is visible, more
                // pages exist and nothing is loading, the next page is requested. With 20 rows,
                // lastVisiblePosition 19 meets the test against itemList.size() - 1 = 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tongjiView();
                    if (lastVisiblePosition >= itemList.size() - 1 && hasMore == 1 && !isLoading) {
                        isCustomTagRequest = true;
                        getDataFromNet(++page);
                    }
                }
                // Scroll state and up/down scroll amounts are forwarded to the page listener when
                // one has been set.
                if (mainDataListener != null) {
                    mainDataListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setOnUpDownScrollListener(new ETBaseRecyclerView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int scroll) {
                if (mainDataListener != null) {
                    mainDataListener.onUpDownScroll(scroll);
                }
            }
        });
        // The refresh layout gets the same layout manager, which it uses together with the list.
        refreshLayout.setRecyclerView(layoutManager);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
        emptyLayout.setOnClickListener(this);
        emptyText = (TextView) rootView.findViewById(R.id.no_item_tv);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingview);
        // The loading animation is started explicitly through showLoading rather than
        // automatically.
        loadingView.setAutoAnim(false);

        contentAdapter = getContentAdapter();
        recyclerView.setAdapter(contentAdapter);
    }

    public boolean isFragmentPrepared() {
        return isViewPrepared;
    }

    /**
     * Runs again on every visibility change but loads only while itemList is empty, so a filled
     * tab is not reloaded by swiping back to it.
     */
    protected void lazyLoad() {
        if (!isViewPrepared || !isUserVisible) {
            return;
        }
        if (itemList.size() > 0) {
            return;
        }
        if (tabId == -1) {
            return;
        } else if (tabId == FAILED_TAG_ID) {
            uiHandler.obtainMessage(7).sendToTarget();
        } else if (isToolsTab) {
            showToolsTabData();
        } else {
            // Without cached JSON the loading view is shown and the first page is fetched after
            // 500 ms; with cached JSON it is parsed on this thread and any parse exception becomes
            // message 3.
            if (TextUtils.isEmpty(cachedJson)) {
                loadingView.showLoading();
                emptyLayout.setVisibility(View.GONE);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirstPage();
                    }
                }, 500);
            } else {
                loadingView.dismiss();
                try {
                    parseResponse(cachedJson, cachedJsonFromNet);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler.obtainMessage(3).sendToTarget();
                }
            }
        }
    }
}
