/*
 * Builds a header view holding a grid of topic entry ads and a swiping banner with indicator dots.
 * Both are filled from two JSON strings that PeacockManager returns under the keys rcmd_list and
 * rcmd_banner for the same id. The constructor inflates and wires the views, then binds the cached
 * strings at once; refreshADData later fetches from the network on a worker thread and passes the
 * strings to uiHandler, so bindAdData runs on the main thread. bindAdData shows each part only
 * when its data parses to a non-empty list, hides the root when neither part is shown, and reports
 * both lists to OnAdDataChangedListener.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.List;

public class RcmdAdSection {
    private Activity activity;
    private LinearLayout rootLayout;
    private LinearLayout indicatorLayout;
    private View recommendSection;
    private ETBannerView bannerView;

    private RecyclerView topicRecycler;
    private GridLayoutManager gridLayoutManager;

    /**
     * Banner beans in the same order as bannerViews, so one index reaches both; this field is
     * replaced only when the banner JSON is non-empty and parses.
     */
    private List<AdDex24Bean> bannerAds;
    private ArrayList<View> bannerViews = new ArrayList<>();

    private OnAdDataChangedListener listener;

    /**
     * Bound to the main looper, so results from the refresh thread are unpacked and bound on the
     * UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String rcmdResult = bundle.getString(KEY_RCMD_LIST);
            String bannerResult = bundle.getString(KEY_RCMD_BANNER);

            bindAdData(rcmdResult, bannerResult);
        }
    };

    public RcmdAdSection(Activity activity, OnAdDataChangedListener listener) {
        this.activity = activity;
        initViews();
        loadAdData();
        // The listener is assigned after loadAdData, so the first bind from the constructor runs
        // with a null listener and is not reported; only later refreshes reach it.
        this.listener = listener;
    }

    private static final String KEY_RCMD_LIST = "KEY_RCMD_LIST";
    private static final String KEY_RCMD_BANNER = "KEY_RCMD_BANNER";

    /**
     * Reads both strings synchronously on the calling thread through getCommonADJSONData, with no
     * network call, and binds them at once.
     */
    private void loadAdData() {
        PeacockManager peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        int peacockId = 59;
        String rcmdListResult = peacockManager.getCommonADJSONData(activity, peacockId, "rcmd_list");

        MLog.d("rcmdListResult json: " + rcmdListResult);
        String bannerResult = peacockManager.getCommonADJSONData(activity, peacockId, "rcmd_banner");

        MLog.d("banner json: " + bannerResult);

        bindAdData(rcmdListResult, bannerResult);
    }


    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_know_rcmd_with_ad, null);

        indicatorLayout = rootLayout.findViewById(R.id.ll_indicator);

        recommendSection = rootLayout.findViewById(R.id.rcmd_section_inner);

        bannerView = rootLayout.findViewById(R.id.ad_banner);

        topicRecycler = rootLayout.findViewById(R.id.topic_rcmd_recycler);
        gridLayoutManager = (GridLayoutManager) topicRecycler.getLayoutManager();

        //处理recyclerview item展示的padding
        topicRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Width of the first measured item, measured once with unbounded specs and then
            // reused; a measured width of zero makes the next call measure again.
            int cachedWidth;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                if (cachedWidth == 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    cachedWidth = view.getMeasuredWidth();
                }

                int spanCount = gridLayoutManager.getSpanCount();

                int dividers;
                int side;

                dividers = spanCount + 1;
                // Gaps are spread evenly. Each item and the parent get side padding on the left
                // and right, so neighbouring items are 2*side apart and each edge gets the
                // parent's side plus the item's side. E.g. screen 1080, item 200, 4 spans: (1080 -
                // 800) / 5 / 2 = 28, giving 56px between items and at both edges.
                side = (AppConstants.main_screenWidth - (cachedWidth * spanCount)) / dividers / 2;

                view.setPadding(side, view.getPaddingTop(), side, view.getPaddingBottom());
                parent.setPadding(side, parent.getPaddingTop(), side, parent.getPaddingBottom());

            }
        });

        // The banner keeps a 3.125:1 width-to-height ratio; at 1080px wide it is 345px tall after
        // truncation.
        int bannerHeight = (int) (AppConstants.main_screenWidth / 3.125);

        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        bannerParams.height = bannerHeight;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        bannerView.setADLongTime(5000);

        bannerView.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {
            @Override
            public void indicatorChanged(int index) {
                // With a single banner no dots are created, so getChildAt returns null and the
                // loop stops early; updateBannerLayout still runs.
                if (bannerAds != null && index < bannerAds.size()) {
                    // Lights only the dot matching index and turns the others off; the banner's
                    // visible region is then refreshed.
                    for (int i = 0; i < bannerAds.size(); i++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);

                        if (imageView == null)
                            break;

                        if (i == index) {
                            imageView.setImageResource(R.drawable.banner_dot_on);
                        } else {
                            imageView.setImageResource(R.drawable.banner_dot_off);
                        }
                    }

                    updateBannerLayout();
                }
            }

            @Override
            public void clickBanner(int index) {
                // Both lists are built in the same loop in bindAdData, so the index picks the view
                // and the bean for the same banner.
                if (bannerAds != null && index < bannerAds.size()) {
                    ((ETADLayout) bannerViews.get(index)).onClickInner(bannerAds.get(index));
                }
            }
        });
    }

    /**
     * Runs on the main thread, called either from the constructor or from uiHandler. Each part is
     * shown only when its string is non-empty, parses, and yields a non-empty list; otherwise that
     * part's visibility is left as it was.
     */
    private void bindAdData(String rcmdResult, String bannerResult) {
        AppPreferences appPreferences = AppPreferences.getInstance(activity);

        // This list is local, so the listener receives null for topics whenever rcmdResult is
        // empty or yields no parsed list.
        List<AdDex24Bean> adDex24Beans = null;

        if (!TextUtils.isEmpty(rcmdResult)) {
            AdDex24ListBean listBean = AdDex24ListBean.parseData(rcmdResult, appPreferences);
            if (listBean != null) {
                adDex24Beans = listBean.adDex24Beans;
                if (adDex24Beans != null && adDex24Beans.size() != 0) {
                    // Up to three ads get one column each, and more than three fix four columns;
                    // e.g. 2 ads make a 2-column row, and 7 ads make rows of 4 and 3.
                    int spanCount = adDex24Beans.size() > 3 ? 4 : adDex24Beans.size();
                    gridLayoutManager.setSpanCount(spanCount);
                    topicRecycler.setVisibility(View.VISIBLE);
                    // A new adapter replaces the previous one on every successful bind.
                    KnowTopicEntryAdapter topicEntryAdapter = new KnowTopicEntryAdapter(adDex24Beans);
                    topicRecycler.setAdapter(topicEntryAdapter);
                }
            }
        }

        if (!TextUtils.isEmpty(bannerResult)) {
            AdDex24ListBean listBean = AdDex24ListBean.parseData(bannerResult, appPreferences);
            if (listBean != null) {
                bannerAds = listBean.adDex24Beans;
                if (bannerAds != null && bannerAds.size() != 0) {
                    recommendSection.setVisibility(View.VISIBLE);

                    // Earlier banner views are dropped before rebuilding, so repeated refreshes do
                    // not add duplicates.
                    bannerViews.clear();
                    ETADLayout adLayout;
                    ETNetworkImageView mImageView;
                    for (int i = 0; i < bannerAds.size(); i++) {
                        adLayout = (ETADLayout) LayoutInflater.from(activity).inflate(R.layout.layout_ad_banner_item, bannerView, false);
                        mImageView = adLayout.findViewById(R.id.iv_banner);
                        AdDex24Bean adDex24Bean = bannerAds.get(i);
                        mImageView.setImageUrl(adDex24Bean.banner, -1);
                        adLayout.setAdEventData(adDex24Bean.id, 27, 0);
                        // Each banner's position string ends with its 1-based index, e.g. "-1.1.2"
                        // for the second banner.
                        adLayout.setAdEventDataOptional("", "-1.1." + (i + 1), "");

                        bannerViews.add(adLayout);
                    }

                    // Dots are rebuilt from scratch and created only for two or more banners. The
                    // first dot starts lit to match the first page, and all dots share one 8dp
                    // square LayoutParams with a 4dp left margin.
                    indicatorLayout.removeAllViews();
                    if (bannerAds.size() > 1) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 8));
                        lp.leftMargin = CommonUtils.dip2px(activity, 4);
                        for (int i = 0; i < bannerAds.size(); i++) {
                            ImageView dotView = new ImageView(activity);
                            if (i == 0) {
                                dotView.setImageResource(R.drawable.banner_dot_on);
                            } else {
                                dotView.setImageResource(R.drawable.banner_dot_off);
                            }
                            //设置布局属性
                            dotView.setLayoutParams(lp);
                            indicatorLayout.addView(dotView);//添加到父控件中
                        }
                    }

                    bannerView.setADCustomView(bannerViews);

                }
            }
        }

        // The root is hidden only when neither the topic grid nor the banner section is visible.
        rootLayout.setVisibility(topicRecycler.getVisibility() != View.VISIBLE && recommendSection.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);

        if (listener != null) {
            listener.onAdDataChanged(adDex24Beans, bannerAds);
        }
    }

    private void updateBannerLayout() {
        //根据顶部和底部的偏移计算banner的可见区域
        int bannerOffset = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46) + CommonUtils.dip2px(activity, 40);
        // E.g. at 3x density with a 72px status bar, the region runs from 72 + 138 + 120 = 330px
        // down to 2340 - 150 = 2190px on a 2340px-tall screen.
        int bannerBottom = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50);
        ETADMapCache.viewAllETADLayouts(bannerView, bannerOffset, bannerBottom);
    }

    public View getRoot() {
        return rootLayout;
    }

    /**
     * Each call starts its own thread, which runs the network fetch and both reads and then posts
     * the two strings in a Bundle through uiHandler; bindAdData never runs on that thread.
     */
    public void refreshADData() {
        final PeacockManager peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int peacockId = 59;
                peacockManager.getCommonADJSONDataNet(activity, peacockId);
                String rcmdResult = peacockManager.getCommonADJSONData(activity, peacockId, "rcmd_list");
                String bannerResult = peacockManager.getCommonADJSONData(activity, peacockId, "rcmd_banner");

                Message msg = uiHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString(KEY_RCMD_LIST, rcmdResult);
                bundle.putString(KEY_RCMD_BANNER, bannerResult);
                msg.setData(bundle);

                uiHandler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * Forwards both views to the banner view unchanged.
     */
    public void setParentView(ViewGroup parentView, ListView listView) {
        bannerView.setParentView(parentView, listView);
    }

    /**
     * Called after every bind with the topic list, which is null when no topic data parsed, and
     * the current banner list, which may still be the one from an earlier bind.
     */
    public interface OnAdDataChangedListener {
        void onAdDataChanged(List<AdDex24Bean> topicAds, List<AdDex24Bean> bannerAds);
    }
}
