/*
 * Shows one weather alarm's details in a list header and loads a paged list of items below it.
 * onCreate fills the header from the "alarmData" and "city" intent extras, builds the list, footer
 * and adapter, then calls loadPage for page 1. loadPage sends a signed request on a new thread,
 * parses the reply into Life_ItemBean rows and posts them to AlarmHandler on the main thread,
 * which replaces the rows for page 1, appends them for later pages, or steps the page counter back
 * on error. When a scroll comes to rest near the end of the list, hasMore is 1 and no load is
 * running, the next page is requested. tongjiView passes the list and its visible bounds to
 * ETADMapCache when a scroll goes idle and shortly after each first-page result.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherAlarmBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.almanac.LifeListAdapter;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class WeatherAlarmActivity extends EFragmentActivity implements View.OnClickListener{

    private RelativeLayout topLayout;
    private ETIconButtonTextView backButton;

    SyncSettings syncSettings;
    private ETBaseListView listView;
    private View headerView;

    private ETNetworkImageView bigIconView;
    private TextView alarmTitleView;
    private TextView cityView;
    private TextView timeView;
    private TextView descView;
    private TextView themeBarView;

    private ImageView scrollTopView;

    private LoadingViewBottom loadingFooter;

    /**
     * Set to 1 when the server reports more pages. The worker thread writes it from data.hasMore,
     * and the main thread reads it to show the footer spinner and to decide whether a scroll asks
     * for another page.
     */
    int hasMore = 1;
    /**
     * Set before a worker thread starts and cleared on both its success and failure paths, so
     * loadPage drops calls while a request is in flight. It is volatile because the worker thread
     * clears it and the main thread reads it.
     */
    volatile boolean loading = false;
    /**
     * Position just past the last visible row, counting the header row that AbsListView includes
     * in its positions, compared with itemList.size() to detect the end of the list.
     */
    private int scrollPosition = 0;
    /**
     * Last page requested, starting at 1. It is raised before each next-page request and lowered
     * again by MSG_ERROR, so a failed page is requested again on the next scroll to the end.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter. Only AlarmHandler changes this list; the worker thread builds its
     * own lists and hands them over in messages.
     */
    private ArrayList<Life_ItemBean> itemList = new ArrayList<>();

    private LifeListAdapter adapter;

    /**
     * MSG_REFRESH and MSG_APPEND carry an ArrayList<Life_ItemBean> in msg.obj, MSG_ERROR carries
     * nothing, and MSG_STAT triggers tongjiView.
     */
    private final int MSG_REFRESH = 1;
    private final int MSG_APPEND = 2;
    private final int MSG_ERROR = 3;
    private final int MSG_STAT = 4;
    /**
     * Created during field initialisation on the thread that builds the activity, so its messages
     * run on the main thread, where views may be touched.
     */
    AlarmHandler handler = new AlarmHandler();

    class AlarmHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_REFRESH:
                    // Page 1 replaces every row. An empty result clears itemList but leaves the
                    // list's visibility, the adapter call and the footer untouched.
                    ArrayList<Life_ItemBean> tmpList_refresh =  (ArrayList<Life_ItemBean>) msg.obj;
                    itemList.clear();
                    itemList.addAll(tmpList_refresh);
                    if(itemList.size() > 0) {

                        listView.setVisibility(View.VISIBLE);
                        adapter.setList(itemList);
                        adapter.notifyDataSetChanged();

                        if(hasMore == 1) {
                            loadingFooter.controlProgressVisibility(View.VISIBLE);
                        } else {
                            loadingFooter.controlProgressVisibility(View.GONE);
                        }
                    }
                    // Runs outside the size check, so the visibility report follows 500 ms after
                    // every first-page result, empty ones included.
                    handler.sendEmptyMessageDelayed(MSG_STAT, 500);
                    break;

                case MSG_APPEND:
                    ArrayList<Life_ItemBean> tmpList_append =  (ArrayList<Life_ItemBean>) msg.obj;
                    // Later pages are added after the existing rows. The same itemList is passed
                    // to setList again before the redraw.
                    itemList.addAll(tmpList_append);
                    adapter.setList(itemList);
                    adapter.notifyDataSetChanged();
                    if(hasMore == 1) {
                        loadingFooter.controlProgressVisibility(View.VISIBLE);
                    } else {
                        loadingFooter.controlProgressVisibility(View.GONE);
                    }
                    break;

                // An error hides the spinner and steps a later page back, so it is asked for again.
                case MSG_ERROR:
                    loadingFooter.controlProgressVisibility(View.GONE);
                    if (page > 1) page--;
                    break;

                case MSG_STAT:
                    tongjiView();
                    break;

                case 5:
                    // Message code 5 only redraws the rows from the current list.
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns at once while a load is running. Otherwise a new thread performs the blocking
     * request and parsing. Page 1 results post MSG_REFRESH and other pages post MSG_APPEND. An
     * empty reply, a status other than 1000, a missing "data" object or any exception posts
     * MSG_ERROR instead.
     */
    private void loadPage(final int loadpageIndex) {
        if (loading) {
            return;
        }
        loading = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Account token, platform and device number are put in JSON, and the bytes are
                    // encoded by CodecUtil before being sent as auth_token.
                    JSONObject tokenJson = new JSONObject();
                    tokenJson.put("acctk", syncSettings.getAcctk());
                    tokenJson.put("up", "ANDROID");
                    tokenJson.put("device", syncSettings.getloginDeviceNumber());
                    String authToken = CodecUtil.encode(tokenJson.toString().getBytes());

                    String strVersionCode = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("app_ts", System.currentTimeMillis() + "");
                    params.put("local_svc_version", strVersionCode);
                    params.put("auth_token", authToken);
                    params.put("uid", syncSettings.getUID());
                    params.put("page", loadpageIndex + "");
                    params.put("platform", "ANDROID");
                    params.put("locale", "zh_CN");
                    // NetworkUtils adds its shared parameters before the signature is computed, so
                    // they are covered by it. app_sign is put last, so it is not part of its own
                    // input.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    String sign = CommonUtils.getTheAppSign(params);
                    params.put("app_sign", sign);

                    // This is a blocking GET, which is why the whole method body runs on a
                    // separate thread.
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_GET_WEATHER, params);

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject resultObj = new JSONObject(result);
                        int status = resultObj.optInt("status");
                        if(status == 1000) {
                            JSONObject dataObj = resultObj.optJSONObject("data");
                            if(dataObj != null) {
                                // optInt gives 0 when "hasMore" is absent, and that stops any
                                // further paging from scrolling.
                                hasMore = dataObj.optInt("hasMore");

                                ArrayList<Life_ItemBean> tmpList = new ArrayList<>();
                                JSONArray listArray = dataObj.optJSONArray("list");
                                // A missing or empty "list" still posts an empty tmpList, so the
                                // handler runs the usual page-1 or append path with no rows.
                                if(listArray != null && listArray.length() > 0) {
                                    for(int i = 0; i < listArray.length(); i++) {
                                        JSONObject item = listArray.optJSONObject(i);
                                        Life_ItemBean itemBean = new Life_ItemBean();
                                        itemBean.parseFromJson(item);
                                        itemBean.close_enable = 0;
                                        // Server layout values are mapped to row types: 111, 112
                                        // and 100 become 11, 114 becomes 17, 101 becomes 7 and 102
                                        // becomes 8. Any other layout reaches continue and is left
                                        // out. For example, layouts 101, 999 and 114 give two
                                        // rows, with lineType 7 and 17.
                                        switch (itemBean.layout) {
                                            case 111:
                                            case 112:
                                            case 100:
                                                itemBean.lineType = 11;
                                                break;
                                            case 114:
                                                itemBean.lineType = 17;
                                                break;
                                            case 101:
                                                itemBean.lineType = 7;
                                                break;
                                            case 102:
                                                itemBean.lineType = 8;
                                                break;
                                            default:
                                                continue;
                                        }
                                        if (itemBean.action_type.equals("gdt")) {
                                            tmpList.add(itemBean);
                                        } else {
                                            tmpList.add(itemBean);
                                        }
                                    }
                                }
                                // The requested page index, not the reply, decides whether the
                                // rows replace or extend the list.
                                if(loadpageIndex == 1) {
                                    handler.obtainMessage(MSG_REFRESH, tmpList).sendToTarget();
                                } else {
                                    handler.obtainMessage(MSG_APPEND, tmpList).sendToTarget();
                                }

                            } else {
                                handler.obtainMessage(MSG_ERROR).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(MSG_ERROR).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(MSG_ERROR).sendToTarget();
                    }
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(MSG_ERROR).sendToTarget();
                    loading = false;
                }
            }
        });
        thread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.iv_alarm_top:
                // A cancel event ends any touch the list is tracking before the jump to the top.
                listView.dispatchTouchEvent(MotionEvent
                        .obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));

                // Either call brings position 0, the header, to the top. The first is used from
                // API level 21.
                if (AppConstants.system_Verson >= 21) {
                    listView.setSelectionFromTop(0, 0);
                } else {
                    listView.setSelection(0);
                }
                // Hidden at once. onScroll keeps it hidden while the first visible position is 10
                // or less.
                scrollTopView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_alarm_detail);
        syncSettings = SyncSettings.getInstance(getApplicationContext());

        topLayout = (RelativeLayout) findViewById(R.id.rl_alarm);
        setTheme(topLayout);

        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        // The alarm arrives as a string that toAlarmBean parses. A missing or empty "city" extra
        // hides the city label.
        String alarmData = getIntent().getStringExtra("alarmData");
        WeatherAlarmBean alarmBean = new WeatherAlarmBean();
        alarmBean.toAlarmBean(alarmData);
        String city = getIntent().getStringExtra("city");

        headerView = getLayoutInflater().inflate(R.layout.aty_alarm_detail_header,null);
        bigIconView = (ETNetworkImageView) headerView.findViewById(R.id.iniv_icon);
        alarmTitleView = (TextView) headerView.findViewById(R.id.tv_alarm_title);
        cityView = (TextView) headerView.findViewById(R.id.tv_city);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        descView = (TextView) headerView.findViewById(R.id.tv_desc);
        themeBarView = (TextView) headerView.findViewById(R.id.tv_view);
        themeBarView.setBackgroundColor(AppConstants.theme_IconColor);

        bigIconView.setImageUrl(alarmBean.icon_big, -1);
        alarmTitleView.setText(alarmBean.alarmType + alarmBean.alarmDegree + getString(R.string.weather_alarm));

        if(!TextUtils.isEmpty(city)) {
            cityView.setVisibility(View.VISIBLE);
            cityView.setText(city);
        } else {
            cityView.setVisibility(View.GONE);
        }

        // The alarm time must match "yyyy-MM-dd HH:mm:ss". A parse failure, including a null time,
        // hides the time label instead of showing it.
        try {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            Date date = ft.parse(alarmBean.time);
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(format.format(date) + getString(R.string.weather_alarm_update));
        } catch (Exception e) {
            e.printStackTrace();
            timeView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(alarmBean.desc)) {
            // The two characters backslash and r, as they arrive in the text, become a real line
            // break.
            String newDesc = alarmBean.desc.replace("\\r","\n");
            descView.setText(newDesc);
        } else {
            descView.setText("");
        }

        CommonUtils.setViewSelector(timeView, 2, getResources().getColor(R.color.trans),
                getResources().getColor(R.color.trans));
        CommonUtils.setViewSelector(cityView, 2, getResources().getColor(R.color.alarm_city_bg),
                getResources().getColor(R.color.alarm_city_bg));

        scrollTopView = (ImageView) findViewById(R.id.iv_alarm_top);
        scrollTopView.setOnClickListener(this);

        listView = (ETBaseListView) findViewById(R.id.listView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-top button appears once more than 10 positions have scrolled off
                // the top.
                scrollPosition = firstVisibleItem + visibleItemCount;
                if(firstVisibleItem > 10) {
                    scrollTopView.setVisibility(View.VISIBLE);
                } else {
                    scrollTopView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    tongjiView();
                   // The header counts as position 0, so this fires one row early. With 20 items,
                   // seeing positions 12 to 19 gives 12 + 8 = 20, which already meets the size.
                   if(scrollPosition >= itemList.size()) {

                       // 判断是否需要分页
                       if(hasMore == 1 && !loading) {
                           page++;
                           loadPage(page);
                       }

                    }
                }
            }
        });

        listView.setOnUpDownScrollListener(new ETBaseListView.UpDownScrollListener() {

            @Override
            public void onUpDownScroll(int type) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("path", "cn.ralvitor.ecalendar.tools.weather.WeatherAlarmActivity");
                    // orient is 4 when type is 0 and 3 otherwise. It is sent under the "scr-swipe"
                    // event together with this activity's class path.
                    jsonObject.put("orient", type == 0?4:3);
                    jsonObject.put("components", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.d("peacock---->args:" + jsonObject);
                //滑动事件打点
                PeacockManager.getInstance(WeatherAlarmActivity.this, AppConstants.exitPageDir)
                        .onEvent(WeatherAlarmActivity.this, "scr-swipe", jsonObject);
            }
        });

        // The spinner starts hidden, and the handler shows it after a load that reports more
        // pages. The footer and header are added before setAdapter, which older Android versions
        // require.
        loadingFooter = new LoadingViewBottom(this);
        loadingFooter.controlProgressVisibility(View.GONE);
        listView.addFooterView(loadingFooter);
        listView.addHeaderView(headerView);
        adapter = new LifeListAdapter(this, 13);
        listView.setAdapter(adapter);

        // The first request starts here. hasMore is not checked for page 1.
        loadPage(page);

        CommonUtils.setNavIconColor(backButton, this);
        TextView alarmTitleText = (TextView) findViewById(R.id.tv_alarm_title_text);
        CommonUtils.setNavTitleColor(alarmTitleText, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page_view event is recorded on every resume, not only on first creation.
        TongjiHelper.eventTongji("page_view", -102,13,0,"","");
    }

    /**
     * Top bound = status bar height + the 48 dp title bar in pixels, and bottom bound = screen
     * height. For example, a 72 px status bar at density 3 gives 72 + 144 = 216. Any exception is
     * printed and ignored.
     */
    public void tongjiView(){
        try {
            int statusbarHeight = CommonUtils.getStatusBarHeight(this);

            int topHeight = statusbarHeight + CommonUtils.dip2px(this,48);//顶部标题栏高度
            int listviewHeight = AppConstants.main_screenHeight;//屏幕的高度;

            ETADMapCache.viewAllETADLayouts(listView, topHeight, listviewHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
