/*
 * Shows a small menu of up to three actions for a topic just below an anchor view, and reports the
 * tapped action together with the position passed to show. setIsMyThread and setIsFeedBack choose
 * which items and icons are visible, and they take effect before show is called. A tap dismisses
 * the menu and then calls the listener if there is one.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class TopicMenuPopup {

	private Activity activity;
	private PopupWindow popupWindow;

	private OnMenuItemClickListener listener;

	private TextView firstItem;
	private TextView secondItem;
	private TextView thirdItem;

	private ImageView ownIcon;
	private ImageView otherIcon;

	/**
	 * Position given to the latest show call, sent back with each tap; it stays 0 until show runs.
	 */
	private int itemPosition = 0;

	private int popupWidth;
	private int popupHeight;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The ids sent are 0 for firstItem (txt_reply), 1 for secondItem (txt_delete) and 2
			// for thirdItem (txt_share).
			if (v == thirdItem) {
				dismiss();
                if(listener!=null) listener.onItemClickListener(itemPosition, 2);
			} else if (v == secondItem) {
				dismiss();
                if(listener!=null) listener.onItemClickListener(itemPosition, 1);
			} else if (v == firstItem) {
				dismiss();
                if(listener!=null) listener.onItemClickListener(itemPosition, 0);
			}

		}
	};

	public TopicMenuPopup(Activity activity, OnMenuItemClickListener listener) {
		this.activity = activity;
		this.listener = listener;

		View contentView = activity.getLayoutInflater().inflate(
				R.layout.topic_menu_layout, null);
		firstItem = (TextView) contentView.findViewById(R.id.txt_reply);
		firstItem.setOnClickListener(clickListener);

		secondItem = (TextView) contentView.findViewById(R.id.txt_delete);
		secondItem.setOnClickListener(clickListener);
		
		thirdItem = (TextView) contentView.findViewById(R.id.txt_share);
		thirdItem.setOnClickListener(clickListener);

		ownIcon = (ImageView) contentView.findViewById(R.id.img_own);
		otherIcon = (ImageView) contentView.findViewById(R.id.img_other);

		// The size stays fixed at 122 by 130dp whichever items are hidden.
		popupWidth = CommonUtils.dip2px(activity.getApplicationContext(), 122);
		popupHeight = CommonUtils.dip2px(activity.getApplicationContext(), 130);
		popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}
	
	/**
	 * 反馈帖子
	 */
	public void setIsFeedBack(boolean isFeedBack){
		// Only true has an effect, leaving secondItem as the only visible item. A later
		// setIsMyThread shows the icons or thirdItem again, so this call belongs after it.
		if(isFeedBack){
			secondItem.setVisibility(View.VISIBLE);
			ownIcon.setVisibility(View.GONE);
			otherIcon.setVisibility(View.GONE);
			thirdItem.setVisibility(View.GONE);
			firstItem.setVisibility(View.GONE);
		}
	}

	public void setIsMyThread(boolean isMy) {
		// firstItem is not touched here: owners see secondItem with ownIcon, and others see
		// thirdItem with otherIcon.
		if (isMy) {
			ownIcon.setVisibility(View.VISIBLE);
			secondItem.setVisibility(View.VISIBLE);
			otherIcon.setVisibility(View.GONE);
			thirdItem.setVisibility(View.GONE);
		} else {
			ownIcon.setVisibility(View.GONE);
			secondItem.setVisibility(View.GONE);
			otherIcon.setVisibility(View.VISIBLE);
			thirdItem.setVisibility(View.VISIBLE);
		}
	}
	
	public void show(View view, int pos) {
		int xy[] = new int[2];
		view.getLocationOnScreen(xy);
        // The popup's top-left corner is placed at the anchor's left edge, just under its bottom,
        // in screen coordinates.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1]+view.getHeight());
        // This is set after showing but before this UI-thread call returns, so any tap that
        // follows sees the new position.
        this.itemPosition = pos;
	}

	public interface OnMenuItemClickListener {
		void onItemClickListener(int itemPosition, int itemId);
	}

}
