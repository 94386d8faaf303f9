/*
 * Builds an almanac news section: a header, an optional create row and a list of content cards.
 * bindData clears the list and adds one card per LifeItem, choosing the card class from itemType
 * and placing a thin divider after each. Clicks on the header and on the create row both open
 * LifeHuangLiFeedActivity but are counted through different statistic calls.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.LifeArticleCard;
import cn.ralvitor.ecalendar.tools.life.LifeFeedCard;
import cn.ralvitor.ecalendar.tools.life.MorePictureCard;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;

public class AlmanacZixunCard extends AlmanacAdBaseView implements
		View.OnClickListener {
	private View rootView;
	private TextView titleView, moreView;
	private ETNetworkImageView adImage;
	private LinearLayout titleLayout, contentLayout, createLayout;
	private ETADLayout adLayout;
	private LinearLayout.LayoutParams mParams;

	public AlmanacZixunCard(Activity context) {
		super(context);
        // Inflated without a parent, so the caller must attach getRoot() itself.
        rootView = inflater.inflate(R.layout.almanac_zixun_card, null);

        initViews();
	}
	
	/**
	 * Each call makes a new plain ImageView filled with the divider color; its size comes from
	 * mParams when it is added.
	 */
	private View getDivideView(){
        ImageView divideIv = new ImageView(activity);
        divideIv.setBackgroundColor(activity.getResources().getColor(R.color.color_efefef));
		return divideIv;
	}
	
	private void initViews(){
		// Shared by every divider: full width, 1 pixel high, inset 15 dp on both sides.
		mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				1);
		mParams.leftMargin = CommonUtils.dip2px(activity, 15.0F);
		mParams.rightMargin = CommonUtils.dip2px(activity, 15.0F);
		
		adLayout = (ETADLayout) rootView.findViewById(R.id.et_layout);
		titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);

		adImage = (ETNetworkImageView) rootView.findViewById(R.id.img_title);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		moreView = (TextView) rootView.findViewById(R.id.tv_more);
		createLayout = (LinearLayout) rootView.findViewById(R.id.ll_create);
		createLayout.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		adLayout.setAdEventData(-11L, 14, 0);
	}

	public View getRoot() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v == createLayout) {
			Intent intent = new Intent(activity,
					LifeHuangLiFeedActivity.class);
			activity.startActivity(intent);
			// Only this branch logs through TongjiHelper; the header branch reports through
			// adLayout.tongjiClick instead.
			TongjiHelper.eventTongji("get_more",-12,14,0,"","");
		}else if(v == titleLayout){
			Intent intent = new Intent(activity,
					LifeHuangLiFeedActivity.class);
			activity.startActivity(intent);
			adLayout.tongjiClick();
		}
	}

	/**
	 * secondPid is not read; hasCreate of 0 hides the create row and any other value shows it. A
	 * null or empty list returns before anything is touched, leaving earlier content in place.
	 */
	public void bindData(ArrayList<LifeItem> data,int hasCreate, String secondPid) {
		// Any exception while building a card is printed and swallowed, so cards added before the
		// failure stay in the list.
		try {
			if (data == null || data.size() <= 0)
				return;

			titleView.setText(R.string.almanac_zixun);
			adImage.setBackgroundColor(AppConstants.theme_IconColor);
			moreView.setText(activity.getString(R.string.more) + activity.getString(R.string.almanac_zixun));
			
			createLayout.setVisibility(hasCreate == 0 ? View.GONE : View.VISIBLE);

			// Clearing first keeps repeated binds from stacking duplicate cards.
			contentLayout.removeAllViews();

			for (int i = 0; i < data.size(); i++) {
				LifeItem item = data.get(i);
				// Item types other than 100, 101, 102, 111 and 112 add nothing, not even a
				// divider; every added card is followed by a divider, including the last.
				switch (item.itemType) {
				case 101:
					LifeArticleCard articleCard = new LifeArticleCard(activity,
							0);
					articleCard.bindData(item, i, 4);
					articleCard.setAdEventDataOptional(item.statArgs, "", "");
					// The root view carries its card as a tag; the 102 branch sets no tag.
					articleCard.getRoot().setTag(articleCard);
					contentLayout.addView(articleCard.getRoot());
					contentLayout.addView(getDivideView(), mParams);
					break;
				case 102:
					MorePictureCard pictureCard = new MorePictureCard(activity, 0);
					pictureCard.bind(item, i, 4);
					pictureCard.setTongjiInfo(item.statArgs, "", "");
					contentLayout.addView(pictureCard.getRoot());
					contentLayout.addView(getDivideView(), mParams);
					break;
				case 100:
				case 111:
				case 112:
					LifeFeedCard feedCard = new LifeFeedCard(activity, 1,
							0);
					feedCard.bindData(item, i, 4);
					feedCard.setAdEventDataOptional(item.statArgs, "", "");
					feedCard.getRoot().setTag(feedCard);
					contentLayout.addView(feedCard.getRoot());
					contentLayout.addView(getDivideView(), mParams);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
