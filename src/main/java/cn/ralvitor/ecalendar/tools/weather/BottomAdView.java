/*
 * Shows a single banner ad row under the weather page. setBottomAdData stores the position and the
 * ad bean and calls showAd, unless the row was closed within the last 12 hours for that position
 * and id. showAd fills the row straight from the bean, or, for key "dsp", fetches an AdsBean
 * through AdManager and fills the row in showAdsBean. The row becomes visible only after its
 * banner image loads. It is hidden on image error, missing data or any exception in
 * setBottomAdData. Closing records the time under the same key and tag that setBottomAdData passes
 * to its 12-hour check.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplayChecker;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import org.json.JSONObject;

/**
 * 天气底部一行广告视图
 */
public class BottomAdView implements View.OnClickListener {


    private Context context;
    private View rootView;
    private ETADLayout adLayout;
    private ImageView gdtLogo;
    private TextView appTagText;
    private TextView categoryText;
    private TextView titleText;
    private ETNetworkImageView bannerImage;
    private ETNetworkImageView blurBackgroundImage;
    private ImageView closeButton;
    /**
     * Bean from the last setBottomAdData call. When it is null, clicks on the row do nothing and
     * tongjiView reports nothing.
     */
    private AdDex24Bean adBean;
    /**
     * Prefixed to the ad id to form the close-cache key: position "A" and id 7 give "A7".
     */
    private String adPosition = "";
    /**
     * Set only by the AdManager callback. It is reused for the click, for the log extra in showAd,
     * and as the first argument of the next getOneAd call.
     */
    private AdsBean adsBean = null;
    private AdManager adLoader;
    private AdManager.AdCallback adLoadListener;

    public BottomAdView(Context context) {
        this.context = context;
        initViews();
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_life_bottom_view, null);
        adLayout = rootView.findViewById(R.id.root_layout);
        adLayout.setOnClickListener(this);
        categoryText = rootView.findViewById(R.id.tv_category);
        titleText = rootView.findViewById(R.id.tv_title);
        appTagText = rootView.findViewById(R.id.tv_desc);
        gdtLogo = rootView.findViewById(R.id.iv_gdt_logo);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        bannerImage = rootView.findViewById(R.id.net_img);
        blurBackgroundImage = rootView.findViewById(R.id.img_bg_blur);
        //调整背景高度为16：6
        int blurH = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 16) * 2) * 6 / 16;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, blurH);
        blurBackgroundImage.setLayoutParams(lp);
        // The banner takes the same height at 16:9, so 369px high gives 656px wide.
        int w = blurH * 16 / 9;
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(w, blurH);
        bannerImage.setLayoutParams(lp2);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == adLayout) {
            if (adBean != null) {
                // A dsp ad whose AdsBean has not arrived yet falls through to the URL path below.
                if (TextUtils.equals(adBean.key, "dsp") && adsBean != null) {
                    adsBean.onClicked(adLayout);
                } else {
                    //第三方广告和默认广告
                    if (!TextUtils.isEmpty(adBean.actionUrl) && !CommonUtils.checkIfSpecialUrl(context, adBean.actionUrl)) {
                        Intent i = new Intent(context, WebViewActivity.class);
                        i.putExtra("webUrl", adBean.actionUrl);
                        i.putExtra("webTitle", adBean.title);
                        i.putExtra("md", 13);
                        i.putExtra("ad_item_id", adBean.id);
                        i.putExtra("is_anchor", adBean.is_anchor);
                        context.startActivity(i);
                    }
                }
                // The click event is recorded for every click on a non-null bean, whichever branch
                // ran, with the same "L.1" position that showAd uses.
                ADEventBean eventBean = new ADEventBean("click", System.currentTimeMillis(), adBean.id, 13, adBean.is_anchor);
                eventBean.pos = "L.1";
                eventBean.tongji_type = 1;
                eventBean.tongji_url = "";
                PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(ApplicationManager.ctx, eventBean);
            }
        } else if (v == closeButton) {
            // The row is hidden even with no bean, but the close time is stored only when a bean
            // exists.
            adLayout.setVisibility(View.GONE);
            if (adBean != null) {
                RemindCacheManager.open(context).insertCacheToCloseAd(adPosition + adBean.id, "WeatherAd", System.currentTimeMillis());
            }
        }

    }


    public void setBottomAdData(String position, AdDex24Bean bean) {
        try {
            this.adPosition = position;
            adBean = bean;
            if (bean == null) {
                adLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(position)) {
                // 12 * 60 * 60 * 1000 = 43,200,000 ms, a 12-hour window. An empty or null position
                // skips this check and hides the row.
                boolean isValid = AdDisplayChecker.getIsNeedShowAd(context, adPosition + bean.id, "WeatherAd", 12 * 60 * 60 * 1000L);
                if (isValid) {
                    showAd(bean);
                } else {
                    //不需要展示
                    adLayout.setVisibility(View.GONE);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
            adLayout.setVisibility(View.GONE);
        }
    }

    private void showAd(AdDex24Bean adBean) {
        // The logo is reset here; only showAdsBean turns it back on, for a "gdt" AdsBean.
        gdtLogo.setVisibility(View.GONE);
        adLayout.setAdEventData(adBean.id, 13, adBean.is_anchor);
        String log_extra = "";
        // log_extra carries the sdk type of an AdsBean from an earlier load, so it stays empty on
        // the first show.
        try {
            if (adsBean != null) {
                JSONObject extra = new JSONObject();
                extra.put("sdk_type", adsBean.getAdType());
                log_extra = extra.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adLayout.setAdEventDataOptional("", "L.1", log_extra);
        // Both branches make the category visible, and an empty category falls back to the
        // category_ad string.
        if (TextUtils.isEmpty(adBean.category)) {
            categoryText.setVisibility(View.VISIBLE);
            categoryText.setText(R.string.category_ad);
        } else {
            categoryText.setVisibility(View.VISIBLE);
            categoryText.setText(adBean.category);
        }

        if (TextUtils.equals(adBean.key, "dsp")) {
            loadDspAd();
        } else {
            //第三方广告和默认广告
            titleText.setText(adBean.title);
            appTagText.setVisibility(View.GONE);
            bannerImage.setImageUrl(adBean.banner, R.drawable.bg_image_recommend, new ETNetImageView.ImageLoadListener() {
                @Override
                public void success(ETNetImageView view) {
                    adLayout.setVisibility(View.VISIBLE);
                    try {
                        //给图片设置背景
                        Bitmap blurBitmap = BitmapUtils.createScaledBitmap(bannerImage.getImageBitmap(), 10);
                        blurBitmap = BitmapUtils.doBlur(blurBitmap, 8, true);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            blurBackgroundImage.setBackground(new BitmapDrawable(blurBitmap));
                        } else {
                            blurBackgroundImage.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(ETNetImageView view, String errormsg) {
                    adLayout.setVisibility(View.GONE);

                }
            });
        }


    }

    /**
     * 加载DSP广告
     */
    private void loadDspAd() {
        // The cast requires the context to be an Activity. Otherwise the ClassCastException is
        // caught in setBottomAdData, which hides the row.
        if (adLoader == null) {
            adLoader = AdManager.getInstance((Activity) context);
            adLoadListener = new AdManager.AdCallback() {
                @Override
                public void onGetOneAd(String sdkType, String msg, AdsBean adsBean) {
                    BottomAdView.this.adsBean = adsBean;
                    adBean.sdk_type = sdkType;
                    showAdsBean();
                }
            };
        }
        adLoader.getOneAd(adsBean, adLoadListener, adBean.sdk_type, "", "", 0);

    }

    private void showAdsBean() {
        // If the loader returns a null AdsBean, the row is hidden.
        if (adsBean != null) {
            if (adsBean.getAdType().equals("gdt")) {
                gdtLogo.setVisibility(View.VISIBLE);
            } else {
                gdtLogo.setVisibility(View.GONE);
            }
            int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
            adLoader.viewOnAd(adsBean, adLayout, top, AppConstants.main_screenHeight);
            // The app tag shows only for app-type ads, and the title uses the ad's description.
            appTagText.setVisibility(adsBean.isAPP() ? View.VISIBLE : View.GONE);
            titleText.setText(adsBean.getDesc());
            bannerImage.setImageUrl(adsBean.getImgUrl(), R.drawable.bg_image_recommend, new ETNetImageView.ImageLoadListener() {
                @Override
                public void success(ETNetImageView view) {
                    adLayout.setVisibility(View.VISIBLE);
                    try {
                        //给图片设置背景
                        Bitmap blurBitmap = BitmapUtils.createScaledBitmap(bannerImage.getImageBitmap(), 10);
                        blurBitmap = BitmapUtils.doBlur(blurBitmap, 8, true);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            blurBackgroundImage.setBackground(new BitmapDrawable(blurBitmap));
                        } else {
                            blurBackgroundImage.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(ETNetImageView view, String errormsg) {
                    adLayout.setVisibility(View.GONE);

                }
            });

        } else {
            adLayout.setVisibility(View.GONE);

        }
    }

    /**
     * tongji view event
     */
    public void tongjiView() {
        int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        // Exposure is reported once a bean has been set, even if the row is hidden.
        if (adBean != null) {
            ETADMapCache.viewAllETADLayouts(adLayout, top, AppConstants.main_screenHeight);
        }
    }
}
