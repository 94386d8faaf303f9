/*
 * Vertical container that builds one row per AdDex24Bean, showing its title, advertiser and icon.
 * Each row's ETADLayout receives the ad's id, the fixed value 22, is_anchor and a position string
 * as event data. An AdClickListener forwards taps on that layout to onClickInner with the row's
 * ad.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;

public class FestivalDetailsADView extends LinearLayout implements View.OnClickListener {
	private Context context;

	public FestivalDetailsADView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public FestivalDetailsADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	public void onClick(View v) {

	}

	public void setDataToView(ArrayList<AdDex24Bean> mDatas, boolean hasWorldCup) {
		// A null or empty list leaves the current rows in place; otherwise all rows are removed
		// and rebuilt.
		if (mDatas != null && mDatas.size() > 0) {
			removeAllViews();
			for (int i = 0; i < mDatas.size(); i++) {
				View item = LayoutInflater.from(context).inflate(R.layout.festival_details_ad_item_view, null);
				TextView nameView = (TextView) item.findViewById(R.id.tv_text1);
				TextView companyView = (TextView) item.findViewById(R.id.tv_text2);
				ETNetworkImageView imageView = (ETNetworkImageView) item.findViewById(R.id.iv_icon);
				ETADLayout adLayout = (ETADLayout) item.findViewById(R.id.fl_myfile_ad);
				AdDex24Bean festivalAd = mDatas.get(i);
				adLayout.setOnClickListener(new AdClickListener(festivalAd, adLayout));
				nameView.setText(festivalAd.title + ":");
				companyView.setText(festivalAd.advertiser);
				imageView.setImageUrl(festivalAd.iconUrl, -1);
				long ad_sid = festivalAd.id;
				adLayout.setAdEventData(ad_sid, 22, festivalAd.is_anchor);
				// The position string is "-7." plus the 1-based row number, shifted up by one when
				// hasWorldCup is set: the first row gets "-7.1", or "-7.2" with hasWorldCup.
				adLayout.setAdEventDataOptional("", "-7." + (hasWorldCup ? i + 2 : i + 1), "");
				addView(item);
			}
		}

	}

	/**
	 * Each row gets its own listener holding its bean, so a tap reports the ad that row was built
	 * for.
	 */
	class AdClickListener implements View.OnClickListener {
		private AdDex24Bean adBean;
		private ETADLayout adLayout;

		public AdClickListener(AdDex24Bean adBean, ETADLayout adLayout) {
			this.adBean = adBean;
			this.adLayout = adLayout;
		}

		@Override
		public void onClick(View v) {
			// Acts only on clicks from the layout it was created with, and only when a bean is
			// present.
			if (v == adLayout && adBean != null) {
				adLayout.onClickInner(adBean);
			}
		}
	}
}
