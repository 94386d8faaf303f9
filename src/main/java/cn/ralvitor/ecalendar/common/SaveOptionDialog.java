/*
 * Shows a dialog with two toggles that choose whether a saved image includes the date and whether
 * it includes text, storing each choice in AppPreferences. The constructor inflates the layout,
 * colors the title and OK button from the theme, and draws both toggles from the stored settings.
 * A tap on a toggle flips the stored value and then redraws its icon from storage, so the icon is
 * drawn from the saved value. Callers attach the OK and cancel buttons through the setters, which
 * send their clicks back through onClick before the dialog closes.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class SaveOptionDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Context context;
	private LinearLayout rootView = null;
	private TextView titleView = null;
	private Button positiveButton = null;
	private Button negativeButton = null;
	private android.view.View.OnClickListener positiveListener = null;
	private android.view.View.OnClickListener negativeListener = null;
	/**
	 * When true, a touch that reaches the dialog itself closes it and notifies dismissListener.
	 */
	private boolean enableDismissOnTouch = true;
	private DismissListener dismissListener;
	/**
	 * Holds the two save-image flags; read on every icon redraw and toggle.
	 */
	private AppPreferences settings;
	private LinearLayout saveDateLayout;
	private ImageView saveDateIcon;
	private LinearLayout saveTextLayout;
	private ImageView saveTextIcon;

	public SaveOptionDialog(Context context) {
		super(context, R.style.dialog_base_style);
		this.context = context;
		settings = AppPreferences.getInstance(context);
		// Inflated without a parent, so the root's width is set explicitly from the screen width
		// below.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_save, null);
		titleView = (TextView) rootView.findViewById(R.id.dialog_title);
		titleView.setTextColor(AppConstants.theme_TextColor);
		positiveButton = (Button) rootView
				.findViewById(R.id.common_pop_add_title_bt_ok);
		positiveButton.setTextColor(AppConstants.theme_TextColor);
		negativeButton = (Button) rootView
				.findViewById(R.id.common_pop_add_title_bt_cancel);
		titleView.setText(R.string.save_image_option);
		saveDateLayout = (LinearLayout) rootView
				.findViewById(R.id.btn_save_date);
		saveDateIcon = (ImageView) rootView.findViewById(R.id.cb_save_date);
		saveTextLayout = (LinearLayout) rootView
				.findViewById(R.id.btn_save_text);
		saveTextIcon = (ImageView) rootView.findViewById(R.id.cb_save_text);
		saveDateLayout.setOnClickListener(this);
		saveTextLayout.setOnClickListener(this);
		// Icons are drawn here so they match the stored flags when the dialog first shows.
		updateDateIcon();
		updateTextIcon();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Full screen width in pixels, height wrapping the content.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dm.widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(layoutParams);
		setContentView(rootView);
	}
	
	/**
	 * Selected state gets the check image plus a background built from the theme icon color;
	 * unselected clears the background, through setBackgroundDrawable before API 16, where
	 * setBackground does not exist.
	 */
	private void updateDateIcon() {
		if (settings.getIsSaveImageDate()) {
			saveDateIcon.setImageResource(R.drawable.radiobutton_select);
			CommonUtils.setViewSelector(saveDateIcon,
					CommonUtils.dip2px(context, 8f), AppConstants.theme_IconColor,
					AppConstants.theme_IconColor);
		} else {
			saveDateIcon
					.setImageResource(R.drawable.radiobutton_unselected);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				saveDateIcon.setBackgroundDrawable(null);
			} else {
				saveDateIcon.setBackground(null);
			}
		}
	}

	/**
	 * Same rule as updateDateIcon, for the text flag.
	 */
	private void updateTextIcon() {
		if (settings.getIsSaveImageText()) {
			saveTextIcon.setImageResource(R.drawable.radiobutton_select);
			CommonUtils.setViewSelector(saveTextIcon,
					CommonUtils.dip2px(context, 8f), AppConstants.theme_IconColor,
					AppConstants.theme_IconColor);
		} else {
			saveTextIcon.setImageResource(R.drawable.radiobutton_unselected);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				saveTextIcon.setBackgroundDrawable(null);
			} else {
				saveTextIcon.setBackground(null);
			}
		}
	}

	public LinearLayout getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Button listeners run before the dialog dismisses, and either button closes it even with
		// no listener.
		if (v == positiveButton) {
			if (positiveListener != null) {
				positiveListener.onClick(v);
			}
			this.dismiss();
		} else if (v == negativeButton) {
			if (negativeListener != null) {
				negativeListener.onClick(v);
			}
			this.dismiss();
		} else if (v == saveDateLayout) {
			// Toggles flip the preference and leave the dialog open.
			settings.setIsSaveImageDate(!settings.getIsSaveImageDate());
			updateDateIcon();
		} else if (v == saveTextLayout) {
			settings.setIsSaveImageText(!settings.getIsSaveImageText());
			updateTextIcon();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dismiss happens before the listener is told, and the event still goes to the superclass.
		if (enableDismissOnTouch) {
			this.dismiss();
			if (dismissListener != null) {
				dismissListener.clickDismiss();
			}
		}
		return super.onTouchEvent(event);
	}

	public void setDismissDialogListener(DismissListener listener) {
		dismissListener = listener;
	}

	public void setEnableDismissDialogWhenTouch(boolean enable) {
		enableDismissOnTouch = enable;
	}

	public interface DismissListener {
		void clickDismiss();
	}

	/**
	 * Null text becomes empty; the button only gets clicks after this call registers the dialog as
	 * its listener.
	 */
	public void setNegativeButton(String text,
			android.view.View.OnClickListener listener) {
		negativeListener = listener;
		negativeButton.setVisibility(View.VISIBLE);
		if (text == null) {
			text = "";
		}
		negativeButton.setText(text);
		negativeButton.setOnClickListener(this);
	}

	public void setPositiveButton(String text,
			android.view.View.OnClickListener listener) {
		positiveListener = listener;
		positiveButton.setVisibility(View.VISIBLE);
		if (text == null) {
			text = "";
		}
		positiveButton.setText(text);
		positiveButton.setOnClickListener(this);
	}

	public void setTitle(String title) {
		// A null title keeps the current one.
		if (title != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	public void setNegativeButton(int textId,
			android.view.View.OnClickListener listener) {
		// Resolves the string resource, then uses the String form.
		setNegativeButton(context.getResources().getString(textId), listener);
	}

	public void setPositiveButton(int textId,
			android.view.View.OnClickListener listener) {
		setPositiveButton(context.getResources().getString(textId), listener);
	}

}
