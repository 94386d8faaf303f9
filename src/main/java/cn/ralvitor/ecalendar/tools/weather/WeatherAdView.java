/*
 * Shows one banner ad on the weather screen, sized from the screen width, and handles taps on the
 * banner and on its close button. setViewData stores the ad and key, then either binds the ad or
 * hides the banner, depending on a display check keyed by key plus ad id. bindAd makes the banner
 * visible only after its image loads. A close tap hides the banner and records the close under
 * that same key. A banner tap opens the link and logs a click event. tongjiView reports the
 * banner's view position once data is set.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplayChecker;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

public class WeatherAdView implements View.OnClickListener{
    private Context context;
    private View rootView;
    private ETADLayout adLayout;
    private ETNetworkImageView bannerImage;
    private ImageView closeButton;
    
    private AdDex24Bean adData;
    private String adKey;

    public WeatherAdView(Context context){
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ad_view, null);
        adLayout = rootView.findViewById(R.id.adLayout);
        bannerImage = rootView.findViewById(R.id.ad_image);
        closeButton = rootView.findViewById(R.id.iv_close);

        // 横幅高度为 (屏宽 - 40dp) / 7，外层再加 20dp
        LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
        // With a 1080 px screen at density 3, 40dp is 120 px. The image is then (1080 - 120) / 7 =
        // 137 px with integer division, and the outer layout is 137 + 60 = 197 px.
        adLayoutParams.height = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 40)) / 7 + CommonUtils.dip2px(context, 20);
        RelativeLayout.LayoutParams adImageParams = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
        adImageParams.height = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 40)) / 7;

        adLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
    
    public View getRoot() {
        return rootView;
    }
    
    @Override
    public void onClick(View v) {
        // The close is recorded with the same adKey + id key and the same "WeatherAd" tag that
        // setViewData passes to AdDisplayChecker. Nothing is recorded if no ad was set.
        if (v == closeButton) {
            adLayout.setVisibility(View.GONE);
            if(adData != null){
                RemindCacheManager.open(context).insertCacheToCloseAd(adKey + adData.id, "WeatherAd", System.currentTimeMillis());
            }
        } else if (v == adLayout) {
            if(adData != null && !TextUtils.isEmpty(adData.actionUrl)){
                // Special URLs are left to checkIfSpecialUrl; any other link opens in
                // WebViewActivity. The click event below is logged in both cases.
                if (!CommonUtils.checkIfSpecialUrl(context, adData.actionUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", adData.actionUrl);
                    intent.putExtra("webTitle", adData.title);
                    intent.putExtra("md", 13);
                    intent.putExtra("ad_item_id", adData.id);
                    intent.putExtra("is_anchor", adData.is_anchor);
                    context.startActivity(intent);
                }
                
                // The values 13 and "M.1" match those set on the layout in bindAd.
                ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), adData.id, 13, adData.is_anchor);
                bean.pos = "M.1";
                bean.tongji_type = 1;
                bean.tongji_url = "";
                PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir).addAdEventUGC(ApplicationManager.ctx, bean);
            }
        }
    }
    
    public void setViewData(String adKey, AdDex24Bean adData) {
        this.adKey = adKey;
        this.adData = adData;
        // A null ad or an empty key hides the banner. 12 * 60 * 60 * 1000 = 43200000 ms, a 12-hour
        // window passed to the display check.
        if (adData != null && !TextUtils.isEmpty(adKey)) {
            if (AdDisplayChecker.getIsNeedShowAd(context, this.adKey + adData.id, "WeatherAd",12 * 60 * 60 * 1000)) {
                bindAd(adData);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }
    
    private void bindAd(AdDex24Bean adData) {
        adLayout.setAdEventData(adData.id, 13, adData.is_anchor);
        adLayout.setAdEventDataOptional("", "M.1", "");
        // Visibility follows the image load: shown on success, hidden on error, so a banner whose
        // image failed never appears.
        bannerImage.setImageUrl(adData.banner, R.drawable.ad_image_loading, new ETNetImageView.ImageLoadListener() {
            @Override
            public void success(ETNetImageView netImageView) {
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(ETNetImageView netImageView, String imageUrl) {
                adLayout.setVisibility(View.GONE);
            }
        });
    }
    
    public void tongjiView() {
        // Top edge of the visible area is the status bar plus 44dp. It is passed with the screen
        // height, and only once an ad has been set.
        int topV = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        if (adData != null) {
            ETADMapCache.viewAllETADLayouts(adLayout, topV, AppConstants.main_screenHeight);
        }
    }
}
