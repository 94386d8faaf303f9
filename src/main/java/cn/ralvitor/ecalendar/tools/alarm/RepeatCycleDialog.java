/*
 * Shows a dialog with one cyclic wheel for choosing a number of days within a range given by
 * setSelectCycle. The wheel has no adapter until setSelectCycle runs, so that call has to come
 * before the dialog is shown. Confirm hands the wheel's current item position to the registered
 * listener and closes the dialog; cancel and the dismiss area just close it.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;
import cn.ralvitor.ecalendar.view.BaseDialog;

public class RepeatCycleDialog extends BaseDialog implements View.OnClickListener, MessageListener {
	private Context mContext;
	private View contentView;
	private OnSelectPollCycleListener selectPollListener;

	private LinearLayout dismissLayout, cancelLayout, confirmLayout;
	private TextView cancelText, confirmText;
	private WheelView cycleWheel;

	private WeakMessageHandler dialogHelper = new WeakMessageHandler(this);

	public RepeatCycleDialog(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_snooze, null);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();
		setContentView(contentView);
	}

	private void initViews() {
		LinearLayout mainLayout = (LinearLayout) contentView.findViewById(R.id.dialog_common_LinearLayout);
		setThemeAttr(mainLayout);

		cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
		cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
		cancelLayout.setOnClickListener(this);
		confirmLayout = (LinearLayout) contentView.findViewById(R.id.ll_confirm);
		confirmText = (TextView) contentView.findViewById(R.id.tv_confirm);
		confirmLayout.setOnClickListener(this);
		cancelText.setBackgroundColor(AppConstants.theme_IconColor);
		confirmText.setBackgroundColor(AppConstants.theme_IconColor);

		dismissLayout = (LinearLayout) contentView.findViewById(R.id.ll_dismiss);
		dismissLayout.setOnClickListener(this);

		cycleWheel = (WheelView) contentView.findViewById(R.id.time_color_wheel1);
		cycleWheel.addChangingListener(wheelChangeListener);
		cycleWheel.setLabel(mContext.getResources().getString(R.string.alarm_days));
		cycleWheel.setVisibleItems(3);
		cycleWheel.setCyclic(true);
	}

	/**
	 * Builds a fresh adapter over minDay..maxDay, shown with two digits, then positions the wheel;
	 * curDay is a position from the start of the range, not a day value.
	 */
	public void setSelectCycle(int maxDay, int minDay, int curDay) {
		NumericWheelAdapter adapter = new NumericWheelAdapter(minDay, maxDay, "%02d");
		cycleWheel.setAdapter(adapter);
		// Only positions inside the adapter are applied: with minDay 1 and maxDay 30 the accepted
		// curDay values are 0..29, and 29 shows "30". Anything else leaves the wheel where it was.
		if (curDay <= maxDay - minDay && curDay >= 0) {
			cycleWheel.setCurrentItem(curDay);
		}
	}

	public void setOnSelectPollCycleListener(OnSelectPollCycleListener listener) {
		this.selectPollListener = listener;
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v == cancelLayout || v == dismissLayout) {
			this.dismiss();
		} else if (v == confirmLayout) {
			if (selectPollListener != null) {
				// The listener receives the item position, not the number shown; with minDay 1 a
				// selection showing "05" arrives as 4, so callers must add minDay back.
				selectPollListener.onSelectPoll(cycleWheel.getCurrentItem());
			}
			this.dismiss();
		}
	}

	/**
	 * Wheel changes are not acted on here; the selection is read only when confirm is pressed.
	 */
	private OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
		}
	};

	/**
	 * Receives the wheel position as described at confirm, not the displayed day count.
	 */
	public interface OnSelectPollCycleListener {
		public abstract void onSelectPoll(int day);
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}

	}

}
