/*
 * Builds a themed dialog from the commondialog layout, with a title, a message and two buttons,
 * stretched to the full screen width. Callers fill the texts with setTitle and setMessage and wire
 * the buttons with setPositiveButton or setNegativeButton. Each button setter stores the caller's
 * listener and registers the dialog itself as the click handler. onClick forwards a button tap to
 * the stored listener and then dismisses, so every wired button closes the dialog.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;

public class CommonDialog extends Dialog implements View.OnClickListener {
	private TextView titleView;
	private TextView messageView;
	
	
	private Button positiveButton;
	private Button negativeButton;
	
	private LinearLayout rootView;
	private Context context;
	
	/**
	 * These stay null until a setter supplies one; with a null listener the button still closes
	 * the dialog, just without any callback.
	 */
	private View.OnClickListener positiveListener = null;
	private View.OnClickListener negativeListener = null;
	
	public CommonDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.commondialog, null);
		titleView = (TextView)rootView.findViewById(R.id.dialog_title);
		messageView = (TextView)rootView.findViewById(R.id.dialog_message);
		positiveButton = (Button)rootView.findViewById(R.id.dialog_positive_button);
		positiveButton.setTextColor(AppConstants.theme_TextColor);
		negativeButton = (Button)rootView.findViewById(R.id.dialog_negative_button);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
		
	    // Width comes from the display metrics, so the content spans the whole screen width
	    // whatever the dialog style; height follows the content.
	    rootView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setCanceledOnTouchOutside(false);
		this.setContentView(rootView);
	}
	
	public LinearLayout getRootView(){
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if(v == positiveButton){
			if(positiveListener != null)
				positiveListener.onClick(v);
		}else if(v == negativeButton){
			if(negativeListener != null)
				negativeListener.onClick(v);
		}
		// Dismissal always follows the callback, for either button and for any other view routed
		// to this listener.
		dismiss();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	public void setMessage(String message){
		// Null or empty text is ignored, so whatever the layout or an earlier call set is kept.
		if(!TextUtils.isEmpty(message))
			messageView.setText(message);
	}
	
	public void setNegativeButton(String negativeButtonName, View.OnClickListener listener){
		negativeListener = listener;
		// A null label becomes empty text; the button has no click handling until this setter has
		// run.
		negativeButton.setText(negativeButtonName == null ? "" : negativeButtonName);
		negativeButton.setOnClickListener(this);
	}
	
	public void setNegativeButton(int negativeButtonRes, View.OnClickListener listener){
		setNegativeButton(context.getResources().getString(negativeButtonRes), listener);
	}
	
	public void setPositiveButton(String positiveButtonName, View.OnClickListener listener){
		positiveListener = listener;
		positiveButton.setText(positiveButtonName == null ? "" : positiveButtonName);
		positiveButton.setOnClickListener(this);
	}
	
	public void setTitle(String titleName){
		if(!TextUtils.isEmpty(titleName))
			titleView.setText(titleName);
	}
	
	public void setPositiveButton(int positiveButtonRes, View.OnClickListener listener){
		setPositiveButton(context.getResources().getString(positiveButtonRes), listener);
	}
}
