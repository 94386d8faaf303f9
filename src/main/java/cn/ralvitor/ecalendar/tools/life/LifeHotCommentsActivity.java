/*
 * Shows a paged list of comments for one post, fetched on a single background thread and handed to
 * the UI thread through a Handler. loadComments builds a signed parameter table for the current
 * page and posts either the parsed CommentBean list or a failure. handleMessage replaces the list
 * on page 1 and appends to it otherwise. page and totalPages are shared by the UI thread and the
 * worker: pull-to-refresh, a tap on the empty layout and a returned reply reset page to 1, while
 * scrolling onto the footer increments it. isLoading lets only one request run at a time, and
 * tapping a comment opens LifePublishActivity to reply to it.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeHotCommentsActivity extends EFragmentActivity implements View.OnClickListener {
    private ArrayList<CommentBean> comments = new ArrayList();
    private boolean dataLoaded = false;
    private RelativeLayout emptyLayout;
    private Executor executor;
    private ListView listView;
    /**
     * Adapter position of the last visible row, counting the header and footer views added in
     * init.
     */
    private int lastVisibleIndex;
    private PullToRefreshRelativeLayout pullToRefreshLayout;
    private Activity activity;
    private LoadingView loadingView;
    private LoadingViewBottom bottomLoadingView;
    private String postId;
    private String shareLink = "";
    private SyncSettings userManager;
    private CommentAdapter commentAdapter;
    private boolean showFishpool = false;
    private String userKey;
    private final int MSG_LOAD_SUCCESS = 1000;
    private final int MSG_LOAD_FAILED = 1001;
    private final int MSG_SHOW_LOADING = 1002;
    /**
     * Volatile because the worker thread clears it while the UI thread reads it in the scroll
     * listener.
     */
    private volatile boolean isLoading;
    /**
     * One-based page to request; a successful response overwrites it with the page the server
     * reports.
     */
    private int page = 1;
    private int totalPages = 1;

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    // This local list hides the field, so the field is reached through the
                    // qualified LifeHotCommentsActivity.this.comments.
                    ArrayList<CommentBean> comments = (ArrayList<CommentBean>) msg.obj;
                    // Page 1 means a fresh load or refresh, so the old rows are dropped rather
                    // than appended to.
                    if (page == 1) {
                        LifeHotCommentsActivity.this.comments.clear();
                        dataLoaded = true;
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    LifeHotCommentsActivity.this.comments.addAll(comments);
                    commentAdapter.setData(LifeHotCommentsActivity.this.comments);
                    commentAdapter.notifyDataSetChanged();
                    // The footer spinner stays visible only while pages remain; for example page 2
                    // of 3 shows it, and page 3 of 3 hides it.
                    bottomLoadingView.controlProgressVisibility(totalPages <= page ? View.GONE : View.VISIBLE);
                    if (pullToRefreshLayout.isRefreshing()) {
                        pullToRefreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    break;
                case MSG_LOAD_FAILED:
                    // A failed refresh after a successful load keeps the rows already shown; the
                    // empty layout appears only if nothing has loaded yet.
                    if (page == 1 && !dataLoaded) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (pullToRefreshLayout.isRefreshing()) {
                        pullToRefreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    break;
                case MSG_SHOW_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void loadComments() {
        if (isLoading) {
            return;
        }
        // isLoading is set before the request is queued and cleared when it finishes; calls
        // during that time return at once.
        isLoading = true;
        // The executor has one thread, so queued requests run one after another.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<CommentBean> newComments = new ArrayList<>();
                boolean isSuccess = false;
                try {
                    JSONObject json = new JSONObject();
                    json.put("acctk", userManager.getAcctk());
                    json.put("up", "ANDROID");
                    json.put("device", userManager.getloginDeviceNumber());
                    // The auth token is the encoded JSON of the account token, the platform and
                    // the login device number.
                    String auth_token = CodecUtil.encode(json.toString().getBytes());
                    // The device id is the MD5 of the IMEI, MAC and IMSI strings joined together.
                    String device_id = CommonUtils.getMD5((myPreferences.getUserImei() + myPreferences.getUserMac() + myPreferences.getUserImsi()).getBytes());
                    String version = "";
                    // Appending the int versionCode to an empty string turns it into the text sent
                    // as local_svc_version.
                    version += activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;

                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", System.currentTimeMillis() + "");
                    ht.put("auth_token", auth_token);
                    ht.put("uid", userManager.getUID());
                    ht.put("devid", device_id);
                    ht.put("local_svc_version", version);
                    ht.put("post_id", postId);
                    ht.put("order_type", "3");
                    ht.put("page", page + "");
                    ht.put("locale", "zh_CN");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    // The signature is computed from the table as it stands, so it must be added
                    // after every other parameter, including those added by addParameter4Request.
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));
                    String response_data = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_COMMENT_LIST, ht);
                    JSONObject obj = new JSONObject(response_data);
                    // Only status 1000 counts as success; any other status, or an unparsable
                    // response, leaves isSuccess false.
                    if (obj.optInt("status") == 1000) {
                        // The server's page and total replace the local values, falling back to 1
                        // when a field is absent.
                        page = obj.optInt("page", 1);
                        totalPages = obj.optInt("total", 1);
                        JSONArray array = obj.optJSONArray("data");
                        int count = 0;
                        // A missing data array gives an empty list that is still reported as a
                        // success.
                        if (array != null) {
                            count = array.length();
                        }
                        for (int i = 0; i < count; i++) {
                            JSONObject jo = array.getJSONObject(i);
                            CommentBean commentBean = new CommentBean();
                            commentBean.jsonToBean(jo);
                            newComments.add(commentBean);
                        }
                        isSuccess = true;
                        handler.obtainMessage(MSG_LOAD_SUCCESS, newComments).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A failed next-page load rolls page back so the next scroll asks for the same
                    // page again; for example a failed page 3 leaves page at 2. Page 1 is never
                    // decremented.
                    if (!isSuccess && page > 1) {
                        page--;
                    }
                    // Cleared before the failure message is sent, so a retry from the UI is
                    // accepted.
                    isLoading = false;
                    if (!isSuccess) {
                        handler.sendEmptyMessage(MSG_LOAD_FAILED);
                    }
                }
            }
        });
    }

    private void init() {
        ViewGroup titleBar = findViewById(R.id.title_bar);

        // With a translucent status bar, the title bar grows by the status bar height so its
        // content sits below it.
        if (isTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(this);
            titleBar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.comm_title_bar_height)
                    + statusBarHeight;
        }

        setThemeOnly(titleBar);
        findViewById(R.id.et_back).setOnClickListener(this);
        listView = findViewById(R.id.listView);
        pullToRefreshLayout = findViewById(R.id.pullRefreshLayout);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

            @Override
            public void onPageNoChanged() {
            }

            @Override
            public void onPullToResfresh() {
                page = 1;
                loadComments();
            }

        });
        pullToRefreshLayout.setListView(listView);
        loadingView = findViewById(R.id.loading_view);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setOnClickListener(this);
        bottomLoadingView = new LoadingViewBottom(activity);
        bottomLoadingView.controlProgressVisibility(View.GONE);
        listView.addFooterView(bottomLoadingView);
        //添加占位View
        TextView spaceView = new TextView(activity);
        spaceView.setHeight(1);
        listView.addHeaderView(spaceView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the 1-pixel header, so one is subtracted; the header and footer
                // fall outside the range and are ignored.
                int realPosition = position - listView.getHeaderViewsCount();
                if (realPosition >= 0 && realPosition < comments.size()) {
                    CommentBean commentBean = comments.get(realPosition);
                    Intent intent = new Intent(activity, LifePublishActivity.class);
                    intent.putExtra("flag", 3);
                    intent.putExtra("Show_Fishpool", showFishpool);
                    intent.putExtra("post_id", postId);
                    intent.putExtra("share_link", shareLink);
                    // The tapped comment's id is sent both as the comment being replied to and as
                    // the base comment.
                    intent.putExtra("reply_to_comment_id", commentBean.id + "");
                    intent.putExtra("reply_to_nick", commentBean.user_nick);
                    intent.putExtra("base_comment_id", commentBean.id + "");
                    // REQUEST_CODE brings the reply's outcome back to onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with one header and 20 comments the footer is at index 21; when it
                // shows, 21 − 1 = 20 ≥ 20, so the next page is loaded once scrolling changes
                // state.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Skipped while a request is running, so page cannot be incremented twice for one
                // load.
                if (isLoading) {
                    return;
                }
                if (totalPages > page && lastVisibleIndex - listView.getHeaderViewsCount() >= comments.size()) {
                    page++;
                    loadComments();
                }
            }

        });

        commentAdapter = new CommentAdapter(activity, true);
        // The adapter gets the same request code, so activities it starts also report back through
        // onActivityResult.
        commentAdapter.setRequestCode(REQUEST_CODE);
        commentAdapter.setUserKey(userKey);
        commentAdapter.setDataChangeCallBack(new CommentAdapter.CommentChangeListener() {
            @Override
            public void onDeleteAllComment() {
            }

            @Override
            public void praiseOrUnpraise(int type, int position, boolean isPraise) {
                // These callbacks only mark the result so the calling screen knows the data
                // changed; the list is not reloaded here.
                setResult(RESULT_OK);
            }

            @Override
            public void deleteOneComment(int type, int position) {
                setResult(RESULT_OK);
            }

            @Override
            public void onDeleteOneSubComment(int position, int subPosition) {
                setResult(RESULT_OK);
            }
        });
        listView.setAdapter(commentAdapter);
        loadComments();
        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.et_back), activity);
        CommonUtils.setNavTitleColor((TextView)findViewById((R.id.common_title_rt)), activity);
    }

    private final int REQUEST_CODE = 2000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful reply is passed on to the caller, then page 1 is reloaded with the
        // full-screen spinner showing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            handler.sendEmptyMessage(MSG_SHOW_LOADING);
            page = 1;
            loadComments();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_back:
                finish();
                break;
            case R.id.empty_layout:
                // A tap on the empty layout acts as a retry: it hides the layout and reloads page
                // 1.
                emptyLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(MSG_SHOW_LOADING);
                page = 1;
                loadComments();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_comments);
        activity = this;
        userManager = SyncSettings.getInstance(this);
        showFishpool = getIntent().getBooleanExtra("Show_Fishpool", false);
        if (getIntent().hasExtra("share_link")) {
            shareLink = getIntent().getStringExtra("share_link");
        }
        // The post id comes from the "tid" extra and is sent as post_id on every request.
        postId = getIntent().getStringExtra("tid");
        userKey = getIntent().getStringExtra("userKey");
        // Created before init, because init already calls loadComments, which needs the executor.
        executor = Executors.newSingleThreadExecutor();
        init();
    }

}
