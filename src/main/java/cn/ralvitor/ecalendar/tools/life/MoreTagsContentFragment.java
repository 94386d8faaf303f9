/*
 * Shows a row of channel tabs over a pager of TabFragment pages, building the tab list from a JSON
 * response that is stored in a local cache and read back on the next start. onCreate inflates and
 * wires the views, then shows the cached tabs and schedules a network reload 600 ms later, or
 * loads from the network at once when no cache exists. parseTabs fills tabs and posts a message
 * code to handler, and handlerMessage either rebuilds the pages in setupTabs or shows the no-data
 * panel. Alongside this, the time each tab stays selected is measured and reported as channel_exit
 * and page_view events; tracking stops while the fragment is hidden or paused and restarts when it
 * is shown again. The static maps and flags are shared by all instances and are cleared by
 * resetStaticState.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainDataView;
import cn.ralvitor.ecalendar.ScrollLockCallback;
import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.model.event.FromWhereEvent;
import cn.ralvitor.ecalendar.event.RefreshEvent;
import cn.ralvitor.ecalendar.event.SourceConst;
import cn.ralvitor.ecalendar.model.event.TagEvent;
import cn.ralvitor.ecalendar.module.event.RefreshPvEvent;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AlertShower;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.life.bean.Life_More_Tag_Bean;
import cn.ralvitor.ecalendar.tools.tag.ChannelManageActivity;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Handles clicks on the retry and more buttons, and receives the message codes posted through
 * handler in handlerMessage; it subscribes to EventBus in onCreate and unsubscribes in onDestroy.
 */
public class MoreTagsContentFragment extends Fragment implements View.OnClickListener, MessageListener {
    /**
     * One TabFragment per entry of tabs, in the same order once setupTabs has run, so an index in
     * the pager, in tabs and in fragments names the same channel.
     */
    private ArrayList<Fragment> fragments = new ArrayList();
    /**
     * Tag used to cancel this fragment's pending HTTP requests in onDestroy.
     */
    private static final String TAG = "cn.ralvitor.ecalendar.tools.life.vb";

    private RelativeLayout navLayout;
    private TextView moreText;
    TabPageIndicator indicator;
    private View rootView;
    private LifeFragmentPagerAdapter pagerAdapter;
    private TextView readGuideText;

    /**
     * Key of the cache row that holds the last tab-list JSON.
     */
    private final static String TAG_V = "LifeMoreTagsContentFragment_V5";
    private LinearLayout noDataLayout;
    SetScrollableViewPage viewPager;
    private TextView noDataBtn;
    private LoadingView loadingView;
    Activity activity;
    private TextView noDataText;
    SyncManager syncManager;
    /**
     * Maps a tab id, as a string, to a loaded flag; setupTabs resets every current tab to false.
     * Being static, it is shared by all instances.
     */
    public static HashMap<String, Boolean> tabLoaded = new HashMap();
    public static boolean ready = false;
    public static Hashtable<String, Integer> pageCache = new Hashtable();
    public static Hashtable<String, Integer> pageStates = new Hashtable();
    private CalendarPrefs prefs;
    /**
     * Tabs in display order, rebuilt by parseTabs; it can be empty after a response with no usable
     * tabs.
     */
    List<Life_More_Tag_Bean> tabs = new ArrayList();
    LocalSettings settings;
    private boolean fromNetwork;
    /**
     * Response JSON given to the default tab's fragment in setupTabs; empty means there is nothing
     * to hand over.
     */
    private String cachedJson = "";
    String anchor = "";
    /**
     * Id of the tab to select, kept as a string and compared with item.id + "".
     */
    String defaultId = "1";
    /**
     * While true, further loadTabData calls return at once, so only one load runs at a time.
     */
    boolean loading = false;
    WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Set once cached tabs have been parsed; later network loads then skip the full-screen loading
     * view.
     */
    private boolean hasCache = false;
    /**
     * Set by parseTabs when tab 32 is left out for lack of tag items; passed on to the channel
     * management screen.
     */
    private boolean hideTools = false;
    /**
     * Set after the first page_view in setupTabs; resumeTabTracking only reports page_view after
     * this.
     */
    private boolean pageViewReported = false;
    private boolean hidden = false;
    boolean pendingFlag = false;
    private boolean tabTrackingPaused = false;
    /**
     * Start time in milliseconds from System.nanoTime, so wall-clock changes do not affect
     * durations; -1 means no tab is being timed.
     */
    private long tabStartTime = -1;
    /**
     * Index of the tab being timed, or -1 when none is.
     */
    private int trackedIndex = -1;
    /**
     * Ensures onFirstVisible on loadListener fires only the first time the page is shown.
     */
    private boolean adsRequested = false;
    private boolean leftOnce = false;
    /**
     * Whether the host currently shows this page; set by onPageShown and onPageHidden, and checked
     * before showing the tab alert.
     */
    private boolean visible = false;

    /**
     * Reports how long the timed tab was open. Example: tabStartTime 5000 and now 8200 give
     * use_time_ms 3200 for index 0 with label "-3.1". A duration of zero or less is not reported,
     * and an index that no longer fits tabs throws and is caught.
     */
    private void reportChannelExit() {
        try {
            if (trackedIndex != -1 && this.tabStartTime != -1) {
                JSONObject option = new JSONObject();
                long now = System.nanoTime() / 1000000;
                long duration = now - this.tabStartTime;
                if (duration > 0) {
                    option.put("use_time_ms", duration);
                    long rel_id = tabs.get(trackedIndex).id;
                    TongjiHelper.eventTongji("channel_exit", rel_id, 28, 0, "-3." + (trackedIndex + 1), option.toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ends the timing of the current tab and clears both markers, so the next resume starts a new
     * interval.
     */
    private void pauseTabTracking() {
        tabTrackingPaused = true;
        reportChannelExit();
        this.trackedIndex = -1;
        this.tabStartTime = -1;
    }

    /**
     * Restarts timing only when both markers are -1, so calling it twice does not reset an
     * interval already running.
     */
    private void resumeTabTracking() {
        this.tabTrackingPaused = false;
        try {
            if (this.trackedIndex == -1 && this.tabStartTime == -1) {
                this.trackedIndex = this.viewPager.getCurrentItem();
                this.tabStartTime = System.nanoTime() / 1000000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first page_view comes from setupTabs; this only repeats it for the current tab on
        // later returns.
        if (pageViewReported) {
            final int pos = this.viewPager.getCurrentItem();
            if (this.tabs != null && pos >= 0 && this.tabs.size() > pos) {
                TongjiHelper.eventTongji("page_view", tabs.get(pos).id, 28, 0, "", "");
            }
        }

        // refreshCurrentTab and tryShowTabAlert both return early while tracking is paused, so the
        // flag must be cleared above before these calls.
        refreshCurrentTab();

        tryShowTabAlert();
    }

    /**
     * Returns true only when an alert was shown. It needs tracking to be active and the page
     * visible, takes only the first item of the ad card, and skips it once prefs mark that item id
     * as shown.
     */
    private boolean tryShowTabAlert() {
        if (this.tabTrackingPaused || !visible) {
            return false;
        }

        String data = PeacockManager.getInstance(activity, AppConstants.exitPageDir).getCommonADJSONData(activity, 39,
                "toutiao_tab_alert");
        if (!TextUtils.isEmpty(data)) {
            final AdCardData cardData = AdCardData.parse(data, prefs);
            if (cardData != null && cardData.items != null && cardData.items.size() > 0) {
                AdItem item = cardData.items.get(0);
                if (item != null) {
                    if (prefs.isHomeImageShown(item.id)) {
                        return false;
                    }
                    return showAlert(item);
                }
            }
        }
        return false;
    }

    /**
     * 尝试加载缓存。如果缓存存在，先用缓存展示页面，随后再加载数据。
     */
    private void loadTabsFromCache() {
        // True only when a non-empty cache string was read and parsed without throwing.
        boolean hasValidCache = false;
        try {
            String cache = "";
            Cursor cursor = RemindCacheManager.open(activity).getCache(TAG_V);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The JSON text sits in column index 2 of the cache row.
                    cache = cursor.getString(2);
                }
                // Closed whether or not a row was found, so the cursor is not leaked.
                cursor.close();
            }
            if (!TextUtils.isEmpty(cache)) {
                hasCache = true;
                parseTabs(cache, false);
                hasValidCache = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed cache parse clears hasCache, so the network load shows the loading view
            // again.
            hasCache = false;
        }

        // Message 3 runs loadTabData(1) after 600 ms, letting the cached tabs appear before the
        // refresh starts.
        if (hasValidCache) {
            // 有缓存，延迟加载数据
            handler.sendEmptyMessageDelayed(3, 600);
        } else {
            // 无缓存，直接加载数据
            loadTabData(1);
        }
    }

    private void loadTabs() {
        loadTabsFromCache();
    }

    /**
     * Finds and wires the views and helpers. It must run before loadTabs, because parseTabs reads
     * settings and the handler messages it posts touch these views.
     */
    private void initViews() {
        syncManager = SyncManager.getInstance(activity);
        settings = LocalSettings.getInstance(activity);
        this.noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        noDataLayout.setOnClickListener(this);
        this.noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
        this.noDataBtn = (TextView) rootView.findViewById(R.id.tv_nodata_btn);
        noDataBtn.setOnClickListener(this);
        CommonUtils.setViewSelector(noDataBtn, 4);
        this.loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        this.navLayout = (RelativeLayout) rootView.findViewById(R.id.rl_nav);
        navLayout.setVisibility(View.GONE);
        indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        // Tabs take their natural width, and the selected tab's text grows from 16 to 18.
        indicator.setIsAverageView(false);
        indicator.setIndicatorWidthSelfAdaption(true);
        indicator.setTextSize(16);
        indicator.setSelectTextSize(18);
        indicator.setOnTabReselectedListener(new TabIndicatorListener(this));
        this.moreText = (TextView) rootView.findViewById(R.id.tv_more);
        moreText.setOnClickListener(this);
        this.viewPager = (SetScrollableViewPage) rootView.findViewById(R.id.viewPager);
        pagerAdapter = new LifeFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.setCallback(loadListener);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // The indicator owns the pager's page-change callback, so page changes are observed
        // through PageSelectListener.
        indicator.setOnPageChangeListener(new PageSelectListener(this));
        ((RelativeLayout) rootView.findViewById(R.id.rl_root)).setOnTouchListener(new OwnerTouchListener(this));
        readGuideText = (TextView) rootView.findViewById(R.id.text_read_guide);
        int color = getResources().getColor(R.color.black_80);
        CommonUtils.setViewSelector(readGuideText, 4, color, color);
    }

    /**
     * Rebuilds all pages from tabs and selects the tab whose id equals defaultId, or index 0 when
     * none does. Example: tab ids 32, 1, 27 with defaultId "1" give defaultIndex 1. Tab 27 and tab
     * 32 get their own flags, and tab 32 also gets tagItems.
     */
    private void setupTabs() {
        try {
            // Shared load state is cleared before the new fragments exist, so no stale flag
            // carries over to the new set of tabs.
            ready = false;
            tabLoaded.clear();
            fragments.clear();
            int i;
            int size = tabs.size();
            int defaultIndex = 0;
            for (i = 0; i < size; i++) {
                Life_More_Tag_Bean item = tabs.get(i);
                tabLoaded.put(item.id + "", false);
                Fragment fragment = TabFragment.newInstance(item.id, i, item.id == 27, item.id == 32);
                if (item.id == 32 && this.tagItems != null && this.tagItems.size() > 0) {
                    ((TabFragment) fragment).setTags(this.tagItems);
                }
                this.fragments.add(fragment);
                if (defaultId.equals(item.id + "")) {
                    defaultIndex = i;
                }
            }
            // Only the default tab gets the preloaded response; the other tabs load on their own.
            if (!TextUtils.isEmpty(this.cachedJson)) {
                ((TabFragment) fragments.get(defaultIndex)).setDataFromActivity(this.cachedJson, fromNetwork);
            }
            pagerAdapter.setTitles(tabs);
            pagerAdapter.setFragments(fragments);
            indicator.notifyDataSetChanged();
            // While paused, no timing starts here; resumeTabTracking starts it later from the
            // pager's current item.
            if (!tabTrackingPaused) {
                trackedIndex = defaultIndex;
                tabStartTime = System.nanoTime() / 1000000;
            }
            viewPager.setCurrentItem(defaultIndex, true);

            // page_view is sent once per instance here; later ones come from resumeTabTracking.
            if (!this.pageViewReported) {
                this.pageViewReported = true;
                TongjiHelper.eventTongji("page_view", tabs.get(defaultIndex).id, 28, 0, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * General view event with the fixed id -105, sent each time onPageShown runs.
     */
    private void reportPageView() {
        TongjiHelper.eventTongji("view", -105, 28, 0, "", "");
    }

    /**
     * Codes: 1 tabs parsed, 2 load failed, 3 delayed reload, 4 maybe show the read guide, 5 hide
     * it. Nothing runs once the fragment is detached or has no activity.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (!isDetached() && getActivity() != null) {
            switch (msg.what) {
                case 1:
                    loadingView.setVisibility(View.GONE);
                    // A good result clears any pending anchor and rebuilds the pages; an empty
                    // result shows the no-data text.
                    if (tabs.size() > 0) {
                        anchor = "";
                        noDataLayout.setVisibility(View.GONE);
                        setupTabs();
                        return;
                    }
                    noDataText.setText(R.string.noData);
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    // A failure keeps tabs already on screen and only shows the failure panel when
                    // there are none.
                    if (tabs.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        return;
                    }
                    noDataText.setText(R.string.getDataFailed2);
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    loadTabData(1);
                    return;
                case 4:
                    // Shows the guide at most once per calendar day and while the stored count is
                    // 10 or less, so at most 11 times in total; message 5 hides it after 10
                    // seconds.
                    String date = prefs.getHeadlineReadGuideTime(0);
                    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    if (tabs.size() > 0 && !TextUtils.equals(date, today)) {
                        int count = prefs.getHeadlineReadGuideNum(0);
                        if (count <= 10) {
                            // Skipped while another ad dialog is open; the count and date stay
                            // unchanged, so a later message 4 can try again the same day.
                            if (!AdManager.getInstance().isDialogShowing() && this.readGuideText != null) {
                                this.readGuideText.setVisibility(View.VISIBLE);
                                prefs.setHeadlineReadGuideNum(0, count + 1);
                                prefs.setHeadlineReadGuideTime(0, today);
                                handler.sendEmptyMessageDelayed(5, 10000);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 5:
                    readGuideText.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Selects the tab with the given id, falling back to index 0 when no tab matches, and passes a
     * non-empty anchor to that tab's fragment. defaultId is kept, so a later setupTabs selects the
     * same tab.
     */
    public void selectTab(String id, String anchor) {
        try {
            this.anchor = anchor;
            this.defaultId = id;
            int pos = 0;
            if (this.tabs != null && this.tabs.size() > 0) {
                int len = this.tabs.size();
                for (int i = 0; i < len; i++) {
                    if (this.defaultId.equals(this.tabs.get(i).id + "")) {
                        pos = i;
                        break;
                    }
                }
            }
            viewPager.setCurrentItem(pos, true);
            if (!TextUtils.isEmpty(this.anchor) && this.fragments.size() > pos) {
                TabFragment fragment = (TabFragment) this.fragments.get(pos);
                if (fragment != null) {
                    fragment.showAnchor(this.anchor, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry reloads the tabs; the more button opens channel management for the current tab, and
     * the size check stops it when tabs is empty.
     */
    public void onClick(View v) {
        if (v == noDataBtn) {
            loadTabData(1);
        } else if (v == this.moreText && this.viewPager.getCurrentItem() < this.tabs.size()) {
            Intent intent = new Intent(activity, ChannelManageActivity.class);
            intent.putExtra("tag_id", this.tabs.get(this.viewPager.getCurrentItem()).id);
            intent.putExtra("hidenTools", hideTools);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
        }
    }

    /**
     * The view is inflated here rather than in onCreateView, so it and its pages are kept across
     * view recreation; the order matters because loadTabs depends on the views and helpers set up
     * by initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.rootView = this.activity.getLayoutInflater().inflate(R.layout.layout_life_more_tags_content, null);
        prefs = CalendarPrefs.getInstance(activity);
        initViews();
        loadTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept root is detached from its old container
        // before it is returned again.
        if (this.rootView != null && this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with TAG, so none should still be running after the fragment is
        // gone.
        HttpRequestHelper.cancelRequest(TAG, this.activity);
    }

    /**
     * Type 1 only switches to the tab with the given id and does nothing if it is absent; any
     * other type reloads the tab list. A tag_id of -1 leaves defaultId unchanged.
     */
    public void onEventMainThread(TagEvent event) {
        if (event != null) {
            if (event.tag_id != -1) {
                this.defaultId = event.tag_id + "";
            }
            if (event.type == 1) {
                int i = 0;
                while (i < this.tabs.size()) {
                    if (this.tabs.get(i).id == event.tag_id) {
                        this.viewPager.setCurrentItem(i, true);
                        return;
                    } else {
                        i++;
                    }
                }
                return;
            }
            loadTabData(1);
        }
    }

    /**
     * Hiding or showing the fragment stops or restarts tab timing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (this.hidden) {
            pauseTabTracking();
        } else {
            resumeTabTracking();
        }
    }

    /**
     * When hidden, onHiddenChanged has already paused tracking, so pausing again here is skipped.
     */
    @Override
    public void onPause() {
        if (!hidden) {
            pauseTabTracking();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.hidden) {
            resumeTabTracking();
        }
    }

    public void hideNavBar() {
        if (this.navLayout.getVisibility() == View.GONE) {
            return;
        }
        this.navLayout.setVisibility(View.GONE);
    }

    /**
     * Backgrounds whose path starts with bg_skin_ tint the retry button with the theme icon color;
     * others use the default selector.
     */
    public void applySkin() {
        if (AppSettings.getInstance(activity).getBgPicPath().toLowerCase().startsWith("bg_skin_")) {
            CommonUtils.setViewSelector(this.noDataBtn, 4, AppConstants.theme_IconColor, AppConstants.theme_IconColor);
        } else {
            CommonUtils.setViewSelector(this.noDataBtn, 4);
        }
        indicator.notifyDataSetChanged();
    }

    /**
     * Only a current tab with id 1 has its icon refreshed; nothing happens while tracking is
     * paused or the index is out of range.
     */
    public void refreshCurrentTab() {
        if (this.tabTrackingPaused) {
            return;
        }
        try {
            final int pos = this.viewPager.getCurrentItem();
            if (this.tabs != null && pos >= 0 && pos < this.tabs.size() && pos < this.fragments.size() && tabs.get(pos).id == 1) {
                TabFragment fragment = (TabFragment) fragments.get(pos);
                if (fragment != null) {
                    fragment.refreshTabIcon();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames tab 27 to the current city name and, if its page already has data, reloads that page
     * from the top without marking it as manual.
     */
    public void refreshCustomTitleTab() {
        try {
            int socialPos = -1;
            for (int i = 0; i < this.tabs.size(); i++) {
                Life_More_Tag_Bean tab = this.tabs.get(i);
                if (tab.id == 27) {
                    tab.name = settings.getCurrentCityName();
                    indicator.notifyDataSetChanged();
                    socialPos = i;
                    break;
                }
            }
            if (socialPos < 0 || socialPos >= this.fragments.size()) {
                return;
            }
            TabFragment fragment = (TabFragment) this.fragments.get(socialPos);
            if (fragment != null && fragment.hasData()) {
                fragment.refreshDataToTop(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollCurrentTabToTop() {
        try {
            if (this.fragments.size() > this.viewPager.getCurrentItem()) {
                TabFragment fragment = (TabFragment) this.fragments.get(this.viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.scrollToTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the page is already hidden, so it can be called more than once safely.
     */
    public void onPageHidden() {
        if (!visible) {
            return;
        }
        visible = false;
        if (!leftOnce) {
            leftOnce = true;
        }
    }

    /**
     * Does nothing if already visible; otherwise it tries the tab alert, calls onFirstVisible the
     * first time only, and sends the view event on each show.
     */
    public void onPageShown() {
        if (visible) {
            return;
        }
        visible = true;
        tryShowTabAlert();
        if (!adsRequested) {
            adsRequested = true;
            if (this.loadListener != null) {
                this.loadListener.onFirstVisible();
            }
        }
        reportPageView();
    }

    public void showNavBar() {
        if (this.navLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        this.navLayout.setVisibility(View.VISIBLE);
    }

    public ScrollLockCallback getScrollView() {
        return this.viewPager;
    }

    /**
     * Starts TabLoadTask with the given flag on the app's executor; the full-screen loading view
     * appears only when no cached tabs are on screen.
     */
    private void loadTabData(int flag) {
        if (this.loading) {
            return;
        }
        if (!this.hasCache) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        this.loading = true;
        ApplicationManager.getInstance().execute(new TabLoadTask(this, flag));
    }

    MainDataView.OnRecyclerScrollListener loadListener;

    public void setScrollListener(MainDataView.OnRecyclerScrollListener listener) {
        this.loadListener = listener;
    }

    /**
     * Any source except one starting with the foot video tab prefix reloads the current tab as a
     * manual refresh.
     */
    public void onEventMainThread(FromWhereEvent event) {
        if (event != null && !event.fromWhere.startsWith(SourceConst.fromFootVideoTab)) {
            reloadCurrentTab(true);
        }
    }

    /**
     * Hides the read guide at once and drops the pending hide message.
     */
    public void onEventMainThread(RefreshPvEvent event) {
        if (event != null) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            readGuideText.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            tryShowTabAlert();
        }
    }

    /**
     * Last network response, kept so setTagItems can parse it again once tag items arrive and tab
     * 32 can then be shown.
     */
    private String pendingJson;

    private ArrayList<TagItem> tagItems;

    /**
     * Stores the tag items and, if a network response is waiting, parses it again so tab 32 is
     * added; pendingJson is cleared in finally even when parsing throws.
     */
    public void setTagItems(ArrayList<TagItem> items) {
        this.tagItems = items;
        if (!TextUtils.isEmpty(pendingJson)) {
            try {
                parseTabs(pendingJson, true);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pendingJson = "";
            }
        }
    }

    /**
     * Switching to a different tab ends the old tab's timing and starts the new one; the same
     * index, or a paused state, changes nothing.
     */
    void setCurrentPosition(int curPos) {
        try {
            if (!this.tabTrackingPaused && this.trackedIndex != curPos) {
                reportChannelExit();
                this.trackedIndex = curPos;
                this.tabStartTime = System.nanoTime() / 1000000;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the current page from the top; manual is passed on to the fragment as it stands.
     */
    public void reloadCurrentTab(boolean manual) {
        try {
            if (fragments.size() > viewPager.getCurrentItem()) {
                TabFragment fragment = (TabFragment) fragments.get(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.refreshDataToTop(manual);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills tabs from a response whose status is 1000 and that has a data object; anything else
     * posts message 2. Entries with a non-empty url are skipped, and tab 32 is put first when tag
     * items exist, otherwise left out. Example: ids 1, 32, 27 with tag items give tabs 32, 1, 27.
     */
    synchronized void parseTabs(String json, boolean fromNetwork) throws Exception {
        if (!TextUtils.isEmpty(json)) {
            hideTools = false;
            JSONObject object = new JSONObject(json);
            if (object.optInt("status") == 1000) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    tabs.clear();
                    this.fromNetwork = fromNetwork;
                    if (fromNetwork) {
                        pendingJson = json;
                        // A network response is cached with the current defaultId as tab_id, so a
                        // later cached start can tell which tab the data belongs to.
                        object.put("tab_id", this.defaultId);
                        cachedJson = object.toString();
                        RemindCacheManager.open(activity).insertToCache(TAG_V, object.toString(), System.currentTimeMillis());
                    } else {
                        String tmpId = object.optString("tab_id", "");
                        // Cached data is handed to a tab only when it was stored for the tab now
                        // selected; otherwise cachedJson is cleared.
                        if (this.defaultId.equals(tmpId)) {
                            cachedJson = json;
                        } else {
                            cachedJson = "";
                        }
                    }
                    JSONArray array = data.optJSONArray("tab");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            final Life_More_Tag_Bean item = new Life_More_Tag_Bean();
                            item.parseJson(array.optJSONObject(i));
                            if (TextUtils.isEmpty(item.url)) {
                                if (item.id == 27 && !TextUtils.isEmpty(this.settings.getCurrentCityName())) {
                                    item.name = this.settings.getCurrentCityName();
                                }
                                if (item.id == 32) {
                                    if (tagItems == null) {
                                        hideTools = true;
                                    } else if (tagItems.size() == 0) {
                                        hideTools = true;
                                    } else {
                                        tabs.add(0, item);
                                    }
                                } else
                                    tabs.add(item);
                            }
                        }
                    }
                    // A network result always posts message 1, so an empty list shows no-data; a
                    // cached result posts it only when it yields tabs.
                    if (fromNetwork) {
                        this.handler.obtainMessage(1).sendToTarget();
                    } else if (tabs.size() > 0) {
                        this.handler.obtainMessage(1).sendToTarget();
                    }
                } else {
                    this.handler.obtainMessage(2).sendToTarget();
                }
            } else {
                this.handler.obtainMessage(2).sendToTarget();
            }
        } else {
            this.handler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Shows the ad with display type 2 and returns true; it returns false without a live activity,
     * while another dialog is open, or when showing throws.
     */
    private boolean showAlert(AdItem ad) {
        try {
            if (this.activity == null || this.isDetached()) {
                return false;
            }
            if (AdManager.getInstance().isDialogShowing()) {
                return false;
            }
            AlertShower shower = new AlertShower(this.activity);
            shower.show(ad, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Clears the shared static state so a new instance starts with nothing loaded.
     */
    public static void resetStaticState() {
        tabLoaded.clear();
        ready = false;
        pageCache.clear();
        pageStates.clear();
    }
}
