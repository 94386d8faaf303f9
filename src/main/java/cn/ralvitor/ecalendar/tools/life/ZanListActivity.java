/*
 * Shows a paged list of the users who praised one post, whose id comes from the "postId" intent
 * extra. onCreate builds the views and starts the first request. loadList fetches a page on a
 * worker thread, parseList turns the JSON into PeopleItemBean rows in newPeopleList, and the
 * handler applies the outcome on the UI thread with message 4001 for rows, 4004 for failure and
 * 4005 for an empty page. lastTime is the paging cursor: zero asks for the first page, otherwise
 * it holds the timestamp of the last loaded row.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.bean.pure.PeopleItemBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZanListActivity extends EFragmentActivity {
    private LinearLayout titleBar;
    private LoadingView loadingView;
    private ETListView listView;
    private PeopleAdapter adapter;
    private LoadingViewBottom loadingViewBottom;
    private PullToRefreshRelativeLayout refreshLayout;
    private Activity activity;
    private int firstVisibleItem;
    /**
     * Set by onScroll to firstVisibleItem plus visibleItemCount, so it is one past the last
     * visible adapter position, and those positions include the header row.
     */
    private int lastVisibleItem;
    /**
     * Paging cursor sent as "timestamp". A value of 0 makes a successful response replace
     * peopleList instead of appending to it.
     */
    private long lastTime = 0;
    private ETIconButtonTextView backButton;
    /**
     * Copied from the response's has_next flag. It gates both the footer spinner and loading more
     * rows when the list is scrolled to the end.
     */
    private boolean hasNext = false;
    private int postId;
    private ArrayList<PeopleItemBean> peopleList = new ArrayList<PeopleItemBean>();
    /**
     * Filled by parseList on the worker thread, then merged into peopleList and cleared by the
     * 4001 case on the UI thread.
     */
    private ArrayList<PeopleItemBean> newPeopleList = new ArrayList<PeopleItemBean>();
    private boolean loading = false;

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure. On a first-page load the visible loading view switches to its error
                // state. Otherwise it is just dismissed and the rows already shown stay.
                case 4004:
                    if (lastTime == 0) {
                        if (loadingView.isShown())
                            loadingView.showError();
                    } else {
                        if (loadingView.isShown())
                            loadingView.dismiss();
                    }
                    if (refreshLayout.isRefreshing())
                        refreshLayout.onRefreshComplete();
                    loading = false;
                    // A failed pull-to-refresh has already reset lastTime to 0. Restoring it from
                    // the last row keeps later scrolling paging from the end of the list. For
                    // example, rows ending at time 1500 put lastTime back to 1500.
                    if (lastTime == 0) {
                        int count = peopleList.size();
                        if (count > 0) {
                            lastTime = peopleList.get(count - 1).time;
                        }
                    }
                    CommonUtils.Toast(activity, getString(R.string.tip_net_exception));
                    break;
                case 4001:
                    // A first-page result replaces the old rows, for example after a refresh.
                    // Later pages are appended.
                    if (lastTime == 0) {
                        peopleList.clear();
                    }
                    peopleList.addAll(newPeopleList);
                    newPeopleList.clear();
                    loading = false;
                    // The cursor advances to the newest page's last row, which is the next
                    // request's timestamp.
                    int count = peopleList.size();
                    if (count > 0) {
                        lastTime = peopleList.get(count - 1).time;
                    }
                    if (loadingView.isShown()) {
                        loadingView.dismiss();
                    }
                    if (refreshLayout.isRefreshing())
                        refreshLayout.onRefreshComplete();
                    loadingViewBottom.controlProgressVisibility(hasNext ? View.VISIBLE : View.GONE);
                    // init normally creates the adapter already, so this usually only notifies it.
                    // initAdapter is the fallback when it is null.
                    if (adapter == null)
                        initAdapter();
                    else
                        adapter.notifyDataSetChanged();
                    break;
                // Empty page. The loading view is still shown only on the initial load, so only
                // then does the empty text appear. lastTime is left as it was.
                case 4005:
                    if (loadingView.isShown())
                        loadingView.showEmpty();
                    if (refreshLayout.isRefreshing())
                        refreshLayout.onRefreshComplete();
                    loading = false;
                    loadingViewBottom.controlProgressVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    };

    private void init() {
        titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        setTheme(titleBar);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        loadingView.setText(R.string.loading);
        loadingView.setErrorText(getString(R.string.tip_net_exception));
        loadingView.setEmptyText(getString(R.string.not_like_chat));
        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.refresh_container);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

            @Override
            public void onPageNoChanged() {
            }

            @Override
            public void onPullToResfresh() {
                // A refresh is ignored while a request is running. Setting the cursor to 0 makes a
                // successful result replace the whole list.
                if (!loading) {
                    lastTime = 0;
                    loadList(lastTime);
                }
            }

        });

        backButton = (ETIconButtonTextView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(backClickListener);

        listView = (ETListView) findViewById(R.id.listview);
        // Invisible 1px header that cannot be selected
        TextView headerView = new TextView(ApplicationManager.ctx);
        headerView.setHeight(1);
        headerView.setVisibility(View.INVISIBLE);
        listView.addHeaderView(headerView, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more once the visible range reaches the row count. For example, with
                    // 20 rows, showing positions 8 to 19 gives 8 + 12 = 20, which is at least 20,
                    // so the next page is requested if hasNext is set and no request is running.
                    if (lastVisibleItem >= peopleList.size()) {
                        if (hasNext && !loading)
                            loadList(lastTime);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ZanListActivity.this.firstVisibleItem = firstVisibleItem;
                ZanListActivity.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
            }
        });
        // The footer is added before initAdapter calls setAdapter, an order that older ListView
        // versions require for footers.
        loadingViewBottom = new LoadingViewBottom(activity);
        listView.addFooterView(loadingViewBottom);
        loadingViewBottom.controlProgressVisibility(hasNext ? View.VISIBLE : View.GONE);
        refreshLayout.setListView(listView);
        refreshLayout.setTextColorType(0);
        initAdapter();

    }

    /**
     * The parameter shadows the field. The value captured here, not the field's current value, is
     * sent as the cursor.
     */
    private void loadList(final long lastTime) {
        // Set on the UI thread before the worker starts; it is cleared on the UI thread by the
        // success, failure and empty messages, so scroll and pull triggers never start a second
        // request.
        loading = true;
        new Thread() {
            @Override
            public void run() {
                try {

                    // 添加基本参数
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    NetworkUtils.addParameter4Request(activity, params);

                    // A missing or zero postId is reported as a network failure without any
                    // request, so the first load shows the error view.
                    if (postId == 0) {
                        handler.sendEmptyMessage(4004);
                        return;
                    }

                    params.put("post_id", String.valueOf(postId));

                    params.put("timestamp", String.valueOf(lastTime));

                    // 添加签名
                    String signValue = CommonUtils.getTheAppSign(params);
                    // The signature is computed over all other parameters before app_sign itself
                    // is added, so it never covers its own value.
                    params.put("app_sign", signValue);

                    String jsonString = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_PRAISE_LIST,
                            params);

                    if (TextUtils.isEmpty(jsonString))
                        handler.sendEmptyMessage(4004);
                    else {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        int status = jsonObj.optInt("status", 0);
                        // Only status 1000 with a "data" object goes on to parsing. Any other
                        // status, a missing object or unparsable text ends in message 4004.
                        if (status == 1000) {
                            JSONObject item = jsonObj.optJSONObject("data");
                            if (item != null) {
                                parseList(item);
                            } else
                                handler.sendEmptyMessage(4004);
                        } else
                            handler.sendEmptyMessage(4004);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4004);
                }
            }

        }.start();
    }

    /**
     * Runs on the worker thread. hasNext is written before any message is sent, so the handler
     * reads the new value when it updates the footer.
     */
    private void parseList(JSONObject item) {
        try {
            JSONArray jsonArray = item.optJSONArray("array");
            hasNext = item.optInt("has_next") == 1;

            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                // Cleared before filling so a page never carries rows left over from a previous
                // one.
                newPeopleList.clear();
                for (int i = 0; i < length; i++) {
                    JSONObject people = jsonArray.getJSONObject(i);
                    PeopleItemBean peopleItemBean = new PeopleItemBean();
                    peopleItemBean.userKey = people.optString("userKey");
                    peopleItemBean.nick = people.optString("nick");
                    peopleItemBean.avatar = people.optString("avatar");
                    // This timestamp becomes lastTime once the page is merged, so rows are
                    // expected in the order the server pages by.
                    peopleItemBean.time = people.optLong("timestamp");
                    peopleItemBean.timeString = CommonUtils.formatTime(peopleItemBean.time);
                    // Missing fields fall back to defaults: isSelf to false, expert_status and
                    // vip_status to 0, and sex to -1.
                    peopleItemBean.isSelf = people.optInt("isSelf", 0) == 1 ? true : false;
                    peopleItemBean.status = people.optInt("attention_status");
                    peopleItemBean.expertStatus = people.optInt("expert_status", 0);
                    peopleItemBean.vipStatus = people.optInt("vip_status", 0);
                    peopleItemBean.sex = people.optInt("sex", -1);
                    newPeopleList.add(peopleItemBean);
                }
                if (newPeopleList.size() > 0)
                    handler.sendEmptyMessage(4001);
            } else {
                // 没信息：第一页和之后的页都按空处理
                handler.sendEmptyMessage(4005);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(4004);
        }
    }

    private void initAdapter() {
        // A new adapter is bound to the list view and given the peopleList field, which the
        // handler later changes before calling notifyDataSetChanged.
        adapter = new PeopleAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setData(peopleList);
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);
        activity = this;
        // Without the extra the id defaults to 0, which loadList rejects before building a
        // request.
        postId = getIntent().getIntExtra("postId", 0);
        init();
        // The loading view is shown before the first request. The result cases check isShown, so
        // only this initial load shows the error or empty state in that view.
        loadingView.showLoading();
        loadList(lastTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSONObject object = new JSONObject();
        try {
            // On each resume a page_view event is recorded, with the post id sent as host_id in a
            // JSON string.
            object.put("host_id", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TongjiHelper.eventTongji("page_view", -1203L, 7, 0, "", object.toString());
    }
}
