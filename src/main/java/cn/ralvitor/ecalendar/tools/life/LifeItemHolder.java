/*
 * Inflates and binds one feed entry in the life list: avatar, nickname, optional time, text, and a
 * cover thumbnail with an image count. The constructor inflates the layout and sizes the cover
 * once. setData stores the item, passes its tracking data to the ETADLayout root and binds the
 * views; it may be called again on the same holder. The click handlers read the item when clicked,
 * so they follow whatever was bound last.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.DetailsBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.eloader.image.ETImageView;

public class LifeItemHolder {

	private ETADLayout adLayout;
	private ETNetworkImageView userIcon;
	private TextView nickName;
	private TextView timeText;
	private TextView contentText;
	private ETNetworkImageView coverImage;
	private TextView imageCount;
	private Activity activity;
	private View root;
	private Life_ItemBean item;

	public LifeItemHolder(Activity activity) {
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		root = LayoutInflater.from(activity).inflate(R.layout.view_life_item, null);
		adLayout = (ETADLayout) root.findViewById(R.id.ll_root);
		userIcon = (ETNetworkImageView) root.findViewById(R.id.iv_icon);
		userIcon.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
		nickName = (TextView) root.findViewById(R.id.tv_nickname);
		timeText = (TextView) root.findViewById(R.id.tv_time);
		contentText = (TextView) root.findViewById(R.id.tv_content);
		coverImage = (ETNetworkImageView) root.findViewById(R.id.iv_cover);
		imageCount = (TextView) root.findViewById(R.id.tv_count);

		// Three covers fit across the screen less 36dp, and each is sized 113 wide to 74 high. If
		// the screen is 1080 px and 36dp converts to 108 px, width is 324 and height is 74*324/113
		// = 212 after integer division.
		int width = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36.0F)) / 3;
		int height = 74 * width / 113;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
		lp.width = width;
		lp.height = height;

	}

	/**
	 * Shows the row only when the item carries details; a null item or missing details hides it.
	 */
	private void bindDetails() {
		if (item == null) {
			root.setVisibility(View.GONE);
		} else if (item.action_type.equals("gdt")) {// 广告类型不处理
		} else if (item.detailsBean != null) {
			root.setVisibility(View.VISIBLE);
			root.setOnClickListener(onRootClick);
			DetailsBean detailsBean = item.detailsBean;
			userIcon.setImageUrl(detailsBean.user_icon, R.drawable.personal_defaultlogo);
			userIcon.setOnClickListener(onIconClick);
			nickName.setText(detailsBean.user_nick);
			if (detailsBean.is_show_time == 1) {
				timeText.setVisibility(View.VISIBLE);
				timeText.setText(detailsBean.time);
			} else {
				timeText.setVisibility(View.GONE);
			}
			contentText.setText(detailsBean.content);
			// The cover shows only the first image.
			if (detailsBean.images != null && detailsBean.images.length > 0) {
				coverImage.setVisibility(View.VISIBLE);
				coverImage.setImageUrl(detailsBean.images[0], -1);
				// The count appears only for two or more images and shows the total, so three
				// images show "3".
				if (detailsBean.images.length > 1) {
					imageCount.setVisibility(View.VISIBLE);
					imageCount.setText("" + (detailsBean.images.length));
				} else {
					imageCount.setVisibility(View.GONE);
				}
			} else {
				coverImage.setVisibility(View.GONE);
				imageCount.setVisibility(View.GONE);
			}
		} else {
			root.setVisibility(View.GONE);
		}

	}

	public View getRoot() {
		return root;
	}

	public void setAdEventDataOptional(String item_id, String seq, String is_anchor_list) {
		adLayout.setAdEventDataOptional(item_id, seq, is_anchor_list);
	}

	/**
	 * item must be non-null, because its fields are read before bindDetails runs.
	 */
	public void setData(Life_ItemBean item, int position) {
		this.item = item;
		adLayout.setAdEventData(item.item_id, position, item.is_anchor);
		bindDetails();
	}

	public void setIsNeedTongji(boolean isNeedTongji) {
		adLayout.setIsNeedTongji(isNeedTongji);
	}

	private View.OnClickListener onRootClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Repeats the conditions of the visible branch in bindDetails, so only rows bound with
			// details open the details screen. The tid is sent as a string.
			if (item != null && !item.action_type.equals("gdt") && item.detailsBean != null) {
				Intent i = new Intent(activity, LifeDetailsActivity.class);
				i.putExtra("tid", item.detailsBean.tid + "");
				i.putExtra("isFromLifeCircle", true);
				activity.startActivity(i);
			}
		}
	};

	private View.OnClickListener onIconClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the viewer with the avatar as a one-element list, starting at index 0. This
			// happens only when an avatar URL is present.
			if (item != null && item.detailsBean != null && !TextUtils.isEmpty(item.detailsBean.user_icon)) {
				try {
					Intent i = new Intent(activity, ImageViewer.class);
					i.putExtra("pic_paths", new String[]{item.detailsBean.user_icon});
					i.putExtra("position", 0);
					activity.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
}
