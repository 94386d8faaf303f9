/*
 * Shows a paged set of content tabs loaded from a headline-list service, with a tab indicator, a
 * loading view and an empty/retry layout. onCreate inflates the view once. loadInitialData then
 * shows any cached tab list and schedules a network refresh 600 ms later, or fetches from the
 * network straight away. getDataFromNet runs on an executor thread and passes the response to
 * parseTabData, which caches it and posts message 1 with the parsed tabs, or message 2 on an empty
 * or failed result. handlerMessage swaps in the new tab list and rebuilds the child fragments.
 * Time spent on each tab is held in currentTabIndex and tabStartTime and reported on tab change,
 * hide and pause.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ScrollControl;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AdPopup;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.manager.AppStateManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.model.event.FromWhereEvent;
import cn.ralvitor.ecalendar.model.event.HomeRefreshEvent;
import cn.ralvitor.ecalendar.module.event.RefreshPvEvent;
import cn.ralvitor.ecalendar.model.event.TagEvent;
import cn.ralvitor.ecalendar.sync.SyncSettings;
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

public class LifeMoreTagsContentFragment extends Fragment implements View.OnClickListener, MessageListener {
    /**
     * Key used both to read the cached tab list in loadInitialData and to store each network
     * response in parseTabData; a new value leaves earlier cached data unread.
     */
    public static final String CacheKey = "LifeMoreTagsContentFragment_V5";
    private static final String logTag = LifeMoreTagsContentFragment.class.getName();
    /**
     * Static state shared by every instance and reset by clearStaticData; setupTabFragments
     * refills this map with false for each tab id, as a string, on every rebuild.
     */
    public static HashMap<String, Boolean> hasShowedLastReadTimeMap = new HashMap<>();
    public static boolean hasShowedPreferences = false;
    /**
     * Read by getDataFromNet with currentTabId as the key to fill the c_click parameter, which is
     * "0" when the key is absent.
     */
    public static Hashtable<String, Integer> clickIntervalMap = new Hashtable<>();
    public static Hashtable<String, Integer> lastClickPositionMap = new Hashtable<>();
    private Activity activity;
    private SyncSettings userManager;
    private AppPreferences headlineSettings;
    private AppSettings calendarSettings;
    private View rootView;
    private LoadingView loadingView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private TextView readGuideView, manageButton, retryButton;
    private RelativeLayout navLayout;
    private SetScrollableViewPage viewPager;
    private TabPageIndicator tabIndicator;
    private LifeMoreTagsContentAdapter pagerAdapter;
    /**
     * Index-aligned with tagBeans after setupTabFragments; callers cast entries to
     * MoreTagMainDataFragment.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private List<Life_More_Tag_Bean> tagBeans = new ArrayList<>();
    /**
     * Response JSON that belongs to currentTabId, handed to the selected tab's fragment in
     * setupTabFragments; when empty, nothing is handed over.
     */
    private String currentTabJson = "";
    private String searchText = "";
    /**
     * String form of the selected tab id; it is sent as tab_id and picks the tab to select after a
     * rebuild.
     */
    private String currentTabId = "1";
    /**
     * Set before a network load starts and cleared when it ends, so only one load runs at a time;
     * calls made during a load are dropped.
     */
    private boolean isRequesting = false;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    private HomeCardPage.MainPageListener mainDataListener;
    private boolean isFromNet;
    /**
     * 标记当前tab是否为"缓存"数据
     */
    private boolean showingCache = false;
    /**
     * Raw text of the last network response, without the added tab_id, kept so setToolsTabData can
     * parse it again once the tool items arrive.
     */
    private String pendingTabJson;
    /**
     * When null or empty, parseTabData drops the tab with id 32 and sets hideTools.
     */
    private ArrayList<LifeListItem> toolsTabList;
    private boolean hideTools = false;
    private boolean firstPageViewed = false;
    private boolean hiddenFlag = false;
    private boolean userTouched = false;
    private boolean isPaused = false;
    /**
     * Milliseconds taken from System.nanoTime; together with currentTabIndex, -1 means no timing
     * period is running.
     */
    private long tabStartTime = -1;
    private int currentTabIndex = -1;
    private boolean boxGuideShown = false;
    private boolean leaveFootShown = false;
    /**
     * 标识是否正在底栏位置
     */
    private boolean atFootBottom = false;

    /**
     * Resets the static maps and flag shared by all instances.
     */
    public static void clearStaticData() {
        hasShowedLastReadTimeMap.clear();
        hasShowedPreferences = false;
        clickIntervalMap.clear();
        lastClickPositionMap.clear();
    }

    /**
     * Loads tab data for the given page in the background. The loading view is shown only when no
     * cached tabs are on screen, so a refresh over cached data stays silent.
     */
    private void getDataFromNet(final int page) {
        if (isRequesting) {
            return;
        }
        if (!showingCache) {
            loadingView.setVisibility(View.VISIBLE);
        }
        isRequesting = true;
        ApplicationManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, String> params = new Hashtable<>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", "" + System.currentTimeMillis());
                    params.put("acctk", userManager.getAcctk());
                    params.put("up", "android");
                    params.put("auth_token", CommonUtils.getAuthToken());
                    params.put("uid", userManager.getUID());
                    params.put("device", userManager.getloginDeviceNumber());
                    params.put("platform", "android");
                    params.put("page", "" + page);
                    params.put("tab_id", currentTabId);
                    params.put("is_all_tab", "1");
                    params.put("timeline_version", "v3");
                    if (!TextUtils.isEmpty(searchText)) {
                        params.put("text", searchText);
                    }
                    // A failed package lookup throws into the catch below, which posts message 2.
                    params.put("local_svc_version", "" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
                    params.put("cal", calendarSettings.getCalendarShowType() == 1 ? "full" : "half");
                    // Builds a comma-separated id list, then strips the trailing comma: "1,4,"
                    // becomes "1,4".
                    StringBuilder nc_ids = new StringBuilder();
                    nc_ids.append("1").append(",");
                    nc_ids.append("4").append(",");
                    if (nc_ids.length() <= 0) {
                        nc_ids.append("0");
                    } else {
                        nc_ids.deleteCharAt(nc_ids.lastIndexOf(","));
                    }
                    params.put("nc", nc_ids.toString());
                    // Sends the number of entries currently held in the ETADMapCache map.
                    params.put("c_pv", "" + ETADMapCache.getHeadlineItemPVMapMap().size());
                    if (LifeMoreTagsContentFragment.clickIntervalMap.containsKey(currentTabId)) {
                        params.put("c_click", "" + String.valueOf(LifeMoreTagsContentFragment.clickIntervalMap.get(currentTabId)));
                    } else {
                        params.put("c_click", "0");
                    }
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    // The signature is computed after every other parameter, including those added
                    // by addParameter4Request, so a parameter put after this line would not be
                    // covered by it.
                    params.put("app_sign", CommonUtils.getTheAppSign(params));
                    String s = NetworkUtils.getInstance().doGetAsString(ApiUrls.LIFE_CARDLIST_HEADLINE_V3, params);
                    // Parsing runs on this executor thread; a JSON error thrown here lands in the
                    // catch, which posts message 2.
                    parseTabData(s, true);
                    isRequesting = false;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    handler.obtainMessage(2).sendToTarget();
                    isRequesting = false;
                }
            }
        });
    }

    private void initData() {
        loadInitialData();
    }

    /**
     * tab切换时调用
     */
    private void onTabChanged(final int position) {
        // Calls for the position already being timed are ignored, so onTabSelected and
        // onPageSelected firing for the same change do not split one period into two.
        try {
            if (currentTabIndex != position) {
                // 上报之前的 Tab
                reportTabUsage();
                // 开始计时
                currentTabIndex = position;
                tabStartTime = System.nanoTime() / 1000000; // 转换为毫秒
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the time spent on currentTabIndex, for example start 10000 and now 12500 gives
     * use_time_ms 2500 with position "-3.3" for index 2. It does not reset the fields; callers do
     * that. Nothing is sent when no period is running, the time is zero, or the index no longer
     * fits tagBeans (the exception is caught).
     */
    private void reportTabUsage() {
        try {
            if (currentTabIndex != -1 && tabStartTime != -1) {
                JSONObject data = new JSONObject();
                long costTime = (System.nanoTime() / 1000000) - tabStartTime;
                if (costTime > 0) {
                    data.put("use_time_ms", costTime);
                    TongjiHelper.eventTongji("channel_exit", tagBeans.get(currentTabIndex).id, 28, 0, "-3." + (currentTabIndex + 1), data.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停tab计时
     */
    private void pauseTabTiming() {
        // Clearing both fields after reporting means a second pause, such as hide followed by
        // onPause, finds no running period and reports nothing.
        isPaused = true;
        reportTabUsage();
        currentTabIndex = -1;
        tabStartTime = -1;
    }

    /**
     * 恢复tab计时
     */
    private void resumeTabTiming() {
        // A new period starts only when none is running, so repeated resumes keep the original
        // start time.
        isPaused = false;
        try {
            if (currentTabIndex == -1 && tabStartTime == -1) {
                currentTabIndex = viewPager.getCurrentItem();
                tabStartTime = System.nanoTime() / 1000000; // 转换为毫秒
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // firstPageViewed is set only once setupTabFragments has run, so resuming before any tabs
        // load sends no page_view.
        if (firstPageViewed) {
            int position = viewPager.getCurrentItem();
            if (tagBeans != null && position >= 0 && tagBeans.size() > position) {
                TongjiHelper.eventTongji("page_view", tagBeans.get(position).id, 28, 0, "", "");
            }
        }

        refreshTabRedPoint();

        tryShowHomeAd();
    }

    /**
     * 尝试弹出广告弹窗
     */
    private boolean tryShowHomeAd() {
        // The popup is tried only while the fragment is not paused and the foot-bottom state is
        // set; it is called from setToFootBottom, resumeTabTiming and HomeRefreshEvent.
        if (isPaused || !atFootBottom) {
            return false;
        }
        final PeacockManager pm = PeacockManager.getInstance(activity, AppConstants.exitPageDir);

        String adJson = pm.getCommonADJSONData(activity, 39, "toutiao_tab_alert");
        if (!TextUtils.isEmpty(adJson)) {
            AdDex24ListBean mAdDex24ListBean = AdDex24ListBean.parseData(adJson, headlineSettings);
            if (mAdDex24ListBean != null && mAdDex24ListBean.adDex24Beans != null && mAdDex24ListBean.adDex24Beans.size() > 0) {
                // Only the first ad entry is used, and it is skipped when the settings mark its id
                // as already shown.
                AdDex24Bean adDex24Bean = mAdDex24ListBean.adDex24Beans.get(0);
                if (adDex24Bean != null) {
                    if (headlineSettings.getHomeImageIsShow(adDex24Bean.id)) {
                        return false;
                    }
                    return showAdPopup(adDex24Bean);
                }
            }
        }
        return false;
    }

    /**
     * Reads the stored JSON from column 2 of the cache row. On an empty result or an exception
     * hasCacheData stays false, and the code falls through to a network load.
     */
    private void loadInitialData() {
        boolean hasCacheData = false;
        try {
            String raw = "";
            final Cursor cursor = RemindCacheManager.open(activity).getCache(CacheKey);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    raw = cursor.getString(2);
                }
                cursor.close();
            }
            if (!TextUtils.isEmpty(raw)) {
                // Set before parsing, so the delayed network load that follows keeps the loading
                // view hidden.
                showingCache = true;
                parseTabData(raw, false);
                hasCacheData = true;
            }
        } catch (Exception ignored) {
            showingCache = false;
            ignored.printStackTrace();
        }

        if (hasCacheData) {
            // Message 3 triggers getDataFromNet(1) after 600 ms, so the cached tabs appear first
            // and the network refresh follows.
            handler.sendEmptyMessageDelayed(3, 600);
        } else {
            getDataFromNet(1);
        }
    }

    /**
     * Must run before initData, because loading and the handler messages use the views found here.
     */
    private void initViews() {
        userManager = SyncSettings.getInstance(activity);
        calendarSettings = AppSettings.getInstance(activity);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(this);
        emptyText = rootView.findViewById(R.id.tv_empty);
        retryButton = rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);
        CommonUtils.setViewSelector(retryButton, 4);
        loadingView = rootView.findViewById(R.id.loadingView);
        navLayout = rootView.findViewById(R.id.rl_top_menu);
        // Hidden at start; showNavAnimation and hideNavAnimation toggle it later.
        navLayout.setVisibility(View.GONE);
        tabIndicator = rootView.findViewById(R.id.tab_indicator);
        tabIndicator.setIsAverageView(false);
        tabIndicator.setIndicatorWidthSelfAdaption(true);
        tabIndicator.setTextSize(16);
        tabIndicator.setSelectTextSize(18);
        // A selection sends tab_change and moves the timing; a reselect notifies the host listener
        // and refreshes the current tab back to the top.
        tabIndicator.setOnTabReselectedListener(new TabPageIndicator.TabListener() {

            @Override
            public void onTabSelected(int position) {
                if (tagBeans != null && tagBeans.size() > position && position >= 0) {
                    TongjiHelper.eventTongji("tab_change", tagBeans.get(position).id, 28, 0, "-3." + (position + 1), "");
                    onTabChanged(position);
                }
            }

            @Override
            public void onTabReselected(int position) {
                if (mainDataListener != null) {
                    mainDataListener.onViewPagerPageReselected(position);
                }
                refreshFragment(true);
            }
        });
        manageButton = rootView.findViewById(R.id.tv_manage);
        manageButton.setOnClickListener(this);
        viewPager = rootView.findViewById(R.id.view_pager);
        pagerAdapter = new LifeMoreTagsContentAdapter(getChildFragmentManager());
        pagerAdapter.setOnMainDataListListener(mainDataListener);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only swipes after a touch are handled, so code-driven setCurrentItem calls
                // (setupTabFragments, setTabId, TagEvent) send no page_view and do not notify the
                // listener. The flag is cleared on each use.
                if (userTouched) {
                    userTouched = false;
                    if (tagBeans != null && tagBeans.size() > position && position >= 0) {
                        TongjiHelper.eventTongji("page_view", tagBeans.get(position).id, 28, 0, "", "");
                        onTabChanged(position);
                    }
                    if (mainDataListener != null) {
                        mainDataListener.onViewPagerPageSelected(viewPager.getCurrentItem());
                    }
                }
            }
        });

        RelativeLayout contentLayout = rootView.findViewById(R.id.rl_content);
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userTouched = true;
                return false;
            }
        });

        readGuideView = rootView.findViewById(R.id.tv_guide_item_view);
        int readGuideColor = getResources().getColor(R.color.color_f0);
        // The same color is passed for both states of the guide view's selector.
        CommonUtils.setViewSelector(readGuideView, 4, readGuideColor, readGuideColor);
    }

    /**
     * Runs on the executor thread for network loads, and on the caller's thread for cache loads
     * and setToolsTabData. It is synchronized so two parses never run at once. Every
     * early return posts message 2 (the empty or error state), while a JSON parse error is thrown
     * to the caller instead.
     */
    private synchronized void parseTabData(String response, boolean isFromNet) throws Exception {
        if (TextUtils.isEmpty(response)) {
            handler.obtainMessage(2).sendToTarget();
            return;
        }

        // Reset on every parse; it is set again below only if the tab with id 32 is dropped.
        hideTools = false;
        JSONObject jo = new JSONObject(response);
        int status = jo.optInt("status");
        if (status != 1000) {
            handler.obtainMessage(2).sendToTarget();
            return;
        }

        JSONObject dataObj = jo.optJSONObject("data");
        if (dataObj == null) {
            handler.obtainMessage(2).sendToTarget();
            return;
        }
        // Tabs are collected in a new list here. It replaces tagBeans only when message 1 reaches
        // handlerMessage on the UI thread.
        List<Life_More_Tag_Bean> parsedBeans = new ArrayList<>();
        // Kept so setupTabFragments can tell the selected fragment whether currentTabJson came
        // from the network.
        this.isFromNet = isFromNet;
        if (isFromNet) {
            pendingTabJson = response;
            // tab_id is added before caching so a later cache load can check ownership. A cached
            // "1" with currentTabId "5" gives an empty currentTabJson.
            jo.put("tab_id", currentTabId);
            currentTabJson = jo.toString();
            RemindCacheManager.open(activity).insertToCache(CacheKey, jo.toString(), System.currentTimeMillis());
        } else {
            // A cache written without tab_id reads back as "", which never equals currentTabId, so
            // no JSON is handed to a fragment.
            String cacheTabId = jo.optString("tab_id", "");
            if (currentTabId.equals(cacheTabId)) {
                currentTabJson = response;
            } else {
                currentTabJson = "";
            }
        }

        JSONArray ar = dataObj.optJSONArray("tab");
        if (ar != null) {
            for (int i = 0; i < ar.length(); i++) {
                Life_More_Tag_Bean bean = new Life_More_Tag_Bean();
                bean.parseJson(ar.optJSONObject(i));
                // Only tabs without a url are kept; tabs that carry a url are skipped.
                if (TextUtils.isEmpty(bean.url)) {
                    if (bean.id == 27 && !TextUtils.isEmpty(calendarSettings.getCityName())) {
                        bean.name = calendarSettings.getCityName();
                    }
                    // The tab with id 32 is moved to the front when tool items exist, so tabs [1,
                    // 32, 5] become [32, 1, 5]; otherwise it is dropped and hideTools is set.
                    if (bean.id == 32) {
                        if (toolsTabList == null) {
                            hideTools = true;
                        } else if (toolsTabList.size() == 0) {
                            hideTools = true;
                        } else {
                            parsedBeans.add(0, bean);
                        }
                    } else {
                        parsedBeans.add(bean);
                    }
                }
            }
        }
        // Network results are posted even when empty, so message 1 can show the empty text. Cached
        // results are posted only when non-empty, so an empty cache leaves the decision to the
        // network refresh.
        if (isFromNet) {
            handler.obtainMessage(1, parsedBeans).sendToTarget();
        } else if (parsedBeans.size() > 0) {
            handler.obtainMessage(1, parsedBeans).sendToTarget();
        }
    }

    /**
     * Rebuilds every child fragment from tagBeans and selects the tab matching currentTabId, or
     * index 0 when no id matches.
     */
    private void setupTabFragments() {
        try {
            hasShowedPreferences = false;
            hasShowedLastReadTimeMap.clear();
            tabFragments.clear();
            int size = tagBeans.size();
            int tabIndex = 0;
            int selectIndex = 0;
            for (int i = 0; i < size; i++) {
                Life_More_Tag_Bean bean = tagBeans.get(i);
                hasShowedLastReadTimeMap.put("" + bean.id, false);
                boolean isLocatedCity = false;
                if (bean.id == 27) {
                    isLocatedCity = true;
                }
                boolean isTools = false;
                if (bean.id == 32) {
                    isTools = true;
                }
                MoreTagMainDataFragment tab = MoreTagMainDataFragment.newInstance(bean.id, i, isLocatedCity, isTools);
                if (bean.id == 32 && toolsTabList != null && toolsTabList.size() > 0) {
                    tab.setToolsTabData(toolsTabList);
                }
                tabFragments.add(tab);
                if (currentTabId.equals("" + bean.id)) {
                    tabIndex = i;
                    selectIndex = i;
                }
            }
            // Only the selected tab receives the JSON already loaded here; tabIndex and
            // selectIndex always hold the same value.
            if (!TextUtils.isEmpty(currentTabJson)) {
                MoreTagMainDataFragment first = (MoreTagMainDataFragment) tabFragments.get(tabIndex);
                first.setDataFromActivity(currentTabJson, isFromNet);
            }
            pagerAdapter.setTagName(tagBeans);
            pagerAdapter.setFragments(tabFragments);
            tabIndicator.notifyDataSetChanged();

            //设置上报
            // Timing restarts on the selected tab, and any earlier unreported period is discarded.
            // While paused, resumeTabTiming starts it instead.
            if (!isPaused) {
                currentTabIndex = selectIndex;
                tabStartTime = System.nanoTime() / 1000000; // 转换为毫秒
            }
            // Selection moves with a smooth scroll; since userTouched is normally false here,
            // onPageSelected does not report it again.
            viewPager.setCurrentItem(selectIndex, true);
            // The first page_view is sent once per fragment instance; later ones come from swipes
            // and resumes.
            if (!firstPageViewed) {
                firstPageViewed = true;
                TongjiHelper.eventTongji("page_view", tagBeans.get(selectIndex).id, 28, 0, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the fragment has no activity, is detached, or another popup is already
     * showing; otherwise it returns true after the popup receives its data.
     */
    private boolean showAdPopup(AdDex24Bean adDex24Bean) {
        try {
            if (activity == null || isDetached()) {
                return false;
            }
            AppStateManager mAppStateManager = AppStateManager.getInstance();
            if (mAppStateManager.getIsShowingPop()) {
                return false;
            }
            AdPopup popup = new AdPopup(activity);
            popup.setData(adDex24Bean, 2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sent each time setToFootBottom enters the foot-bottom state.
     */
    private void reportViewEvent() {
        TongjiHelper.eventTongji("view", -105L, 28, 0, "", "");
    }

    /**
     * Exposes the pager to the host as its ScrollControl.
     */
    public ScrollControl getInnerViewScrollListener() {
        return viewPager;
    }

    /**
     * Delegates to the current tab's fragment; it returns false when that position has no fragment
     * or a lookup throws.
     */
    public boolean getIsLoadingData() {
        boolean isLoading = false;
        try {
            if (tabFragments.size() > viewPager.getCurrentItem()) {
                MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) tabFragments.get(viewPager.getCurrentItem());
                if (fragment != null) {
                    isLoading = fragment.getIsLoadingData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLoading;
    }

    @Override
    public void handlerMessage(Message msg) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // obj is always the list that parseTabData built for message 1.
                tagBeans = (List<Life_More_Tag_Bean>) msg.obj;
                loadingView.setVisibility(View.GONE);
                if (tagBeans.size() > 0) {
                    // Clearing the search text after a successful load keeps the next request from
                    // being filtered by it.
                    searchText = "";
                    emptyLayout.setVisibility(View.GONE);
                    setupTabFragments();
                } else {
                    emptyText.setText(R.string.life_more_tag_empty);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2://返回为空或错误
                loadingView.setVisibility(View.GONE);
                // A failed refresh keeps any tabs already shown and only shows the error text when
                // there are none.
                if (tagBeans.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyText.setText(R.string.getdatafailed2);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                getDataFromNet(1);
                break;
            case 4:
                // The guide shows at most once per calendar day ("yyyyMMdd") and while the stored
                // count is at most 10. Counts 0 through 10 each allow a showing, so a count of 10
                // shows, stores 11 and blocks later days. Message 5 hides it after 10000 ms.
                String guideShowTime = headlineSettings.getHeadlineReadGuideTime(0);
                String currentTime = new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (tagBeans.size() > 0 && !TextUtils.equals(guideShowTime, currentTime)) {
                    int readGuideNum = headlineSettings.getHeadlineReadGuideNum(0);
                    if (readGuideNum <= 10 && !AppStateManager.getInstance().getIsShowingPop() && readGuideView != null) {
                        readGuideView.setVisibility(View.VISIBLE);
                        headlineSettings.setHeadlineReadGuideNum(0, readGuideNum + 1);
                        headlineSettings.setHeadlineReadGuideTime(0, currentTime);
                        handler.sendEmptyMessageDelayed(5, 10000);
                    }
                }
                break;
            case 5:
                readGuideView.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * Hides the top menu only when it is not already gone.
     */
    public void hideNavAnimation() {
        if (navLayout.getVisibility() == View.GONE)
            return;
        navLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Retry always requests page 1; manage opens channel management for the current tab when
        // that index is within tagBeans.
        if (v == retryButton) {
            getDataFromNet(1);
        } else if (v == manageButton) {
            if (viewPager.getCurrentItem() < tagBeans.size()) {
                Intent intent = new Intent(activity, ChannelManageActivity.class);
                intent.putExtra("tag_id", tagBeans.get(viewPager.getCurrentItem()).id);
                intent.putExtra("hidenTools", hideTools);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_up, R.anim.activity_alpha_still);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = activity.getLayoutInflater().inflate(R.layout.fragment_more_tag_content, null);
        headlineSettings = AppPreferences.getInstance(activity);
        initViews();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused root view is removed from its old parent first, because a view cannot be
        // added to two parents.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering is the counterpart of the registration in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpRequestHelper.cancelRequest(logTag, activity);
    }

    /**
     * A tag_id of -1 keeps the current id. Type 1 only selects an existing tab and does nothing
     * when the id is not found; any other type reloads, and the new currentTabId then decides the
     * selection.
     */
    public void onEventMainThread(TagEvent event) {
        if (event != null) {
            if (event.tag_id != -1) {
                currentTabId = "" + event.tag_id;
            }
            if (event.type == 1) {
                for (int i = 0; i < tagBeans.size(); i++) {
                    Life_More_Tag_Bean bean = tagBeans.get(i);
                    if (bean.id == (event.tag_id)) {
                        viewPager.setCurrentItem(i, true);
                        return;
                    }
                }
            } else {
                getDataFromNet(1);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenFlag = hidden;
        if (hidden) {
            pauseTabTiming();
        } else {
            resumeTabTiming();
        }
    }

    @Override
    public void onPause() {
        if (!hiddenFlag) {
            pauseTabTiming();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hiddenFlag) {
            resumeTabTiming();
        }
    }

    /**
     * When the background path starts with "bg_skin_" (case-insensitive), the retry button uses
     * the theme sub color; otherwise it uses its default selector.
     */
    public void onThemeColorChanged() {
        AppSettings sp = AppSettings.getInstance(activity);
        String bgResName = sp.getBgPicPath();
        if (bgResName.toLowerCase().startsWith("bg_skin_")) {
            CommonUtils.setViewSelector(retryButton, 4, AppConstants.theme_SubColor, AppConstants.theme_SubColor);
        } else {
            CommonUtils.setViewSelector(retryButton, 4);
        }

        tabIndicator.notifyDataSetChanged();
    }

    /**
     * Refreshes the current tab back to the top; it does nothing when that position has no
     * fragment.
     */
    public void refreshFragment(boolean isSlide) {
        try {
            if (tabFragments.size() > viewPager.getCurrentItem()) {
                MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) tabFragments.get(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.refreshDataToTop(isSlide);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the icon only while not paused and only when the current tab has id 1.
     */
    public void refreshTabRedPoint() {
        try {
            if (isPaused) {
                return;
            }
            int position = viewPager.getCurrentItem();
            if (tagBeans != null && position >= 0 && position < tagBeans.size()
                    && position < tabFragments.size()) {
                if (tagBeans.get(position).id == 1) {
                    MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) tabFragments.get(position);
                    if (fragment != null) {
                        fragment.refreshTabIcon();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the first tab with id 27 to the configured city name and refreshes it, but only if
     * its fragment reports itself prepared.
     */
    public void refreshTabWeather() {
        try {
            int index = -1;
            for (int i = 0; i < tagBeans.size(); i++) {
                Life_More_Tag_Bean bean = tagBeans.get(i);
                if (bean.id == 27) {
                    index = i;
                    bean.name = calendarSettings.getCityName();
                    tabIndicator.notifyDataSetChanged();
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            if (index < tabFragments.size()) {
                MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) tabFragments.get(index);
                if (fragment != null && fragment.isFragmentPrepared()) {
                    fragment.refreshDataToTop(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToTop() {
        try {
            if (tabFragments.size() > viewPager.getCurrentItem()) {
                MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) tabFragments.get(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.scrollToTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the change out of the foot-bottom state; it clears that state and marks that
     * leaving has happened once.
     */
    public void setLeaveFootBottom() {
        if (!atFootBottom) {
            return;
        }
        atFootBottom = false;
        if (!leaveFootShown) {
            leaveFootShown = true;
        }
    }

    public void setOnMainDataListListener(HomeCardPage.MainPageListener listener) {
        mainDataListener = listener;
    }

    /**
     * Selects the tab with the given id, or index 0 when it is not found. A non-empty search text
     * goes straight to that tab and stays in searchText for the next network request, until a
     * successful load clears it.
     */
    public void setTabId(String tabid, String text) {
        try {
            searchText = text;
            currentTabId = tabid;
            int index = 0;
            if (tagBeans != null && tagBeans.size() > 0) {
                for (int i = 0; i < tagBeans.size(); i++) {
                    Life_More_Tag_Bean bean = tagBeans.get(i);
                    if (currentTabId.equals("" + bean.id)) {
                        index = i;
                        break;
                    }
                }
            }
            viewPager.setCurrentItem(index, true);
            if (!TextUtils.isEmpty(searchText) && tabFragments.size() > index) {
                MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) tabFragments.get(index);
                if (fragment != null) {
                    fragment.refreshDataToTopWithText(searchText, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the change into the foot-bottom state. The ad attempt and view event repeat on
     * each change, while the box guide is requested once per instance.
     */
    public void setToFootBottom() {
        if (atFootBottom) {
            return;
        }
        atFootBottom = true;

        tryShowHomeAd();

        if (!boxGuideShown) {
            boxGuideShown = true;
            if (mainDataListener != null) {
                mainDataListener.showHomeBoxGuide();
            }
        }

        reportViewEvent();
    }

    /**
     * Parses the held network response again on the caller's thread, so a response that arrived
     * before the tool items is rebuilt with tab 32. The finally block clears it, so each response
     * is parsed again at most once.
     */
    public void setToolsTabData(ArrayList<LifeListItem> tabList) {
        this.toolsTabList = tabList;
        if (!TextUtils.isEmpty(pendingTabJson)) {
            try {
                parseTabData(pendingTabJson, true);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pendingTabJson = "";
            }
        }
    }

    /**
     * Shows the top menu only when it is not already visible.
     */
    public void showNavAnimation() {
        if (navLayout.getVisibility() == View.VISIBLE)
            return;
        navLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Events whose source starts with the foot-video tab prefix are ignored; any other source
     * refreshes the current tab to the top.
     */
    public void onEventMainThread(FromWhereEvent event) {
        if (event == null) {
            return;
        }
        if (event.fromWhere.startsWith(FootVideoTagEvent.From_Foot_Video_Tab)) {
            return;
        }
        refreshFragment(true);
    }

    /**
     * Cancels the pending hide message and hides the read guide at once.
     */
    public void onEventMainThread(RefreshPvEvent event) {
        if (event == null) {
            return;
        }
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }
        readGuideView.setVisibility(View.GONE);
    }

    /**
     * Uses a home refresh as another chance to show the ad popup, under the same pause and
     * foot-bottom checks.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        if (event == null) {
            return;
        }
        tryShowHomeAd();
    }
}
