/*
 * Shows a full-width dialog of four note buttons and reports which one was tapped, as a number, to
 * a single listener: 1 add, 2 edit, 3 delete, 4 cancel. Callers set the listener and choose which
 * middle buttons show before displaying it; without a listener, taps do nothing.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;

public class EditDeleteDialog extends Dialog {

	private Context context;
	private LinearLayout contentView;
	/**
	 * Nothing shown here changes this, so touches that reach the dialog itself always dismiss it.
	 */
	private boolean dismissOnTouch = true;
	private OnItemClickListener buttonListener = null;
	private Button firstButton,editButton, deleteButton, lastButton;
	public EditDeleteDialog(Context context) {
		super(context, R.style.calendar);
		this.context = context;
		contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.view_set_note, null);
		firstButton = (Button) contentView.findViewById(R.id.btn_add_note);
		editButton = (Button) contentView.findViewById(R.id.btn_edit_note);
		deleteButton = (Button) contentView.findViewById(R.id.btn_delete_note);
		lastButton = (Button) contentView.findViewById(R.id.btn_cancel);
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		// Width is the screen width in pixels so the panel spans the display; height wraps the
		// buttons.
		contentView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(buttonListener != null){
					buttonListener.onItemClick(1);
				}
			}
		});
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(buttonListener != null){
					buttonListener.onItemClick(2);
				}
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(buttonListener != null){
					buttonListener.onItemClick(3);
				}
			}
		});
		lastButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(buttonListener != null){
					buttonListener.onItemClick(4);
				}
			}
		});
		setContentView(contentView);
	}

	/**
	 * The dialog only sees touches that no child view consumed, so button taps do not dismiss; any
	 * other touch closes it before the default handling runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dismissOnTouch) {
			this.dismiss();
		}
		return super.onTouchEvent(event);
	}

	public void setButtonListener(OnItemClickListener listener) {
		buttonListener = listener;
	}
	/**
	 * Shows or hides edit and delete together; add and cancel are always made visible.
	 */
	public void setEdit(boolean isCanEdit){
		if(isCanEdit){
			editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			editButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		firstButton.setVisibility(View.VISIBLE);
		lastButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Like setEdit but controls edit and delete separately, e.g. (true, false) shows add, edit and
	 * cancel only.
	 */
	public void setEditAndDel(boolean isCanEdit, boolean isCanDel) {
		editButton.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
		deleteButton.setVisibility(isCanDel ? View.VISIBLE : View.GONE);
		firstButton.setVisibility(View.VISIBLE);
		lastButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Receives the 1-to-4 code of the tapped button.
	 */
	public interface OnItemClickListener {
		public void onItemClick(int which);
	}
}
