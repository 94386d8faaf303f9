/*
 * Shows up to three ad tiles in a panel: one large tile beside two small ones, each small tile
 * half its height, all sized from the screen width. init lays the tiles out once and makes the
 * panel the click listener for all three. setData binds list entry i to tile i. onClick hands the
 * clicked tile's entry back to that tile's own click handling.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.BasePanel;

public class AlmanacAdView extends BasePanel{
	/**
	 * Index i in both arrays is one tile, filled from list entry i. Index 0 is the large tile, and
	 * 1 and 2 are the small ones.
	 */
	private ETADLayout[] adLayouts = new ETADLayout[3];
	private ETNetworkImageView[] adImages = new ETNetworkImageView[3];
	private AdDex24ListBean adData;
	
	public AlmanacAdView(Activity act) {
		super(act);
		init();
	}
	
	/**
	 * 初始化控件
	 */
	@Override
	public void init(){
		adLayouts[0] = (ETADLayout)root.findViewById(R.id.el_almanac_ad1);
		adLayouts[1] = (ETADLayout)root.findViewById(R.id.el_almanac_ad2);
		adLayouts[2] = (ETADLayout)root.findViewById(R.id.el_almanac_ad3);
		adImages[0] = (ETNetworkImageView)root.findViewById(R.id.niv_almanac_ad1);
		adImages[1] = (ETNetworkImageView)root.findViewById(R.id.niv_almanac_ad2);
		adImages[2] = (ETNetworkImageView)root.findViewById(R.id.niv_almanac_ad3);
		adLayouts[0].setOnClickListener(this);
		adLayouts[1].setOnClickListener(this);
		adLayouts[2].setOnClickListener(this);
		
		// The usable width is the screen width less 35 dp. The large tile takes 280/680 of it and
		// each small tile takes the rest. For 1000 px usable: lWidth = 1000*280/680 = 411, sWidth
		// = 589, lHeight = 411*350/280 = 513, sHeight = 256.
		int width = AppConstants.main_screenWidth - CommonUtils.dip2px(ApplicationManager.ctx, 35);
		// Multiplying before dividing keeps precision in integer arithmetic.
		width *= 280;
		width /= 680;
		int lWidth = width;
		int sWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(ApplicationManager.ctx, 35) - lWidth;
		
		int lHeight = lWidth * 350 / 280;
		int sHeight = lHeight / 2;
		
		ViewGroup.LayoutParams lp = adLayouts[0].getLayoutParams();
		lp.width = lWidth;
		lp.height = lHeight;
		adLayouts[0].setLayoutParams(lp);
		
		lp = adLayouts[1].getLayoutParams();
		lp.width = sWidth;
		lp.height = sHeight;
		adLayouts[1].setLayoutParams(lp);
		
		lp = adLayouts[2].getLayoutParams();
		lp.width = sWidth;
		lp.height = sHeight;
		adLayouts[2].setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		// With no data nothing happens, and a tile whose index has no list entry ignores clicks.
		int count = adData == null ? 0 : adData.adDex24Beans.size();
		if (count < 1) {
			return;
		}

		for (int i = 0; i < adLayouts.length; i++) {
			if (i < count && v == adLayouts[i]) {
				adLayouts[i].onClickInner(adData.adDex24Beans.get(i));
				break;
			}
		}
	}
	
	public void setData(AdDex24ListBean data){
		adData = data;
		// Entries past the third are ignored. A null entry leaves its tile unbound, and tiles past
		// the list size keep whatever they were bound to before.
		int count = data == null ? 0 : data.adDex24Beans.size();
		if(count < 1){
			return;
		}
		
		for(int i = 0; i < count && i < adLayouts.length; i++){
			AdDex24Bean tmp_data = data.adDex24Beans.get(i);
			if(tmp_data != null){
				adLayouts[i].setAdEventData(tmp_data.id, 4, tmp_data.is_anchor);
				adLayouts[i].setAdEventDataOptional("", "-1.2.4." + (i+1), "");
				adImages[i].setImageUrl(tmp_data.banner, -1);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_almanac_ad;
	}
}
