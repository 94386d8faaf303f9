/*
 * Shows the horoscope screen: a header view for the sign picked from the month and date extras, a
 * second inflated header, and below them a list of items fetched page by page from the server.
 * loadPage builds a signed request on a worker thread and maps each returned item to a list row
 * type. It then hands the page, or a failure, to MessageHandler, which runs on the main thread and
 * either appends rows or resets the loading state. The loading flag, pageNumber and hasMore
 * together decide when the next page is requested: on scroll-idle near the end of the list, and
 * only while the last response reported more pages. Scroll-idle and the first resume also run an
 * exposure check over ad layouts inside the visible band.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.NoticeHelper;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.psea.sdk.PeacockManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AstroActivity extends EFragmentActivity implements View.OnClickListener{
	private TextView titleView;
    private ETIconButtonTextView closeButton, shareButton;
    private SyncSettings accountManager;
    private LoadingViewBottom loadingFooter;
    private LifeListAdapter adapter;
    private ETBaseListView listView;
    /**
     * Next page to request. It starts at 1 and advances only after a page is appended, so a failed
     * page is requested again on the next trigger.
     */
    private int pageNumber = 1;
    /**
     * Set and read on the main thread and cleared by the handler after each load, so at most one
     * load runs at a time.
     */
    private boolean loading = false;
    private ArrayList<Life_ItemBean> items = new ArrayList<Life_ItemBean>();
    /**
     * Holds 1 when the last successful response reported more pages. It is written on the worker
     * thread and read by the scroll listener and appendItems.
     */
    private int hasMore = 0;
    private MessageHandler messageHandler;
    private int month,date;
    private AstroHeaderView headerView;
    /**
     * Makes the delayed exposure check in onResume run on the first resume only.
     */
    private boolean statsPosted = false;

    private void init() {
        accountManager = SyncSettings.getInstance(this.getApplicationContext());
        messageHandler = new MessageHandler(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_out);
        setThemeAttr(layout);
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ETIconButtonTextView) findViewById(R.id.Button_back);
        shareButton = (ETIconButtonTextView) findViewById(R.id.btn_share);
        listView = (ETBaseListView) findViewById(R.id.lv_related);
        // Stays -1 when either extra is missing or zero. Otherwise it is the sign index computed
        // from month and date.
        int position = -1 ;
        if(month > 0 && date > 0){
            position = CommonUtils.getAstroPosition(month,date);
        }
        headerView = new AstroHeaderView(this,position);
        // The two headers take list positions 0 and 1, so data rows start at position 2, which the
        // scroll check below relies on.
        listView.addHeaderView(headerView.getRootView());
        View selectorHeader = LayoutInflater.from(this).inflate(R.layout.main_all_xingzuo_layout, null);
        listView.addHeaderView(selectorHeader);
        loadingFooter = new LoadingViewBottom(this);
        loadingFooter.controlProgressVisibility(View.GONE);
        loadingFooter.setTextColor(getResources().getColor(com.kwad.sdk.R.color.white));
        listView.addFooterView(loadingFooter);
        adapter = new LifeListAdapter(AstroActivity.this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // getLastVisiblePosition counts headers. With 10 items (rows at positions
                        // 2 to 11, footer at 12), the check passes once position 10, the
                        // second-to-last item, is visible. A request also needs hasMore to be 1,
                        // which only a successful response can set.
                        if (listView.getLastVisiblePosition() >= items.size()) {
                            if (hasMore == 1) {
                                loadPage(pageNumber);
                            }
                        }
                        // Runs on every idle state, whether or not a page was requested.
                        tongjiView();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnUpDownScrollListener(new ETBaseListView.UpDownScrollListener() {
            @Override
            public void onUpDownScroll(int orientation) {
                JSONObject json = new JSONObject();
                try {
                    json.put("path", "cn.ralvitor.ecalendar.tools.astro.AstroActivity");
                    // Maps the listener's orientation 0 to 4 and any other value to 3 in the
                    // reported event.
                    json.put("orient", orientation == 0 ? 4 : 3);
                    json.put("components", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PeacockManager.getInstance(AstroActivity.this, AppConstants.exitPageDir).onEvent(AstroActivity.this, "scr-swipe", json);
            }
        });

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }
    /**
     * Fetches one page on a new thread. It returns early while a load is marked in progress. Every
     * outcome posts exactly one message, and handling that message clears loading.
     */
    private void loadPage(final int page) {
        if (loading == true)
            return;
        loading = true;
        // All network and parsing work below runs off the main thread, and results reach the UI
        // only through messageHandler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject();
                    // The account fields are packed into a JSON object and passed through
                    // CodecUtil.encode to form auth_token.
                    object.put("acctk", accountManager.getAcctk());
                    object.put("up", "ANDROID");
                    object.put("device", accountManager.getloginDeviceNumber());
                    String auth_token = CodecUtil.encode(object.toString().getBytes());
                    String verstion = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", System.currentTimeMillis() + "");
                    params.put("local_svc_version", verstion);
                    params.put("auth_token", auth_token);
                    // Hashtable rejects null values, so a null UID throws NullPointerException
                    // here, and the catch below turns that into LOAD_DATA_FAILED.
                    params.put("uid", accountManager.getUID());
                    params.put("page", page + "");
                    params.put("platform", "ANDROID");
                    params.put("locale", "zh_CN");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    // The signature is computed over the table as it stands at this point, so
                    // every parameter that must be signed has to be put before this line.
                    params.put("app_sign", CommonUtils.getTheAppSign(params));

                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.ASTRO_XINGWEN_URL, params);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        // Only status 1000 with a data object counts as success. Any other reply,
                        // including an empty one, ends in LOAD_DATA_FAILED.
                        if (json.optInt("status") == 1000) {
                            JSONObject dataObj = json.optJSONObject("data");
                            if (dataObj != null) {
                                // Written before the success message is sent, so appendItems sees
                                // the new value when it runs.
                                hasMore = dataObj.optInt("hasMore");
                                JSONArray jsonArray = dataObj.optJSONArray("list");
                                ArrayList<Life_ItemBean> newItems = new ArrayList<>();
                                // A missing or empty list still posts success with an empty page,
                                // which advances pageNumber.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        Life_ItemBean item = new Life_ItemBean();
                                        item.parseFromJson(jsonObject);
                                        // Every row on this screen has closing turned off,
                                        // whatever the server sent.
                                        item.close_enable = 0;
                                        // Each supported layout code maps to a list row type, and
                                        // codes 100, 111 and 112 share one row type. Only layout
                                        // 105 also gets a local record id looked up.
                                        switch (item.layout) {
                                            case 105:
                                                item.lineType = 9;
                                                // This database lookup runs on the worker thread.
                                                attachNativeId(item);
                                                break;
                                            case 114:
                                                item.lineType = 17;
                                                break;
                                            case 116:
                                                item.lineType = 10;
                                                break;
                                            case 100:
                                            case 111:
                                            case 112:
                                                item.lineType = 11;
                                                break;
                                            case 101:
                                                item.lineType = 7;
                                                break;
                                            case 102:
                                                item.lineType = 8;
                                                break;
                                            default:
                                                // 不支持的布局类型不加入列表
                                                continue;
                                        }
                                        // If parseFromJson leaves action_type null, this call
                                        // throws and the whole page ends in LOAD_DATA_FAILED.
                                        if (item.action_type.equals("gdt")) {
                                            newItems.add(item);
                                        } else {
                                            newItems.add(item);
                                        }
                                    }
                                }
                                // The whole page is delivered in one message, with msg.obj
                                // carrying the list to the main thread.
                                messageHandler.obtainMessage(MessageHandler.LOAD_DATA_SUCESS, newItems).sendToTarget();
                            } else {
                                messageHandler.obtainMessage(MessageHandler.LOAD_DATA_FAILED).sendToTarget();
                            }
                        } else {
                            messageHandler.obtainMessage(MessageHandler.LOAD_DATA_FAILED).sendToTarget();
                        }
                    } else {
                        messageHandler.obtainMessage(MessageHandler.LOAD_DATA_FAILED).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageHandler.obtainMessage(MessageHandler.LOAD_DATA_FAILED).sendToTarget();
                }

            }
        });
        thread.start();
    }

    private void attachNativeId(Life_ItemBean item) {
        // Looks up a local record using item_id as a string. The item keeps its parsed nativeId
        // when the lookup returns 0 or less.
        CalendarDataManager calendarDataManager = CalendarDataManager.open(this);
        int id = calendarDataManager.getOneDataIdForEcalendarTable("" + item.item_id);
        if (id > 0) {
            item.nativeId = id;
        }
    }

    /**
     * Being static, this class holds the activity only through a weak reference, so queued
     * messages do not keep it alive. It binds to the looper of the thread that constructs it,
     * which is the main thread in init, so both cases run on the UI thread.
     */
    private static class MessageHandler extends Handler {
        private static final int LOAD_DATA_SUCESS = 2;
        private static final int LOAD_DATA_FAILED = 3;
        private WeakReference<AstroActivity> activityRef;

        public MessageHandler(AstroActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_SUCESS:
                    // Both cases do nothing once the activity has been collected.
                    if (activityRef.get() != null) {
                        ArrayList<Life_ItemBean> itemList = (ArrayList<Life_ItemBean>) msg.obj;
                        activityRef.get().appendItems(itemList);
                    }
                    break;
                // Failure hides the footer progress and clears loading but keeps pageNumber and
                // hasMore, so the same page can be requested again.
                case LOAD_DATA_FAILED:
                    if (activityRef.get() != null) {
                        activityRef.get().loadingFooter.controlProgressVisibility(View.GONE);
                        activityRef.get().loading = false;
                    }
                    break;
            }
        }
    }

    private void appendItems(ArrayList<Life_ItemBean> newItems) {
        items.addAll(newItems);
        // The full accumulated list is passed to the adapter each time, not just the new page.
        adapter.setList(items);
        adapter.notifyDataSetChanged();
        // The footer progress shows only while more pages remain.
        if (hasMore == 1) {
            loadingFooter.controlProgressVisibility(View.VISIBLE);
        } else {
            loadingFooter.controlProgressVisibility(View.GONE);
        }
        pageNumber++;
        // Cleared last, after the page number advances, so the next load requests the following
        // page.
        loading = false;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, because this activity is the listener for both buttons.
        if(v == closeButton){
            close();
        }else if(v == shareButton){
            headerView.share();
            TongjiHelper.eventTongji("share",-1L, 5, 0,"","");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up views in it.
        setContentView(R.layout.layout_astro_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Missing extras default to 0, which init treats as no sign selected.
        month = getIntent().getIntExtra("month",0);
        date = getIntent().getIntExtra("date",0);

        // init must run before loadPage, because loadPage uses the accountManager and
        // messageHandler created there.
        init();
        loadPage(pageNumber);
        String currentPerson = getIntent().getStringExtra("currentPerson");
        if(!TextUtils.isEmpty(currentPerson)) {
            // The title is replaced only when a non-empty currentPerson extra is given; otherwise
            // the layout's own title stays.
            titleView.setText(currentPerson + getString(R.string.horoscope) + getString(R.string.today_effortune_short));
        }
    }
    @Override
    protected void onDestroy() {
        NoticeHelper.postGradeEvent(this);
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, unlike the exposure check below.
        TongjiHelper.eventTongji("page_view",-1L, 5, 0,"","");
        if (!statsPosted) {
            statsPosted = true;
            // Runs 800 ms later on the main thread, once per activity instance.
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tongjiView();
                }
            },800);
        }
    }

    public void tongjiView(){
        try {
            // The band starts below the status bar and a 46dp title bar and ends at the stored
            // screen height. For example, a 24 px status bar at density 3 gives top = 24 + 138 =
            // 162 px.
            int top = CommonUtils.getStatusBarHeight(this) + CommonUtils.dip2px(this,46.0F);//导航+标题栏
            int buttom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView,top,buttom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
