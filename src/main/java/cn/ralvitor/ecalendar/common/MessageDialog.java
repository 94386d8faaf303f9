/*
 * Builds a dimmed, full-width message dialog from a layout resource, by default dialog_message,
 * showing the app name as title, an empty message and no buttons. Setters fill the title, message
 * and buttons, and many return the dialog so calls can be chained before show(). Button clicks
 * pass through onClick, which runs the caller's listener and then dismisses. An unhandled touch
 * dismisses too and, only on that path, notifies the optional DismissListener. When enabled, a
 * long press on the message copies its text with the stored Umeng push device token to the
 * clipboard.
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

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import cn.ralvitor.ecalendar.R;

/*************************
 * 信息提示对话框
 ***************************/
public class MessageDialog extends Dialog implements
		android.view.View.OnClickListener {

	private LinearLayout rootView;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private android.view.View.OnClickListener positiveListener = null;
	private android.view.View.OnClickListener negativeListener = null;
	private boolean enableLongclick = false;
	private boolean dismissOnTouch = true;
	/**
	 * Supplies the push device token added to the copied message text.
	 */
	private UmengPreferences devicePushInfo;

	private Context context;

	public MessageDialog(Context context) {
		this(context, R.layout.dialog_message);
	}

	/**
	 * A custom layout must have a LinearLayout root and contain tv_title, tv_message, btn_ok,
	 * btn_cancel and iv_line2, or the lookups below fail with a cast or null-pointer exception.
	 */
	public MessageDialog(Context context, @LayoutRes int resId) {
		super(context, R.style.Theme_MyDialogDim);
		this.context = context;
		devicePushInfo = new UmengPreferences(context);
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(
				resId, null);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setTextColor(AppConstants.theme_TextColor);
		messageView = (TextView) rootView.findViewById(R.id.tv_message);
		positiveButton = (Button) rootView.findViewById(R.id.btn_ok);
		positiveButton.setTextColor(AppConstants.theme_TextColor);
		negativeButton = (Button) rootView.findViewById(R.id.btn_cancel);
		// The app name is the default title, so a dialog without a setTitle call still shows one.
		titleView.setText(R.string.app_name);
		messageView.setText("");
		messageView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// While disabled the method returns false, leaving the long press to default
				// handling; true marks it consumed.
				if (enableLongclick) {
					// API 11 and later use the content ClipboardManager, older releases the text
					// one, and both receive the same string. A message of "  Saved " is copied as
					// "Saved", a line break, "Devicetoken:" and the token.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						android.content.ClipboardManager clip = (android.content.ClipboardManager) context
								.getSystemService(Context.CLIPBOARD_SERVICE);
						clip.setText(messageView.getText().toString().trim()
								+ "\nDevicetoken:"
								+ devicePushInfo.getUmengPushDevicetoken());
					} else {
						android.text.ClipboardManager clip = (android.text.ClipboardManager) context
								.getSystemService(Context.CLIPBOARD_SERVICE);
						clip.setText(messageView.getText().toString().trim()
								+ "\nDevicetoken:"
								+ devicePushInfo.getUmengPushDevicetoken());
					}
					return true;
				}
				return false;
			}
		});
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		// This divider is hidden once here, and showing buttons later does not bring it back.
		rootView.findViewById(R.id.iv_line2).setVisibility(View.GONE);
		DisplayMetrics dm = this.context.getResources()
				.getDisplayMetrics();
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
		// Receives touch events that no view in the dialog consumed; the first one of any action
		// dismisses while the flag is true.
		if (dismissOnTouch){
			this.dismiss();
			// Only dismissal by touch notifies the listener; button clicks and direct dismiss()
			// calls do not.
			if (dismissListener != null)
				dismissListener.clickDismiss();
		}
		return super.onTouchEvent(event);
	}

	public interface DismissListener {
		void clickDismiss();
	}

	private DismissListener dismissListener;

	/**
	 * Pass null to stop the touch-dismiss callback.
	 */
	public void setDismissDialogListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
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
	 * 设置是否可以长按复制Devicetoken
	 * 
	 * @param enableLongclick
	 */
	public void setEnableLongclick(boolean enableLongclick) {
		this.enableLongclick = enableLongclick;
	}

	/**
	 * 设置message
	 * 
	 * @param message
	 */
	public MessageDialog setMessage(String message) {
		// A null message is ignored and the previous text stays, empty by default.
		if (message != null)
			messageView.setText(message);
		return this;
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
	public MessageDialog setNegativeButton(String title,
			android.view.View.OnClickListener listener) {
		this.negativeListener = listener;
		negativeButton.setVisibility(View.VISIBLE);
		// A null title becomes an empty label, and the button is shown either way.
		negativeButton.setText(null == title ? "" : title);
		negativeButton.setOnClickListener(this);
		return this;
	}

	/**
	 * 设置positiveBtn
	 * 
	 * @param title
	 * @param listener
	 */
	public MessageDialog setPositiveButton(String title,
			android.view.View.OnClickListener listener) {
		this.positiveListener = listener;
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(null == title ? "" : title);
		positiveButton.setOnClickListener(this);
		return this;
	}

	/**
	 * 设置title
	 * 
	 * @param title
	 */
	public MessageDialog setTitle(String title) {
		// A null title is ignored and the previous text stays, the app name by default.
		if (title != null)
			titleView.setText(title);
		return this;
	}

	public void setTitleColor(@ColorInt int color) {
		titleView.setTextColor(color);
	}	
	
	/**
	 * setTitle(int) overrides a void Dialog method and cannot return the dialog, so this wrapper
	 * keeps a call chain going.
	 */
	public MessageDialog setTitleRes(int strRsId) {
		setTitle(strRsId);
		return this;
	}	
	
	public MessageDialog setMessage(int strRsId) {
		// An unknown resource id throws Resources.NotFoundException.
		messageView.setText(strRsId);
		return this;
	}

	@Override
	public void setTitle(int strRsId) {
		// Writes into the layout's title view rather than the window title that Dialog would set.
		titleView.setText(strRsId);
	}

	public MessageDialog setNegativeButton(int title,
			android.view.View.OnClickListener listener) {
		// Resolves the string first, so an unknown id throws Resources.NotFoundException before
		// the button changes.
		setNegativeButton(context.getResources().getString(title), listener);
		return this;
	}

	public MessageDialog setPositiveButton(int title,
			android.view.View.OnClickListener listener) {
		setPositiveButton(context.getResources().getString(title), listener);
		return this;
	}

}
