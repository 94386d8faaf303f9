/*
 * Shows a small three-item popup menu over a tapped list row and reports which of its two
 * clickable items was chosen. The constructor inflates the layout, wires the top and bottom items
 * to one click listener and builds a fixed-size focusable popup. show() records the row position.
 * A click dismisses the popup and passes that position, plus item index 0 for top or 1 for bottom,
 * to the ItemClickListener. setIsGdt and setIsMyComment change which items are visible before the
 * popup is shown.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class CommentMenuPopup {

	/**
	 * Set by show() and passed back to the listener as openPosition; it stays 0 until the first
	 * show.
	 */
	private int selectedPosition = 0; // 外部列表中所选中的Item位置

	private TextView itemTopView;
	private TextView itemMiddleView;
	private TextView itemBottomView;
	private PopupWindow popupWindow;
	private ItemClickListener itemClickListener;
	private int popupWidth;
	private int popupHeight;
	private Activity activity;

	/**
	 * Only the top and bottom items are registered, so taps on the middle item produce no
	 * callback. The popup is dismissed before the listener is notified.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick( View view ) {
			if ( view == itemTopView ) {
				dismiss();
				if ( itemClickListener != null ) {
					itemClickListener.onItemClickListener( selectedPosition, 0 );
				}
			} else if ( view == itemBottomView ) {
				dismiss();
				if ( itemClickListener != null ) {
					itemClickListener.onItemClickListener( selectedPosition, 1 );
				}
			}
		}

	};

	/**
	 * Construct a new Menu
	 * 
	 * @param activity
	 * @param listener
	 */
	public CommentMenuPopup( Activity activity, ItemClickListener listener ) {
		this.activity = activity;
		this.itemClickListener = listener;
		View view = activity.getLayoutInflater().inflate( R.layout.layout_listview_wenzhen_reply_menu_pop, null );
		itemTopView = (TextView) view.findViewById( R.id.item_top_view );
		itemTopView.setOnClickListener( clickListener );
		itemMiddleView = (TextView) view.findViewById( R.id.item_middle_view );
		itemBottomView = (TextView) view.findViewById( R.id.item_bottom_view );
		itemBottomView.setOnClickListener( clickListener );
		// The popup is 176 x 36 dip converted to pixels. This size is fixed, so hiding or showing
		// items does not resize the popup.
		popupWidth = CommonUtils.dip2px( activity.getApplicationContext(), 176 );
		popupHeight = CommonUtils.dip2px( activity.getApplicationContext(), 36 );

		popupWindow = new PopupWindow( view, popupWidth, popupHeight );
		// A background drawable, together with focusable and outside-touchable, lets a touch
		// outside the popup dismiss it.
		popupWindow.setBackgroundDrawable( new BitmapDrawable() );
		popupWindow.setFocusable( true );
		popupWindow.setOutsideTouchable( true );
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	// 广点通的
	public void setIsGdt( boolean isGdt ) {
		if ( isGdt ) {
			itemBottomView.setVisibility( View.VISIBLE );
			itemMiddleView.setVisibility( View.GONE );
			itemTopView.setVisibility( View.GONE );

		}
	}

	// 关于我的评论
	public void setIsMyComment( boolean isMyComment ) {
		if ( isMyComment ) {
			// The bottom item's visibility serves as the current state. When it is already
			// visible, for example after setIsGdt(true), the middle item is left as it is.
			if ( itemBottomView.getVisibility() == View.VISIBLE ) {
				return;
			} else {
				itemMiddleView.setVisibility( View.VISIBLE );
				itemBottomView.setVisibility( View.VISIBLE );
			}
		} else {
			if ( itemBottomView.getVisibility() == View.GONE ) {
				return;
			} else {
				itemMiddleView.setVisibility( View.GONE );
				itemBottomView.setVisibility( View.GONE );
			}
		}
	}

	/**
	 * Places the popup's top-left corner at the anchor view's top-left screen coordinates.
	 */
	public void show( View v, int selectedPosition ) {
		int[] loc = new int[2];
		v.getLocationOnScreen( loc );
		popupWindow.showAtLocation( v, Gravity.NO_GRAVITY, loc[0], loc[1] );
		this.selectedPosition = selectedPosition;
	}

	public static interface ItemClickListener {
		public void onItemClickListener( int openPosition, int itemIndex );
	}
}
