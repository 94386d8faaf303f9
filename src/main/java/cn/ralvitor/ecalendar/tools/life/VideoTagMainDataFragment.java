/*
 * Shows a paged list of video items for one tab. Items come from a network endpoint fetched on a
 * background thread, or from JSON handed in by the activity. getDataFromNet builds signed request
 * parameters and passes the reply to handleResponse, which filters items by layout and ad type and
 * posts a message to MainDataHandler. The handler then updates dataList, the adapter, the empty
 * view and the refresh header on the handler's thread. The shared loading flag blocks overlapping
 * requests, and page holds the last requested page, advanced by the scroll listener and stepped
 * back on failure. Loading starts only once the view has been created and the fragment is visible
 * to the user.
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
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ETBaseRecyclerView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTagMainDataFragment extends Fragment implements View.OnClickListener {
    /**
     * When tabId equals this value, lazyLoad shows the network-error empty view instead of loading
     * anything.
     */
    public static final int FAILED_TAG_ID = -200;
    protected Activity activity;
    protected View rootView;
    protected ETBaseRecyclerView recyclerView;
    private PullToRefreshRelativeLayout refreshLayout;
    protected MoreTagsBaseListViewAdapter contentAdapter;
    private LinearLayout emptyView;
    private LoadingView loadingView;
    private TextView emptyText;
    protected SyncSettings accountHelper;
    private HomeCardPage.MainPageListener mainDataListener;
    protected AppSettings locationHelper;
    protected ArrayList<LifeListItem> dataList = new ArrayList<>();
    /**
     * hasMore is 1 when the server reports further pages; increment holds the server's "incrby"
     * count, which is shown in the pull-refresh header.
     */
    protected int hasMore = 0, increment = 0;
    /**
     * Set true before a background request starts and false after it finishes or fails;
     * getDataFromNet, pull-to-refresh and refreshDataToTopWithText all do nothing while it is
     * true.
     */
    protected boolean loading = false;

    /**
     * lastVisiblePosition is refreshed on every scroll; page is the 1-based number of the most
     * recently requested page.
     */
    protected int lastVisiblePosition = 0, page = 1;
    /**
     * Message codes handled by MainDataHandler.
     */
    protected final int typeFirst = 1, typeSecond = 2, typeThird = 3, typeFourth = 4, typeFifth = 5, typeSixth = 6, typeSeventh = 7, typeEighth = 8;

    /**
     * Created with no explicit looper, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    protected MainDataHandler handler = new MainDataHandler();
    /**
     * tabId stays -1 until arguments are read, and lazyLoad does nothing while it is -1.
     */
    private int tabId = -1, tabIndex;
    /**
     * showGiftGoldData is passed as the showHuangli filter flag when activity-supplied JSON is
     * parsed.
     */
    private boolean viewCreated = false, userVisible = false, pullRefreshing = false, showGiftGoldData;
    /**
     * searchText is sent as the "text" parameter when not empty and is cleared once a first-page
     * result is handled; fromWhereTag identifies this tab in FootVideoTagEvent.
     */
    private String searchText = "", fromWhereTag;
    /**
     * When not empty, lazyLoad parses this JSON instead of fetching from the network.
     */
    private String activityDataJson;

    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without "tab_id" yields tab 0, not
     * -1. fromWhereTag is the event prefix plus the tab id, so tab 5 gets the prefix followed by
     * "5".
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("tab_id");
            fromWhereTag = FootVideoTagEvent.From_Foot_Video_Tab + tabId;
            tabIndex = bundle.getInt("tab_index");
        }
    }

    protected class MainDataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // First-page result: replaces the list, or on a pull refresh does so only if new
                // items were reported.
                case typeFirst:
                    searchText = "";
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.dismiss();
                    boolean shouldShowData = true;
                    // A pull refresh with increment 0 leaves the current list in place and only
                    // shows the header count. A pending header animation is removed first so only
                    // one fires, 1.5 s later.
                    if (pullRefreshing) {
                        pullRefreshing = false;
                        shouldShowData = false;
                        int increment = VideoTagMainDataFragment.this.increment;
                        if (increment > 0) {
                            shouldShowData = true;
                        }
                        contentAdapter.setHeaderView(increment);
                        if (hasMessages(typeSixth)) {
                            removeMessages(typeSixth);
                        }
                        sendEmptyMessageDelayed(typeSixth, 1500);
                    }
                    if (shouldShowData) {
                        ArrayList<LifeListItem> list = (ArrayList<LifeListItem>) msg.obj;
                        dataList.clear();
                        dataList.addAll(list);
                        if (dataList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            contentAdapter.setList(dataList);
                            contentAdapter.notifyDataSetChanged();
                            if (hasMore == 1) {
                                contentAdapter.setFooterViewVisibility(View.VISIBLE);
                            } else {
                                contentAdapter.setFooterViewVisibility(View.GONE);
                            }
                        } else {
                            emptyText.setText(R.string.novideo);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Ad view statistics run half a second later, after the new rows have had time
                    // to lay out.
                    sendEmptyMessageDelayed(typeFourth, 500);
                    break;
                // Later-page result: appends to the existing list rather than replacing it.
                case typeSecond:
                    ArrayList<LifeListItem> moreItems = (ArrayList<LifeListItem>) msg.obj;
                    dataList.addAll(moreItems);
                    contentAdapter.setList(dataList);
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
                    emptyView.setVisibility(View.GONE);
                    break;
                // Failure. When rows are already shown, page is stepped back so the next scroll
                // retries the same page. For example, a failed page 3 sets page to 2, and the next
                // ++page asks for 3 again. With no rows, the network-error empty view is shown.
                case typeThird:
                    pullRefreshing = false;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.dismiss();
                    if (dataList.size() > 0) {
                        CommonUtils.Toast(activity, ApplicationManager.ctx.getString(R.string.networkerror));
                        emptyView.setVisibility(View.GONE);
                        if (page > 1) {
                            page = page - 1;
                        }
                    } else {
                        emptyText.setText(R.string.neterror);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                case typeFourth:
                    tongjiView();
                    break;
                // Shown for the FAILED_TAG_ID tab in place of any load.
                case typeSeventh:
                    loadingView.dismiss();
                    emptyText.setText(R.string.neterror);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case typeSixth:
                    contentAdapter.animatorHeaderView();
                    break;
                // Replaces the list like typeFirst but always hides the footer and ignores
                // pull-refresh state.
                case typeEighth:
                    ArrayList<LifeListItem> list = (ArrayList<LifeListItem>) msg.obj;
                    dataList.clear();
                    dataList.addAll(list);
                    loadingView.dismiss();
                    if (dataList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        contentAdapter.setList(dataList);
                        contentAdapter.notifyDataSetChanged();
                        contentAdapter.setFooterViewVisibility(View.GONE);
                    } else {
                        emptyText.setText(R.string.novideo);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    sendEmptyMessageDelayed(typeFourth, 500);
                    break;
            }
        }
    }

    /**
     * Success requires a non-empty response, status 1000 and a "data" object; every other case
     * posts typeThird. hasMore and increment are written before the message is posted, so the
     * handler reads the values for this reply. The message type follows the page field at parse
     * time, not the page number that was requested.
     */
    private synchronized void handleResponse(String response, boolean showHuangli) throws Exception {
        if (!TextUtils.isEmpty(response)) {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") == 1000) {
                ArrayList<LifeListItem> list = new ArrayList<LifeListItem>();
                JSONObject dataObject = json.optJSONObject("data");

                if (dataObject != null) {
                    JSONArray listArray = dataObject.optJSONArray("list");
                    hasMore = dataObject.optInt("hasMore");
                    increment = dataObject.optInt("incrby", 0);
                    if (listArray != null) {
                        for (int i = 0; i < listArray.length(); i++) {
                            Life_ItemBean bean = new Life_ItemBean();
                            bean.category_id = tabId;
                            bean.parseFromJson(listArray.optJSONObject(i));
                            // Items whose action_type is "giftGold" are dropped only when
                            // showHuangli is false.
                            if (!showHuangli && TextUtils.equals(bean.action_type, "giftGold")) {
                                continue;
                            }
                            LifeListItem item = new LifeListItem();
                            item.object = bean;
                            // On pages after the first, the first item in this tab with read
                            // history and a non-zero read_time gets the last-read marker. The map
                            // entry then blocks any further marker until page 1 is requested again
                            // and resets it.
                            if (page > 1) {
                                if (bean.read_history == 1 && bean.read_time != 0 && !TextUtils.isEmpty("" + tabId) && !VideoMoreTagsContentFragment.hasShowedLastReadTimeMap.get("" + tabId)) {
                                    bean.isShowLastReadTime = true;
                                    VideoMoreTagsContentFragment.hasShowedLastReadTimeMap.put("" + tabId, true);
                                }
                            }
                            // only layouts 115 and 119 are shown in this list
                            switch (bean.layout) {
                                // Layout 115 maps to line type 15 and layout 119 to line type 20.
                                case 115:
                                    item.lineType = 15;
                                    break;
                                case 119:
                                    item.lineType = 20;
                                    break;
                                // This continue applies to the enclosing for loop, so items with
                                // any other layout are never added.
                                default:
                                    continue;
                            }
                            // Ad items of type "gdt" are all kept when showHuangli is true;
                            // otherwise those whose gdt_sdk is "kuaima" are dropped.
                            if (bean.action_type.equals("gdt")) {
                                if (showHuangli) {
                                    list.add(item);
                                } else {
                                    if (!bean.gdt_sdk.equals("kuaima")) {
                                        list.add(item);
                                    }
                                }
                            } else {
                                list.add(item);
                            }
                        }
                    }
                    if (page == 1) {
                        handler.obtainMessage(typeFirst, list).sendToTarget();
                    } else {
                        handler.obtainMessage(typeSecond, list).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(typeThird).sendToTarget();
                }
            } else {
                handler.obtainMessage(typeThird).sendToTarget();
            }
        } else {
            handler.obtainMessage(typeThird).sendToTarget();
        }
    }

    /**
     * Stores the tab id and index in the arguments so readArguments can restore them when the
     * fragment is recreated.
     */
    public static VideoTagMainDataFragment newInstance(int id, int index) {
        VideoTagMainDataFragment fragment = new VideoTagMainDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", id);
        bundle.putInt("tab_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resetting page before the request makes handleResponse post typeFirst, so the result
     * replaces the list rather than being appended.
     */
    private void reloadFromFirstPage() {
        page = 1;
        getDataFromNet(page);
    }

    /**
     * Runs from onCreate on the inflated rootView. It needs activity from onAttach, and it needs
     * fromWhereTag and tabIndex from readArguments, because the adapter is built with them.
     */
    protected void init() {
        refreshLayout = rootView.findViewById(R.id.pull_refresh);
        refreshLayout.setTextColorType(0);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // A pull during an in-flight load is ignored, so pullRefreshing is not left set
                // for a request that never starts.
                if (loading) {
                    return;
                }
                pullRefreshing = true;
                reloadFromFirstPage();
            }

            @Override
            public void onPageNoChanged() {
            }
        });

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration((new DividerItemDecoration(activity, 1, R.drawable.bg_life_divider)));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, ad views are recorded. If the last visible row is the last
                // data row, the next page is requested. For example, with 20 rows and
                // lastVisiblePosition 19, 19 >= 19 triggers page++ when hasMore is 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tongjiView();
                    if (lastVisiblePosition >= dataList.size() - 1) {
                        if (hasMore == 1 && !loading) {
                            getDataFromNet(++page);
                        }
                    }
                }
                // Scroll state is forwarded to the page listener, if one is set, after this
                // fragment's own handling.
                if (mainDataListener != null) {
                    mainDataListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setOnUpDownScrollListener(new ETBaseRecyclerView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int upOrDown) {
                if (mainDataListener != null) {
                    mainDataListener.onUpDownScroll(upOrDown);
                }
            }
        });
        // The refresh layout is given the layout manager, presumably to check whether the list
        // sits at its top before allowing a pull.
        refreshLayout.setRecyclerView(manager);
        // empty view
        emptyView = rootView.findViewById(R.id.ll_my_comment_empty_new);
        // Clicking the empty view retries from the first page; see onClick.
        emptyView.setOnClickListener(this);
        emptyText = rootView.findViewById(R.id.tv_my_comment_empty_text_new);
        loadingView = rootView.findViewById(R.id.loadingview);
        loadingView.setAutoAnim(false);
        contentAdapter = getContentAdapter();
        recyclerView.setAdapter(contentAdapter);
    }

    /**
     * Public and non-final, so a subclass can supply a different adapter; it is called once, from
     * init.
     */
    public MoreTagsBaseListViewAdapter getContentAdapter() {
        return new MoreTagsBaseListViewAdapter(activity, fromWhereTag, tabIndex, "" + tabId);
    }

    /**
     * While a load is running, the call returns without doing anything. Offline, it ends any
     * refresh animation, shows a toast and posts typeThird, so page may be stepped back. Online,
     * it builds the query parameters, adds the common ones, and computes app_sign last so the
     * signature covers every other entry.
     */
    public void getDataFromNet(final int pageNum) {
        if (loading) {
            return;
        }
        if (CommonUtils.isNetworkAvailable(activity)) {
            if (pageNum == 1) {
                // Requesting page 1 clears this tab's last-read marker so the next pages may place
                // it again.
                VideoMoreTagsContentFragment.hasShowedLastReadTimeMap.put("" + tabId, false);
            }
            loading = true;
            ApplicationManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObj = locationHelper.getLocation();
                        Hashtable<String, String> hashtable = new Hashtable<String, String>();
                        hashtable.put("acctk", accountHelper.getAcctk());
                        hashtable.put("up", "android");
                        hashtable.put("lat", jsonObj.optString("lat", ""));
                        hashtable.put("lon", jsonObj.optString("lon", ""));
                        hashtable.put("platform", "android");
                        hashtable.put("page", pageNum + "");
                        hashtable.put("tab_id", tabId + "");
                        if (!TextUtils.isEmpty(searchText)) {
                            hashtable.put("text", searchText);
                        }
                        hashtable.put("is_all_tab", "0");
                        // The app's version code is sent as local_svc_version.
                        hashtable.put("local_svc_version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "");
                        NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                        hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                        String data = NetworkUtils.getInstance().doGetAsString(ApiUrls.LIFE_VIDEOS_V2, hashtable);
                        // Network data is parsed with showHuangli true, so giftGold items and
                        // every gdt ad are kept.
                        handleResponse(data, true);
                        // loading is cleared only after handleResponse has posted its message, so
                        // a new request cannot start before this result is queued.
                        loading = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, including a JSON parse error, is reported as typeThird
                        // and still releases loading.
                        handler.obtainMessage(typeThird).sendToTarget();
                        loading = false;
                    }
                }
            });
        } else {
            // Without a network, a pull refresh started elsewhere must be ended here, because no
            // handler message for typeFirst will arrive.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.onRefreshComplete();
            }
            CommonUtils.Toast(activity, R.string.noInternet);
            handler.obtainMessage(typeThird).sendToTarget();
        }
    }

    public boolean getIsLoadingData() {
        return loading;
    }

    /**
     * Called from both onCreateView and setUserVisibleHint; whichever of the two happens second
     * triggers the load. Once dataList holds rows, later calls do nothing, so switching back to a
     * loaded tab does not fetch again.
     */
    protected void lazyLoad() {
        if (viewCreated && userVisible && dataList.size() <= 0 && tabId != -1) {
            if (tabId == FAILED_TAG_ID) {
                handler.obtainMessage(typeSeventh).sendToTarget();
            } else {
                if (TextUtils.isEmpty(activityDataJson)) {
                    loadingView.showLoading();
                    emptyView.setVisibility(View.GONE);
                    // The first-page request starts 500 ms after the loading spinner is shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reloadFromFirstPage();
                        }
                    }, 500);
                } else {
                    loadingView.dismiss();
                    try {
                        // Activity-supplied JSON is parsed on the calling thread. page is still 1
                        // at this point, so the result is posted as typeFirst.
                        handleResponse(activityDataJson, showGiftGoldData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(typeThird).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for init, the adapter and the network calls, all of which run before or outside
        // onCreateView.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty view: the spinner replaces the empty view while page 1 is reloaded.
        if (v == emptyView) {
            loadingView.showLoading();
            emptyView.setVisibility(View.GONE);
            reloadFromFirstPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once per fragment instance and returned again from every
        // onCreateView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_of_more_tags_content, null);
        accountHelper = SyncSettings.getInstance(activity);
        locationHelper = AppSettings.getInstance(activity);
        readArguments();
        init();
        // Registered in onCreate and unregistered in onDestroy, so events arrive even while the
        // view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            // A rootView still attached to an old container is removed first, because adding a
            // view that already has a parent throws.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        viewCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events whose fromWhere matches this tab's tag are handled. The position must fall
     * inside dataList, so -1 or a stale index is ignored.
     */
    public void onEvent(FootVideoTagEvent event) {
        if (!event.fromWhere.equals(fromWhereTag)) {
            return;
        }
        if (event.position > -1 && dataList.size() > event.position) {
            dataList.remove(event.position);
            contentAdapter.notifyDataSetChanged();
            if (event.isShowToast) {
                CommonUtils.Toast(activity, R.string.foot_delete_success);
            }
        }
    }

    public void refreshDataToTop(boolean loadingFlag) {
        refreshDataToTopWithText("", loadingFlag);
    }

    /**
     * Scrolls to the top, optionally shows the refresh header, and marks the load as a pull
     * refresh so the increment header is used. The text is stored for the request and cleared once
     * the first page arrives. The reload is posted 20 ms later on the handler.
     */
    public void refreshDataToTopWithText(String text, boolean loadingFlag) {
        try {
            if (loading) {
                return;
            }
            recyclerView.scrollToPosition(0);
            if (loadingFlag) {
                refreshLayout.onRefreshStart();
            }
            pullRefreshing = true;
            searchText = text;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadFromFirstPage();
                }
            }, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only if called before lazyLoad loads data, because lazyLoad does nothing once
     * the list has rows.
     */
    public void setDataFromActivity(String json, boolean showGiftGold) {
        activityDataJson = json;
        showGiftGoldData = showGiftGold;
    }

    public void setOnMainDataListListener(HomeCardPage.MainPageListener l) {
        mainDataListener = l;
    }

    /**
     * The visibility flag is tracked so lazyLoad can require both a created view and a visible
     * fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
    }

    /**
     * Sends a click statistics event carrying this tab's id as category_id.
     */
    public void tongjiClick() {
        JSONObject object = new JSONObject();
        try {
            object.put("category_id", tabId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TongjiHelper.eventTongji("click", -101L, 30, 0, "", object.toString());
    }

    /**
     * The visible band starts below the status bar plus 86 dp and ends at the screen height.
     * Layouts inside that band are passed to ETADMapCache. Errors are only logged.
     */
    protected void tongjiView() {
        try {
            int mListTop = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 86.0F);
            int mListBottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(recyclerView, mListTop, mListBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
