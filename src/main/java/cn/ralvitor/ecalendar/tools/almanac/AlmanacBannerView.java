/*
 * Builds the almanac banner header. It inflates the layout, reads the slot-31
 * "almanac_avoid_banner" ad card, fills an ETBannerView with one image page per ad item plus a row
 * of indicator dots, and keeps the surrounding ETADLayout's event data and height in step. The
 * constructor runs initBannerView before loadBanners because loading uses the views found there.
 * AlmanacBannerListener reads banners, indicator and adLayout directly to follow page changes.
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

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;

public class AlmanacBannerView {
    private Activity activity;
    private View root;
    private ETBannerView bannerView;
    ETADLayout adLayout;
    LinearLayout indicator;
    /**
     * Null until loadBanners finds a non-empty card, so the listener checks for null before
     * indexing it.
     */
    ArrayList<AdItem> banners;

    public AlmanacBannerView(Activity activity) {
        this.activity = activity;
        initBannerView();
        loadBanners();
    }

    private void initBannerView() {
        this.root = LayoutInflater.from(this.activity).inflate(R.layout.view_yiji_head_banner, null);
        this.adLayout = (ETADLayout) this.root.findViewById(R.id.bannerlayout);
        // The layout is sized to 8/25 of the screen width using integer division, so a
        // 1080-pixel-wide screen gives 8640 / 25 = 345 pixels.
        this.adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (AppConstants.main_screenWidth * 8) / 25));
        this.indicator = (LinearLayout) this.root.findViewById(R.id.apps_indicator);
        this.bannerView = (ETBannerView) this.root.findViewById(R.id.apps_banner);
        this.bannerView.setADLongTime(5000L);
        this.bannerView.setIndicatorListener(new AlmanacBannerListener(this));
    }

    private void loadBanners() {
        AdCardData cardData = AdCardData.parse(PeacockManager.getInstance(this.activity, AppConstants.exitPageDir).getCommonADJSONData(this.activity, 31, "almanac_avoid_banner"), CalendarPrefs.getInstance(this.activity));
        // With no card or no items, the ad layout is hidden and banners is left as it was, so
        // nothing else is set up.
        if (cardData == null || cardData.items.size() <= 0) {
            setBannerVisible(false);
            return;
        }
        setBannerVisible(true);
        this.banners = cardData.items;
        int size = this.banners.size();
        View[] viewArr = new View[size];
        for (int i = 0; i < size; i++) {
            AdItem adItem = this.banners.get(i);
            viewArr[i] = LayoutInflater.from(this.activity).inflate(R.layout.view_yiji_banner_item, null);
            ((ETNetworkImageView) viewArr[i].findViewById(R.id.iv_bg)).setImageUrl(adItem.imageUrl, -1);
        }
        this.bannerView.setADCustomView(viewArr);
        // The first item is tagged here as the starting page. Later pages are tagged by the
        // listener on each indicator change.
        this.adLayout.setAdEventData(this.banners.get(0).id, 4, this.banners.get(0).traceData);
        this.adLayout.setAdEventDataOptional("", "-1.5.1", "");
        // Height is re-measured 100 ms later on the view's message queue through BannerResizeTask.
        this.root.postDelayed(new BannerResizeTask(this), 100L);
        this.indicator.removeAllViews();
        // Dots are added only for two or more items, so a single banner shows no indicator.
        if (size > 1) {
            int padding = CommonUtils.dip2px(ApplicationManager.appContext, 2.0f);
            for (int dotIndex = 0; dotIndex < size; dotIndex++) {
                ImageView imageView = new ImageView(this.activity);
                if (dotIndex == 0) {
                    imageView.setImageResource(R.drawable.banner_point_g_sel);
                } else {
                    imageView.setImageResource(R.drawable.banner_point_g_bg);
                }
                imageView.setPadding(padding, 0, padding, 0);
                this.indicator.addView(imageView);
            }
        }
    }

    public void adjustHeight() {
        try {
            // The visible range passed on runs from below the status bar plus 46 dp down to the
            // screen height. Any exception is only printed.
            ETADMapCache.viewAllETADLayouts(this.adLayout, CommonUtils.getStatusBarHeight(this.activity) + CommonUtils.dip2px(this.activity, 46.0f), AppConstants.main_screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getView() {
        return this.root;
    }

    public void startAutoPlay() {
        this.bannerView.startPlay();
    }

    public void stopAutoPlay() {
        this.bannerView.stopScroll();
    }

    public void bindScrollList(ViewGroup scroll, ListView list) {
        this.bannerView.setParentView(scroll, list);
    }

    private void setBannerVisible(boolean visible) {
        this.adLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
