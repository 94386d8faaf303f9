/*
 * Shows collected items as a pull-to-refresh, page-by-page list. loadCollectList fetches a page of
 * 20 on a background thread, and parseCollectList turns the JSON into LifeListItem rows and posts
 * MSG_REFRESH, MSG_LOAD_MORE or MSG_LOADING to handler. handlerMessage then updates itemList, the
 * adapter, the empty view and the footer. isLoading keeps one request in flight, while currentPage
 * and hasMore drive loading the next page when the list is scrolled to its end. Items are removed
 * through a confirm dialog that also deletes local and server records, or directly by EventBus
 * events.
 */
package cn.ralvitor.ecalendar.tools.read;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.model.event.NovelCancelEvent;
import cn.ralvitor.ecalendar.model.event.NovelDeleteEvent;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.LifeListItem;
import cn.ralvitor.ecalendar.tools.read.novel.CollectSyncUtils;
import cn.psea.sdk.PeacockManager;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 收藏列表
 */

public class CollectListActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {

    /**
     * Set to this in onCreate before init runs, because init and the dialogs use it as their
     * context.
     */
    private Activity activity;
    private ETIconButtonTextView backButton;
    private Button clearButton;
    private PullToRefreshRelativeLayout refreshLayout;
    private ListView listView;
    private LoadingViewBottom bottomLoadingView;
    private LoadingView loadingView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ETADLayout adLayout;

    private CollectListAdapter collectAdapter;
    /**
     * The same list object is handed to the adapter on every update; handlers clear, fill or
     * remove from it rather than replacing it.
     */
    private ArrayList<LifeListItem> itemList = new ArrayList<>();

    /**
     * Set on the main thread in loadCollectList and cleared on the worker thread after parsing,
     * hence volatile; while true, new loads and pull refreshes are refused.
     */
    private volatile boolean isLoading = false;
    /**
     * firstVisibleItem plus visibleItemCount, in ListView positions that include the header rows
     * and the footer, compared in onScrollStateChanged against collectAdapter.getCount().
     */
    private int lastVisibleIndex = 0;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    private final int MSG_REFRESH = 1;
    private final int MSG_LOAD_MORE = 2;
    /**
     * Despite the name, this is the failure message; arg1 carries the page that failed.
     */
    private final int MSG_LOADING = 3;
    private final int MSG_LOAD_DONE_EMPTY = 4;

    /**
     * The last page loaded successfully; the next scroll requests the page after it.
     */
    private volatile int currentPage = 1;
    /**
     * Makes the delayed exposure count in MSG_REFRESH run only after the first successful page-1
     * load.
     */
    private boolean hasTracked = false;
    /**
     * Written by the worker from the response's hasMore field (1 means true) and read on the main
     * thread for the footer and the scroll check.
     */
    private volatile boolean hasMore = false;

    private void init() {
        setTheme((RelativeLayout) findViewById(R.id.layout));
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        clearButton = (Button) findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);

        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.pr_refresh);
        // A pull while a load is in flight just ends the pull animation; otherwise page 1 is
        // reloaded and MSG_REFRESH replaces the list.
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                if (isLoading) {
                    refreshLayout.onRefreshComplete();
                    return;
                }
                loadCollectList(1, true);
            }

            @Override
            public void onPageNoChanged() {
            }
        });

        listView = (ListView) findViewById(R.id.follow_list);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(this);
        emptyText = (TextView) findViewById(R.id.tv_empty_view);

        loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.showLoading();
        /**************底部loading view控制*************/
        bottomLoadingView = new LoadingViewBottom(this.activity);
        // The footer progress stays hidden until a response reports hasMore.
        bottomLoadingView.controlProgressVisibility(View.GONE);
        listView.addFooterView(bottomLoadingView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads the next page only when scrolling has stopped with the end reached,
                    // nothing is loading and the server said more exist. Example: after page 2 has
                    // loaded, currentPage is 2, so page 3 is requested.
                    if (!isLoading && collectAdapter != null && lastVisibleIndex >= collectAdapter.getCount() && hasMore) {
                        // 如果正在读取不可读
                        bottomLoadingView.controlProgressVisibility(View.VISIBLE);
                        loadCollectList(currentPage + 1, false);
                    }

                    // Runs on every idle scroll state, not only when paging, so ads that scroll
                    // into view are counted.
                    tongjiView();
                }
            }
        });
        TextView view = new TextView(activity);
        view.setHeight(1);
        // Header views are added before setAdapter in init, which older ListView versions require;
        // loadAdBanner relies on the same order.
        listView.addHeaderView(view);
        refreshLayout.setListView(listView);

        loadAdBanner();

        collectAdapter = new CollectListAdapter(activity);
        listView.setAdapter(collectAdapter);
    }

    /**
     * Deletes one collection on the server through CollectSyncUtils. The item is already gone from
     * the list and local store, and the result is only logged, so a failure does not bring the
     * item back.
     */
    private void cancelCollect(final long collId) {
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> idList = new ArrayList<>();
                idList.add(collId + "");
                CollectSyncUtils.deleteCollectItems(getApplicationContext(), idList, new BaseDataTask.HintCallback() {
                    @Override
                    public void onStart(Object data) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        MLog.d("取消收藏成功");
                    }

                    @Override
                    public void onFail(Object data) {
                        MLog.d("取消收藏失败");
                    }

                    @Override
                    public void onTaskCancel() {

                    }
                });
            }
        });
    }

    private void loadCollectList(final int page, boolean isPull) {
        // Check and set happen on the caller's thread before the worker starts, so a second call
        // made before the worker finishes returns here.
        if (isLoading) return;
        isLoading = true;
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> paramMap = new Hashtable<>();
                paramMap.put("page", "" + page);
                paramMap.put("size", "20");
                NetworkUtils.addParameter4Request(getApplicationContext(), paramMap);
                // getTheAppSign receives the map with every other parameter already in it; keep
                // this put last so whatever it reads from the map is complete.
                paramMap.put("app_sign", CommonUtils.getTheAppSign(paramMap));
                // Blocking GET on the worker thread; an empty result is turned into a failure
                // message by parseCollectList.
                String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.ADD_COLLECT_ITEM, paramMap);
                MLog.d("result:" + result);
                try {
                    parseCollectList(page, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(MSG_LOADING, page, 0).sendToTarget();
                }
                // Also reached when parsing throws, because the exception is caught above. In that
                // case a failure message is posted above.
                isLoading = false;
            }
        });
    }

    private void loadAdBanner() {
        if (!LoginStatus.isUserLoginSuccess(activity)) {
            return;
        }
        //顶部广告
        String dataStr = PeacockManager.getInstance(CollectListActivity.this, AppConstants.exitPageDir).getCommonADJSONData(CollectListActivity.this, 33, "coacc");
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }

        //解析成JavaBean
        AdDex24ListBean bean = AdDex24ListBean.parseData(dataStr, myPreferencesSimple);
        if (bean == null) {
            return;
        }

        //通过JavaBean判断请求到数据
        if (bean.adDex24Beans == null || bean.adDex24Beans.size() <= 0) {
            return;
        }
        // Only the first ad in the list is shown and wired to a click; adLayout stays null when no
        // ad is shown.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dex24_ad, null);
        adLayout = (ETADLayout) view.findViewById(R.id.et_ad);
        listView.addHeaderView(view);

        final AdDex24Bean firstAd = bean.adDex24Beans.get(0);
        adLayout.setVisibility(View.VISIBLE);
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adLayout.onClickInner(firstAd);
            }
        });
    }

    /**
     * 解析返回结果
     */
    private synchronized void parseCollectList(int page, String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            handler.obtainMessage(MSG_LOADING, page, 0).sendToTarget();
            return;
        }

        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj.optInt("status") != 1000) {
            handler.obtainMessage(MSG_LOADING, page, 0).sendToTarget();
            return;
        }

        ArrayList<LifeListItem> list = new ArrayList<>();
        LifeListItem item;
        Life_ItemBean bean;

        JSONObject childObj = jsonObj.optJSONObject("data");
        if (null == childObj) {
            handler.obtainMessage(MSG_LOADING, page, 0).sendToTarget();
            return;
        }

        JSONArray array = childObj.optJSONArray("list");
        // Set before the rows are parsed, so the handler sees the new value when it shows or hides
        // the footer.
        hasMore = childObj.optInt("hasMore") == 1;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {

                bean = new Life_ItemBean();
                bean.parseFromJson(array.optJSONObject(i));
                // Every row from this list gets close_enable forced to 0.
                bean.close_enable = 0;
                item = new LifeListItem();
                item.object = bean;
                // Maps the server layout to a row type: 101 to 7, 102 to 8, 115 to 15, 116 to 10
                // and 117 to 18. Any other layout hits the default branch, whose continue skips
                // the row entirely.
                switch (bean.layout) {
                    case 101:
                        item.lineType = 7;
                        break;
                    case 102:
                        item.lineType = 8;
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
                // Applies only to rows with a known layout and overrides their mapped type with
                // 19.
                if (bean.action_type.equals("webview")) {
                    item.lineType = 19;
                }
                list.add(item);
            }
        }
        // A null list array still reaches here, so page 1 then shows the empty state and later
        // pages append nothing.
        currentPage = page;
        // Page 1 replaces the whole list and any other page appends to it.
        if (page == 1) {
            handler.obtainMessage(MSG_REFRESH, list).sendToTarget();
        } else {
            handler.obtainMessage(MSG_LOAD_MORE, list).sendToTarget();
        }
    }

    /**
     * position indexes itemList as found by cancleOneCollectItem. On confirm, the row is removed
     * first, its local record is deleted (keyed by click_url for webview and by item_id for post,
     * other action types have none), the adapter and empty view are updated, and then the server
     * delete starts.
     */
    private void confirmCancelCollect(final int position, final long collId) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(activity.getString(R.string.notice));
        dialog.setMessage("确定取消收藏吗?");
        dialog.setPositiveButton(activity.getString(R.string.btnOK), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Life_ItemBean bean = (Life_ItemBean) itemList.remove(position).object;
                if(bean.action_type.equals("webview")){
                    CalendarDataManager.open(getApplicationContext()).deleteOneCollectData("webview",bean.click_url);
                }else if(bean.action_type.equals("post")){
                    CalendarDataManager.open(getApplicationContext()).deleteOneCollectData("post",bean.item_id + "");
                }
                collectAdapter.setData(itemList);
                collectAdapter.notifyDataSetChanged();
                if (itemList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.no_collect_item);
                }
                cancelCollect(collId);
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.btncancel), null);
        dialog.show();
    }

    /**
     * 取消一条收藏信息
     */
    public void cancleOneCollectItem(long coll_id) {
        // Linear search by coll_id; only the first match opens the dialog, and no match does
        // nothing.
        for (int i = 0; i < itemList.size(); i++) {
            if (coll_id == ((Life_ItemBean) itemList.get(i).object).coll_id) {
                confirmCancelCollect(i, coll_id);
                break;
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                loadingView.dismiss();

                ArrayList<LifeListItem> list = (ArrayList<LifeListItem>) msg.obj;
                // Cleared and refilled in place so the adapter keeps the same list object.
                itemList.clear();
                itemList.addAll(list);
                collectAdapter.setData(itemList);
                collectAdapter.notifyDataSetChanged();
                if (itemList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.no_collect_item);
                }
                // The footer shows a progress view while more pages exist, so reaching the end
                // shows it before a load starts.
                bottomLoadingView.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);

                //首次进入页面，延迟曝光统计数据
                if (!hasTracked) {
                    hasTracked = true;
                    // The 500 ms delay gives the list time to lay out the new rows before their
                    // exposure is measured.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiView();
                        }
                    }, 500);
                }

                break;
            case MSG_LOAD_MORE:
                ArrayList<LifeListItem> loadList = (ArrayList<LifeListItem>) msg.obj;
                // An empty page changes no rows, but the footer is still updated from hasMore.
                if (loadList != null && loadList.size() > 0) {
                    itemList.addAll(loadList);
                    collectAdapter.setData(itemList);
                    collectAdapter.notifyDataSetChanged();
                }
                bottomLoadingView.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);
                break;
            case MSG_LOADING:
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                loadingView.dismiss();
                // Only a failed page-1 load shows the click-to-reload view, whose click goes
                // through onClick to reload page 1; a failed later page hides it and leaves the
                // loaded rows in place.
                if (msg.arg1 == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.click_reload);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                bottomLoadingView.controlProgressVisibility(View.GONE);
                break;
            case MSG_LOAD_DONE_EMPTY:
                loadingView.showLoading();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == emptyLayout) {
            // The full-screen loading view is shown again because this path is used only after a
            // failed or empty first load.
            loadingView.showLoading();
            emptyLayout.setVisibility(View.GONE);
            loadCollectList(1, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and the content view must be set before init, which finds views and uses
        // activity as a context; the EventBus registration is undone in onDestroy.
        activity = this;
        setContentView(R.layout.collect_list);
        EventBus.getDefault().register(this);
        init();
        loadCollectList(1, false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only deletions coming from the collection screen open the confirm dialog for the matching
     * coll_id.
     */
    public void onEventMainThread(ItemDeleteEvent event) {
        if (event != null && TextUtils.equals(event.from, FootVideoTagEvent.From_collect)) {
            Life_ItemBean item = event.item;
            if (item != null) {
                cancleOneCollectItem(item.coll_id);
            }
        }
    }

    /**
     * Removes the first row with this coll_id directly, without a dialog or server call; the empty
     * view is refreshed even when nothing matched.
     */
    public void onEventMainThread(NovelCancelEvent event) {
        if (event != null && event.coll_id > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                if (event.coll_id == ((Life_ItemBean) itemList.get(i).object).coll_id) {
                    itemList.remove(i);
                    //通知刷新
                    collectAdapter.setData(itemList);
                    collectAdapter.notifyDataSetChanged();
                    break;
                }
            }
            if (itemList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.no_collect_item);
            }
        }
    }

    /**
     * Same as the cancel event, but matches the event's nid against each row's item_id.
     */
    public void onEventMainThread(NovelDeleteEvent event) {
        if (event != null && event.nid > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                if (event.nid == ((Life_ItemBean) itemList.get(i).object).item_id) {
                    itemList.remove(i);
                    //通知刷新
                    collectAdapter.setData(itemList);
                    collectAdapter.notifyDataSetChanged();
                    break;
                }
            }
            if (itemList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.no_collect_item);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through close() rather than the default finish.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();


        TongjiHelper.eventTongji("page_view", -108L, 2, 0, "", "");
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    /**
     * 曝光的统计
     */
    public void tongjiView() {
        // The visible band starts below the status bar plus 46 dp and ends at the screen height,
        // and ETADMapCache counts the ad layouts inside the list within that band; any error only
        // prints its stack trace.
        try {
            int topPadding = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int bottomPadding = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, topPadding, bottomPadding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
