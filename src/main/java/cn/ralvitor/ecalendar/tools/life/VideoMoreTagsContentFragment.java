/*
 * Shows a row of video channel tabs over a pager, with one VideoTagMainDataFragment page per tab.
 * On creation it reads the last saved tab-list response from RemindCacheManager and shows it, then
 * fetches a fresh list on a background executor. parseData turns a response into a tag list and
 * posts it to handlerMessage as message 1, or posts message 2 on failure; message 3 is the delayed
 * refetch after a cache hit. A tag list builds a new set of pages and selects the tab whose id
 * equals tabId. The fragment also times how long each channel stays on screen and reports that
 * time when the tab changes, the fragment is hidden or it pauses; EventBus events switch tabs,
 * refetch or refresh the current page.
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
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.model.event.FromWhereEvent;
import cn.ralvitor.ecalendar.model.event.TagChangeEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_More_Tag_Bean;
import cn.ralvitor.ecalendar.tools.tag.VideoChannelManageActivity;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageListener so that messages sent through the WeakMessageHandler reach
 * handlerMessage, where every view update runs.
 */
public class VideoMoreTagsContentFragment extends Fragment implements View.OnClickListener, MessageListener {
    private Activity activity;
    private SetScrollableViewPage viewPager;
    private VideoMoreTagsContentAdapter pagerAdapter;
    private LoadingView loadingView;
    private TextView manageButton;
    private TabPageIndicator tabIndicator;
    /**
     * Holds one page per entry of tagBeans, at the same index; it is rebuilt in full by
     * setupPagerFragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LinearLayout emptyLayout;
    private TextView emptyText, refreshButton;
    private View rootView;
    /**
     * Holds only tags whose url is empty; message 1 replaces the whole list.
     */
    private List<Life_More_Tag_Bean> tagBeans = new ArrayList<>();
    /**
     * Tells whether the last response that parseData accepted came from the network; it is passed
     * to the selected page together with dataJson.
     */
    private boolean fromNet;
    public static final String CacheKey = "VideoMoreTagsContentFragment";
    /**
     * Holds the full response handed to the selected page; it is empty when a cached response was
     * fetched for a tab id other than the current tabId.
     */
    private String dataJson = "";
    /**
     * Static and shared by all instances, keyed by tag id as text; each pager rebuild clears it
     * and sets every current tag to false.
     */
    public static HashMap<String, Boolean> hasShowedLastReadTimeMap = new HashMap<>();
    private String searchText = "";
    /**
     * Id of the tab to select after the next rebuild, and the tab_id sent in each request;
     * TagChangeEvent updates it.
     */
    private String tabId = "1";
    private SyncSettings account;
    // 正在读取数据
    private boolean isRequesting = false;
    private HomeCardPage.MainPageListener mainDataListener;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * While true, a network fetch does not show the loading spinner, so the cached tabs stay on
     * screen during the refresh.
     */
    private boolean loadedFromCache = false;
    /**
     * The first page_view is sent by setupPagerFragments; after that, startChannelTiming sends one
     * on each resume or unhide.
     */
    private boolean pageViewTracked = false;
    private boolean hidden = false;
    /**
     * Set by a touch on the tab row; only a page change that follows a touch sends page_view and
     * notifies mainDataListener, so setCurrentItem calls made in code are not counted.
     */
    private boolean userTouched = false;
    /**
     * Start time in milliseconds taken from System.nanoTime; together with currentTabIndex, -1
     * means no channel is being timed.
     */
    private long channelStartTime = -1;
    private int currentTabIndex = -1;

    public static void clearStaticData() {
        hasShowedLastReadTimeMap.clear();
    }

    /**
     * Skips the call while a request is running. The request runs on the ApplicationManager
     * executor, and parseData posts the result; any exception posts message 2. isRequesting is
     * cleared on both paths so that later refreshes are not blocked.
     */
    private void getDataFromNet(final int page) {
        if (isRequesting)
            return;
        if (!loadedFromCache) {
            emptyLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        isRequesting = true;
        ApplicationManager.getInstance().execute(new Runnable() {
            public void run() {
                try {
                    Hashtable<String, String> hashTable = new Hashtable<>();
                    hashTable.put("acctk", account.getAcctk());
                    hashTable.put("up", "android");
                    hashTable.put("platform", "android");
                    hashTable.put("page", page + "");
                    hashTable.put("tab_id", tabId);
                    hashTable.put("is_all_tab", "1");
                    if (!TextUtils.isEmpty(searchText)) {
                        hashTable.put("text", searchText);
                    }
                    // The installed versionCode is sent as local_svc_version; getPackageInfo can
                    // throw, and that lands in the catch as a failure.
                    hashTable.put("local_svc_version",
                            activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "");

                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashTable);
                    // The signature is computed over the table, so it has to be added after every
                    // other parameter, including those from addParameter4Request.
                    hashTable.put("app_sign", CommonUtils.getTheAppSign(hashTable));

                    String json = NetworkUtils.getInstance().doGetAsString(ApiUrls.LIFE_VIDEOS_V2, hashTable);
                    parseData(json, true);
                    isRequesting = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(2).sendToTarget();
                    isRequesting = false;
                }
            }
        });
    }

    private void initData() {
        loadCacheData();
    }

    /**
     * Acts only when the index changes: it reports the time spent on the previous tab, then
     * restarts the clock. For example, on tab 0 since 10000 ms, a switch to tab 2 at 13000 ms
     * reports 3000 ms for tab 0 and starts timing tab 2 from 13000.
     */
    private void beginChannelTiming(int nextIndex) {
        try {
            if (currentTabIndex != nextIndex) {
                reportChannelExit();
                currentTabIndex = nextIndex;
                channelStartTime = System.nanoTime() / 1000000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only when a channel is being timed and the elapsed time is positive; the label is
     * "-3." followed by the 1-based index, so index 2 gives "-3.3". It does not reset the timing
     * state; callers do that.
     */
    private void reportChannelExit() {
        try {
            if (currentTabIndex != -1 && channelStartTime != -1) {
                JSONObject jo = new JSONObject();
                // Dividing nanoTime by 1000000 gives monotonic milliseconds, which do not move
                // when the wall clock is changed.
                long time = System.nanoTime() / 1000000 - channelStartTime;
                if (time > 0) {
                    jo.put("use_time_ms", time);
                    TongjiHelper.eventTongji("channel_exit", tagBeans.get(currentTabIndex).id, 30, 0,
                            "-3." + (currentTabIndex + 1), jo.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both fields to -1 after reporting, so the next startChannelTiming begins fresh
     * instead of reporting again.
     */
    private void stopChannelTiming() {
        reportChannelExit();
        currentTabIndex = -1;
        channelStartTime = -1;
    }

    /**
     * Starts timing only when nothing is being timed, so resume and unhide together start the
     * clock once. The page_view sent here is skipped until the first pager setup has sent its own.
     */
    private void startChannelTiming() {
        try {
            if (currentTabIndex == -1 && channelStartTime == -1) {
                currentTabIndex = viewPager.getCurrentItem();
                channelStartTime = System.nanoTime() / 1000000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pageViewTracked) {
            int selected = viewPager.getCurrentItem();
            if (tagBeans != null && selected >= 0 && tagBeans.size() > selected) {
                TongjiHelper.eventTongji("page_view", tagBeans.get(selected).id, 30, 0, "", "");
            }
        }
    }

    /**
     * On a cache hit the cached tabs are shown first and message 3 asks for the network fetch 600
     * ms later; without usable cache data the fetch starts at once, with the spinner.
     */
    private void loadCacheData() {
        boolean findCacheData = false;
        try {
            String json = "";
            RemindCacheManager cacheManager = RemindCacheManager.open(activity);
            Cursor c = cacheManager.getCache(CacheKey);
            if (c != null) {
                if (c.moveToFirst()) {
                    // Takes the third column of the first cached row as the response text.
                    json = c.getString(2);
                }
                c.close();
            }
            if (!TextUtils.isEmpty(json)) {
                loadedFromCache = true;
                parseData(json, false);
                findCacheData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // parseData may have set loadedFromCache before throwing; clearing it lets the
            // immediate fetch show the spinner.
            loadedFromCache = false;
        }
        if (findCacheData) {
            handler.sendEmptyMessageDelayed(3, 600);
        } else {
            getDataFromNet(1);
        }
    }

    /**
     * Needs rootView already inflated. account is set here, so initViews must run before initData,
     * whose fetch reads it.
     */
    private void initViews() {
        account = SyncSettings.getInstance(activity);
        emptyLayout = rootView.findViewById(R.id.empty_view);
        emptyLayout.setOnClickListener(this);
        emptyText = rootView.findViewById(R.id.tv_load_failed);
        refreshButton = rootView.findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        CommonUtils.setViewSelector(refreshButton, 4);
        loadingView = rootView.findViewById(R.id.loadingview);
        tabIndicator = rootView.findViewById(R.id.indicator);
        tabIndicator.setIsAverageView(false);
        tabIndicator.setIndicatorWidthSelfAdaption(true);
        tabIndicator.setTextSize(16);
        tabIndicator.setSelectTextSize(18);
        tabIndicator.setOnTabReselectedListener(new TabPageIndicator.TabListener() {
            @Override
            public void onTabReselected(int position) {
                if (mainDataListener != null) {
                    mainDataListener.onViewPagerPageReselected(position);
                }
                refreshFragment(true);
            }

            @Override
            public void onTabSelected(final int position) {
                // Checks the position against tagBeans, because the indicator can fire while the
                // list is being replaced.
                if (tagBeans != null && tagBeans.size() > position && position >= 0) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("category_id", tagBeans.get(position).id + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TongjiHelper.eventTongji("tab_change", tagBeans.get(position).id, 30, 0, "", json.toString());

                    beginChannelTiming(position);
                }
            }
        });
        manageButton = rootView.findViewById(R.id.tv_manage);
        manageButton.setOnClickListener(this);

        viewPager = rootView.findViewById(R.id.viewpager);
        pagerAdapter = new VideoMoreTagsContentAdapter(getChildFragmentManager());
        pagerAdapter.setOnMainDataListListener(mainDataListener);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // The flag is consumed by the first page change after a touch.
                if (userTouched) {
                    userTouched = false;
                    if (tagBeans != null && tagBeans.size() > position && position >= 0) {
                        TongjiHelper.eventTongji("page_view", tagBeans.get(position).id, 30, 0, "", "");
                        beginChannelTiming(position);
                    }
                    if (mainDataListener != null) {
                        mainDataListener.onViewPagerPageSelected(viewPager.getCurrentItem());
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        RelativeLayout tabLayout = rootView.findViewById(R.id.layout_tab);
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the touch still reaches the tabs themselves.
                userTouched = true;
                return false;
            }
        });
    }

    /**
     * Called from the network worker thread and from loadCacheData on the main thread, so
     * dataJson is updated under this lock; the new tab list is handed to the main thread with
     * message 1. Only a status of 1000 with a
     * "data" object counts as success; anything else, including empty input, sends message 2.
     */
    private synchronized void parseData(String data, boolean isFromNet) throws Exception {
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            JSONObject json = new JSONObject(data);
            // 检查请求的json是否成功
            int status = json.optInt("status");
            if (status == 1000) {
                JSONObject content = json.optJSONObject("data");
                if (content != null) {

                    List<Life_More_Tag_Bean> newBeans = new ArrayList<>();
                    fromNet = isFromNet;
                    if (isFromNet) {
                        // Stores tab_id in the cached copy, so that a later cache read can tell
                        // which tab the response was fetched for.
                        json.put("tab_id", tabId);
                        result = json.toString();
                        dataJson = result;
                        RemindCacheManager cacheManager = RemindCacheManager.open(activity);
                        cacheManager.insertToCache(CacheKey, result, System.currentTimeMillis());
                    } else {
                        String id = json.optString("tab_id", "");
                        // The cached response is handed to a page only when it was fetched for the
                        // tab that is still current.
                        if (tabId.equals(id)) {
                            dataJson = data;
                        } else {
                            dataJson = "";
                        }
                    }
                    JSONArray tabArray = content.optJSONArray("tab");
                    if (tabArray != null) {
                        for (int i = 0; i < tabArray.length(); i++) {
                            Life_More_Tag_Bean tagBean = new Life_More_Tag_Bean();
                            tagBean.parseJson(tabArray.optJSONObject(i));
                            // Tags that have a url are left out of the pager.
                            if (TextUtils.isEmpty(tagBean.url))
                                newBeans.add(tagBean);
                        }
                    }
                    // A network result is posted even when the list is empty, so the handler shows
                    // the no-data state. An empty cached list posts nothing and leaves the screen
                    // to the network fetch.
                    if (isFromNet) {
                        handler.obtainMessage(1, newBeans).sendToTarget();
                    } else {
                        if (newBeans.size() > 0)
                            handler.obtainMessage(1, newBeans).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            } else {
                handler.obtainMessage(2).sendToTarget();
            }
        } else {
            handler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Builds a new page for each tag and selects the tag whose id equals tabId, or index 0 when
     * none matches. For example, with tag ids 5, 9 and 12 and tabId "9", the selected index is 1.
     * Only that page receives dataJson.
     */
    private void setupPagerFragments() {
        try {
            hasShowedLastReadTimeMap.clear();
            fragments.clear();
            int selected = 0;
            for (int i = 0, size = tagBeans.size(); i < size; i++) {
                Life_More_Tag_Bean bean = tagBeans.get(i);
                hasShowedLastReadTimeMap.put(bean.id + "", false);
                VideoTagMainDataFragment fTemp = VideoTagMainDataFragment.newInstance(bean.id, i);
                fragments.add(fTemp);
                if (tabId.equals(bean.id + ""))
                    selected = i;
            }
            if (!TextUtils.isEmpty(dataJson)) {
                VideoTagMainDataFragment fragment = (VideoTagMainDataFragment) fragments.get(selected);
                fragment.setDataFromActivity(dataJson, fromNet);
            }
            pagerAdapter.setTagName(tagBeans);
            pagerAdapter.setFragments(fragments);
            tabIndicator.notifyDataSetChanged();
            // Timing restarts here directly, without reporting the previous channel, because the
            // old indexes no longer match the new tag list.
            currentTabIndex = selected;
            channelStartTime = System.nanoTime() / 1000000;
            viewPager.setCurrentItem(selected, true);
            if (!pageViewTracked) {
                pageViewTracked = true;
                TongjiHelper.eventTongji("page_view", tagBeans.get(selected).id, 30, 0, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages can arrive after the fragment is detached; the views are not updated in that
        // case.
        if (isDetached())
            return;
        switch (msg.what) {
        case 1:// 获取数据成功
            loadingView.setVisibility(View.GONE);
            // A null payload keeps the previous tag list.
            if (msg.obj != null)
                tagBeans = (List<Life_More_Tag_Bean>) msg.obj;
            if (tagBeans.size() > 0) {
                // A successful load clears the search text, so later requests no longer send it.
                searchText = "";
                emptyLayout.setVisibility(View.GONE);
                setupPagerFragments();
            } else {
                emptyText.setText(R.string.error_no);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            break;
        case 2:// 获取数据失败
            loadingView.setVisibility(View.GONE);
            // When tabs are already shown, a failed refresh leaves them in place and shows no
            // error.
            if (tagBeans.size() > 0)
                emptyLayout.setVisibility(View.GONE);
            else {
                emptyText.setText(R.string.getDataFailed);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            break;
        // Posted 600 ms after tabs were shown from the cache.
        case 3:
            getDataFromNet(1);
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            getDataFromNet(1);
        } else if (v == manageButton) {
            // Opens channel management only when the current page has a matching tag, passing that
            // tag's id.
            if (viewPager.getCurrentItem() < tagBeans.size()) {
                Intent intent = new Intent(activity, VideoChannelManageActivity.class);
                intent.putExtra("tag_id", tagBeans.get(viewPager.getCurrentItem()).id);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
            }
        }
    }

    public void setOnMainDataListListener(HomeCardPage.MainPageListener mainDataListener) {
        this.mainDataListener = mainDataListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The layout is inflated once, with no parent, in onCreate, so that initViews and the
        // cache load can use the views before onCreateView runs.
        rootView = activity.getLayoutInflater().inflate(R.layout.more_tag_content_fragment, null);
        initViews();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the same rootView each time; it is first removed from any earlier parent, since
        // a view cannot be added to two parents.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TagChangeEvent event) {
        if (event != null) {
            // A tag_id of -1 leaves tabId unchanged.
            if (event.tag_id != -1)
                tabId = event.tag_id + "";
            // Type 1 only moves to an existing tab, and does nothing when no tag has that id. Any
            // other type refetches the list, and the rebuild then selects the new tabId.
            if (event.type == 1) {
                // 切换tab
                for (int i = 0; i < tagBeans.size(); i++) {
                    if (tagBeans.get(i).id == event.tag_id) {
                        viewPager.setCurrentItem(i, true);
                        break;
                    }
                }
            } else {
                getDataFromNet(1);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // onPause and onResume read this flag, so a hidden fragment does not start or stop timing
        // a second time.
        hidden = isHidden;
        if (isHidden) {
            stopChannelTiming();
        } else {
            startChannelTiming();
        }
    }

    @Override
    public void onPause() {
        if (!hidden)
            stopChannelTiming();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden)
            startChannelTiming();
    }

    public void onThemeColorChanged() {
        String type = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
        // Skin backgrounds, whose path starts with "bg_skin_", tint the refresh button with the
        // theme sub color; other backgrounds use the default selector.
        if (type.startsWith("bg_skin_")) {// 皮肤
            CommonUtils.setViewSelector(refreshButton, 4,
                    AppConstants.theme_SubColor, AppConstants.theme_SubColor);
        } else {
            CommonUtils.setViewSelector(refreshButton, 4);
        }

        // Redraws the tabs so they pick up the new theme colors.
        tabIndicator.notifyDataSetChanged();
    }

    public void refreshFragment(boolean backToTop) {
        refreshFragment(backToTop, false);
    }

    /**
     * Acts only on the page at the current pager index, and only when that index exists in
     * fragments. It scrolls the page and reports a click through tongjiClick; exceptions are
     * caught and printed.
     */
    public void refreshFragment(boolean backToTop, boolean cancelPullRefresh) {
        try {
            if (fragments.size() > viewPager.getCurrentItem()) {
                VideoTagMainDataFragment fragment = (VideoTagMainDataFragment) fragments.get(viewPager
                        .getCurrentItem());
                if (fragment != null) {
                    fragment.refreshDataToTop(backToTop);
                    fragment.tongjiClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(FromWhereEvent event) {
        // Only events whose fromWhere starts with From_Foot_Video_Tab refresh the current page and
        // scroll it to the top.
        if (event != null && event.fromWhere.startsWith(FootVideoTagEvent.From_Foot_Video_Tab)) {
            refreshFragment(true);
        }
    }

}
