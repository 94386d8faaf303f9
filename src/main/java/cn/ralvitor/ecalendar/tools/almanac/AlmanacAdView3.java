/*
 * Shows a rotating banner of ad images and reports which ad is on screen. The constructor first
 * inflates the layout and wires the banner listener, then loads ad JSON through PeacockManager.
 * The parsed entries are kept in adList, which is the state shared with the listener. Each entry
 * becomes one image page on bannerView, and a row of dot indicators is built when there is more
 * than one entry. When the shown page changes, the listener moves the selected dot, points
 * adLayout's event data at that ad and calls tongjiView. tongjiView hands adLayout and two screen
 * bounds to ETADMapCache.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;

public class AlmanacAdView3 {
    private Activity activity;
    private View rootView;
    private ETBannerView bannerView;
    private ETADLayout adLayout;
    private LinearLayout indicatorLayout;
    /**
     * Stays null until loadAdData finds at least one entry, which is why both listener callbacks
     * check it for null first.
     */
    private ArrayList<AdDex24Bean> adList;

    public AlmanacAdView3(Activity activity) {
        this.activity = activity;
        // initViews must run first because loadAdData writes into bannerView, adLayout and
        // indicatorLayout, which only initViews looks up.
        initViews();
        loadAdData();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.almanac_ad_view3, null);
        adLayout = rootView.findViewById(R.id.ad_layout);
        // banner height keeps an aspect ratio of 25:8 to the screen width
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                AppConstants.main_screenWidth * 8 / 25);
        // The multiply happens before the divide, so integer truncation happens only once. For
        // example, a 1080 px width gives 8640 / 25 = 345 px.
        adLayout.setLayoutParams(lp);
        indicatorLayout = rootView.findViewById(R.id.ll_point_group);
        bannerView = rootView.findViewById(R.id.banner_view);
        bannerView.setADLongTime(5000);
        bannerView.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {
            @Override
            public void clickBanner(int position) {
                // A position outside the list is ignored, so a stale or early click cannot index
                // past adList.
                if (adList != null && position < adList.size()) {
                    adLayout.onClickInner(adList.get(position));
                }
            }

            @Override
            public void indicatorChanged(int position) {
                if (adList == null) {
                    return;
                }
                int len = adList.size();
                // A position past the last ad means there is nothing to mark or report.
                if (position >= len) {
                    return;
                }
                for (int i = 0; i < len; i++) {
                    ImageView temp = (ImageView) indicatorLayout.getChildAt(i);
                    // With a single ad no dots are created, so getChildAt(0) is null and the
                    // method returns here. In that case it never reaches the event-data update
                    // below.
                    if (temp == null) {
                        return;
                    }
                    if (i == position) {
                        temp.setImageResource(R.drawable.almanac_ad_dot_selected);
                    } else {
                        temp.setImageResource(R.drawable.almanac_ad_dot_normal);
                    }
                }
                // The slot string is built from the 1-based position, so position 2 gives
                // "-1.5.3". The zero-based position was already used to pick the ad.
                adLayout.setAdEventData(adList.get(position).id, 4, adList.get(position).is_anchor);
                adLayout.setAdEventDataOptional("", "-1.5." + (position + 1), "");
                tongjiView();
            }
        });
    }

    private void loadAdData() {
        String adJson = PeacockManager.getInstance(activity, AppConstants.exitPageDir)
                .getCommonADJSONData(activity, 31, "almanac_avoid_banner");
        AdDex24ListBean adDex24Bean = AdDex24ListBean.parseData(adJson, AppPreferences.getInstance(activity));
        // A null parse result or an empty list hides the banner container instead of building
        // empty pages.
        if (adDex24Bean != null && adDex24Bean.adDex24Beans.size() > 0) {
            setAdVisible(true);
            final int len = adDex24Bean.adDex24Beans.size();
            adList = adDex24Bean.adDex24Beans;
            // One inflated page per ad, in list order, so page i matches adList.get(i) in the
            // listener.
            View[] adArray = new View[len];
            for (int i = 0; i < len; i++) {
                AdDex24Bean adDex24Temp = adList.get(i);
                adArray[i] = LayoutInflater.from(activity).inflate(R.layout.almanac_ad_view3_2, null);
                ETNetworkImageView imageView = adArray[i].findViewById(R.id.iv_real_icon);
                imageView.setImageUrl(adDex24Temp.banner, -1);
            }
            bannerView.setADCustomView(adArray);

            // Points the event data at the first ad with slot "-1.5.1", matching the page the
            // banner starts on.
            adLayout.setAdEventData(adList.get(0).id, 4, adList.get(0).is_anchor);
            adLayout.setAdEventDataOptional("", "-1.5.1", "");
            // Posted to the root view's queue with a 100 ms delay, so tongjiView runs after this
            // method returns rather than inline.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tongjiView();
                }
            }, 100);

            // Existing children are cleared so the dot count always equals the ad count, or zero
            // for a single ad.
            indicatorLayout.removeAllViews();
            if (len > 1) {
                // Adds 2 dp of horizontal padding on each side of every dot.
                final int padding = CommonUtils.dip2px(ApplicationManager.ctx, 2);
                for (int i = 0; i < len; i++) {
                    ImageView temp = new ImageView(activity);
                    if (i == 0) {
                        temp.setImageResource(R.drawable.almanac_ad_dot_selected);
                    } else {
                        temp.setImageResource(R.drawable.almanac_ad_dot_normal);
                    }
                    temp.setPadding(padding, 0, padding, 0);
                    indicatorLayout.addView(temp);
                }
            }
        } else {
            setAdVisible(false);
        }
    }

    /**
     * Only the ad container is hidden or shown; rootView itself keeps its visibility.
     */
    private void setAdVisible(boolean visible) {
        adLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getRoot() {
        return rootView;
    }

    public void setParentView(ViewGroup parentView, ListView listView) {
        bannerView.setParentView(parentView, listView);
    }


    public void startPlay() {
        bannerView.startPlay();
    }

    public void stopScroll() {
        bannerView.stopScroll();
    }


    /**
     * Passes a first bound of status bar height plus 46 dp and a second bound of the full screen
     * height to ETADMapCache. Any exception is printed and swallowed.
     */
    public void tongjiView() {
        try {
            int hLength = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int bLength = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(adLayout, hLength, bLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
