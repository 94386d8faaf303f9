/*
 * Builds and fills an inflated card that pairs two people, showing a fortune line, each person's
 * avatar, name, wish and sex marker, and a relation line. Tapping an avatar opens a full-screen
 * image viewer. The constructor inflates and wires every view once, so setData and tongjiView can
 * be called any number of times afterwards. setData stores the bean that the click handler and
 * tongjiView later read. The refresh button hands paging back to the owner through
 * DestinedPageListener, with a page number this class counts up itself. Ad layouts above and below
 * the people are tagged in initViews and reported as seen through tongjiView and setData.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.DestinedBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

public class DestinedCardView {
	/**
	 * Callback the owner supplies to load another page; it receives the counter after it has been
	 * incremented, and this class never calls setData on its own, so showing the new data is left
	 * to the owner.
	 */
	public interface DestinedPageListener {
		void getData(int pageIndex);
	}

	private Context context;
	private View rootView;
	private TextView fortuneText;
	private LinearLayout peopleContainer;
	private ETNetworkImageView leftAvatar;
	private TextView leftName;
	private TextView leftWish;
	private ETNetworkImageView rightAvatar;
	private TextView rightName;
	private TextView rightWish;
	private TextView relationText;
	private DestinedBean destinedBean;
	private LinearLayout leftPerson, rightPerson;
	private TextView refreshButton;
	/**
	 * Page counter for refresh; it starts at 0 and is only ever incremented, so the first refresh
	 * asks for page 1 and page 0 is never requested from here.
	 */
	private int pageIndex = 0;
	private DestinedPageListener dataListener;
	private ImageView leftSexTint, rightSexTint;
	private ImageView leftSexBadge, rightSexBadge;
	private TextView leftButton, rightButton;
	private ImageView dividerView;
	private ETADLayout topAdLeft, topAdRight;
	private ETADLayout bottomAdLeft, bottomAdRight;

	public DestinedCardView(Context context, DestinedPageListener dataListener) {
		this.context = context;
		this.dataListener = dataListener;
		initViews();
	}

	private void initViews() {
		// Inflates only when no root exists yet, and with no parent, so the caller has to add
		// getRoot() to its own container.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.almanac_destined_card, null);

		}
		// Every clickable view shares one listener that dispatches on the view id.
		refreshButton = rootView.findViewById(R.id.tv_refresh);
		refreshButton.setOnClickListener(clickListener);
		fortuneText = (TextView) rootView.findViewById(R.id.tv_fortune);
		leftName = (TextView) rootView.findViewById(R.id.tv_left_name);
		leftWish = (TextView) rootView.findViewById(R.id.tv_left_wish);
		leftButton = (TextView) rootView.findViewById(R.id.apply_bud_left);
		leftButton.setOnClickListener(clickListener);
		rightName = (TextView) rootView.findViewById(R.id.tv_right_name);
		rightWish = (TextView) rootView.findViewById(R.id.tv_right_wish);
		rightButton = (TextView) rootView.findViewById(R.id.apply_bud_right);
		rightButton.setOnClickListener(clickListener);
		leftAvatar = (ETNetworkImageView) rootView.findViewById(R.id.iv_left_avatar);
		leftAvatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
		leftAvatar.setOnClickListener(clickListener);
		leftSexTint = (ImageView) rootView.findViewById(R.id.iv_left_base);
		rightAvatar = (ETNetworkImageView) rootView.findViewById(R.id.iv_right_avatar);
		rightAvatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
		rightAvatar.setOnClickListener(clickListener);
		rightSexTint = (ImageView) rootView.findViewById(R.id.iv_right_base);
		leftPerson = (LinearLayout) rootView.findViewById(R.id.left_person);
		rightPerson = (LinearLayout) rootView.findViewById(R.id.right_person);
		peopleContainer = (LinearLayout) rootView.findViewById(R.id.people_count_container);
		relationText = (TextView) rootView.findViewById(R.id.tv_relation);
		leftSexBadge = (ImageView) rootView.findViewById(R.id.iv_left_male);
		rightSexBadge = (ImageView) rootView.findViewById(R.id.iv_right_male);
		// Both apply buttons take their text colour and selector background from the theme text
		// colour and white, with sizes converted from dp to pixels.
		leftButton.setTextColor(AppConstants.theme_TextColor);
		rightButton.setTextColor(AppConstants.theme_TextColor);
		CommonUtils.setViewSelectorBg(leftButton, CommonUtils.dip2px(context, 1), AppConstants.theme_TextColor,
				AppConstants.theme_TextColor, context.getResources().getColor(R.color.white_color),
				context.getResources().getColor(R.color.white_color), CommonUtils.dip2px(context, 4));
		CommonUtils.setViewSelectorBg(rightButton, CommonUtils.dip2px(context, 1), AppConstants.theme_TextColor,
				AppConstants.theme_TextColor, context.getResources().getColor(R.color.white_color),
				context.getResources().getColor(R.color.white_color), CommonUtils.dip2px(context, 4));
		dividerView = (ImageView) rootView.findViewById(R.id.iv_divide);
		dividerView.setBackgroundColor(AppConstants.theme_TextColor);
		// The top pair of ad layouts gets different event values from the bottom pair; only
		// tongjiView reports the top pair, while setData reports just the bottom pair.
		topAdLeft = rootView.findViewById(R.id.ll_top_bar_left);
		topAdLeft.setAdEventData(-243, 4, 0);
		topAdRight = rootView.findViewById(R.id.ll_top_bar_right);
		topAdRight.setAdEventData(-243, 4, 0);
		bottomAdLeft = rootView.findViewById(R.id.ll_bottom_bar_left);
		bottomAdLeft.setAdEventData(-242, 4, 0);
		bottomAdRight = rootView.findViewById(R.id.ll_bottom_bar_right);
		bottomAdRight.setAdEventData(-242, 4, 0);
	}

	/**
	 * Reports only the two bottom ad layouts, given the height covered by the top bar and the
	 * screen height.
	 */
	private void reportAdViews(int topViewHeight, int screenHeight) {
		bottomAdLeft.tongjiView(topViewHeight, screenHeight);
		bottomAdRight.tongjiView(topViewHeight, screenHeight);
	}

	public View getRoot() {
		return rootView;
	}

	public void setData(DestinedBean data) {
		// A null bean hides the whole card and keeps the previously stored bean, so avatar clicks
		// and tongjiView still act on the old data.
		if (data == null) {
			rootView.setVisibility(View.GONE);
			return;
		} else {
			rootView.setVisibility(View.VISIBLE);
		}
		destinedBean = data;
		if (!TextUtils.isEmpty(destinedBean.fortuneDesc)) {
			fortuneText.setVisibility(View.VISIBLE);
			fortuneText.setText(destinedBean.fortuneDesc);
		} else {
			fortuneText.setVisibility(View.GONE);
		}
		// userInfo must be non-null here; with fewer than two entries the people block is hidden,
		// and entries after the second are never shown.
		if (data.userInfo.size() >= 2) {
			peopleContainer.setVisibility(View.VISIBLE);
			DestinedBean.DestinedPeopleBean leftPeople = data.userInfo.get(0);
			leftAvatar.setImageUrl(leftPeople.avatar, R.drawable.destined_default_avatar);
			leftName.setText(leftPeople.name);
			leftWish.setText(context.getString(R.string.destine_wish) + leftPeople.wish);
			// A sex of -1 means no marker, so the badge is hidden and the tint turns grey; 0 and 1
			// pick the male or female icon together with its matching tint.
			if (leftPeople.sex != -1) {
				leftSexBadge.setVisibility(View.VISIBLE);
				if (leftPeople.sex == 0) {
					leftSexBadge.setImageResource(R.drawable.male_icon);
					leftSexTint.setColorFilter(context.getResources().getColor(R.color.linqianqian));
				} else if (leftPeople.sex == 1) {
					leftSexBadge.setImageResource(R.drawable.female_icon);
					leftSexTint.setColorFilter(context.getResources().getColor(R.color.fenqianqian));
				}
			} else {
				leftSexTint.setColorFilter(context.getResources().getColor(R.color.hui));
				leftSexBadge.setVisibility(View.GONE);
			}

			rightPerson.setVisibility(View.VISIBLE);
			DestinedBean.DestinedPeopleBean rightPeople = data.userInfo.get(1);
			rightAvatar.setImageUrl(rightPeople.avatar, R.drawable.destined_default_avatar);
			rightName.setText(rightPeople.name);
			rightWish.setText(context.getString(R.string.destine_wish) + rightPeople.wish);
			if (rightPeople.sex != -1) {
				rightSexBadge.setVisibility(View.VISIBLE);
				if (rightPeople.sex == 0) {
					rightSexBadge.setImageResource(R.drawable.male_icon);
					rightSexTint.setColorFilter(context.getResources().getColor(R.color.linqianqian));
				} else if (rightPeople.sex == 1) {
					rightSexBadge.setImageResource(R.drawable.female_icon);
					rightSexTint.setColorFilter(context.getResources().getColor(R.color.fenqianqian));
				}
			} else {
				rightSexTint.setColorFilter(context.getResources().getColor(R.color.hui));
				rightSexBadge.setVisibility(View.GONE);
			}
			// The top offset is the status bar plus a 44dp bar, e.g. a 72px status bar plus 44dp
			// at density 3 (132px) gives 204px.
			reportAdViews(CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44),
					AppConstants.main_screenHeight);
		} else {
			peopleContainer.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(data.relaDesc)) {
			relationText.setVisibility(View.VISIBLE);
			relationText.setText(data.relaDesc);
		} else {
			relationText.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports both ad rows, using the same top offset as setData, but only once a bean with at
	 * least two people is stored; before any setData, or after a bean with fewer people, it does
	 * nothing.
	 */
	public void tongjiView() {
		int topViewHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
		int screenHeight = AppConstants.main_screenHeight;
		if (destinedBean != null && destinedBean.userInfo != null && destinedBean.userInfo.size() >= 2) {
			topAdLeft.tongjiView(topViewHeight, screenHeight);
			topAdRight.tongjiView(topViewHeight, screenHeight);
			reportAdViews(topViewHeight, screenHeight);
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewID = v.getId();
			if (viewID == R.id.tv_refresh) {
				// Nothing happens without a listener; the counter is bumped before the call, so
				// repeated taps request pages 1, 2, 3 and so on.
				if (dataListener != null) {
					pageIndex++;
					dataListener.getData(pageIndex);
				}
			} else if (viewID == R.id.iv_left_avatar) {
				// The click event is logged before the viewer opens, even when the avatar URL is
				// empty and nothing opens.
				TongjiHelper.eventTongji("click", -242, 4, 0, "", "");
				// Any exception, such as a null bean before the first setData or a list with fewer
				// than two entries, is caught and printed, so the tap simply does nothing.
				try {
					if (!TextUtils.isEmpty(destinedBean.userInfo.get(0).avatar)) {
						Intent intent = new Intent(context, ImageViewer.class);
						// The viewer gets a one-element path array and the starting index 0.
						String[] pic_paths = new String[] { destinedBean.userInfo.get(0).avatar };
						intent.putExtra("pic_paths", pic_paths);
						intent.putExtra("position", 0);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (viewID == R.id.iv_right_avatar) {
				// Same as the left avatar, but for the second person in userInfo.
				TongjiHelper.eventTongji("click", -242, 4, 0, "", "");
				try {
					if (!TextUtils.isEmpty(destinedBean.userInfo.get(1).avatar)) {
						Intent intent = new Intent(context, ImageViewer.class);
						String[] pic_paths = new String[] { destinedBean.userInfo.get(1).avatar };
						intent.putExtra("pic_paths", pic_paths);
						intent.putExtra("position", 0);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
