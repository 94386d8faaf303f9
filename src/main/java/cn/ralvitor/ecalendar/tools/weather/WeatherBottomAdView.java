/*
 * Shows the bottom ad of the weather page. The ad comes either straight from an AdItem or, when
 * its source is "dsp", from an SDK ad fetched through AdLoader. bindAd applies the same key and
 * 12-hour close check as the banner. renderAd sets the tag and event data, then either fills the
 * title and image directly or calls loadSdkAd; the SDK result returns through BottomAdSdkListener
 * into sdkAd and refreshSdkAd. The image listeners show the layout with a blurred background on
 * success and hide it on failure.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import org.json.JSONObject;

/**
 * 天气页底部广告
 */
public class WeatherBottomAdView implements View.OnClickListener {
	private Context context;
	private View rootView;
	ETADLayout adLayout;
	private ImageView gdtLogo;
	private ImageView closeButton;
	ETNetworkImageView adImage;
	ETNetworkImageView adBackground;
	private TextView tagView;
	private TextView titleView;
	private TextView downloadView;

	/**
	 * BottomAdSdkListener writes the SDK ad id into this item, so it must be non-null when the SDK
	 * answers.
	 */
	AdItem ad;

	private AdLoader sdkLoader;
	private AdLoader.AdLoadListener sdkCallback;
	private String cityKey = "";

	/**
	 * Stays null until the SDK delivers an ad. It is passed back into loadAd and also decides
	 * whether renderAd adds the stat JSON.
	 */
	LifeAd sdkAd = null;

	public WeatherBottomAdView(Context context) {
		this.context = context;
		initViews();
	}

	@Override
	public void onClick(View v) {
		if (v == adLayout) {
			//广告点击
			if (ad != null) {
				// A dsp ad whose SDK ad has not arrived yet falls through to the URL path.
				if (TextUtils.equals(ad.source, "dsp") && sdkAd != null) {
					sdkLoader.onAdClick(sdkAd, adLayout);
				} else {
					if (!TextUtils.isEmpty(ad.url) && !CommonUtils.checkIfSpecialUrl(context, ad.url)) {
						Intent wintent = new Intent(context, WebViewActivity.class);
						wintent.putExtra("webUrl", ad.url);
						wintent.putExtra("webTitle", ad.title);
						wintent.putExtra("md", 13);
						wintent.putExtra("ad_item_id", ad.id);
						wintent.putExtra("is_anchor", ad.isAnchor);
						context.startActivity(wintent);
					}
				}

				// 上报广告点击事件
				ADEventBean bean = new ADEventBean("click",
						System.currentTimeMillis(), ad.id, 13, ad.isAnchor);
				bean.pos = "L.1";
				bean.tongji_type = 1;
				bean.tongji_url = "";
				PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir)
						.addAdEventUGC(ApplicationManager.appContext, bean);
			}
		} else if (v == closeButton) {
			//广告关闭
			adLayout.setVisibility(View.GONE);
			if (ad != null) {
				// Uses the same city key plus ad id key that bindAd checks, so the 12-hour window
				// applies to this city and ad.
				RemindCacheManager.open(context).insertCacheToCloseAd(cityKey + ad.id, "WeatherAd", System.currentTimeMillis());
			}
		}
	}

	private void loadSdkAd() {
		// The loader and callback are created on first use and then reused. The context must be an
		// Activity, or the cast throws.
		if (sdkLoader == null) {
			sdkLoader = AdLoader.getInstance((Activity) context);
			sdkCallback = new BottomAdSdkListener(this);
		}
		// The current sdkAd is passed back in; it is null on the first call.
		sdkLoader.loadAd(sdkAd, sdkCallback, ad.sdkAdId, "", "", 0);
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.weather_bottom_ad, null);
		adLayout = (ETADLayout) rootView.findViewById(R.id.et_bottom_ad);
		adLayout.setOnClickListener(this);
		tagView = (TextView) rootView.findViewById(R.id.tv_tag);
		titleView = (TextView) rootView.findViewById(R.id.tv_bottom_ad_title);
		downloadView = (TextView) rootView.findViewById(R.id.tv_download);
		gdtLogo = (ImageView) rootView.findViewById(R.id.img_gdt);
		closeButton = (ImageView) rootView.findViewById(R.id.iv_bottom_close);
		closeButton.setOnClickListener(this);
		adImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_bottom_ad);
		adBackground = (ETNetworkImageView) rootView.findViewById(R.id.iv_bottom_ad_bg);
		int margin = CommonUtils.dip2px(context, 16f);
		// The height is 6/16 of the width minus two 16dp margins, and the image is 16:9 at that
		// height. For example, 1080px at 3x gives (1080-96)*6/16 = 369 and a width of 369*16/9 =
		// 656.
		int height = (AppConstants.main_screenWidth - margin * 2) * 6 / 16;
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				height);
		adBackground.setLayoutParams(bgParams);
		int width = height * 16 / 9;
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, height);
		adImage.setLayoutParams(imageParams);
	}

	final void refreshSdkAd() {
		if (sdkAd != null) {
			// getSource() is compared with equals, so it must not be null; a "gdt" source shows
			// the logo.
			if (sdkAd.getSource().equals("gdt")) {
				gdtLogo.setVisibility(View.VISIBLE);
			} else {
				gdtLogo.setVisibility(View.GONE);
			}
			int translucentBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44f);
			// Exposure uses the same top offset as updateTopMargin: the status bar plus 44dp.
			sdkLoader.recordExposure(sdkAd, adLayout, translucentBarHeight, AppConstants.main_screenHeight);
			downloadView.setVisibility(sdkAd.isDownloadAd() ? View.VISIBLE : View.GONE);
			titleView.setText(sdkAd.getTitle());
			adImage.setImageUrl(sdkAd.getCoverUrl(), R.drawable.blank
					, new BottomAdImageListener(WeatherBottomAdView.this));
		} else {
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 动态计算状态栏高度
	 */
	public void updateTopMargin() {
		int translucentBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44f);
		if (ad != null) {
			ETADMapCache.viewAllETADLayouts(adLayout, translucentBarHeight, AppConstants.main_screenHeight);
		}
	}

	public View getView() {
		return rootView;
	}

	public void bindAd(String cityKey, AdItem ad) {
		try {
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
		} catch (Exception e) {
			e.printStackTrace();
			adLayout.setVisibility(View.GONE);
		}
	}

	private void renderAd(AdItem ad) {
		gdtLogo.setVisibility(View.GONE);
		adLayout.setAdEventData(ad.id, 13, ad.isAnchor);
		String statParm = "";
		try {
			// Only an existing sdkAd adds its source as JSON, such as {"sdk_type":"gdt"};
			// otherwise the extra stays empty.
			if (sdkAd != null) {
				JSONObject object = new JSONObject();
				object.put("sdk_type", sdkAd.getSource());
				statParm = object.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adLayout.setAdEventDataOptional("", "L.1", statParm);

		// An empty tag falls back to the R.string.ad text, and the tag is shown in both cases.
		if (TextUtils.isEmpty(ad.tag)) {
			tagView.setVisibility(View.VISIBLE);
			tagView.setText(R.string.ad);
		} else {
			tagView.setVisibility(View.VISIBLE);
			tagView.setText(ad.tag);
		}

		// For dsp ads, the title and image wait for refreshSdkAd, and the layout's visibility is
		// not changed here.
		if (TextUtils.equals(ad.source, "dsp")) {
			loadSdkAd();
		} else {
			titleView.setText(ad.title);
			downloadView.setVisibility(View.GONE);
			// Direct ads use BottomAdBackgroundListener and SDK covers use BottomAdImageListener;
			// both act the same way.
			adImage.setImageUrl(ad.imageUrl, R.drawable.blank
					, new BottomAdBackgroundListener(WeatherBottomAdView.this));
		}
	}
}
