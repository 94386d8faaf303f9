/*
 * Shows an environment screen for the weather passed as a serialized WeathersBean in the "data"
 * intent extra, with a paged content feed below it. The fixed sections are all list header views:
 * the header, the pollutant grid, the hourly and daily views, the summary, a title row and a
 * divider. LifeListAdapter supplies the feed rows, and a LoadingViewBottom footer shows the paging
 * spinner. loadPage fetches one page on a new thread, parses it and posts the result to the
 * handler, which updates items, loading, page and the spinner on the UI thread. Scrolling to the
 * end while hasMore is 1 and no request is outstanding fetches the next page.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnvironmentStatusActivity extends EFragmentActivity implements View.OnClickListener {
    private Context context;
    WeathersBean weatherBean;
    private RelativeLayout rootLayout;
    private ETIconButtonTextView backButton;
    ETBaseListView listView;
    private EnvironmentHeaderView topView;
    private EnvironmentPollutionView pollutionView;
    private EnvironmentHourView hourView;
    private EnvironmentDayView dayView;
    private EnvironmentSuggestView summaryView;
    LoadingViewBottom loadingView;
    LifeListAdapter lifeAdapter;
    /**
     * Feed rows shown by lifeAdapter. Page 1 replaces them and later pages append to them.
     */
    ArrayList<Life_ItemBean> items = new ArrayList<>();
    /**
     * Highest page requested so far. It is bumped before each next-page request and stepped back
     * when a request fails.
     */
    int page = 1;
    /**
     * Adapter position just past the last visible row, recorded on every scroll. Header and footer
     * rows are part of this count.
     */
    int lastVisible = 0;
    /**
     * hasMore flag from the latest successful page, where 1 means another page may be requested.
     * The loader thread writes it.
     */
    int hasMore = 1;
    /**
     * True while a page request is outstanding; set and cleared on the UI thread.
     */
    boolean loading = false;
    private TextView titleView;
    ArrayList<Life_ItemBean> tempItems = new ArrayList<>();
    /**
     * Created with the default constructor while the activity is built, so it runs on the main
     * looper. The worker thread in loadPage only posts messages here, and all list and view
     * changes happen in these cases.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 刷新列表
                case 1001:
                    loading = false;
                    // msg.obj is the page list built in loadPage.
                    tempItems = (ArrayList<Life_ItemBean>) msg.obj;
                    items.clear();
                    items.addAll(tempItems);
                    // An empty first page leaves the list visibility and the spinner unchanged.
                    if (items.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        lifeAdapter.setList(items);
                        lifeAdapter.notifyDataSetChanged();
                        if (hasMore == 1) {
                            loadingView.controlProgressVisibility(View.VISIBLE);
                        } else {
                            loadingView.controlProgressVisibility(View.GONE);
                        }
                    }
                    // Half a second after a refresh, message 1004 runs the visible-item statistics
                    // over the new rows.
                    handler.sendEmptyMessageDelayed(1004, 500);
                    break;
                // 下一页
                case 1002:
                    loading = false;
                    tempItems = (ArrayList<Life_ItemBean>) msg.obj;
                    // Appends without touching existing rows, so page 2's items follow page 1's.
                    items.addAll(tempItems);
                    lifeAdapter.setList(items);
                    lifeAdapter.notifyDataSetChanged();
                    if (hasMore == 1) {
                        loadingView.controlProgressVisibility(View.VISIBLE);
                    } else {
                        loadingView.controlProgressVisibility(View.GONE);
                    }
                    break;
                // Non-1000 or data-less responses only hide the spinner. An empty response or an
                // exception in loadPage sends 1005, which also steps the page back so it is
                // requested again.
                case 1003:
                    loading = false;
                    loadingView.controlProgressVisibility(View.GONE);
                    break;
                case 1005:
                    loading = false;
                    // arg1 carries the page that failed. For example, a failed page 3 sets page to
                    // 2, and the next idle scroll at the end increments it back to 3.
                    page = msg.arg1 - 1;
                    loadingView.controlProgressVisibility(View.GONE);
                    break;
                // Sent only from the 1001 case, after its delay.
                case 1004:
                    tongjiView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    private void init() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        setThemeAttr(rootLayout);
        applyBackground();
        backButton = (ETIconButtonTextView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        listView = (ETBaseListView) findViewById(R.id.listview);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // All four must hold: the list has come to rest, the visible range reaches the
                // feed size, the server reported more, and no request is pending. Checking loading
                // stops a second request for the same page while one is in flight.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisible >= items.size() && hasMore == 1 && !loading) {
                    // Incremented before the request. If the request fails, case 1005 restores the
                    // previous value.
                    page++;
                    loadPage(page);
                    tongjiView();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisible = firstVisibleItem + visibleItemCount;
            }
        });

        topView = new EnvironmentHeaderView(context);
        pollutionView = new EnvironmentPollutionView(context);
        hourView = new EnvironmentHourView(context);
        dayView = new EnvironmentDayView(context);
        summaryView = new EnvironmentSuggestView(context);
        // Each header is added as not selectable. The headers appear above the feed in the order
        // they are added.
        listView.addHeaderView(topView.getRoot(), null, false);
        listView.addHeaderView(pollutionView.getRoot(), null, false);
        listView.addHeaderView(hourView.getRoot(), null, false);
        listView.addHeaderView(dayView.getRoot(), null, false);
        listView.addHeaderView(summaryView.getRoot(), null, false);
        // A 30dp white title row with 15dp left padding separates the headers from the feed.
        titleView = new TextView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 30));
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleView.setPadding(CommonUtils.dip2px(context, 15), 0, 0, 0);
        titleView.setTextSize(15);
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        titleView.setText(R.string.environment_status_title);
        listView.addHeaderView(titleView, null, false);
        View line = new View(context);
        // One-pixel divider under the title row.
        line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(context.getResources().getColor(R.color.color_trumpet_noti_line));
        listView.addHeaderView(line, null, false);
        loadingView = new LoadingViewBottom(context);
        loadingView.setTextColor(context.getResources().getColor(R.color.white));
        // The headers and footer are all added before setAdapter, because older ListView versions
        // throw when headers are added after an adapter is set.
        listView.addFooterView(loadingView, null, false);
        lifeAdapter = new LifeListAdapter(this);
        listView.setAdapter(lifeAdapter);
        // First page request. weatherBean must already be parsed because the worker thread reads
        // its city.
        loadPage(page);
    }

    /**
     * The parameter is the page to fetch, captured by the thread, so later changes to the page
     * field do not affect this request. Page 1 posts 1001 and later pages post 1002. A non-1000
     * status or missing data posts 1003. An empty response or any exception posts 1005 with the
     * page in arg1.
     */
    void loadPage(final int page) {
        // Set before the thread starts so a scroll event arriving meanwhile cannot start a
        // duplicate request.
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    // Hashtable rejects null values, so a null city throws here. The catch below
                    // reports it with message 1005.
                    hashtable.put("city_key", weatherBean.city);
                    hashtable.put("platform", "ANDROID");
                    PackageInfo packageInfo = null;
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int versioncode = packageInfo.versionCode;
                    hashtable.put("local_svc_version", versioncode + "");
                    hashtable.put("page", String.valueOf(page));
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    // The signature is computed last, over every parameter already in the table
                    // including the common ones, so any new parameter must be added before this
                    // line.
                    hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                    String response = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_GET_WEATHER, hashtable);
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        int status = object.optInt("status");
                        if (status == 1000) {
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                // Stored before the result is posted, so the handler's spinner
                                // choice reads the new value.
                                hasMore = data.optInt("hasMore");
                                JSONArray list = data.optJSONArray("list");
                                ArrayList<Life_ItemBean> templist = new ArrayList<>();
                                if (list != null && list.length() > 0) {
                                    for (int i = 0; i < list.length(); i++) {
                                        JSONObject jsonObject = list.optJSONObject(i);
                                        Life_ItemBean item = new Life_ItemBean();
                                        item.parseFromJson(jsonObject);
                                        item.close_enable = 0;
                                        // layout selects the row style, and layouts 100, 111 and
                                        // 112 all get line type 11. Any other layout reaches
                                        // continue, which moves on to the next list element, so
                                        // that item is dropped.
                                        switch (item.layout) {
                                            case 100:
                                                item.lineType = 11;
                                                break;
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
                                            case 114:
                                                item.lineType = 17;
                                                break;
                                            default:
                                                continue;
                                        }
                                        if (item.action_type.equals("gdt")) {
                                            templist.add(item);
                                        } else {
                                            templist.add(item);
                                        }
                                    }
                                }
                                // A success with a missing or empty list still posts an empty
                                // page. For page 1 the handler then clears items.
                                if (page == 1) {
                                    handler.obtainMessage(1001, templist).sendToTarget();
                                } else {
                                    handler.obtainMessage(1002, templist).sendToTarget();
                                }
                            } else {
                                handler.obtainMessage(1003).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(1003).sendToTarget();
                        }
                    } else {
                        // An empty body is what a failed request gives, so the page is requested again.
                        handler.obtainMessage(1005, page, 0).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(1005, page, 0).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * A null bean is ignored. Otherwise the bean is stored as weatherBean and each section gets
     * its part; the header receives the hourly gradient URL, or "" when that URL is empty.
     */
    private void bindWeather(WeathersBean bean) {
        if (bean == null) {
            return;
        }
        weatherBean = bean;
        topView.setData(bean.city, bean.environment, bean.updatetime, !TextUtils.isEmpty(bean.weatherUrls.w_gradual_hour) ? bean.weatherUrls.w_gradual_hour : "");
        pollutionView.setData(bean.environment);
        hourView.setData(bean.hourBeansList);
        dayView.setData(bean.weatherList);
        summaryView.setData(bean.environment);
    }

    /**
     * The mode comes from getBackgoundImage, and mode 0 uses the user bitmap. For any other mode
     * an existing weather picture file wins: the bitmap cached in myApplicationManager is used, or
     * the file is decoded and then cached. Without that file, mode 2 uses the user bitmap and
     * every other mode uses the user color.
     */
    private void applyBackground() {
        int mode = getBackgoundImage();
        if (mode == 0) {
            // setBackground exists from API 16; older versions use setBackgroundDrawable instead.
            if (AppConstants.system_Verson >= 16) {
                rootLayout.setBackground(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));

            } else {
                rootLayout.setBackgroundDrawable(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));

            }
        } else {
            Bitmap bmp = null;
            String path = AppSettings.getInstance(this.getApplicationContext()).getWeatherBgPicPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                bmp = myApplicationManager.getWeatherBgBitmap();
                if (null == bmp) {
                    Drawable bm = Drawable.createFromPath(path);
                    if (null != bm) {
                        bmp = ((BitmapDrawable) bm).getBitmap();
                    }
                    myApplicationManager.setWeatherBgBitmap(bmp);
                }
                if (AppConstants.system_Verson >= 16) {
                    rootLayout.setBackground(new BitmapDrawable(bmp));

                } else {
                    rootLayout.setBackgroundDrawable(new BitmapDrawable(bmp));

                }
            } else if (mode == 2) {
                if (AppConstants.system_Verson >= 16) {
                    rootLayout.setBackground(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));

                } else {
                    rootLayout.setBackgroundDrawable(new BitmapDrawable(myApplicationManager.getUserBgBitmap()));

                }
            } else {
                rootLayout.setBackgroundColor(myApplicationManager.getUserBgColor());

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.environment_status_activity);

        // The application context is used for every view built in init.
        context = getApplicationContext();
        weatherBean = new WeathersBean();
        // Parsed before init because init starts the first page load, whose thread reads
        // weatherBean.city.
        weatherBean.stringToBean(getIntent().getStringExtra("data"));
        init();
        // bindWeather fills the section views, so it must run after init creates them.
        bindWeather(weatherBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume.
        TongjiHelper.eventTongji("page_view", -101, 13, 0, "", "");
    }

    /**
     * 信息流统计功能
     */
    public void tongjiView() {
        try {
            // The visible band starts at the status bar height plus 48dp and ends at the screen
            // height. ETADMapCache receives the list together with this band.
            int top = CommonUtils.getStatusBarHeight(this) + CommonUtils.dip2px(this, 48f);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (topView != null) {
            topView.tongjiView();
        }
        if (dayView != null) {
            dayView.tongjiView();
        }
    }
}
