/*
 * Runs a tabbed home screen whose categories come from a recommend unit, first from cache and then
 * from the network, and feeds them to a pager adapter and a tab indicator. The view is inflated
 * once in onCreate and handed back on every onCreateView, so views, units and callbacks are wired
 * before any load starts. Tab switches, hide/show and pause/resume share currentTabIndex and
 * pageEnterTime to report time spent per category and paired enter/exit events. A second unit
 * fetches the purchased list and raises a dot on the menu icon when a purchased item's total has
 * grown since the list was last saved. EventBus events refresh the playing icon, the search hint
 * and the popup check.
 */
package cn.ralvitor.ecalendar.know.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.gson.know.CategoryBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.bean.gson.know.PurchasedItemBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AdPopup;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.know.KnowPreferences;
import cn.ralvitor.ecalendar.know2.KnowHomeUnit;
import cn.ralvitor.ecalendar.know2.KnowPurchasedUnit;
import cn.ralvitor.ecalendar.know2.KnowSearchKeywordsUnit;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.model.event.HintRefreshEvent;
import cn.ralvitor.ecalendar.model.event.HomeRefreshEvent;
import cn.ralvitor.ecalendar.model.event.MediaStateEvent;
import cn.ralvitor.ecalendar.know.adapter.KnowHomePagerAdapter;
import cn.ralvitor.ecalendar.manager.AppStateManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;
import cn.psea.sdk.PeacockManager;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowHomeFragment extends Fragment implements View.OnClickListener, MessageListener {
    private View rootView;
    private View contentView;
    private View errorView;
    private TextView errorText;
    private RelativeLayout statusBarLayout;
    private TabPageIndicator tabIndicator;
    public static boolean is4gShowDialog;
    private KnowHomePagerAdapter pagerAdapter;
    LoadingView loadingView;
    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * Category to scroll to once data is loaded; -1 or any negative value means no target.
     */
    private long catId = -1;
    private KnowHomeUnit recommendModel;
    public SetScrollableViewPage viewPager;
    private boolean isHidden = false;
    private ImageView playingIcon;
    /**
     * Set only from the cached response; while true, network loading, failure and empty results
     * leave the cached content on screen instead of showing the spinner or error view.
     */
    private boolean hasCategories = false;
    private LinearLayout searchLayout;
    private TextView searchHintView;
    private ArrayList<KnowSearchHintKeywordsBean.HintDataBean> hintData;
    /**
     * Messages are delivered back to handlerMessage; what 10086 triggers trackPageView.
     */
    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    private boolean isPageShowing = false;
    private KnowPreferences knowPreferences;
    private PurchasedBean purchasedBean;
    private KnowPurchasedUnit purchasedModel;
    /**
     * Milliseconds from System.nanoTime when the current tab was entered; -1 with currentTabIndex
     * -1 means no tab is being timed, so reportChannelExit does nothing.
     */
    private long pageEnterTime = -1;
    private int currentTabIndex = -1;
    private CustomCircleView roundColorView;

    public void setTitleView(String title) {
    }
    KnowSearchKeywordsUnit hintModel;

    /**
     * Refreshes both the recommend data and the purchased list; the refresh button only repeats
     * the first call.
     */
    private void loadFromNetwork() {
        recommendModel.fromNetwork(false);
        purchasedModel.get();
    }

    /**
     * Skipped while the page is hidden or paused, because isPageShowing is only true between
     * onPageEnter and onPageExit.
     */
    private void showRcmdPopIfNeeded() {
        if (!isPageShowing) {
            return;
        }
        PeacockManager manager = PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir);
        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
        String json = manager.getCommonADJSONData(getActivity(), 59, "rcmd_pop");
        if (!TextUtils.isEmpty(json)) {
            AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(json, appPreferences);
            if (adDex24ListBean != null && adDex24ListBean.adDex24Beans != null
                    && adDex24ListBean.adDex24Beans.size() > 0) {
                // Only the first entry of the list is considered; if its id is already marked as
                // shown in AppPreferences, no popup appears.
                AdDex24Bean adDex24Bean = adDex24ListBean.adDex24Beans.get(0);
                if (adDex24Bean != null) {
                    if (appPreferences.getHomeImageIsShow(adDex24Bean.id)) {
                        return;
                    }
                    showAdPopup(adDex24Bean);
                }
            }
        }
    }

    /**
     * Called with false on creation and true on HintRefreshEvent; the unit is created lazily on
     * first use and reused.
     */
    private void loadHintWords(boolean isFromNetwork) {
        if (hintModel == null) {
            hintModel = new KnowSearchKeywordsUnit();
        }
        hintModel.getKnowHintWords(getContext(), isFromNetwork, new BaseDataTask.HintCallback() {
            @Override
            public void onStart(Object method) {
            }

            @Override
            public void onSuccess(Object result) {
                // The callback can arrive after the activity is gone, and touching the views or
                // getString would then fail.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                KnowSearchHintKeywordsBean bean = (KnowSearchHintKeywordsBean) result;
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    hintData = bean.data;
                    // The first hint word is shown; an empty name falls back to the default hint
                    // in setSearchHint.
                    setSearchHint(hintData.get(0).name);
                } else {
                    searchHintView.setHint(getString(R.string.know_search_hint));
                }
            }

            @Override
            public void onFail(Object method) {
            }

            @Override
            public void onTaskCancel() {
            }
        });
    }

    /**
     * Must run after init, since the callbacks use loadingView, errorView, contentView,
     * pagerAdapter, tabIndicator and roundColorView.
     */
    private void initModels() {
        purchasedModel = new KnowPurchasedUnit(getActivity());
        purchasedModel.setListener(new BaseDataTask.DataCallback() {
            @Override
            public void onReturnNull(Object method) {
            }

            @Override
            public void onStart(Object method) {
            }

            @Override
            public void onSuccess(Object result) {
                // The cached JSON is the last response saved when the menu icon was clicked, so
                // the comparison is against what the user last saw, not against the previous
                // fetch.
                purchasedBean = (PurchasedBean) result;
                List<PurchasedItemBean> newFetchDatas = purchasedBean.data.list;
                Gson gson = new Gson();
                String json = knowPreferences.getKnowPurchasedJson();
                List<PurchasedItemBean> oldLocalDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(json)) {
                    PurchasedBean bean = gson.fromJson(json, PurchasedBean.class);
                    oldLocalDatas = bean.data.list;
                }
                // Items are matched by id and only a higher total counts; for example saved id 7
                // with total 3 and fetched id 7 with total 5 shows the dot and stores flag 1 for
                // id 7, while equal or lower totals or new ids change nothing.
                if(!newFetchDatas.isEmpty()&&!oldLocalDatas.isEmpty()){
                    for (PurchasedItemBean oldBean:oldLocalDatas){
                        for(PurchasedItemBean newBean:newFetchDatas){
                            if(oldBean.id==newBean.id){
                                if(oldBean.total<newBean.total){
                                    //显示红点
                                    roundColorView.setVisibility(View.VISIBLE);
                                    //记录更新标识
                                    knowPreferences.putKnowPurchasedTopicUpdateFlag(oldBean.id,1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Object method) {
            }

            @Override
            public void onPullFail(Object method) {
            }

            @Override
            public void onTaskCancel() {
            }
        });
        recommendModel = new KnowHomeUnit(getActivity());
        recommendModel.setListener(new BaseDataTask.DataCallback() {
            @Override
            public void onStart(Object method) {
                // With cached categories already shown, the refresh runs without a spinner.
                if (!hasCategories) {
                    loadingView.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                loadingView.dismiss();
                KnowRcmdRootBean root = (KnowRcmdRootBean) result;
                // categories is reassigned inside the condition, so the field takes the response's
                // list even when it is null or empty before control falls to onReturnNull.
                if (root != null && root.data != null && (categories = root.data.categories) != null && categories.size() > 0) {
                    errorView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    pagerAdapter.setData(root.data);
                    // Tabs are spread evenly for up to six categories; with six it passes true,
                    // with seven false.
                    tabIndicator.setIsAverageView(categories.size() <= 6);
                    tabIndicator.notifyDataSetChanged();
                    // When scrollToCatId does not move the pager, no page change follows, so the
                    // page-view message is sent here; any pending one is removed first so only one
                    // is reported.
                    if (scrollToCatId() == -1) {
                        if (messageHandler.hasMessages(10086)) {
                            messageHandler.removeMessages(10086);
                        }
                        messageHandler.sendEmptyMessage(10086);
                    }
                } else {
                    onReturnNull(null);
                }
            }

            @Override
            public void onFail(Object method) {
                if (!hasCategories) {
                    showErrorMessage(R.string.str_prc_no_network);
                }
            }

            @Override
            public void onReturnNull(Object method) {
                if (!hasCategories) {
                    showErrorMessage(R.string.no_data_server);
                }
            }

            @Override
            public void onPullFail(Object method) {
            }

            @Override
            public void onTaskCancel() {
            }
        });
    }

    /**
     * Hides the spinner and swaps the content for the error view with the given text; the
     * tv_refresh button in that view triggers a new network load.
     */
    private void showErrorMessage(int resId) {
        loadingView.dismiss();
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorText.setText(resId);
    }

    /**
     * Returns 0 only when it actually moved the pager, and -1 when there is no target, no data, or
     * the pager is already on the target. An id not found in the data leaves index at 0, so the
     * first tab is chosen; for example catId 15 with tab ids [3, 9, 15] selects index 2.
     */
    private int scrollToCatId() {
        if (catId < 0) {
            return -1;
        }
        if (pagerAdapter == null || pagerAdapter.getData() == null || pagerAdapter.getData().size() <= 0) {
            return -1;
        }
        List<CategoryBean> categories = pagerAdapter.getData();
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == catId) {
                index = i;
                break;
            }
        }
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, true);
            return 0;
        } else {
            return -1;
        }
    }

    private void setSearchHint(String hintKeyword) {
        if (TextUtils.isEmpty(hintKeyword)) {
            searchHintView.setHint(getString(R.string.know_search_hint));
        } else {
            searchHintView.setHint(hintKeyword);
        }
    }

    /**
     * The default background path uses the dot color from resources; any other background uses the
     * color held in AppConstants.theme_DotColor.
     */
    private void updateRoundColor() {
        if (roundColorView == null) {
            return;
        }
        int color = 0;
        if ("bg_yanzhi_default".equals(AppSettings.getInstance(getActivity()).getBgPicPath())) {
            color = getResources().getColor(R.color.theme_dot);
        } else {
            color = AppConstants.theme_DotColor;
        }
        roundColorView.setRoundColor(color);
    }

    /**
     * On KitKat and above the status bar area gets a top margin equal to the status bar height;
     * the params object is changed in place, before the view is laid out.
     */
    private void adjustStatusBarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarLayout
                    .getLayoutParams();
            params.topMargin = statusBarHeight;
        }
    }

    /**
     * Nothing is shown when the fragment has no activity, is detached, or another popup is already
     * showing; any exception is printed and the popup skipped.
     */
    private void showAdPopup(AdDex24Bean bean) {
        try {
            if (getActivity() == null || isDetached()) {
                return;
            }
            if (AppStateManager.getInstance().getIsShowingPop()) {
                return;
            }
            AdPopup popupLayout = new AdPopup(getActivity());
            popupLayout.setData(bean, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first tab always reports -1 as its id; other tabs report their category id. -2 marks a
     * missing bean and suppresses the event, and a position past the end of categories reports
     * nothing.
     */
    private void trackPageView() {
        int position = viewPager.getCurrentItem();
        if (categories != null && categories.size() > position) {
            int catId = -2;
            if (position == 0) {
                catId = -1;
            } else {
                CategoryBean bean = categories.get(position);
                if (bean != null) {
                    catId = bean.id;
                }
            }
            if (catId != -2) {
                TongjiHelper.eventTongji("page_view", catId, 27, 0, "", "");
            }
        }
    }

    /**
     * Inflated without a parent so the same view can be returned from onCreateView and reattached;
     * getArguments must be non-null, as set by newInstance.
     */
    private void init() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_know_home,
                null);
        contentView = rootView.findViewById(R.id.contentView);
        statusBarLayout = (RelativeLayout) rootView.findViewById(R.id.statusbar_bg);
        errorText = (TextView) rootView.findViewById(R.id.errorText);
        setTitleView(getArguments().getString("title"));
        adjustStatusBarMargin();
        errorView = rootView.findViewById(R.id.error_view);
        TextView errorBtn = (TextView) rootView.findViewById(R.id.tv_refresh);
        CommonUtils.setViewSelector(errorBtn, 4);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        roundColorView = (CustomCircleView) rootView.findViewById(R.id.roundView);
        viewPager = (SetScrollableViewPage) rootView.findViewById(R.id.viewPager);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.tabIndicator);
        ImageView menuBtn = (ImageView) rootView.findViewById(R.id.iv_menu);
        playingIcon = (ImageView) rootView.findViewById(R.id.iv_play);
        menuBtn.setOnClickListener(this);
        playingIcon.setOnClickListener(this);
        errorBtn.setOnClickListener(this);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(this);
        searchHintView = (TextView) rootView.findViewById(R.id.tv_search_hint);
        pagerAdapter = new KnowHomePagerAdapter(getChildFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is wired after the adapter is set on the pager, since setViewPager binds
        // to that pager.
        initIndicator();
        updateRoundColor();
        TongjiHelper.eventTongji("view", -104L, 27, 0, "", "");
    }

    private void initIndicator() {
        tabIndicator.setIndicatorWidthSelfAdaption(true);
        tabIndicator.setTextSize(16);
        tabIndicator.setSelectTextSize(18);
        tabIndicator.setOnTabReselectedListener(new TabPageIndicator.TabListener() {
            @Override
            public void onTabReselected(int position) {
                //ignore
            }

            @Override
            public void onTabSelected(int position) {
                // Tapping a tab only updates the timing; the page change itself arrives through
                // onPageSelected.
                switchTab(position);
            }
        });
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change replaces any pending page-view message with a fresh one, checks
            // visible ad layouts after one second, restarts channel timing, and resumes the new
            // child if it is a KnowRcmdCategoryFragment or pauses the recommend child otherwise.
            @Override
            public void onPageSelected(int position) {
                if (messageHandler.hasMessages(10086)) {
                    messageHandler.removeMessages(10086);
                }
                messageHandler.sendEmptyMessage(10086);
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongJiView();
                    }
                },1000L);

                switchTab(position);
                if (pagerAdapter != null) {
                    KnowCategoryFragment fragment = pagerAdapter.getItem(position);
                    if (fragment != null) {
                        if (fragment instanceof KnowRcmdCategoryFragment) {
                            fragment.onOutResume();
                        } else {
                            pagerAdapter.onRcmdFragmentPause();
                        }
                    }
                }
            }
        });
    }

    /**
     * Both arguments are required later: cat_id is read in onCreate and title in init.
     */
    public static KnowHomeFragment newInstance(long catId, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("cat_id", catId);
        bundle.putString("title",title);
        KnowHomeFragment fragment = new KnowHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes the vertical band between top and bottom in pixels, the status bar height plus 46dp
     * and 40dp down to the screen height minus 50dp, to ETADMapCache for the views in the pager.
     */
    private void tongJiView() {
        int top = CommonUtils.getStatusBarHeight(getContext()) +
                CommonUtils.dip2px(getContext(), 46) + CommonUtils.dip2px(getContext(), 40);
        int bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(getContext(), 50);
        ETADMapCache.viewAllETADLayouts(viewPager, top, bottom);
    }

    /**
     * For a new position the previous tab's time is reported before the index and start time are
     * replaced; selecting the same position again keeps the running timer.
     */
    private void switchTab(int position) {
        try {
            if (currentTabIndex != position) {
                reportChannelExit();
                currentTabIndex = position;
                pageEnterTime = System.nanoTime() / 1000000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportChannelExit() {
        try {
            if (currentTabIndex == -1 || pageEnterTime == -1) {
                return;
            }
            JSONObject object = new JSONObject();
            // Elapsed milliseconds since the tab was entered; for example entering at 10000 ms and
            // leaving at 13500 ms sends use_time_ms 3500. A zero or negative span sends nothing.
            long exitTime = System.nanoTime() / 1000000 - pageEnterTime;
            if (exitTime > 0) {
                object.put("use_time_ms", exitTime);
                // The index is used against the current categories list; any exception, such as a
                // list that changed size, is printed and the report dropped.
                TongjiHelper.eventTongji("channel_exit", categories.get(currentTabIndex).id,
                        27, 0, "", object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the timing fields after reporting, so a later tab change does not report again until
     * onPageEnter starts a new span.
     */
    private void onPageExit() {
        isPageShowing = false;
        reportChannelExit();
        currentTabIndex = -1;
        pageEnterTime = -1;
        JSONObject json = new JSONObject();
        try {
            json.put("path", "cn.ralvitor.ecalendar.know.home.KnowHomeFragment");
            json.put("action", "exit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", json);
        MobclickAgent.onPageEnd("main.knowView");
        if (pagerAdapter != null) {
            KnowCategoryFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onOutPause();
            }
        }
    }

    /**
     * Starts timing from the pager's current tab, then checks the popup; isPageShowing must be set
     * first or showRcmdPopIfNeeded returns at once.
     */
    private void onPageEnter() {
        isPageShowing = true;
        currentTabIndex = viewPager.getCurrentItem();
        pageEnterTime = System.nanoTime() / 1000000;
        JSONObject json = new JSONObject();
        try {
            json.put("path", "cn.ralvitor.ecalendar.know.home.KnowHomeFragment");
            json.put("action", "enter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", json);
        MobclickAgent.onPageStart("main.knowView");
        showRcmdPopIfNeeded();
        if (pagerAdapter != null) {
            KnowCategoryFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onOutResume();
            }
        }
    }

    /**
     * Runs before the network load so hasCategories is known when the recommend callbacks fire. If
     * the cached data does not move the pager, the page view is reported after 1500 ms.
     */
    private void loadCachedRecommend() {
        KnowRcmdRootBean root = recommendModel.fromCache();
        if (root != null && root.data != null) {
            hasCategories = root.data.categories != null && root.data.categories.size() > 0;
            if (hasCategories) {
                categories = root.data.categories;
                errorView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                pagerAdapter.setData(root.data);
                tabIndicator.setIsAverageView(root.data.categories.size() <= 6);
                tabIndicator.notifyDataSetChanged();
                if (scrollToCatId() == -1) {
                    messageHandler.sendEmptyMessageDelayed(10086, 1500);
                }
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 10086) {
            trackPageView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                TongjiHelper.eventTongji("click", -104L, 27, 0, "", "");
                KnowSearchActivity.start(getActivity());
                break;
            case R.id.iv_menu:
                // Clicking the menu clears the dot and saves the latest purchased response as the
                // new baseline for the next comparison.
                if(roundColorView.getVisibility() == View.VISIBLE){
                      roundColorView.setVisibility(View.INVISIBLE);
                }
                if (purchasedBean != null) {
                    List<PurchasedItemBean> fetchDatas = purchasedBean.data.list;
                    if(fetchDatas!=null&&!fetchDatas.isEmpty()){
                        // 记录信息
                        Gson gson = new Gson();
                        String fetchJson = gson.toJson(purchasedBean);
                        knowPreferences.setKnowPurchasedJson(fetchJson);
                    }
                }
                showPurchaseUi();
                break;
            case R.id.iv_play:
                showPlayingUi();
                break;
            case R.id.tv_refresh:
                // Only the recommend data is fetched again here, not the purchased list or hint
                // words.
                recommendModel.fromNetwork(false);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, matching the fragment's whole life rather
        // than its view.
        EventBus.getDefault().register(this);
        catId = getArguments().getLong("cat_id", -1);
        knowPreferences = KnowPreferences.getInstance(getActivity());
        init();
        initModels();
        loadCachedRecommend();
        loadFromNetwork();
        loadHintWords(false);

        // A synthetic event with from 0 sets the playing icon and search margin to the player's
        // current state at creation.
        MediaStateEvent stateEvent = new MediaStateEvent();
        stateEvent.from = 0;
        onEventMainThread(stateEvent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The same rootView is reused, so it is removed from any earlier parent before being
        // returned, since a view can only have one parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MediaStateEvent stateEvent) {
        // Only events with from 0 are handled, and nothing happens until init has found
        // playingIcon.
        if (stateEvent.from != 0) return;
        if (playingIcon == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // While the player is in the PLAY state, the icon is shown and animating and the search
        // bar's right margin is 0; otherwise the animation stops, the icon is gone and the margin
        // is 16dp. The icon's drawable must be an AnimationDrawable for the casts to hold.
        if (KnowMediaService.mediaPlayerManager != null && KnowMediaService.mediaPlayerManager.getCurrentStatus() == ETMediaPlayer.PLAY) {
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            animationDrawable.start();
            playingIcon.setVisibility(View.VISIBLE);
            params.rightMargin = 0;
            searchLayout.setLayoutParams(params);
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            animationDrawable.stop();
            playingIcon.setVisibility(View.GONE);
            params.rightMargin = CommonUtils.dip2px(getActivity(), 16);
            searchLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so onPause and onResume can skip enter/exit events while hidden, avoiding a
        // second exit or enter for the same span.
        isHidden = hidden;
        if (hidden) {
            onPageExit();
        } else {
            onPageEnter();
        }
    }

    @Override
    public void onPause() {
        if (!isHidden) {
            onPageExit();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            onPageEnter();
        }
    }

    /**
     * The indicator is redrawn, the adapter's children are told, and the dot color is picked
     * again.
     */
    public void onThemeColorChanged() {
        if (tabIndicator != null) {
            tabIndicator.notifyDataSetChanged();
        }
        if (pagerAdapter != null) {
            pagerAdapter.onThemeColorChanged();
        }
        updateRoundColor();
    }

    /**
     * With data loaded this scrolls at once; otherwise the id is kept and used by the next load.
     */
    public void setCatId(long catId) {
        this.catId = catId;
        scrollToCatId();
    }

    public void showPlayingUi() {
        // Nothing opens when the media service has neither content nor a class id.
        if (TextUtils.isEmpty(KnowMediaService.getDataContent()) && KnowMediaService.getClassId() == -1) {
            return;
        }
        TongjiHelper.eventTongji("click", -102L, 27, 0, "", "");
        Intent intent = new Intent(getActivity(), KnowClassDetailActivity.class);
        intent.putExtra("item_id", KnowMediaService.getClassId());
        intent.putExtra("str_content", KnowMediaService.getDataContent());
        intent.putExtra("topic_id", KnowMediaService.getTopicId());
        startActivity(intent);
    }

    public void showPurchaseUi() {
        TongjiHelper.eventTongji("click", -101L, 27, 0, "", "");
        Intent intent = new Intent(getActivity(), KnowMyBuyRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 刷新弹窗
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        // The popup check runs again, but showRcmdPopIfNeeded still does nothing while the page is
        // not showing.
        if (event != null) {
            showRcmdPopIfNeeded();
        }
    }

    public void onEventMainThread(HintRefreshEvent event) {
        if (event != null) {
            loadHintWords(true);
        }
    }
}
