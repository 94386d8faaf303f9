/*
 * Shows up to three ads as a tall left picture and two stacked right pictures, sized from the
 * screen width at construction. bindData fills slot i from data.items[i], and onClick maps a
 * tapped slot back to that same item, so list order decides placement.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.BaseAlmanacView;

public class AlmanacThreePicCard extends BaseAlmanacView {

	/**
	 * Slot 0 is the left picture, 1 the upper right and 2 the lower right; the array length caps
	 * how many items are shown.
	 */
	private ETADLayout[] cardViews = new ETADLayout[3];
	private ETNetworkImageView[] imageViews = new ETNetworkImageView[3];
	private AdCardData data;
	public AlmanacThreePicCard(Activity context) {
		super(context);
		initViews();
	}
	
	public void bindData(AdCardData data) {
		this.data = data;
		// data is stored even when null or empty, which makes later clicks do nothing.
		if (data == null || data.items.size() <1)
			return;

		for (int i = 0; i < data.items.size() && i < cardViews.length; i++) {
			AdItem adItem = data.items.get(i);
			if (adItem != null) {
				cardViews[i].setAdEventData(adItem.id, 4,
						adItem.statArgs);
				cardViews[i].setAdEventDataOptional("", "-1.2.4." + (i+1), "");
				imageViews[i].setImageUrl(adItem.imageUrl, -1);
			}
		}
	}

	public void initViews() {
		cardViews[0] = (ETADLayout) rootView.findViewById(R.id.etadLayout_0);
		cardViews[1] = (ETADLayout) rootView.findViewById(R.id.etadLayout_1);
		cardViews[2] = (ETADLayout) rootView.findViewById(R.id.etadLayout_2);
		imageViews[0] = (ETNetworkImageView) rootView.findViewById(R.id.etniv_0);
		imageViews[1] = (ETNetworkImageView) rootView.findViewById(R.id.etniv_1);
		imageViews[2] = (ETNetworkImageView) rootView.findViewById(R.id.etniv_2);

		cardViews[0].setOnClickListener(this);
		cardViews[1].setOnClickListener(this);
		cardViews[2].setOnClickListener(this);
		
		int width = AppConstants.main_screenWidth - CommonUtils.dip2px(ApplicationManager.appContext, 35.0F); //总宽度
		// Example: a width of 1000 gives widthLeft 1000*280/680 = 411 and widthRight 589; height
		// is 411*350/280 = 513 and each right picture is 256 high, so the two right cells together
		// are one pixel shorter than the left.
		int widthLeft = width * 280 / 680;//左边图片宽
		int widthRight = width - widthLeft;//右边图片宽
		int height = widthLeft * 350 / 280;//左边图片高
		int heightRight = height / 2;//右边图片高
		
		ViewGroup.LayoutParams param;
		//左边图片布局
		param = cardViews[0].getLayoutParams();
		param.width = widthLeft;
		param.height = height;
		cardViews[0].setLayoutParams(param);
		//右边上面的图片布局
		param = cardViews[1].getLayoutParams();
		param.width = widthRight;
		param.height = heightRight;
		cardViews[1].setLayoutParams(param);
		//右边下面的图片布局
		param = cardViews[2].getLayoutParams();
		param.width = widthRight;
		param.height = heightRight;
		cardViews[2].setLayoutParams(param);
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_almanac3pic;
	}

	@Override
	public void onClick(View v) {
		int count = data == null ? 0 : data.items.size();
		if (count < 1)
			return;
		
		for (int i = 0; i < cardViews.length; i++) {
			// Slots past the item count have no data, so clicks on them are ignored.
			if(i >= count)
				break;
			
			if (v == cardViews[i]) {
				cardViews[i].onAdClick(data.items.get(i));
				return;
			}
		}
	}

}
