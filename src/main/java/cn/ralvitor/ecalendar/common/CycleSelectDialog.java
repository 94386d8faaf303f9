/*
 * Shows a dimmed, full-width dialog whose layout holds four CycleView circles tinted with the
 * theme icon color, a title, a message and two buttons that start hidden. The constructor inflates
 * and wires every view, so callers only set texts and may call setPositiveButton or
 * setNegativeButton, which show a button and route its click through onClick. onClick runs the
 * stored listener for the pressed button and then dismisses. Any touch the dialog's views leave
 * unhandled also dismisses it, unless setEnableDismissDialogWhenTouch(false) was called first.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.view.CycleView;

/*************************
 * 带四个圆圈的加载对话框
 ***************************/
public class CycleSelectDialog extends Dialog implements
		android.view.View.OnClickListener {

	private LinearLayout rootView;
	private TextView titleView;
	private TextView messageView;
	private CycleView cycleView1;
	private CycleView cycleView2;
	private CycleView cycleView3;
	private CycleView cycleView4;	
	private Button positiveButton;
	private Button negativeButton;
	private android.view.View.OnClickListener positiveListener = null;
	private android.view.View.OnClickListener negativeListener = null;
	private boolean dismissOnTouch = true;

	private Context context;

	public CycleSelectDialog(Context context) {
		super(context, R.style.Theme_MyDialogDim);
		this.context = context;
		// Inflated with a null parent, so the root's XML layout params are not applied; the params
		// built below set its width and height instead.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.cycledialog, null);
		// The layout must hold these ids with the cast types, or the lookup or cast fails here in
		// the constructor.
		cycleView1 = (CycleView) rootView.findViewById(R.id.iv1);
		cycleView2 = (CycleView) rootView.findViewById(R.id.iv2);
		cycleView3 = (CycleView) rootView.findViewById(R.id.iv3);
		cycleView4 = (CycleView) rootView.findViewById(R.id.iv4);
		cycleView1.setColor(AppConstants.theme_IconColor);
		cycleView2.setColor(AppConstants.theme_IconColor);
		cycleView3.setColor(AppConstants.theme_IconColor);
		cycleView4.setColor(AppConstants.theme_IconColor);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setTextColor(AppConstants.theme_TextColor);
		messageView = (TextView) rootView.findViewById(R.id.tv_message);
		positiveButton = (Button) rootView.findViewById(R.id.btn_ok);
		positiveButton.setTextColor(AppConstants.theme_TextColor);
		negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
		// Both buttons stay hidden until setPositiveButton or setNegativeButton makes them
		// visible.
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		DisplayMetrics dm = this.context.getResources()
				.getDisplayMetrics();
		// Width is the screen width in pixels, read once here; on a 1080-pixel-wide display the
		// root is 1080 wide and its height wraps its content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(params);
		this.setContentView(rootView);
	}

	public LinearLayout getRootView() {
		return rootView;
	}

	public TextView getTv_Message() {
		return messageView;
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons register this dialog as their listener. The dialog is dismissed
		// after the listener runs, and also when no listener was given.
		if (v == positiveButton && positiveListener != null) {
			positiveListener.onClick(v);
		} else if (v == negativeButton && negativeListener != null) {
			negativeListener.onClick(v);
		}
		dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dialog gets here the touch events none of its views consumed. The first such event of
		// any action dismisses while the flag is true.
		if (dismissOnTouch){
			this.dismiss();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 点击对话框之外的地方是否消失
	 * 
	 * @param isTouchHide
	 */
	public void setEnableDismissDialogWhenTouch(boolean isTouchHide) {
		this.dismissOnTouch = isTouchHide;
	}

	/**
	 * 设置message
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		if (message != null)
			messageView.setText(message);
	}

	/**
	 * 设置message居中
	 */
	public void setMessageGravityCenter() {
		messageView.setGravity(Gravity.CENTER);
	}

	/**
	 * 设置negativeBtn
	 * 
	 * @param title
	 * @param listener
	 */
	public void setNegativeButton(String title,
			android.view.View.OnClickListener listener) {
		this.negativeListener = listener;
		negativeButton.setVisibility(View.VISIBLE);
		// A null title becomes an empty label, and the button is shown either way.
		negativeButton.setText(null == title ? "" : title);
		negativeButton.setOnClickListener(this);
	}

	/**
	 * 设置positiveBtn
	 * 
	 * @param title
	 * @param listener
	 */
	public void setPositiveButton(String title,
			android.view.View.OnClickListener listener) {
		this.positiveListener = listener;
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(null == title ? "" : title);
		positiveButton.setOnClickListener(this);
	}

	/**
	 * 设置title
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// A null title is ignored and the previous text stays.
		if (title != null)
			titleView.setText(title);
	}

	public void setMessage(int strRsId) {
		messageView.setText(strRsId);
	}

	@Override
	public void setTitle(int strRsId) {
		// Writes into the layout's title view rather than the window title that Dialog would set.
		titleView.setText(strRsId);
	}

	public void setNegativeButton(int title,
			android.view.View.OnClickListener listener) {
		// Resolves the string first, so an unknown id throws Resources.NotFoundException before
		// the button changes.
		setNegativeButton(context.getResources().getString(title), listener);
	}

	public void setPositiveButton(int title,
			android.view.View.OnClickListener listener) {
		setPositiveButton(context.getResources().getString(title), listener);
	}

}
