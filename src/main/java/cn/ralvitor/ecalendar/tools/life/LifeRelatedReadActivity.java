/*
 * Shows a paged list of items related to one post, fetched from a server into a ListView with
 * pull-to-refresh and load-more when scrolling stops at the end. loadData builds a signed
 * parameter table on a worker thread, parses the JSON reply into Life_ItemBean lists and posts
 * exactly one result message to ResultHandler. The handler runs on the main thread; it replaces or
 * extends itemList, switches between the list, empty and loading views, and clears the loading
 * flag. The loading flag, refreshPending and pageNo are shared by the scroll listener, the refresh
 * listener and the handler, so only one request runs at a time and a refresh asked for mid-load
 * runs right after it. AdRefreshEvent posts, received between onCreate and onDestroy, update the
 * nativeId of a matching item and trigger a redraw.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.AdRefreshEvent;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeRelatedReadActivity extends EFragmentActivity implements View.OnClickListener {
    private Activity activity;
    private SyncSettings userManager;
    private ETIconButtonTextView backButton;
    private PullToRefreshRelativeLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ListView listView;
    private LoadingView loadingView;
    /**
     * Backing list handed to the adapter through setList; page 1 replaces its contents, later
     * pages extend it, and onEvent searches it.
     */
    ArrayList<Life_ItemBean> itemList = new ArrayList<>();
    /**
     * 1 means the server reported more pages; overwritten from "hasMore" in every successful
     * response, and it gates both load-more and the footer spinner.
     */
    int hasMore = 1;
    /**
     * loadData returns early while this is set. It is only touched on the main thread, and the
     * result message of each load clears it again.
     */
    private boolean loading = false;
    /**
     * Set when a pull-to-refresh arrives during a load. Page 1 is then loaded once that load ends.
     */
    private boolean refreshPending = false;
    /**
     * Written by onScroll; lastVisibleItem is one past the last visible adapter position, and
     * positions include the 1px header at 0 and the footer.
     */
    int firstVisibleItem = 0;
    int lastVisibleItem = 0;
    /**
     * Page last requested: incremented before a load-more, reset to 1 on refresh, and stepped back
     * by msgError when a later page fails.
     */
    int pageNo = 1;
    private String postId;
    private int moldId;
    private int index;
    private int adItemId;
    private LifeItemAdapter adapter;
    private String moldName;
    private LoadingViewBottom footerView;

    /**
     * Result codes for ResultHandler; msgSetList, msgAppendList, msgError and msgNoData each end a
     * load, while the literal code 5 sent by onEvent only redraws the adapter.
     */
    private final int msgSetList = 1;
    private final int msgAppendList = 2;
    private final int msgError = 3;
    private final int msgScrollTongji = 4;
    private final int msgNoData = 6;
    /**
     * Constructed with the activity on the main thread, so it is bound to the main looper and
     * handleMessage runs there.
     */
    private ResultHandler resultHandler = new ResultHandler();
    private String cM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_related_read);
        // An ad_item_id of 0 means none; loadData then sends an empty item_id.
        adItemId = getIntent().getIntExtra("ad_item_id", 0);
        postId = getIntent().getStringExtra("tid");
        moldId = getIntent().getIntExtra("mold_id", -1);
        moldName = getIntent().getStringExtra("mold_name");
        index = getIntent().getIntExtra("index", -1);
        cM = getIntent().getStringExtra("c_m");

        userManager = SyncSettings.getInstance(activity);
        // Must be paired with the unregister in onDestroy; onEvent receives AdRefreshEvent only
        // while registered.
        EventBus.getDefault().register(this);
        init();
    }


    private void init() {
        setTheme((RelativeLayout) findViewById(R.id.rl_root));
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(moldName);
        refreshLayout = findViewById(R.id.refreshlayout);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_tv);
        loadingView = findViewById(R.id.rl_loading);
        listView = findViewById(R.id.listView);

        // A 1px header occupies list position 0, which shifts every item's position by one
        // relative to itemList.
        TextView headerView = new TextView(activity);
        headerView.setHeight(1);
        listView.addHeaderView(headerView);
        refreshLayout.setListView(listView);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

            @Override
            public void onPullToResfresh() {
                // A refresh cannot start while a load runs; it is remembered and replayed by the
                // handler once that load's result arrives.
                if (loading) {
                    refreshPending = true;
                    return;
                }
                pageNo = 1;
                loadData(pageNo);
            }

            @Override
            public void onPageNoChanged() {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Once scrolling stops, visible views are reported through tongjiView, then the
                // next page is loaded if the end is on screen. Example: header plus items 1 to 5
                // visible gives lastVisibleItem 6, and with five items loaded 6 >= 5 starts page
                // pageNo + 1.
                if (scrollState == SCROLL_STATE_IDLE) {
                    tongjiView();
                    if ((lastVisibleItem >= itemList.size()) && hasMore == 1 && !loading) {
                        pageNo++;
                        loadData(pageNo);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LifeRelatedReadActivity.this.firstVisibleItem = firstVisibleItem;
                LifeRelatedReadActivity.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });
        // The footer spinner stays hidden until a response says more pages exist.
        footerView = new LoadingViewBottom(activity);
        footerView.controlProgressVisibility(View.GONE);
        listView.addFooterView(footerView);
        adapter = new LifeItemAdapter(activity, postId, index, moldId, adItemId);
        listView.setAdapter(adapter);
        // The list stays hidden until the first result decides between it and the empty layout.
        listView.setVisibility(View.GONE);
        loadData(pageNo);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(tvTitle, this);

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        }
    }

    /**
     * Returns at once while a load runs; the flag is set on the calling thread before the worker
     * starts, so a second call cannot slip in. Every path of the worker sends one message that
     * clears the flag: msgSetList for page 1, msgAppendList for later pages, msgNoData when "data"
     * is absent, and msgError for an empty reply, a status other than 1000, or any exception.
     */
    void loadData(final int page) {
        if (loading)
            return;
        loading = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("acctk", userManager.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", userManager.getloginDeviceNumber());
                    // auth_token is the account token, platform and device number as JSON, passed
                    // through CodecUtil.encode.
                    String auth_token = CodecUtil.encode(json.toString().getBytes());
                    // devid is the MD5 of the stored IMEI, MAC and IMSI concatenated in that
                    // order.
                    String devid = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac() +
                            myPreferences.getUserImsi()).getBytes());
                    String versionCode = "" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", "" + System.currentTimeMillis());
                    ht.put("devid", devid);
                    ht.put("local_svc_version", versionCode);
                    ht.put("auth_token", auth_token);
                    ht.put("uid", userManager.getUID());
                    if (adItemId != 0){
                        ht.put("item_id", ""+adItemId);
                    } else {
                        ht.put("item_id", "");
                    }
                    ht.put("post_id", postId);
                    ht.put("page", page + "");
                    ht.put("channel", AppInfo.getChannel(ApplicationManager.ctx));
                    ht.put("platform", "ANDROID");
                    ht.put("locale", "zh_CN");
                    ht.put("vercode", "" + (new AppInfo(activity.getApplicationContext())).getVersionCode());
                    ht.put("os_version", "" + CommonUtils.getOSVersion());
                    ht.put("mold_id", "" + moldId);
                    // Common request parameters are added before signing, because app_sign is
                    // computed over the whole table and anything put afterwards would not be
                    // covered by it.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    ht.put("app_sign", (CommonUtils.getTheAppSign(ht)));
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DICOVERY_GET_RELATED_MORE, ht);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        if (object.optInt("status") == 1000) { // 联网请求成功
                            JSONObject data = object.optJSONObject("data");
                            if (null != data) {
                                // hasMore is written on this worker thread before the message is
                                // sent, so the handler reads the value that matches its page.
                                hasMore = data.optInt("hasMore");
                                JSONArray array = data.optJSONArray("list");
                                ArrayList<Life_ItemBean> list = new ArrayList<>();
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.optJSONObject(i);
                                        Life_ItemBean bean = new Life_ItemBean();
                                        bean.parseFromJson(obj);
                                        // close_enable is forced to 0 for every parsed item.
                                        bean.close_enable = 0;
                                        if (bean.action_type.equals("gdt")) {
                                            list.add(bean);
                                        } else {
                                            list.add(bean);
                                        }
                                    }
                                }
                                if (page == 1) {
                                    resultHandler.obtainMessage(msgSetList, list).sendToTarget();
                                } else {

                                    resultHandler.obtainMessage(msgAppendList, list).sendToTarget();
                                }


                            } else {
                                // The no-data state hides the list and shows the empty text
                                // whatever page was requested.
                                resultHandler.obtainMessage(msgNoData).sendToTarget();
                            }
                        } else {
                            resultHandler.obtainMessage(msgError).sendToTarget();
                        }
                    } else {
                        resultHandler.obtainMessage(msgError).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultHandler.obtainMessage(msgError).sendToTarget();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(AdRefreshEvent event) {
        try {
            if (event.ad_item_id == -1) {
                for (int i = 0; i < itemList.size(); i++) {
                    Life_ItemBean bean = itemList.get(i);
                    if (bean.item_id == LifeDetailsActivity.data_item_id) {
                        bean.nativeId = event.id;
                        resultHandler.sendEmptyMessage(5);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < itemList.size(); i++) {
                    Life_ItemBean bean = itemList.get(i);
                    if (bean.item_id == event.ad_item_id) {
                        bean.nativeId = event.id;
                        resultHandler.sendEmptyMessage(5);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The flag is cleared before the switch so that the refreshPending check after it sees
            // the finished load.
            if (msg.what == msgSetList || msg.what == msgAppendList || msg.what == msgError || msg.what == msgNoData) {
                loading = false;
            }
            switch (msg.what) {
                case msgSetList:
                    ArrayList<Life_ItemBean> listData = (ArrayList<Life_ItemBean>) msg.obj;
                    itemList.clear();
                    itemList.addAll(listData);
                    // Ends the pull-to-refresh animation whether this page came from a pull or
                    // from the first load.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    // An empty first page shows no_related_news instead of an empty list.
                    if (itemList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.setList(itemList);
                        adapter.notifyDataSetChanged();
                        if (hasMore == 1) {
                            footerView.controlProgressVisibility(View.VISIBLE);
                        } else {
                            footerView.controlProgressVisibility(View.GONE);
                        }
                    } else {
                        emptyText.setText(R.string.no_related_news);
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    // The view report is delayed 500 ms, giving the list time to lay out the new
                    // rows.
                    sendEmptyMessageDelayed(msgScrollTongji, 500);
                    break;
                case msgAppendList:
                    ArrayList<Life_ItemBean> dataList = (ArrayList<Life_ItemBean>) msg.obj;
                    // Appended rows are added without an empty check; an empty later page only
                    // updates the footer.
                    itemList.addAll(dataList);
                    adapter.setList(itemList);
                    adapter.notifyDataSetChanged();
                    if (hasMore == 1) {
                        footerView.controlProgressVisibility(View.VISIBLE);
                    } else {
                        footerView.controlProgressVisibility(View.GONE);
                    }
                    break;
                case msgError:
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    // A failed first page shows no_net. A failed later page rolls pageNo back so
                    // the next idle scroll asks for the same page again; for example, if page 3
                    // fails, pageNo returns to 2 and the next load-more requests 3.
                    if (pageNo == 1) {
                        emptyText.setText(R.string.no_net);
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        pageNo--;
                        CommonUtils.Toast(activity, getString(R.string.no_more_data));
                    }
                    break;
                case msgScrollTongji:
                    tongjiView();
                    break;
                case 5:
                    adapter.notifyDataSetChanged();
                    break;
                case msgNoData:
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    emptyText.setText(R.string.no_related_news);
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    break;
            }
            // Replays a refresh that arrived mid-load, now that loading is false.
            if (!loading && refreshPending) {
                refreshPending = false;
                pageNo = 1;
                loadData(pageNo);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Logs a page_view event tagged with the c_m extra; any failure is swallowed.
            TongjiHelper.eventTongji("page_view", -2L, 12, 0, "", "", "" + cM);
        } catch (Exception e) {
        }
    }

    /**
     * The visible band runs from below the status bar plus the 48dp title bar down to the stored
     * screen height; the list and this band go to ETADMapCache, and exceptions are only printed.
     */
    public void tongjiView() {
        try {
            int top = CommonUtils.getStatusBarHeight(this) + CommonUtils.dip2px(this, 48);
            int btm = cn.ralvitor.ecalendar.common.AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, top, btm);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
