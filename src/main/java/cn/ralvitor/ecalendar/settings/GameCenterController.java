/*
 * Builds and drives a two-column game list, with a rotating banner header, shown inside an
 * activity. setTheData parses a JSON payload on a new thread into pending banner and list buffers,
 * then posts message 0 to the handler. The handler copies those buffers into the displayed lists,
 * rebuilds the adapter, and adds or removes the header and footer. When scrolling stops at the end
 * of the list, getDataByPage fetches the next page through the PeacockManager, fills the pending
 * list and posts message 1 to append it. The loading flag, currentPage and totalPage are shared by
 * the worker threads and the handler, and together they decide whether another page may be
 * requested.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.GamesBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CacheLoadAdapter;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import jallalor.mobi.market.download.DownloadMarketService;

public class GameCenterController {
    private Activity activity;

    private View rootView;

    private ListView listView;

    private View headerView;

    private BannerAppsView bannerView;

    private LinearLayout bannerIndicator;

    private GameCenterAdapter adapter;

    private View footerView;

    private PeacockManager peacockManager = null;

    /**
     * Set true as soon as setTheData is called, before parsing finishes and even when the payload
     * is null.
     */
    private boolean hasSetTheData = false;

    private ViewGroup parentView;

    //Banner相关
    private ArrayList<GamesBean> bannerBeans = new ArrayList<GamesBean>();
    /**
     * Worker threads write only to the pending lists; the handler copies them into bannerBeans and
     * listBeans, which the banner and adapter read.
     */
    private ArrayList<GamesBean> pendingBannerBeans = new ArrayList<GamesBean>();
    private String bannerKey = "choice_banner";

    //列表相关
    private int currentPage = 0;
    /**
     * Starting at 1 makes currentPage 0 < totalPage 1, so the footer counts as "more to load"
     * before any data arrives. setTheData resets both to 0, so a payload without total_page hides
     * the footer.
     */
    private int totalPage = 1;
    private ArrayList<GamesBean> listBeans = new ArrayList<GamesBean>();
    private ArrayList<GamesBean> pendingListBeans = new ArrayList<GamesBean>();
    /**
     * Used both to select the matching layout entry and as the request key in getDataByPage.
     */
    private String listKey = "choice_list";
    /**
     * Set by the fetch threads and cleared by the handler after a merge, or by a worker when
     * parsing throws. While true, scroll-triggered page loads are blocked.
     */
    private boolean loading = false;

    private ExecutorService executor;

    /**
     * Adapter position of the last visible row, counting header and footer. Example with a header
     * and 3 data rows: the header is 0, the rows are 1 to 3 and the footer is 4. Either 3 or 4 is
     * at least getCount() of 3, so a load starts. Without a header, the footer at 3 must come into
     * view.
     */
    private int lastVisibleIndex = 0;
    private OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Ad reporting and paging run only once the list has come to rest, not on every scroll
            // frame.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                //上报item广告item可见
                reportVisibleAds(listView);
                //加载更多
                if (adapter!=null && lastVisibleIndex >= adapter.getCount() && !loading && currentPage < totalPage) {
                    //加载更多
                    getDataByPage(currentPage + 1);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: firstVisibleItem 5 with 4 visible rows gives 8.
            lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        }
    };
    /**
     * Message codes: 0 rebuilds everything after setTheData, and 1 appends a page. They are final
     * with constant values so they can serve as case labels.
     */
    final int zeroValue = 0;
    final int oneValue = 1;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case zeroValue:
                    setBannerViewData();

                    // A full load replaces the list contents instead of appending to them.
                    listBeans.clear();
                    listBeans.addAll(pendingListBeans);
                    pendingListBeans.clear();

                    // 添加header
                    int count = listView.getHeaderViewsCount();
                    // The banner header is present only while there are banner items, and it is
                    // never added twice.
                    if (bannerBeans.size() > 0) {
                        if(count < 1){
                            listView.addHeaderView(headerView);
                        }
                    }else{
                        if(count > 0){
                            listView.removeHeaderView(headerView);

                        }
                    }

                    // A fresh adapter is set after the header and footer changes, since older
                    // ListView versions accept addHeaderView only before setAdapter.
                    adapter = new GameCenterAdapter();
                    listView.setAdapter(adapter);

                    // 添加footer
                    if(currentPage < totalPage){
                        if(listView.getFooterViewsCount() < 1){
                            listView.addFooterView(footerView);
                        }
                    }else{
                        if(listView.getFooterViewsCount() > 0){
                            listView.removeFooterView(footerView);
                        }
                    }
                    // Visible ads are reported 300 ms later, once the new rows have been laid out.
                    handler.sendEmptyMessageDelayed(2, 300);
                    loading = false;
                    break;
                case oneValue:
                    // Appends to the existing adapter's data, so scroll position is kept.
                    listBeans.addAll(pendingListBeans);
                    pendingListBeans.clear();
                    adapter.notifyDataSetChanged();

                    // 添加footer
                    if(currentPage < totalPage){
                        if(listView.getFooterViewsCount() < 1){
                            listView.addFooterView(footerView);
                        }
                    }else{
                        if(listView.getFooterViewsCount() > 0){
                            listView.removeFooterView(footerView);
                        }
                    }
                    loading = false;
                    break;
                case 2:
                    reportVisibleAds(listView);
                    break;
            }
        }
    };

    public GameCenterController(Activity activity, PeacockManager peacockManager, ViewGroup parentView) {
        this.activity = activity;
        this.peacockManager = peacockManager;
        this.parentView = parentView;
        // A single background thread, handed to the banner view with each new banner list.
        executor = Executors.newSingleThreadExecutor();
        initViews();
    }

    private boolean visible = true;
    /**
     * True when the first visible position is 0, which is where the banner header sits. Also true
     * when the activity is finishing or the list is missing.
     */
    private boolean isAtTop(){
        return activity.isFinishing() || listView == null || listView.getFirstVisiblePosition() == 0;
    }
    /**
     * Hands the view group to ETADMapCache with a top bound of status bar height plus 48dp and the
     * screen height as the bottom bound.
     */
    private void reportVisibleAds(ViewGroup viewGroup){
        ETADMapCache.viewAllETADLayouts(
                viewGroup,
                CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 48),//布局头部的高度
                AppConstants.main_screenHeight);
    }
    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_listview_container, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        headerView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.apps_gms_banner_view, null);
        // The header is half the screen width tall, giving a 2:1 banner; for example, 1080px wide
        // gives 540px.
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().widthPixels / 2);
        headerView.setLayoutParams(layoutparams);
        bannerView = (BannerAppsView) headerView.findViewById(R.id.bannerView);
        bannerIndicator = (LinearLayout) headerView.findViewById(R.id.bannerIndicator);
        bannerView.setDefaultBg();
        bannerView.setADLongTime(6000);
        bannerView.setParentView(parentView, listView);
        bannerView.setIndicatorListener(new BannerAppsView.BannerIndicatorListener() {
            @Override
            public void clickBanner(int index) {
                // Indexes past the current banner list are ignored, because the list may have been
                // replaced.
                if(index >= bannerBeans.size()) return;
                GamesBean bean = bannerBeans.get(index);
                String actionUrl = bean.actionUrl.trim();
                if (TextUtils.isEmpty(actionUrl)) {
                    return;
                }
                // URLs ending in .apk are downloaded directly. Any other URL opens in
                // WebViewActivity unless CommonUtils.checkIfSpecialUrl returns true.
                if (actionUrl.endsWith(".apk")) {
                    String downloadUrl = actionUrl.trim();
                    DownloadMarketService.DownloadTheApk(activity, bean.id, "", bean.title, downloadUrl);
                } else if(!CommonUtils.checkIfSpecialUrl(activity, actionUrl)){
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("webUrl", actionUrl);
                    intent.putExtra("md", 9);
                    intent.putExtra("ad_item_id", bean.id);
                    intent.putExtra("requireUserid", 0);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void indicatorChanged(int index) {
                // Highlights the dot at index and resets the others. With a single banner no dots
                // exist, so the loop returns at i 0 and reportBannerAt is never reached.
                int size = bannerBeans.size();
                if(index >= size) return;
                for (int i = 0; i < size; i++) {
                    ImageView indicatorView = (ImageView) bannerIndicator.getChildAt(i);
                    if (indicatorView == null) {
                        return;
                    }
                    if (i == index) {
                        indicatorView.setImageResource(R.drawable.community_viewpager_point_on);
                    } else {
                        indicatorView.setImageResource(R.drawable.community_viewpager_point);
                    }
                }
                reportBannerAt(index);
            }
        });
        listView.addHeaderView(headerView);
        footerView = new LoadingViewBottom(activity);
        footerView.setVisibility(View.VISIBLE);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Reports the banner page only while the controller is resumed, the list is scrolled to its
     * top, and the hosting AppsAndGameActivity shows item 0. The activity must be an
     * AppsAndGameActivity or the cast throws.
     */
    private void reportBannerAt(int index){
        if(bannerBeans != null
                && index < bannerBeans.size()
                && visible
                && isAtTop()
                && ((AppsAndGameActivity)activity).getCurrentItem() == 0){
            reportVisibleAds((ViewGroup) bannerView.getChildAt(index));
        }
    }

    /**
     * Fetches a page on a new thread and parses the layout entry whose key equals listKey.
     * currentPage and totalPage are taken from the response rather than from the page argument.
     */
    public void getDataByPage(final int page){
        // Set before the thread starts, so a second idle scroll event cannot launch a duplicate
        // fetch in the meantime.
        loading = true;
        Thread t = new Thread(){
            public void run() {
                loading = true;
                try {
                    // The page number is sent as a string, for example page 2 becomes "2".
                    String list = peacockManager.getGameCenterDataByPage(listKey, ""+page);
                    JSONObject jobj = new JSONObject(list);
                    JSONArray array;
                    if (jobj.has("data")) {
                        JSONObject dataObj = jobj.getJSONObject("data");
                        if (dataObj.has("layout")) {
                            array = dataObj.getJSONArray("layout");
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                if (obj.has("key")) {
                                    if(obj.getString("key").equals(listKey)){
                                        if (obj.has("ads")) {
                                            JSONArray adsArray = obj.getJSONArray("ads");
                                            int listSize = adsArray.length();
                                            for (int j=0;j<listSize;j++) {
                                                GamesBean bean = new GamesBean();
                                                bean.parserTheJsonResult(activity, adsArray.getJSONObject(j));
                                                pendingListBeans.add(bean);
                                            }
                                        }
                                        if(obj.has("total_page")){
                                            totalPage = obj.getInt("total_page");
                                        }
                                        if(obj.has("page")){
                                            currentPage = obj.getInt("page");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Sent even when no entry matched; message 1 then appends nothing and only
                    // rechecks the footer.
                    handler.sendEmptyMessage(oneValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    loading = false;
                }
            }
        };
        t.start();
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isHasSetTheData() {
        return hasSetTheData;
    }

    /**
     * Clears itemCache and rebinds the current rows; it does nothing before the first full load
     * has created the adapter.
     */
    public void notifyDataSetChanged() {
        if (adapter!=null) {
            itemCache.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops banner rotation and marks the controller hidden, so reportBannerAt stops reporting.
     */
    public void onPause() {
        visible = false;
        if(bannerView != null){
            bannerView.removeBannerRunable();
        }
        itemCache.clear();
        if (peacockManager != null) {
            peacockManager.onPause();
        }
    }

    public void onResume() {
        visible = true;
        if(bannerView != null){
            bannerView.postBannerRunable();
        }
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the pending banners into view and rebuilds the indicator dots, one per banner with the
     * first highlighted. A single banner gets no dots, and its indicator is hidden when its title
     * is empty. With zero banners the indicator stays visible but empty; the handler removes the
     * header in that case.
     */
    public void setBannerViewData() {
        bannerBeans.clear();
        bannerBeans.addAll(pendingBannerBeans);
        pendingBannerBeans.clear();
        bannerView.setADContent(bannerBeans, executor);
        bannerIndicator.setVisibility(View.VISIBLE);
        int size = bannerBeans.size();
        bannerIndicator.removeAllViews();
        if(size == 1){
            if(TextUtils.isEmpty(bannerBeans.get(0).title)){
                bannerIndicator.setVisibility(View.GONE);
            }
        }else{
            for (int i = 0; i < size; i++) {
                ImageView iv = new ImageView(activity);
                if (i == 0) {
                    iv.setImageResource(R.drawable.community_viewpager_point_on);
                } else {
                    iv.setImageResource(R.drawable.community_viewpager_point);
                }
                iv.setPadding(2, 0, 2, 0);
                bannerIndicator.addView(iv);
            }
        }
    }

    /**
     * Parses a full payload on a new thread. A null payload returns without posting a message. A
     * payload without "data" still posts message 0, so the views are rebuilt from whatever the
     * pending lists hold.
     */
    public void setTheData(final JSONObject data) {
        hasSetTheData = true;
        Thread t = new Thread(){
            public void run() {
                loading = true;
                try {
                    if (data==null) {
                        loading = false;
                        return;
                    }
                    JSONArray array;

                    if (data.has("data")) {
                        pendingBannerBeans.clear();
                        pendingListBeans.clear();
                        // The page counters are reset so values from an earlier payload cannot
                        // survive a payload that leaves them out.
                        totalPage = 0;
                        currentPage = 0;
                        JSONObject dataObj = data.getJSONObject("data");
                        if (dataObj.has("layout")) {
                            array = dataObj.getJSONArray("layout");
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                if (obj.has("key")) {
                                    String key = obj.getString("key");
                                    // Entries keyed bannerKey fill the banner, and entries keyed
                                    // listKey fill the list and page counters; any other key is
                                    // skipped.
                                    if(key.equals(bannerKey)){
                                        if (obj.has("ads")) {
                                            JSONArray adsArray = obj.getJSONArray("ads");
                                            int listSize = adsArray.length();
                                            for (int j=0;j<listSize;j++) {
                                                GamesBean bean = new GamesBean();
                                                bean.parserTheJsonResult(activity, adsArray.getJSONObject(j));
                                                pendingBannerBeans.add(bean);
                                            }
                                        }
                                    }else if(key.equals(listKey)){
                                        if (obj.has("ads")) {
                                            JSONArray adsArray = obj.getJSONArray("ads");
                                            int listSize = adsArray.length();
                                            for (int j=0;j<listSize;j++) {
                                                GamesBean bean = new GamesBean();
                                                bean.parserTheJsonResult(activity, adsArray.getJSONObject(j));
                                                pendingListBeans.add(bean);
                                            }
                                        }
                                        if(obj.has("total_page")){
                                            totalPage = obj.getInt("total_page");
                                        }
                                        if(obj.has("page")){
                                            currentPage = obj.getInt("page");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    handler.sendEmptyMessage(zeroValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    loading = false;
                }
            }
        };
        t.start();
    }

    private HashMap<Integer, Boolean> itemCache = new HashMap<Integer, Boolean>();


    /**
     * Each list row holds two cells, left and right, each with its own views and ad layout.
     */
    class ViewHolder{
        ETNetworkImageView leftImage;
        ETNetworkImageView rightImage;
        TextView leftTitle;
        TextView rightTitle;
        Button leftButton;
        Button rightButton;
        TextView leftSize;
        TextView rightSize;
        TextView leftDesc;
        TextView rightDesc;
        ETADLayout leftAdLayout;
        ETADLayout rightAdLayout;
    }

    /**
     * Shows listBeans two per row, so each adapter position covers two beans.
     */
    class GameCenterAdapter extends CacheLoadAdapter {
        private ViewHolder holder;
        private final int columns = 2;
        @Override
        public int getCount() {
            int itemCount = listBeans.size();
            // Rounds up, so an odd last item still gets a row: 5 items give 5/2 + 1 = 3 rows.
            return itemCount / columns + (itemCount  % columns == 0 ? 0 : 1);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * position is a flat index into listBeans. A cell past the end is made INVISIBLE rather
         * than GONE, so it keeps its space in the row.
         */
        private void bindItem(int position, final ETADLayout adLayout, ETNetworkImageView imageView, final TextView tvTitle, TextView tvSize, TextView tvDesc, Button button){
            if(position < listBeans.size()){
                adLayout.setVisibility(View.VISIBLE);
                final GamesBean game = listBeans.get(position);
                adLayout.setAdEventData(game.id, 9, 0);//设置数据给广告布局，以便广告浏览上报
                adLayout.setAdEventTongji("", 1, 0);//设置广告浏览上报的统计数据

                imageView.setImageUrl(game.icon, -1);
                // 标题
                tvTitle.setText(game.title);
                // 文件大小
                tvSize.setText(game.size);
                // 描述
                tvDesc.setText(game.desc);
                // 下载按钮
                final Intent startIntent = activity.getPackageManager().getLaunchIntentForPackage(game.pkg);
                boolean shouldDownload = false;
                if(startIntent == null){
                    button.setText(R.string.apps_download);
                    shouldDownload = true;
                }else{
                    try {
                        PackageInfo info = activity.getPackageManager().getPackageInfo(game.pkg, 0);
                        if(info.versionCode >= game.vercode){
                            button.setText(R.string.launch);
                        }else{
                            button.setText(R.string.upgrade);
                            shouldDownload = true;
                        }
                    } catch (Exception e) {
                        button.setText(R.string.launch);
                        e.printStackTrace();
                    }
                }
                // A new listener is set on every bind because rows are recycled and would
                // otherwise keep the previous game's action.
                if (shouldDownload) {
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final String url = game.actionUrl;
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                String downloadUrl = url.trim();
                                DownloadMarketService.DownloadTheApk(activity, game.id, "", game.title, downloadUrl);
                            }else{
                                CommonUtils.Toast(activity, R.string.apps_network_failed);
                            }
                            adLayout.tongjiClick();//广告item的点击上报
                        }
                    });
                } else {
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activity.startActivity(startIntent);
                            adLayout.tongjiClick();//广告item的点击上报
                        }
                    });
                }
            }else{
                adLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;

            if (convertView == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.apps_gms_list_item, null);
                // 左侧广告
                holder.leftImage = (ETNetworkImageView) v.findViewById(R.id.imgLeftIcon);
                holder.leftTitle = (TextView) v.findViewById(R.id.tvLeftTitle);
                holder.leftButton = (Button) v.findViewById(R.id.btnLeftDownload);
                holder.leftSize = (TextView) v.findViewById(R.id.tvLeftSize);
                holder.leftDesc = (TextView) v.findViewById(R.id.tvLeftDesc);
                holder.leftAdLayout = (ETADLayout)v.findViewById(R.id.left_adlayout);
                // 右侧广告
                holder.rightImage = (ETNetworkImageView) v.findViewById(R.id.imgRightIcon);
                holder.rightTitle = (TextView) v.findViewById(R.id.tvRightTitle);
                holder.rightButton = (Button) v.findViewById(R.id.btnRightDownload);
                holder.rightSize = (TextView) v.findViewById(R.id.tvRightSize);
                holder.rightDesc = (TextView) v.findViewById(R.id.tvRightDesc);
                holder.rightAdLayout = (ETADLayout) v.findViewById(R.id.right_adlayout);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();

            }
            // Row 2, for example, binds items 4 and 5; item 5 is hidden when the list holds only
            // 5.
            int itemIndex = position * columns;
            bindItem(itemIndex, holder.leftAdLayout, holder.leftImage, holder.leftTitle, holder.leftSize, holder.leftDesc, holder.leftButton);
            bindItem(itemIndex+1, holder.rightAdLayout, holder.rightImage, holder.rightTitle, holder.rightSize, holder.rightDesc, holder.rightButton);
            return v;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is dropped here and never passed to the superclass.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

}
