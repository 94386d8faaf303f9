/*
 * Shows a tool category as a swipeable banner. setData splits the category's items into pages of
 * page_size, builds one FindToolsCard and one indicator dot per page, and hands the page views to
 * ETBannerView. When the banner reports a page change, the dots are recoloured and a 500 ms
 * delayed message 1000 is queued again, which runs tongjiView to pass the banner and the visible
 * screen range to ETADMapCache. The card remembers the last category it built, and setData with
 * that same object only refreshes colours instead of rebuilding the pages.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

public class BannerCard extends BaseFindCard implements MessageListener {
	private LinearLayout titleLayout;
	private TextView titleView;
    private ETNetworkImageView iconView;
	private LinearLayout headerLayout, indicatorLayout;
    private ETBannerView bannerView;
    private ListView listView;
    private View rootView;
	/**
	 * Category last built into pages; setData compares it by identity to skip rebuilding.
	 */
	private ToolCategory cardGroup;
	
	private WeakMessageHandler handler;
	
	public BannerCard(Activity activity, ListView listView) {
		super(activity);

        rootView = LayoutInflater.from(activity).inflate(R.layout.card_banner, null);
        this.listView = listView;
        initViews();
	}
	
	/**
	 * Builds one 6 dp round dot with an 8 dp left margin; dot 0 starts in the theme colour to mark
	 * the first page, and the rest use the indicator colour.
	 */
	private View createIndicatorDot(int index){
		CustomCircleView customCircleView = new CustomCircleView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dip2px(activity, 6), CommonUtils.dip2px(activity, 6));
		params.leftMargin = CommonUtils.dip2px(activity, 8);
		customCircleView.setLayoutParams(params);
        customCircleView.setRoundColor(index == 0 ? AppConstants.theme_IconColor : activity.getResources().getColor(R.color.tools_indicator_color));
		return customCircleView;
	}
	
    private void initViews(){
    	handler = new WeakMessageHandler(this);
    	titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
    	titleView = (TextView) rootView.findViewById(R.id.tv_title);
        iconView = (ETNetworkImageView) rootView.findViewById(R.id.set_img_icon);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        bannerView = (ETBannerView) rootView.findViewById(R.id.vp);
        bannerView.controlAdScroll(true);
        bannerView.setParentView(null, listView);

        // The listener is registered before indicatorLayout is looked up below; it reads that
        // field only when it is called, not here.
        bannerView.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {
			
			@Override
			public void indicatorChanged(int position) {
				try{
					// Recolours only while the indicator is shown, which means more than one page;
					// the selected dot gets the theme colour, e.g. moving to page 2 colours dot 2
					// and resets dots 0, 1 and 3.
					for (int ii = 0; ii < indicatorLayout.getChildCount(); ii++) {
						if(indicatorLayout.getVisibility() == View.VISIBLE){
							CustomCircleView customCircleView = (CustomCircleView) indicatorLayout.getChildAt(ii);
							customCircleView.setRoundColor(ii == position ? AppConstants.theme_IconColor : activity.getResources().getColor(R.color.tools_indicator_color));
						}
					}
					// Removing the pending message first means rapid page changes yield one
					// tongjiView call, 500 ms after the last change.
					handler.removeMessages(1000);
					handler.sendEmptyMessageDelayed(1000, 500);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			@Override
			public void clickBanner(int position) {
				
			}
		});
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator_layout);
	}

	@Override
	public View getCardView() {
        // Tags the root with this card so code holding only the view can get the card back with
        // getTag.
        rootView.setTag(this);
		return rootView;
	}
	
	@Override
	public void setData(ToolCategory groups, int pos){
		try {
			if(groups != null && groups.moreBeans.size()>0){
				iconView.setBackgroundColor(AppConstants.theme_IconColor);
				// Same category object as last time: pages stay as they are, and only the current
				// dot and every FindToolsCard's red point are recoloured.
				if(cardGroup == groups){
					int mCurrentScreen = bannerView.getmCurrentScreen();
					if(mCurrentScreen < indicatorLayout.getChildCount()){
						CustomCircleView childAt = (CustomCircleView) indicatorLayout.getChildAt(mCurrentScreen);
						if(childAt != null)
							childAt.setRoundColor(AppConstants.theme_IconColor);
					}

					int childCount = bannerView.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View child = bannerView.getChildAt(i);
						if(child != null && child instanceof FindToolsCard){
							FindToolsCard findToolsCard = (FindToolsCard) child;
							findToolsCard.setRedPointColor();
						}
					}
					return;
				}
        		this.cardGroup = groups;
				// Clamps page_size to the item count, writing into the shared category; e.g.
				// page_size 8 with 5 items becomes 5, giving one page and a hidden indicator.
				if (cardGroup.page_size > cardGroup.moreBeans.size()) {
					cardGroup.page_size = cardGroup.moreBeans.size();
				}

                // The normal_welfare category hides its title row; every other key shows it.
                if (TextUtils.equals(cardGroup.key, "normal_welfare")) {
                        titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                titleView.setText(groups.keyName);
				headerLayout.setVisibility(View.VISIBLE);
				bannerView.removeAllViews();
				indicatorLayout.removeAllViews();
				ArrayList<View> viewList = new ArrayList<>();
				
				// Ceiling division: 10 items with page_size 4 give 10 / 4 = 2, plus 1 for the
				// remainder, so 3 pages covering [0,4), [4,8) and [8,10). A page_size of 0 throws
				// ArithmeticException here, and the catch hides the header.
				int dataSize = cardGroup.moreBeans.size();
				int page = dataSize / cardGroup.page_size;
				if (dataSize % cardGroup.page_size != 0) {
					page++;
				}
				for (int i = 0; i < page; i++) {
					FindToolsCard findToolsCard = new FindToolsCard(activity);
					int begin = i * cardGroup.page_size;
					int end = (i + 1) * cardGroup.page_size;
					if (end > dataSize) {
						end = dataSize;
					}
					// Copies the sublist so each page holds its own list rather than a view onto
					// moreBeans.
					ArrayList<ToolItem> moreTitleDataBeans = new ArrayList<>(cardGroup.moreBeans.subList(begin, end));
					
					findToolsCard.setData(moreTitleDataBeans, pos, cardGroup.page_size, cardGroup.key, i);
					viewList.add(findToolsCard.getCardView());
					indicatorLayout.addView(createIndicatorDot(i));
				}
				bannerView.setADCustomView(viewList);
				// A single page needs no dots, so the indicator is hidden.
				indicatorLayout.setVisibility(page > 1 ? View.VISIBLE : View.GONE);
			}else{
				// Null or empty categories hide the whole header.
				headerLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			headerLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reports from just below the status bar plus a 46 dp bar down to the screen height; failures
	 * are only logged.
	 */
	public void tongjiView() {
		try {
			int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
			int bottom = AppConstants.main_screenHeight;
			ETADMapCache.viewAllETADLayouts(bannerView, top, bottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			tongjiView();
			break;

		default:
			break;
		}
	}
}
