/*
 * Shows one ad card on the weather page for a city: either a static banner filled straight from an
 * AdDex24Bean or, when the bean's key is "dsp", an ad fetched through AdManager. setAdData is the
 * entry point; it either hides the card or passes the bean to bindAd. bindAd fills the static
 * fields at once or starts loadAd, whose reply comes back in onGetOneAd and is drawn by
 * refreshAdView. The close button records a close time under the same cityKey-plus-id key that
 * setAdData checks, and clicks and views are reported as ad events.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplayChecker;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import cn.ralvitor.ecalendar.life.R;

import org.json.JSONObject;

public class WeatherAdView2 implements AdManager.AdCallback, View.OnClickListener {
    private Context context;
    private View rootView;
    private ETADLayout adLayout;
    private TextView titleView;
    private ImageView sdkLogoView;
    private ETNetworkImageView imageView;
    private TextView categoryView;
    private TextView appTagView;
    private ImageView closeButton;

    private AdDex24Bean adBean;
    private String cityKey;

    private AdManager adManager;
    /**
     * Ad returned by AdManager for a dsp bean, and null for static banners; onClick uses this to
     * tell the two kinds apart.
     */
    private AdsBean adsBean = null;

    public WeatherAdView2(Context context) {
        this.context = context;
        initView();
    }

    /**
     * The constructor's context must be an Activity, because it is cast for AdManager.getInstance.
     * The manager is created once and reused, and the reply to getOneAd arrives in onGetOneAd
     * through this callback.
     */
    private void loadAd() {
        if (adManager == null)
            adManager = AdManager.getInstance((Activity) context);
        adManager.getOneAd(adsBean, this, adBean.sdk_type, "", "", 0);
    }

    private void bindAd(AdDex24Bean adData) {
        // A non-dsp bean drops any SDK ad left from an earlier binding, so the event data and
        // click handler below do not use it. A dsp bean keeps that ad until onGetOneAd replaces
        // it.
        if (!TextUtils.equals(adData.key, "dsp")) adsBean = null;
        sdkLogoView.setVisibility(View.GONE);
        // Event data is set before the dsp branch, so both static and dsp ads are tagged with the
        // bean id and anchor flag.
        adLayout.setAdEventData(adData.id, 13, adData.is_anchor);

        String data = "";
        try {
            // Only filled when an SDK ad is still held from an earlier load, giving for example
            // {"sdk_type":"gdt"}; otherwise the optional data stays an empty string.
            if (adsBean != null) {
                JSONObject json = new JSONObject();
                json.put("sdk_type", adsBean.getAdType());
                data = json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adLayout.setAdEventDataOptional("", "M.1", data);
        // An empty category falls back to the ad_tag_web string; in both branches the tag is made
        // visible.
        if (TextUtils.isEmpty(adData.category)) {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(R.string.ad_tag_web);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(adData.category);
        }

        // For dsp, the card's visibility, title and image are left as they are until refreshAdView
        // runs with the loaded ad.
        if (TextUtils.equals(adData.key, "dsp")) {
            loadAd();

        } else {
            adLayout.setVisibility(View.VISIBLE);
            titleView.setText(adData.title);
            appTagView.setVisibility(View.GONE);
            imageView.setImageUrl(adData.banner, -1);
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_weather_one_pic_n,
                null);
        adLayout = rootView.findViewById(R.id.layout);
        adLayout.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.tvTitle);
        imageView = rootView.findViewById(R.id.imageView);
        sdkLogoView = rootView.findViewById(R.id.imgGdt);
        categoryView = rootView.findViewById(R.id.tv_tag);
        appTagView = rootView.findViewById(R.id.tv_download);

        closeButton = rootView.findViewById(R.id.iv_close_ad);
        closeButton.setOnClickListener(this);
    }

    private void refreshAdView() {
        if (adsBean != null) {
            adLayout.setVisibility(View.VISIBLE);
            if (this.adsBean.getAdType().equals("gdt"))
                sdkLogoView.setVisibility(View.VISIBLE);
            else sdkLogoView.setVisibility(View.GONE);
            // Top offset is the status bar height plus 44dp, passed with the screen height to
            // viewOnAd; tongjiView computes the same offset.
            int yPos = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44.0F);
            adManager.viewOnAd(adsBean, adLayout, yPos, AppConstants.main_screenHeight);
            appTagView.setVisibility(adsBean.isAPP() ? View.VISIBLE : View.GONE);
            // The description is preferred as the title text, and the ad's own title is used only
            // when the description is empty.
            if (TextUtils.isEmpty(adsBean.getDesc())) {
                titleView.setText(adsBean.getTitle());
            } else {
                titleView.setText(adsBean.getDesc());
            }
            imageView.setImageUrl(adsBean.getImgUrl(), -1);
        } else {
            // A null ad from the callback hides the card.
            adLayout.setVisibility(View.GONE);
        }
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            adLayout.setVisibility(View.GONE);
            // The close is stored under cityKey plus the bean id with the WeatherAd tag, which is
            // the same key and tag setAdData passes to AdDisplayChecker, so this city's ad stays
            // hidden for that period.
            if (adBean != null) {
                RemindCacheManager.open(context)
                        .insertCacheToCloseAd(cityKey + adBean.id, "WeatherAd", System.currentTimeMillis());
            }
        } else if (v == adLayout && adBean != null) {
            // Static banners hold no adsBean, so tapping them does nothing here. An SDK ad is
            // given the click first, then a click event with position M.1 is sent through
            // PeacockManager.
            if (adsBean == null) return;
            adsBean.onClicked(adLayout);
            ADEventBean eBean = new ADEventBean("click", System.currentTimeMillis(), adBean.id, 13, adBean.is_anchor);
            eBean.pos = "M.1";
            PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(ApplicationManager.ctx, eBean);
        }
    }

    @Override
    public void onGetOneAd(String sdkType, String serverText, AdsBean ad) {
        // adBean may have been cleared by a later setAdData while the load was pending.
        if (adBean == null) return;
        // sdkType is written back onto the bean, so a later loadAd for this same bean asks for
        // that SDK type.
        this.adsBean = ad;
        adBean.sdk_type = sdkType;
        refreshAdView();
    }

    public void setAdData(String cityKey, AdDex24Bean adData) {
        try {
            this.cityKey = cityKey;
            this.adBean = adData;
            // The fields are overwritten before this check, so with a null bean both onGetOneAd
            // and tongjiView see null and do nothing.
            if (adData == null || TextUtils.isEmpty(cityKey)) {
                adLayout.setVisibility(View.GONE);
            } else {
                // A closed ad stays hidden for 12 hours
                boolean on = AdDisplayChecker.getIsNeedShowAd(context, this.cityKey + adData.id, "WeatherAd",
                        43200000L);
                if (!on) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    bindAd(adData);
                }
            }
        } catch (Exception e) {
            // Any failure while checking or binding hides the card instead of leaving it half
            // filled.
            e.printStackTrace();
            adLayout.setVisibility(View.GONE);
        }
    }

    public void tongjiView() {
        int yPos = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44.0F);
        // The view is reported only while a bean is set, using the same offset as refreshAdView.
        if (adBean != null)
            ETADMapCache.viewAllETADLayouts(adLayout, yPos, AppConstants.main_screenHeight);
    }
}
