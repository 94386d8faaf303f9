/*
 * Hosts the knowledge home screen. It builds its whole view tree in onCreate, fills a category
 * pager and tab strip first from a cached recommend response and then from the network, loads
 * purchase records and search hints, and shows media playback state in a top-bar icon. Loader
 * callbacks and the page-change listener write straight into its package-visible fields, so those
 * fields are state shared with the neighbouring classes. Enter and leave calls are paired across
 * onResume, onPause and onHiddenChanged to time each category page, and message 10086 on
 * messageHandler triggers the page-view report.
 */
package cn.ralvitor.ecalendar.know.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.bean.gson.know.CategoryBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdRootBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.model.event.MediaStateEvent;
import cn.ralvitor.ecalendar.event.RefreshEvent;
import cn.ralvitor.ecalendar.model.event.HintRefreshEvent;
import cn.ralvitor.ecalendar.common.AlertShower;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.data.PurchaseRecordStore;
import cn.ralvitor.ecalendar.know.PurchasedUnit;
import cn.ralvitor.ecalendar.know2.KnowHomeUnit;
import cn.ralvitor.ecalendar.data.loader.SearchHintLoader;
import cn.ralvitor.ecalendar.know.adapter.KnowHomePagerAdapter;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AdManager;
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

public class KnowHomeFragment2 extends Fragment implements View.OnClickListener, MessageListener {
    public static boolean sLoaded;
    SearchHintLoader searchHintLoader;
    TabPageIndicator tabIndicator;
    KnowHomePagerAdapter categoryAdapter;
    public SetScrollableViewPage categoryPager;
    private RelativeLayout topBar;
    private ImageView playingIcon;
    private View rootView;
    View noDataView;
    View pagerContainer;
    private TextView emptyText;
    CustomCircleView purchasedRedDot;
    LoadingView loadingView;
    private KnowHomeUnit recommendLoader;
    private PurchasedUnit purchasedLoader;
    PurchasedBean purchasedBean;
    PurchaseRecordStore purchaseStore;
    TextView searchView;
    private LinearLayout searchLayout;
    ArrayList<KnowSearchHintKeywordsBean.HintDataBean> searchHints;
    List<CategoryBean> categories = new ArrayList();
    /**
     * Category to open at start, read from the cat_id argument. A negative value means none, and
     * an id missing from the list falls back to position 0.
     */
    private long categoryId = -1;
    private boolean hidden = false;
    /**
     * True only when the cached response had categories. The recommend callbacks then skip their
     * loading and empty states, so cached pages stay on screen while the network result is pending
     * or fails.
     */
    boolean hasCategories = false;
    /**
     * Delivers messages to handlerMessage. Code 10086 is removed before it is resent, so only one
     * page-view report is pending at a time.
     */
    WeakMessageHandler messageHandler = new WeakMessageHandler(this);
    /**
     * showRcmdPop does nothing while this is false. Entering the page sets it to true and leaving
     * resets it to false.
     */
    private boolean rcmdPopEnabled = false;
    /**
     * Pager index and start time (ms from System.nanoTime) of the page being timed. A value of -1
     * in either field means no timing is running, and reportChannelExit then reports nothing.
     */
    private long enterTimeMs = -1;
    private int currentPageIndex = -1;

    /**
     * Only message 10086 is handled. It is sent at once on page selection and after a network
     * load, or 1500 ms after a cached load that did not move the pager.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 10086) {
            reportPageView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_playing:
                openPlaying();
                return;
            case R.id.iv_purchase:
                // Opening purchases clears the new-content dot and stores the latest purchased
                // list as JSON. PurchasedCallback compares against that JSON on the next load to
                // decide whether to show the dot again.
                if (this.purchasedRedDot.getVisibility() == View.VISIBLE) {
                    this.purchasedRedDot.setVisibility(View.INVISIBLE);
                }
                if (!(this.purchasedBean == null || this.purchasedBean.data.list == null || this.purchasedBean.data.list.isEmpty())) {
                    this.purchaseStore.savePurchasedJson(new Gson().toJson(this.purchasedBean));
                }
                openPurchaseRecords();
                return;
            case R.id.ll_search:
                TongjiHelper.eventTongji("click", -104, 27, 0, "", "");
                KnowSearchActivity.start(getActivity());
                return;
            // The retry button in the no-data view reloads the recommend data from the network.
            case R.id.tv_nodata_btn:
                this.recommendLoader.fromNetwork(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // events for the whole fragment lifetime, even while it is hidden.
        de.greenrobot.event.EventBus.getDefault().register(this);
        this.categoryId = getArguments().getLong("cat_id", -1);
        this.purchaseStore = PurchaseRecordStore.getInstance(getActivity());
        // Order matters. Views must exist before loaders whose callbacks touch them, and the
        // loader must exist before applyCachedRecommend reads its cache; the cache is shown first
        // so the network load in loadData only replaces it.
        initViews();
        initLoaders();
        applyCachedRecommend();
        loadData();
        loadSearchHints(false);
        // A synthetic event with from 0 matches the playing icon to the current player state at
        // creation.
        MediaStateEvent event = new MediaStateEvent();
        event.from = 0;
        onEventMainThread(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once in onCreate and reused. On re-creation it must be removed from
        // its old parent, because a View can have only one parent.
        if (!(rootView == null || rootView.getParent() == null)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MediaStateEvent event) {
        // Only events with from 0 are handled. With no player, or a player that is not playing,
        // the animation stops, the icon is hidden and the search box gets a 16 dp right margin to
        // fill the gap; otherwise the icon animates and the margin drops to 0.
        if (event.from == 0 && this.playingIcon != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.searchLayout.getLayoutParams();
            if (KnowMediaService.mediaPlayerManager == null || KnowMediaService.mediaPlayerManager.getCurrentStatus() != ETMediaPlayer.PLAY) {
                ((AnimationDrawable) this.playingIcon.getDrawable()).stop();
                this.playingIcon.setVisibility(View.GONE);
                layoutParams.rightMargin = CommonUtils.dip2px(getActivity(), 16.0f);
                this.searchLayout.setLayoutParams(layoutParams);
                return;
            }
            ((AnimationDrawable) this.playingIcon.getDrawable()).start();
            this.playingIcon.setVisibility(View.VISIBLE);
            layoutParams.rightMargin = 0;
            this.searchLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide and resume/pause both drive enter/leave. The hidden flag stops onPause and
        // onResume from reporting while hidden, so each enter is matched by one leave.
        this.hidden = hidden;
        if (this.hidden) {
            onLeavePage();
        } else {
            onEnterPage();
        }
    }

    @Override
    public void onPause() {
        if (!this.hidden) {
            onLeavePage();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.hidden) {
            onEnterPage();
        }
    }

    private void reportChannelExit() {
        try {
            // Nothing is reported unless a page is being timed. Example: entered at 10000 ms and
            // leaving at 13500 ms gives use_time_ms 3500 against that category's id; a
            // non-positive time is dropped, and any exception is printed and swallowed.
            if (!(this.currentPageIndex == -1 || this.enterTimeMs == -1)) {
                JSONObject extObj = new JSONObject();
                long useTimeMs = (System.nanoTime() / 1000000) - this.enterTimeMs;
                if (useTimeMs > 0) {
                    extObj.put("use_time_ms", useTimeMs);
                    TongjiHelper.eventTongji("channel_exit", this.categories.get(this.currentPageIndex).id, 27, 0, "", extObj.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLeavePage() {
        // Disables the popup, closes the timing of the current page, and resets both timing fields
        // to -1 so a later reportChannelExit stays silent.
        this.rcmdPopEnabled = false;
        reportChannelExit();
        this.currentPageIndex = -1;
        this.enterTimeMs = -1;
        JSONObject data = new JSONObject();
        try {
            data.put("path", "cn.ralvitor.ecalendar.know.home.KnowHomeFragment");
            data.put("action", "exit");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", data);
        MobclickAgent.onPageEnd("main.knowView");
        // Forwards the pause to the visible category page, if the adapter has one for the current
        // position.
        if (this.categoryAdapter != null) {
            KnowCategoryFragment currentFragment = this.categoryAdapter.getItem(this.categoryPager.getCurrentItem());
            if (currentFragment != null) {
                currentFragment.onOutPause();
            }
        }
    }

    private void onEnterPage() {
        // Starts timing at the pager's current page. showRcmdPop runs after rcmdPopEnabled is set,
        // because it does nothing otherwise.
        this.rcmdPopEnabled = true;
        this.currentPageIndex = this.categoryPager.getCurrentItem();
        this.enterTimeMs = (System.nanoTime() / 1000000);
        JSONObject data = new JSONObject();
        try {
            data.put("path", "cn.ralvitor.ecalendar.know.home.KnowHomeFragment");
            data.put("action", "enter");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).onEvent(getActivity(), "act-access", data);
        MobclickAgent.onPageStart("main.knowView");
        showRcmdPop();
        if (this.categoryAdapter != null) {
            KnowCategoryFragment currentFragment = this.categoryAdapter.getItem(this.categoryPager.getCurrentItem());
            if (currentFragment != null) {
                currentFragment.onOutResume();
            }
        }
    }

    private void applyCachedRecommend() {
        KnowRcmdRootBean cached = this.recommendLoader.fromCache();
        if (cached != null && cached.data != null) {
            boolean isAverage;
            // Cached categories fill the pager before the network result arrives. More than 6
            // categories turns off even tab widths: 7 tabs scroll, while 6 share the width.
            this.hasCategories = cached.data.categories != null && cached.data.categories.size() > 0;
            if (this.hasCategories) {
                this.categories = cached.data.categories;
                this.noDataView.setVisibility(View.GONE);
                this.pagerContainer.setVisibility(View.VISIBLE);
                this.categoryAdapter.setData(cached.data);
                TabPageIndicator tabPageIndicator = this.tabIndicator;
                if (cached.data.categories.size() > 6) {
                    isAverage = false;
                } else {
                    isAverage = true;
                }
                tabPageIndicator.setIsAverageView(isAverage);
                this.tabIndicator.notifyDataSetChanged();
                // When the pager was not moved to the requested category, a page view is reported
                // after 1500 ms. A move goes through onPageSelected, which sends its own report.
                if (selectCategoryPosition() == -1) {
                    this.messageHandler.sendEmptyMessageDelayed(10086, 1500);
                }
            }
        }
    }

    private void loadData() {
        this.recommendLoader.fromNetwork(false);
        this.purchasedLoader.loadPurchased();
    }

    private void showRcmdPop() {
        if (!this.rcmdPopEnabled) {
            return;
        }
        CalendarPrefs mPrefs = CalendarPrefs.getInstance(getActivity());
        // Reads ad slot 59 under the rcmd_pop key. Only the first item is considered, and it is
        // shown only if preferences have not marked its id as already shown.
        String rcmdPopJson = PeacockManager.getInstance(getActivity(), AppConstants.exitPageDir).getCommonADJSONData(getActivity(), 59, "rcmd_pop");
        if (!TextUtils.isEmpty(rcmdPopJson)) {
            AdCardData adCardData = AdCardData.parse(rcmdPopJson, mPrefs);
            if (adCardData != null && adCardData.items != null && adCardData.items.size() > 0) {
                AdItem adItem = adCardData.items.get(0);
                if (adItem != null && !mPrefs.isHomeImageShown(adItem.id)) {
                    showRcmdDialog(adItem);
                }
            }
        }
    }

    private void initViews() {
        // Inflated with no parent; onCreateView returns this same instance every time.
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_know_home, null);
        this.pagerContainer = this.rootView.findViewById(R.id.ll_pager);
        this.topBar = (RelativeLayout) this.rootView.findViewById(R.id.ll_know_home_topbar);
        this.emptyText = (TextView) this.rootView.findViewById(R.id.tv_empty);
        setTitle(getArguments().getString("title"));
        applyStatusBarPadding();
        this.noDataView = this.rootView.findViewById(R.id.ll_nodata);
        TextView noDataButton = (TextView) this.rootView.findViewById(R.id.tv_nodata_btn);
        CommonUtils.setViewSelector(noDataButton, 4);
        this.loadingView = (LoadingView) this.rootView.findViewById(R.id.loadingView);
        this.purchasedRedDot = (CustomCircleView) this.rootView.findViewById(R.id.red_point_know_purchased);
        this.categoryPager = (SetScrollableViewPage) this.rootView.findViewById(R.id.know_category_viewPager);
        this.tabIndicator = (TabPageIndicator) this.rootView.findViewById(R.id.indicator);
        ImageView purchaseButton = (ImageView) this.rootView.findViewById(R.id.iv_purchase);
        this.playingIcon = (ImageView) this.rootView.findViewById(R.id.iv_playing);
        purchaseButton.setOnClickListener(this);
        this.playingIcon.setOnClickListener(this);
        noDataButton.setOnClickListener(this);
        this.searchLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_search);
        this.searchLayout.setOnClickListener(this);
        this.searchView = (TextView) this.rootView.findViewById(R.id.tv_search);
        // The adapter uses the child fragment manager, so category pages live inside this
        // fragment. The indicator is bound to the pager and given the page-change listener, which
        // drives timing and page-view reports.
        this.categoryAdapter = new KnowHomePagerAdapter(getChildFragmentManager(), this.categoryPager);
        this.categoryPager.setAdapter(this.categoryAdapter);
        this.tabIndicator.setIndicatorWidthSelfAdaption(true);
        this.tabIndicator.setTextSize(16);
        this.tabIndicator.setSelectTextSize(18);
        this.tabIndicator.setOnTabReselectedListener(new KnowTabReselectedListener(this));
        this.tabIndicator.setViewPager(this.categoryPager);
        this.tabIndicator.setOnPageChangeListener(new KnowPageChangeListener(this));
        updatePurchasedColor();
        TongjiHelper.eventTongji("view", -104, 27, 0, "", "");
    }

    private void initLoaders() {
        this.purchasedLoader = new PurchasedUnit(getActivity());
        // Both callbacks hold this fragment and write their results back into its fields.
        this.purchasedLoader.setListener(new PurchasedCallback(this));
        this.recommendLoader = new KnowHomeUnit(getActivity());
        this.recommendLoader.setListener(new RecommendCallback2(this));
    }

    /**
     * Returns 0 when it moved the pager and -1 when it did nothing: no requested category, no
     * data, or already on the target. Example: categoryId 5 with ids [1, 5, 9] and current item 0
     * moves to position 1; an unknown id targets position 0.
     */
    final int selectCategoryPosition() {
        if (this.categoryId < 0) {
            return -1;
        }
        if (this.categoryAdapter == null || this.categoryAdapter.getData() == null || this.categoryAdapter.getData().size() <= 0) {
            return -1;
        }
        int selectedPosition = 0;
        List<CategoryBean> list = this.categoryAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == this.categoryId) {
                selectedPosition = i;
                break;
            }
        }
        if (this.categoryPager.getCurrentItem() == selectedPosition) {
            return -1;
        }
        this.categoryPager.setCurrentItem(selectedPosition, true);
        return 0;
    }

    private void updatePurchasedColor() {
        if (this.purchasedRedDot != null) {
            // The dot colour depends on whether the stored user token equals a fixed string;
            // otherwise the theme icon colour is used.
            this.purchasedRedDot.setRoundColor("bg_yanzhi_default".equals(LocalSettings.getInstance(getActivity()).getUserToken()) ? getResources().getColor(R.color.color_7FAEF8) : AppConstants.theme_IconColor);
        }
    }

    private void applyStatusBarPadding() {
        // From KitKat on, the top bar gets a top margin equal to the status bar height so it sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
            ((LinearLayout.LayoutParams)this.topBar.getLayoutParams()).topMargin = statusBarHeight;
        }
    }

    final void adjustPagerHeight() {
        // h1 is the status bar plus 46 dp and 40 dp, and h2 is the screen height less 50 dp. At
        // density 2, with a 48 px status bar and a 1920 px screen, this gives 220 and 1820.
        int h1 = CommonUtils.getStatusBarHeight(getContext()) + CommonUtils.dip2px(getContext(), 46.0f) + CommonUtils.dip2px(getContext(), 40.0f);
        int h2 = AppConstants.main_screenHeight - CommonUtils.dip2px(getContext(), 50.0f);
        ETADMapCache.viewAllETADLayouts(this.categoryPager, h1, h2);
    }

    public void setTitle(String title) {
    }

    private void reportPageView() {
        int pos = this.categoryPager.getCurrentItem();
        // Reports only when the current position exists in categories. Position 0 is reported as
        // -1, and a null entry at any other position skips the report.
        if (this.categories != null && this.categories.size() > pos) {
            int catId;
            if (pos == 0) {
                catId = -1;
            } else {
                CategoryBean item = this.categories.get(pos);
                if (item != null) {
                    catId = item.id;
                } else {
                    catId = -2;
                }
            }
            if (catId != -2) {
                TongjiHelper.eventTongji("page_view", catId, 27, 0, "", "");
            }
        }
    }

    void showEmptyMessage(int strId) {
        // Hides the pager and shows the no-data view with the given message; the retry button in
        // that view reloads through onClick.
        this.loadingView.dismiss();
        this.noDataView.setVisibility(View.VISIBLE);
        this.pagerContainer.setVisibility(View.GONE);
        this.emptyText.setText(strId);
    }

    void setSearchHint(String hint) {
        // An empty or null hint falls back to the default keyword hint string.
        if (TextUtils.isEmpty(hint)) {
            this.searchView.setHint(getString(R.string.search_keyword_hint));
        } else {
            this.searchView.setHint(hint);
        }
    }

    private void loadSearchHints(boolean isRefreshEvent) {
        // The loader is created lazily and reused. The flag tells it whether the call comes from a
        // HintRefreshEvent.
        if (this.searchHintLoader == null) {
            this.searchHintLoader = new SearchHintLoader();
        }
        this.searchHintLoader.load(getContext(), isRefreshEvent, new SearchHintCallback2(this));
    }

    public void openPlaying() {
        // Opens the detail screen only when the media service has content or a class id other than
        // -1, passing it the class id, content and topic id.
        if (!(TextUtils.isEmpty(KnowMediaService.getDataContent()) && KnowMediaService.getClassId() == -1)) {
            TongjiHelper.eventTongji("click", -102, 27, 0, "", "");
            Intent intent = new Intent(getActivity(), KnowClassDetailActivity.class);
            intent.putExtra("item_id", KnowMediaService.getClassId());
            intent.putExtra("str_content", KnowMediaService.getDataContent());
            intent.putExtra("topic_id", KnowMediaService.getTopicId());
            startActivity(intent);
        }
    }

    public void openPurchaseRecords() {
        TongjiHelper.eventTongji("click", -101, 27, 0, "", "");
        startActivity(new Intent(getActivity(), KnowMyBuyRecordActivity.class));
    }

    public void onEventMainThread(RefreshEvent event) {
        // A refresh event re-runs the popup check, which still does nothing unless the page has
        // been entered.
        if (event != null) {
            showRcmdPop();
        }
    }

    public void onEventMainThread(HintRefreshEvent event) {
        if (event != null) {
            loadSearchHints(true);
        }
    }

    private void showRcmdDialog(AdItem advert) {
        try {
            // Skipped when the fragment has no activity, is detached, or another ad dialog is
            // already showing. Errors are printed and ignored.
            if (getActivity() != null && !isDetached() && !AdManager.getInstance().isDialogShowing()) {
                new AlertShower(getActivity()).show(advert, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void recordPageSwitch(int position) {
        try {
            // Called on page selection. A new position closes the previous page's timing and
            // restarts the clock, while the same position keeps the clock running.
            if (this.currentPageIndex != position) {
                reportChannelExit();
                this.currentPageIndex = position;
                this.enterTimeMs = System.nanoTime() / 1000000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
