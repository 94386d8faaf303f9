/*
 * Builds the header that holds a grid of topic entries and a banner carousel, both filled from
 * JSON returned by PeacockManager. The constructor inflates the views, then synchronously reads
 * the rcmd_list and rcmd_banner entries and passes them to bindData. requestData starts
 * RcmdFetchTask on a new thread, with a Handler bound to the main looper. bindData parses both
 * JSON strings into AdItem lists, sizes the grid, builds one ETADLayout page and one indicator dot
 * per banner, shows the root only if either part is visible, and reports both lists to
 * DataCallback.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.List;

public class KnowAdHolder {
    Activity activity;

    private RecyclerView topicRecyclerView;
    /**
     * Taken from the RecyclerView's existing layout manager, so that manager must be a
     * GridLayoutManager. bindData changes its span count.
     */
    GridLayoutManager gridLayoutManager;

    private View bannerContainer;
    private ETBannerView bannerView;
    LinearLayout indicatorLayout;
    /**
     * Holds the last parsed banner list. It is not reset when a later bind gets empty banner JSON.
     */
    List<AdItem> bannerBeans;
    ArrayList<View> bannerViews = new ArrayList<View>();


    /**
     * A Handler on the main looper runs its messages on the UI thread, whatever thread sends them.
     */
    Handler handler = new RcmdHandler(KnowAdHolder.this, Looper.getMainLooper());

    @SuppressWarnings("FieldCanBeLocal")
    private LinearLayout rootLayout;
    private DataCallback callback;

    public KnowAdHolder(Activity activity, DataCallback callback) {
        this.activity = activity;
        // initViews must come first, because loadData calls bindData, which uses the views.
        initViews();
        loadData();
        this.callback = callback;
    }

    private void loadData() {
        PeacockManager peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        // 59 and the key are passed to getCommonADJSONData unchanged.
        final String rcmdListJson = peacockManager.getCommonADJSONData(activity, 59, "rcmd_list");
        MLog.d("rcmdListResult json: " + rcmdListJson);

        final String bannerJson = peacockManager.getCommonADJSONData(activity, 59, "rcmd_banner");
        MLog.d("banner json: " + bannerJson);

        bindData(rcmdListJson, bannerJson);
    }

    private void initViews() {
        rootLayout  = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_know_ad, null);

        indicatorLayout = (LinearLayout) rootLayout.findViewById(R.id.apps_indicator);
        bannerContainer = rootLayout.findViewById(R.id.banner_container);
        bannerView = (ETBannerView)rootLayout.findViewById(R.id.know_rcmd_banner_view);
        topicRecyclerView = (RecyclerView) rootLayout.findViewById(R.id.topic_entry_list);
        gridLayoutManager = (GridLayoutManager) topicRecyclerView.getLayoutManager();
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(KnowAdHolder.this);
        topicRecyclerView.addItemDecoration(spacingDecoration);

        //计算banner高度
        int screenWidth = AppConstants.main_screenWidth;
        // The width is divided by 3.125 and truncated. For example, a width of 1080 gives 345.6,
        // which becomes 345.
        int bannerHeight = (int) (screenWidth / 3.125);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        lp.height = bannerHeight;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Passes 5000 to setADLongTime and hooks BannerPageListener to the banner.
        bannerView.setADLongTime(5000);
        bannerView.setIndicatorListener(new BannerPageListener(KnowAdHolder.this));
    }


    @SuppressWarnings("UnnecessaryLocalVariable")
    final void adjustBannerSize() {
        // The top limit is the status bar plus 46 dp and 40 dp. The bottom limit is the screen
        // height minus 50 dp. Both are passed to ETADMapCache.viewAllETADLayouts with the banner.
        int topicRcmdHeight =  CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46f) + CommonUtils.dip2px(activity, 40f);
        int bannerWidth = AppConstants.main_screenHeight;
        bannerWidth = bannerWidth - CommonUtils.dip2px(activity, 50f);
        ETADMapCache.viewAllETADLayouts(bannerView, topicRcmdHeight, bannerWidth);
    }



    /**
     * Each call starts a separate thread. This method itself touches no views.
     */
    public void requestData() {
        PeacockManager peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        new Thread(new RcmdFetchTask(KnowAdHolder.this, peacockManager)).start();
    }


    /**
     * Sets view visibility, adapters and children, so it has to run on the main thread.
     */
    void bindData(String topicDataJson, String bannerDataJson) {

        List<AdItem>  topicBeans = null;
        CalendarPrefs ps = CalendarPrefs.getInstance(activity);
        if(!TextUtils.isEmpty(topicDataJson)) {
            AdCardData topicData = AdCardData.parse(topicDataJson, ps);
            if(topicData != null) {
                topicBeans = topicData.items;
                // Missing or empty topic data leaves the grid's visibility as it was.
                if(topicBeans != null && topicBeans.size() != 0) {
                    // One to three items use that many columns. Four or more use four, so six
                    // items fill two rows of four and two.
                    gridLayoutManager.setSpanCount(topicBeans.size() > 3 ? 4 : topicBeans.size());
                    topicRecyclerView.setVisibility(View.VISIBLE);
                    topicRecyclerView.setAdapter(new TopicEntryAdapter(topicBeans));
                }
            }
        }

        if(!TextUtils.isEmpty(bannerDataJson)) {
            AdCardData bannerData = AdCardData.parse(bannerDataJson, ps);
            if(bannerData != null) {
                bannerBeans = bannerData.items;
                if(bannerBeans != null && bannerBeans.size() != 0) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    // The page list is cleared so that a rebind rebuilds the pages instead of
                    // adding to them.
                    bannerViews.clear();

                    for(int i = 0; i < bannerBeans.size(); i++) {
                        // Inflating with bannerView as parent but not attaching gives each page
                        // layout params suited to the banner.
                        ETADLayout adLayout = (ETADLayout) LayoutInflater.from(activity).inflate(R.layout.item_know_banner, bannerView, false);
                        ETNetworkImageView adView = (ETNetworkImageView)adLayout.findViewById(R.id.image_view);
                        AdItem adItem = bannerBeans.get(i);
                        adView.setImageUrl(adItem.imageUrl, -1);
                        adLayout.setAdEventData(adItem.id, 27, 0);
                        // Each page gets "-1.1." plus its one-based position. For example, the
                        // second banner gets "-1.1.2".
                        adLayout.setAdEventDataOptional("", "-1.1." + (i + 1), "");
                        bannerViews.add(adLayout);
                    }

                    indicatorLayout.removeAllViews();
                    // Dots appear only when there are at least two banners, and the first dot
                    // starts selected. All dots share one 8 dp params object with a 4 dp left
                    // margin.
                    if(bannerBeans.size() > 1) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dip2px(activity, 8f), CommonUtils.dip2px(activity, 8f));
                        lp.leftMargin = CommonUtils.dip2px(activity, 4f);
                        for (int i = 0; i < bannerBeans.size(); i++) {
                            ImageView imageView = new ImageView(activity);
                            if (i == 0) {
                                imageView.setImageResource(R.drawable.banner_point_g_sel);
                            } else {
                                imageView.setImageResource(R.drawable.banner_point_g_bg);
                            }
                            imageView.setLayoutParams(lp);
                            indicatorLayout.addView(imageView);
                        }
                    }


                    bannerView.setADCustomView(bannerViews);
                }
            }
        }

        // The whole header hides only when both the grid and the banner are not visible.
        int rootVis = topicRecyclerView.getVisibility() == View.VISIBLE || bannerContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
        rootLayout.setVisibility(rootVis);
        if(callback != null) {
            // topicBeans is null unless this call parsed topic data. bannerBeans may still hold a
            // list from an earlier call.
            callback.onDataLoaded(topicBeans, bannerBeans);
        }
    }

    public View getView() {
        return rootLayout;
    }

    public void attachBannerViews(ViewGroup parentView, ListView listView) {
        // Passes both containers on to the banner through setParentView.
        bannerView.setParentView(parentView, listView);
    }

    public interface DataCallback {
        void onDataLoaded(List<AdItem> topicBeans, List<AdItem> bannerBeans);
    }

}
