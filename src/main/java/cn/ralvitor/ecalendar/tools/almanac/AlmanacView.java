/*
 * Drives the almanac screen. The constructor reads the date and services from the activity intent
 * and binds views; then, after an optional 200 ms delay, loadAll creates the almanac page and the
 * zixun list view, fills the list from cache and starts background threads for news and ad data.
 * Those threads only store results in fields (zixunItems, hasMore, tabId, adGroups) and send
 * message codes. handlerMessage reads the fields and updates the views: 1 shows or hides the list,
 * 2 hides it, 3 runs exposure tracking and 4 builds ad cards. onOutResume and onOutPause measure
 * stay time between them and pair the Umeng page start and end calls, and onOutDestroy reports the
 * total.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.model.event.ActionEvent;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NoticeHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlmanacView implements MessageListener {
    protected Activity activity;
    private ObservableScrollView scrollView;
    private boolean isFromHome = false;

    private ViewPager pager;
    private View rootView;
    private AlmanacView2 almanacPage;
    private LinearLayout zixunContainer;
    private AlmanacLifeAdView zixunView;

    /**
     * hasMore and tabId come from the latest parsed news response and are passed on to zixunView;
     * year, month and day hold the shown date, with the month counted from 1.
     */
    private int hasMore = 1, year, month, day;
    private String tabId = "";
    private ArrayList<Life_ItemBean> zixunItems = new ArrayList<>();
    private LinearLayout bigAdContainer, hotAdContainer;
    /**
     * Ad entries grouped by key, filled on a background thread in loadAdData and read in
     * handlerMessage; insertion order sets the card order.
     */
    LinkedHashMap<String, ArrayList<AdDex24Bean>> adGroups = new LinkedHashMap<>();
    /**
     * Milliseconds accumulated across resume/pause pairs, counted only when isFromHome is true.
     */
    private int stayTime = 0;
    private long resumeTime;
    private RemindCacheManager cacheManager;
    SyncSettings syncManager;
    private FrameLayout pageContainer;
    private boolean isZeri = false;
    PeacockManager peacockManager;
    AppPreferences appPreferences;
    /**
     * ADD_ITEM_LAYOUT equals the literal case 1 in handlerMessage, and LAYOUT_HOT_AD is case 4.
     */
    private final int ADD_ITEM_LAYOUT = 1, LAYOUT_AD_SPAN = 2, LAYOUT_BIG_AD = 3, LAYOUT_HOT_AD = 4;
    WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Cache key under which the last news response that passed parsing is stored.
     */
    public static final String KEY_ZIXUN = "AlmanacView_Zi_Xun";

    public View getRoot() {
        return rootView;
    }

    public AlmanacView(EFragmentActivity activity, ViewPager pager, boolean isDelay) {
        this.activity = activity;
        this.pager = pager;
        rootView = LayoutInflater.from(activity).inflate(R.layout.almanac_main_view, null);
        readIntentDate();
        bindViews();
        // Posted rather than called inline, so even with a zero delay loadAll runs in a later
        // message, not inside the constructor.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAll();
            }
        }, isDelay ? 200 : 0);
    }

    private void loadAll() {
        // zixunView, which message 1 uses, is created here before any parse can send that message.
        initPages();
        loadCache();
        if (!CommonUtils.isBlockYunShi()) {
            loadAdData();
        }
        requestZixun();
        // Cancels a pending exposure pass before scheduling one 500 ms out, so repeated loads
        // leave a single pass.
        if (handler.hasMessages(3)) {
            handler.removeMessages(3);
        }
        handler.sendEmptyMessageDelayed(3, 500);
    }

    private void loadCache() {
        Cursor c = cacheManager.getCache(KEY_ZIXUN);
        // Only the first row is used; column 2 holds the stored response text, which is parsed
        // with isCache false so it is not written back.
        if (c != null && c.moveToNext()) {
            parseZixun(c.getString(2), false);
        }
        // The cursor is closed whether or not it had a row.
        if (c != null)
            c.close();
    }

    private void requestZixun() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The auth token is the encoded JSON of the account token, the platform and
                    // the device number.
                    JSONObject authObj = new JSONObject();
                    authObj.put("acctk", syncManager.getAcctk());
                    authObj.put("up", "ANDROID");
                    authObj.put("device", syncManager.getloginDeviceNumber());
                    String authToken = CodecUtil.encode(authObj.toString().getBytes());
                    String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "YOUR_APP_KEY");
                    ht.put("app_ts", System.currentTimeMillis() + "");
                    ht.put("local_svc_version", version);
                    ht.put("auth_token", authToken);
                    ht.put("os_version", CommonUtils.getOSVersion() + "");
                    ht.put("uid", syncManager.getUID());
                    ht.put("platform", "ANDROID");
                    ht.put("locale", "zh_CN");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    // The signature is computed over the table once every other parameter is in
                    // place, including those added by addParameter4Request, so this must stay the
                    // last put.
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_GET_HUANGLI_ZIXUN, ht);
                    // Runs on this worker thread; isCache true stores the response once it passes
                    // the status and data checks.
                    parseZixun(result, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void loadAdData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears and refills adGroups on the worker thread; handlerMessage iterates
                    // the same map after message 4.
                    adGroups.clear();
                    AdDex24ListBean b = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(activity, 31, ""), appPreferences);
                    if (b != null) {
                        for (int i = 0; i < b.adDex24Beans.size(); i++) {
                            AdDex24Bean bean = b.adDex24Beans.get(i);
                            // Only keys starting with hot_ or big_ are kept, grouped in first-seen
                            // order: entries keyed hot_a, big_b, hot_a give hot_a with the 1st and
                            // 3rd entries, and big_b with the 2nd.
                            if (bean.key.startsWith("hot_") || bean.key.startsWith("big_")) {
                                if (adGroups.containsKey(bean.key)) {
                                    adGroups.get(bean.key).add(bean);
                                } else {
                                    ArrayList<AdDex24Bean> adDex24Beans = new ArrayList<>();
                                    adDex24Beans.add(bean);
                                    adGroups.put(bean.key, adDex24Beans);
                                }
                            }
                        }
                        // No message is sent when nothing matched, so both ad containers keep
                        // their current visibility.
                        if (adGroups.size() > 0) {
                            handler.sendEmptyMessage(LAYOUT_HOT_AD);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initPages() {
        // Both child views are created here, after the constructor, and added to containers found
        // in bindViews.
        almanacPage = new AlmanacView2(activity, pager, scrollView);
        almanacPage.setAlmanacTime(year, month, day);
        // The iszeri intent flag hides the jiri section of the page.
        if (isZeri) {
            almanacPage.setJiriViewVisible(false);
        }
        pageContainer.addView(almanacPage);
        zixunView = new AlmanacLifeAdView(activity);
        zixunContainer.addView(zixunView.getRoot());
    }

    private void readIntentDate() {
        isFromHome = activity.getIntent().getBooleanExtra("isFromHome", false);
        // The date comes from the year, month and date extras when year is present; otherwise
        // today's date is used.
        if (activity.getIntent().hasExtra("year")) {
            year = activity.getIntent().getExtras().getInt("year");
            month = activity.getIntent().getExtras().getInt("month");
            day = activity.getIntent().getExtras().getInt("date");
        } else {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DATE);
        }
        isZeri = activity.getIntent().getBooleanExtra("iszeri", false);
        // Service singletons are fetched here because readIntentDate runs before any load that
        // uses them.
        syncManager = SyncSettings.getInstance(activity);
        cacheManager = RemindCacheManager.open(activity.getApplicationContext());
        appPreferences = AppPreferences.getInstance(activity);
        peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
    }

    private void bindViews() {
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(new ObservableScrollView.ObservableScrollListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
            }

            @Override
            public void onScrollStop(boolean isBottom, int y) {
                tongjiView();
            }

        });
        pageContainer = (FrameLayout) rootView.findViewById(R.id.page_container);
        zixunContainer = (LinearLayout) rootView.findViewById(R.id.zixun_container);
        hotAdContainer = (LinearLayout) rootView.findViewById(R.id.ad_container_hot);
        bigAdContainer = (LinearLayout) rootView.findViewById(R.id.big_ad_container);
    }

    /**
     * Synchronized because both the cache parse and the network thread call this method, and both
     * write zixunItems, hasMore and tabId.
     */
    synchronized void parseZixun(String res, boolean isCache) {
        try {
            JSONObject o = new JSONObject(res);
            // A status other than 1000, or a missing data object, returns without sending a
            // message, leaving the list as it was and skipping the cache write.
            if (o.optInt("status") != 1000)
                return;
            JSONObject dataObj = o.optJSONObject("data");
            if (dataObj == null)
                return;
            if (isCache) {
                cacheManager.insertToCache(KEY_ZIXUN, res, System.currentTimeMillis());
            }
            // The list is replaced, not appended to, so a later network result overwrites the
            // cached one.
            zixunItems.clear();
            hasMore = dataObj.optInt("hasMore");
            tabId = dataObj.optString("tab_id", "");
            JSONArray listArray = dataObj.optJSONArray("list");
            if (listArray != null && listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject objItem = listArray.optJSONObject(i);
                    Life_ItemBean itemBean = new Life_ItemBean();
                    itemBean.parseFromJson(objItem);
                    itemBean.close_enable = 0;
                    // Layouts 100, 111 and 112 map to lineType 11, 101 maps to 7 and 102 to 8; any
                    // other layout hits continue, which moves on to the next entry of the for
                    // loop.
                    switch (itemBean.layout) {
                        case 100:
                            itemBean.lineType = 11;
                            break;
                        case 112:
                        case 111:
                            itemBean.lineType = 11;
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
                    // Entries whose action_type is gdt are dropped when ad loading is blocked; all
                    // other entries are kept.
                    if (itemBean.action_type.equals("gdt")) {
                        if (!CommonUtils.isBlockLoadAds()) {
                            zixunItems.add(itemBean);
                        }
                    } else {
                        zixunItems.add(itemBean);
                    }

                }

            }
            // Sent even when no entry survived; message 1 then hides the container.
            handler.sendEmptyMessage(ADD_ITEM_LAYOUT);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including input that is not JSON, sends 2 and hides the news
            // container.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages that arrive after the activity has started finishing are ignored.
        if (activity.isFinishing())
            return;
        switch (msg.what) {
            case 1:
                if (zixunItems.size() > 0) {
                    zixunContainer.setVisibility(View.VISIBLE);
                    zixunView.setData(zixunItems, hasMore, tabId);
                } else {
                    zixunContainer.setVisibility(View.GONE);
                }
                break;
            case 2:
                zixunContainer.setVisibility(View.GONE);
                break;
            case 3:
                tongjiView();
                break;
            case LAYOUT_HOT_AD:
                // Each group becomes a new card; the container's child count before adding is the
                // card's index, so the first hot card gets 0 and reports positions under -1.3.1.
                for (Map.Entry<String, ArrayList<AdDex24Bean>> bean : adGroups.entrySet()) {
                    if (bean.getKey().startsWith("hot_")) {
                        AdDex24ListBean _bean = new AdDex24ListBean();
                        // The group's entries are copied into a fresh list bean for the card.
                        _bean.adDex24Beans.addAll(bean.getValue());
                        hotAdContainer.setVisibility(View.VISIBLE);
                        AlmanacHotAdView _v = new AlmanacHotAdView(activity);
                        _v.setData(_bean, hotAdContainer.getChildCount());
                        hotAdContainer.addView(_v.getRoot());
                    } else if (bean.getKey().startsWith("big_")) {
                        AdDex24ListBean _bean = new AdDex24ListBean();
                        _bean.adDex24Beans.addAll(bean.getValue());
                        bigAdContainer.setVisibility(View.VISIBLE);
                        AlmanacAdView2 _v = new AlmanacAdView2(activity);
                        _v.setData(_bean, bigAdContainer.getChildCount());
                        bigAdContainer.addView(_v.getRoot());
                    }
                }
                break;
        }
    }

    public void setTheDate() {
        // Re-reads the intent date and pushes it to the page only if it differs from the stored
        // date.
        isFromHome = activity.getIntent().getBooleanExtra("isFromHome", false);
        int yearn, monthn, dayn;
        if (activity.getIntent().hasExtra("year")) {
            yearn = activity.getIntent().getExtras().getInt("year");
            monthn = activity.getIntent().getExtras().getInt("month");
            dayn = activity.getIntent().getExtras().getInt("date");
        } else {
            Calendar c = Calendar.getInstance();
            yearn = c.get(Calendar.YEAR);
            monthn = c.get(Calendar.MONTH) + 1;
            dayn = c.get(Calendar.DATE);
        }
        if (year != yearn || month != monthn || day != dayn) {
            year = yearn;
            month = monthn;
            day = dayn;
            if (almanacPage != null)
                almanacPage.setAlmanacTime(yearn, monthn, dayn);
        }
    }

    public void share() {
        if (almanacPage != null) {
            almanacPage.share();
        }
    }

    public void tongjiView() {
        try {
            // The visible band starts below the status bar plus a 48 dp strip and ends at the
            // stored screen height; ETADMapCache receives it together with the scroll view.
            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 48);
            int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(scrollView, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOutPause() {
        if (isFromHome) {
            // Adds the milliseconds elapsed since onOutResume set resumeTime.
            stayTime += (int) (SystemClock.elapsedRealtime() - resumeTime);
        }
        if (almanacPage != null) {
            almanacPage.closeShareProgress();
        }
        // When the almanac tab is not shown, an ActionEvent with action 4 is posted on the default
        // EventBus.
        if (!CommonUtils.showAlmanacTab(activity)) {
            ActionEvent eventBase = new ActionEvent();
            eventBase.action = "4";
            EventBus.getDefault().post(eventBase);
        }
        // 友盟统计
        MobclickAgent.onPageEnd("almanac.huangli");
    }

    public void onOutResume() {
        if (isFromHome) {
            resumeTime = SystemClock.elapsedRealtime();
        }
        // 友盟统计
        MobclickAgent.onPageStart("almanac.huangli");
        TongjiHelper.eventTongji("page_view", -1L, 4, 0, "", "");
        // Shows the page's ad view through a method that waits for the page if loadAll has not run
        // yet.
        handlerPoffAdViewShow();
    }

    public void onOutDestroy() {
        NoticeHelper.postGradeEvent((EFragmentActivity) activity);
        try {
            if (isFromHome) {
                // Reports the accumulated stay time, then a return event using md (default 1),
                // c_id (default -1) and pos (empty when missing) from the intent.
                FeedTracker.feed_start(activity, "huangli", "click2Stay", stayTime);
                int md = activity.getIntent().getIntExtra("md", 1);
                int c_id = activity.getIntent().getIntExtra("c_id", -1);
                String pos = activity.getIntent().getStringExtra("pos");
                TongjiHelper.eventTongji("return", c_id, md, 0, TextUtils.isEmpty(pos) ? "" : pos, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 页面尚未创建时延迟重试
    public void handlerPoffAdViewShow() {
        // Retries every 200 ms until loadAll has created almanacPage; new Handler() binds to the
        // calling thread's Looper, so this needs a thread that has one.
        if (almanacPage == null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    handlerPoffAdViewShow();
                }
            }, 200);
            return;
        }
        almanacPage.getPoffAdShow();
    }
}
