/*
 * Shows a single image banner ad on the weather page for a city. bindAd hides it when there is no
 * ad or city key, or when AdDisplayChecker rejects the key made of the city key plus the ad id
 * under the "WeatherAd" type with a 12-hour window. Otherwise it loads the image, and
 * BannerAdImageListener shows or hides the layout depending on the result. A click opens the ad
 * URL in WebViewActivity unless checkIfSpecialUrl returns true, and reports a click event. Closing
 * hides the banner and records the time under the same key.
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

import cn.ralvitor.ecalendar.WebViewActivity;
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
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

/**
 * 天气页Banner广告View
 */
public class WeatherBannerAdView implements View.OnClickListener {
	private Context context;
	private View rootView;

	ETADLayout adLayout;
	private ETNetworkImageView adImage;
	private ImageView closeButton;

	private AdItem ad;
	private String cityKey;

	public WeatherBannerAdView(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_weather_banner, null);
		adLayout = (ETADLayout) rootView.findViewById(R.id.et_center_ad);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
		adImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_center_ad);
		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
		// The image height is the screen width minus 40dp, divided by 7. For example, a 1080px
		// screen at 3x density gives (1080-120)/7 = 137px, and the container adds 20dp (60px) for
		// 197px.
		rp.height = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 40f)) / 7;
		llp.height = rp.height + CommonUtils.dip2px(context, 20f);
		closeButton = (ImageView) rootView.findViewById(R.id.iv_close_ad);

		adLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * 动态计算状态栏高度
	 */
	public void updateTopMargin() {
		int translucentBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44f);
		// Nothing is passed to ETADMapCache while no ad is bound.
		if (ad != null) {
			ETADMapCache.viewAllETADLayouts(adLayout, translucentBarHeight, AppConstants.main_screenHeight);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			//广告关闭
			adLayout.setVisibility(View.GONE);
			if (ad != null) {
				// The close is recorded under the city key joined with the ad id, which is the key
				// bindAd checks, so closing applies per city and per ad.
				RemindCacheManager.open(context).insertCacheToCloseAd(cityKey + ad.id, "WeatherAd", System.currentTimeMillis());
			}
		} else if (v == adLayout) {
			//广告点击
			if (ad != null && !TextUtils.isEmpty(ad.url)) {
				// When checkIfSpecialUrl returns true, no web page is opened here, but the click
				// is still reported below.
				if (!CommonUtils.checkIfSpecialUrl(context, ad.url)) {
					Intent wintent = new Intent(context, WebViewActivity.class);
					wintent.putExtra("webUrl", ad.url);
					wintent.putExtra("webTitle", ad.title);
					wintent.putExtra("md", 13);
					wintent.putExtra("ad_item_id", ad.id);
					wintent.putExtra("is_anchor", ad.isAnchor);
					context.startActivity(wintent);
				}

				// 上报广告点击事件
				ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(),
						ad.id, 13, ad.isAnchor);
				// Position M.1 and the 13 match the event data set in renderAd.
				bean.pos = "M.1";
				bean.tongji_type = 1;
				bean.tongji_url = "";
				PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir)
						.addAdEventUGC(ApplicationManager.appContext, bean);
			}
		}
	}

	public View getView() {
		return rootView;
	}

	public void bindAd(String cityKey, AdItem ad) {
		this.cityKey = cityKey;
		this.ad = ad;
		if (ad != null && !TextUtils.isEmpty(this.cityKey)) {
			boolean show = AdDisplayChecker.getIsNeedShowAd(context, cityKey + ad.id,
					"WeatherAd", 12 * 60 * 60 * 1000L);
			if (show) {
				renderAd(ad);
			} else {
				adLayout.setVisibility(View.GONE);
			}
		} else {
			adLayout.setVisibility(View.GONE);
		}
	}

	private void renderAd(AdItem ad) {
		// The layout stays as it is until BannerAdImageListener reports the image result.
		adLayout.setAdEventData(ad.id, 13, ad.isAnchor);
		adLayout.setAdEventDataOptional("", "M.1", "");
		adImage.setImageUrl(ad.imageUrl, R.drawable.blank
				, new BannerAdImageListener(WeatherBannerAdView.this));
	}

}
