/*
 * Shows a single-picture weather ad card and handles its close and click actions. bindAd hides the
 * card when there is no ad or no city key. Otherwise it asks AdDisplayChecker.getIsNeedShowAd
 * about cityKey plus the ad id, type "WeatherAd" and 43,200,000 ms (12 hours), the same key and
 * type that closing records. For "dsp" ads showAd requests content from AdLoader, and onAdLoaded
 * fills the card from the returned LifeAd. Other sources are filled straight from the AdItem.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplayChecker;
import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import org.json.JSONObject;

public class WeatherOnePicAdView implements AdLoader.AdLoadListener, View.OnClickListener {
    private Context context;
    private View rootView;

    private ETADLayout adLayout;
    private TextView titleView;
    private ImageView gdtLogoView, closeButton;
    private ETNetworkImageView picView;
    private TextView tagView, downloadView;

    /**
     * The bound ad; onAdLoaded writes the returned adCode back into it.
     */
    private AdItem adData;
    private String cityKey;
    private AdLoader adLoader;
    /**
     * Content returned by AdLoader; null after a non-dsp bind, and refreshView hides the card
     * while it is null.
     */
    private LifeAd adItem = null;

    /**
     * If a dsp ad is shown, context must be an Activity, because loadAdFromManager casts it.
     */
    public WeatherOnePicAdView(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * 调用广告管理的接口加载广告
     */
    private void loadAdFromManager() {
        // The loader is created on first use and reused; refreshView and the click path use it,
        // and both run only after a dsp load has set adItem.
        if (adLoader == null) {
            adLoader = AdLoader.getInstance((Activity) context);
        }
        // The current adItem is passed back in (null on the first load), and this listener
        // receives the result in onAdLoaded.
        adLoader.loadAd(adItem, this, adData.adCode,
                "", "",
                0);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_weather_one_pic, null);
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout);
        adLayout.setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        picView = (ETNetworkImageView) rootView.findViewById(R.id.imageView);
        gdtLogoView = (ImageView) rootView.findViewById(R.id.img_gdt);
        tagView = (TextView) rootView.findViewById(R.id.tv_tag);
        downloadView = (TextView) rootView.findViewById(R.id.tv_download);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_ad);
        closeButton.setOnClickListener(this);
    }

    private void refreshView() {
        if (adItem != null) {
            adLayout.setVisibility(View.VISIBLE);
            // getSource() must not be null, since equals is called on it.
            if (adItem.getSource().equals("gdt")) {
                gdtLogoView.setVisibility(View.VISIBLE);
            } else {
                gdtLogoView.setVisibility(View.GONE);
            }
            // The status bar height plus dip2px(44) is passed to recordExposure together with the
            // screen height; updateLayoutSize computes the same sum.
            int mHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
            adLoader.recordExposure(adItem, adLayout, mHeight, AppConstants.main_screenHeight);
            downloadView.setVisibility(adItem.isDownloadAd() ? View.VISIBLE : View.GONE);
            // An empty title falls back to the description.
            if (TextUtils.isEmpty(adItem.getTitle())) {
                titleView.setText(adItem.getDescription());
            } else {
                titleView.setText(adItem.getTitle());
            }
            picView.setImageUrl(adItem.getCoverUrl(), -1);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return rootView;
    }

    public void updateLayoutSize() {
        int mHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        // Does nothing until an ad has been bound.
        if (adData != null) {
            ETADMapCache.viewAllETADLayouts(adLayout, mHeight, AppConstants.main_screenHeight);
        }
    }

    @Override
    public void onClick(View v) {
        // Closing hides the card and, if an ad is bound, records cityKey + id under "WeatherAd"
        // with the current time, the same key that bindAd checks.
        if (v == closeButton) {
            adLayout.setVisibility(View.GONE);
            if (adData != null) {
                RemindCacheManager.open(context).insertCacheToCloseAd(cityKey + adData.id, "WeatherAd",
                        System.currentTimeMillis());
            }
        } else if (v == adLayout && adData != null && adItem != null) {
            // Reached only after a dsp load, since adItem is otherwise null; the click goes to
            // AdLoader and is also logged as a "click" event at position M.1.
            adLoader.onAdClick(adItem, adLayout);
            ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(),
                    adData.id, 13, adData.statData);
            bean.pos = "M.1";
            PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(
                    ApplicationManager.appContext, bean);
        }
    }

    public void bindAd(String localCityKey, AdItem ad) {
        // Any exception while binding hides the card.
        try {
            this.cityKey = localCityKey;
            adData = ad;
            if (adData == null || TextUtils.isEmpty(cityKey)) {
                adLayout.setVisibility(View.GONE);
                return;
            }
            if (AdDisplayChecker.getIsNeedShowAd(context, cityKey + ad.id, "WeatherAd", 43200000L)) {
                showAd(ad);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            adLayout.setVisibility(View.GONE);
        }
    }

    private void showAd(AdItem ad) {
        gdtLogoView.setVisibility(View.GONE);
        if (!TextUtils.equals(ad.adSource, "dsp")) {
            // For dsp ads adItem keeps whatever an earlier load left, so weatherKey below carries
            // that source, or stays empty on the first bind.
            adItem = null;
        }
        adLayout.setAdEventData(ad.id, 13, ad.statData);

        String weatherKey = "";
        try {
            if (adItem != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sdk_type", adItem.getSource());
                weatherKey = jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adLayout.setAdEventDataOptional("", "M.1", weatherKey);

        // Both branches show the tag; an empty tagText falls back to the R.string.ad text.
        if (TextUtils.isEmpty(ad.tagText)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(R.string.ad);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(ad.tagText);
        }
        // dsp ads keep their current visibility until onAdLoaded calls refreshView; other sources
        // are shown at once with the AdItem's title and picture and no download label.
        if (TextUtils.equals(ad.adSource, "dsp")) {
            loadAdFromManager();
        } else {
            adLayout.setVisibility(View.VISIBLE);
            titleView.setText(ad.title);
            downloadView.setVisibility(View.GONE);
            picView.setImageUrl(ad.picUrl, -1);
        }
    }

    @Override
    public void onAdLoaded(String adCode, String errMsg, LifeAd lifeAd) {
        // adData must be non-null here; bindAd sets it before any load starts.
        adItem = lifeAd;
        adData.adCode = adCode;
        refreshView();
    }
}
