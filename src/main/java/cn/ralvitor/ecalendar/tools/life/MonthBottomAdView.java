/*
 * Shows one image ad under the month view and lets the user close it. setData binds the item's
 * first image and title and registers its event data on an ETADLayout under card id
 * MAIN_MONTH_BOTTOM_AD_ID, or hides the ad when the item is null. Closing sends a close event,
 * stores the closed item's id with a timestamp through RemindCacheManager, and hides the ad.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.eloader.image.ETImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每个月日历底部的广告
 */
public class MonthBottomAdView implements View.OnClickListener {
	private Activity activity;
	private View root;
	private ETADLayout adLayout;
	private ETNetworkImageView imageView;
	private TextView titleText;
	private ImageView closeButton;
	private ImageView adTagIcon;
	/**
	 * Card id reported both inside the optional JSON and through setAdBelongCardData.
	 */
	public static final int MAIN_MONTH_BOTTOM_AD_ID = 125;

	private Life_ItemBean item;

	public MonthBottomAdView(Activity activity) {
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		root = LayoutInflater.from(activity).inflate(R.layout.view_month_bottom_ad, null);
		adLayout = root.findViewById(R.id.ad_layout);
		adLayout.setOnClickListener(this);
		imageView = root.findViewById(R.id.iv);
		imageView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
		imageView.setImageRoundedPixel(CommonUtils.dip2px(activity, 3.0f));
		titleText = root.findViewById(R.id.tv_ad_title);
		closeButton = root.findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);
		adTagIcon = root.findViewById(R.id.iv_ad_tag);
	}

	public View getRoot() {
		return root;
	}

	@Override
	public void onClick(View view) {
		if (view == adLayout) {
			// A tap before an item is bound does nothing.
			if (item != null) {
				adLayout.onClick(item);
			}
		} else if (view == closeButton) {
			if (item != null) {
				TongjiHelper.eventTongji("close", item.item_id, 1, 0, "-3.0", "");
				// Stored under the "MonthBottomAd" key with the current time in milliseconds.
				RemindCacheManager.open(activity).insertCacheToCloseAd(item.item_id + "", "MonthBottomAd", System.currentTimeMillis());
				setVisible(false);
			}
		}
	}

	public void setData(Life_ItemBean item) {
		if (item != null) {
			setVisible(true);
			this.item = item;

			String imageUrl = "";
			// Only the first image is shown; with no images the URL passed on is empty.
			if (item.imgs != null && item.imgs.size()>0) {
				imageUrl = item.imgs.get(0);
			}
			imageView.setImageUrl(imageUrl, -1);

			titleText.setText(item.title);

			// Becomes {"card_id":125} and is passed as the last argument of the optional event
			// data.
			JSONObject adBelongCard = new JSONObject();
			try {
				adBelongCard.put("card_id", MAIN_MONTH_BOTTOM_AD_ID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Rank is fixed at 1 for this single ad slot.
			adLayout.setAdEventData(item.item_id, 1, item.is_anchor);
			adLayout.setAdEventDataOptional(item.content_model, "", adBelongCard.toString());
			adLayout.setAdBelongCardData(MAIN_MONTH_BOTTOM_AD_ID, "");
			adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);

		} else {
			setVisible(false);
		}
	}

	public void setVisible(boolean isVisible) {
		// The ad layout and its tag icon are shown and hidden together.
		adLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		adTagIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
