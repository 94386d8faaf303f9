/*
 * Shows a full-screen, centered dialog with positive, negative and close image buttons from a
 * layout, and reports its visibility to the app state manager from show and dismiss. Callers
 * register one listener per button; a button reacts to clicks only after its setter runs, and each
 * handled click runs the listener and then dismisses the dialog. Touches the dialog itself
 * receives dismiss it unless that is disabled.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.AppStateManager;

public class ThreeButtonDialog extends Dialog implements View.OnClickListener {

	private Context context = null;
	private View.OnClickListener positiveListener = null, negativeListener = null, closeListener = null;
	private ImageView positiveButton = null, negativeButton = null, closeButton = null;
	private LinearLayout rootView = null;
	private boolean enableDismissOnTouch = true;

	public ThreeButtonDialog(Context context) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.three_button_dialog_layout, null);
		positiveButton = rootView.findViewById(R.id.positive_imageView);
		negativeButton = rootView.findViewById(R.id.negative_imageView);
		closeButton = rootView.findViewById(R.id.close_imageView);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			window.setDimAmount(0.7f);
		}
		// The window takes the screen size cached in AppConstants rather than measuring it.
		lp.width = AppConstants.main_screenWidth;
		lp.height = AppConstants.main_screenHeight;
		window.setAttributes(lp);
		setContentView(rootView);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clears the shared showing-pop flag after every dismiss, including those caused by clicks
		// and touches.
		AppStateManager.getInstance().setIsShowingPop(false);
	}

	public LinearLayout getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v == positiveButton) {
			if (positiveListener != null) {
				positiveListener.onClick(v);
			}
		} else if (v == negativeButton) {
			if (negativeListener != null) {
				negativeListener.onClick(v);
			}
		} else if (v == closeButton) {
			if (closeListener != null) {
				closeListener.onClick(v);
			}
		}
		// Dismisses after any click routed here, even when that button's listener is null.
		dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled, the touch is reported as unhandled and the dialog stays open.
		if (enableDismissOnTouch) {
			dismiss();
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}

	public void setCloseButton(View.OnClickListener closeListener) {
		this.closeListener = closeListener;
		// Registers this dialog as the click handler so onClick can route the tap to the stored
		// listener; passing null still makes the button dismiss the dialog.
		closeButton.setOnClickListener(this);
	}

	public void setEnableDismissDialogWhenTouch(boolean enable) {
		enableDismissOnTouch = enable;
	}

	public void setNegativeButton(View.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		negativeButton.setOnClickListener(this);
	}

	public void setPositiveButton(View.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
		positiveButton.setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
		AppStateManager.getInstance().setIsShowingPop(true);
	}
}
