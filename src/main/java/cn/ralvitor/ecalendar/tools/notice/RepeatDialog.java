/*
 * Dialog for choosing a repeat rule. It hosts a RepeatModeView, whose RefreshCycleListener copies
 * each cycle and cycleWeek change into selectedCycle and selectedCycleWeek. The right button
 * dismisses the dialog and passes those values to the RepeatSelectListener, the left button
 * dismisses and reports onRepeatClose, and the outer area only dismisses. Call setData before
 * showing the dialog, otherwise both values start at 0.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.notebook.RepeatModeView;
import cn.ralvitor.ecalendar.view.BaseDialog;

public class RepeatDialog extends BaseDialog implements View.OnClickListener {
	private Context context;
	private View contentView;
	private LinearLayout dismissLayout;
	private LinearLayout closeLayout;
	private TextView leftIcon;
	private LinearLayout submitLayout;
	private TextView rightIcon;
	private LinearLayout containerLayout;
	private RepeatModeView repeatFragment;
	private RepeatSelectListener listener;
	private int selectedCycle;
	private int selectedCycleWeek;
	
	/**
	 * This is the only path by which changes made in the view reach the dialog's fields; submit
	 * sends whatever the view last reported or setData seeded.
	 */
	private RepeatModeView.RefreshCycleListener fragmentListener = new RepeatModeView.RefreshCycleListener() {
		@Override
		public void refreshCycle(int cycle, int cycleWeek) {
			selectedCycle = cycle;
			selectedCycleWeek = cycleWeek;
		}
	};

	public RepeatDialog(Context context) {
		super(context, R.style.dialog_ProgressHUD);
		this.context = context;
		// The layout is inflated before initViews, which looks up its children, and only then is
		// it set as the content view.
		contentView = LayoutInflater.from(context).inflate(R.layout.repeat_dialog, null);
		initViews();
		setContentView(contentView);
	}

	private void initViews() {
		LinearLayout mainLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
		setThemeAttr(mainLayout);
		dismissLayout = (LinearLayout) contentView.findViewById(R.id.ll_dismiss);
		closeLayout = (LinearLayout) contentView.findViewById(R.id.ll_left);
		leftIcon = (TextView) contentView.findViewById(R.id.tv_left_icon);
		submitLayout = (LinearLayout) contentView.findViewById(R.id.ll_right);
		rightIcon = (TextView) contentView.findViewById(R.id.tv_right_icon);
		containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_container);

		leftIcon.setBackgroundColor(AppConstants.theme_IconColor);
		rightIcon.setBackgroundColor(AppConstants.theme_IconColor);

		dismissLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);

		repeatFragment = new RepeatModeView(context);
		repeatFragment.setRepeatModeFragmentListener(fragmentListener);
		containerLayout.addView(repeatFragment.getRoot());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping outside the content closes the dialog without notifying the listener.
		case R.id.ll_dismiss:
			dismiss();
			break;
		case R.id.ll_left:
			dismiss();
			if (listener != null) {
				listener.onRepeatClose();
			}
			break;
		case R.id.ll_right:
			// dismiss runs before the callback; if no listener is set, the selection is not passed
			// anywhere.
			dismiss();
			if (listener != null) {
				listener.onRepeatSubmit(selectedCycle, selectedCycleWeek);
			}
			break;
		}
	}
	
	public void setData(EcalendarTableDataBean mData){
		selectedCycle = mData.cycle;
		selectedCycleWeek = mData.cycleWeek;
		// isNormal 1 opens tab index 2 and any other value opens tab 3; the current cycle values
		// are passed along so the view starts from them.
		int curTabIndex  = mData.isNormal==1?2:3;
		repeatFragment.setData(curTabIndex, selectedCycle, selectedCycleWeek);
	}

	public void setRepeatSelectedDialogListener(RepeatSelectListener listener) {
		this.listener = listener;

	}

	public interface RepeatSelectListener {
		void onRepeatClose();

		void onRepeatSubmit(int cycle, int cycleWeek);
	}

}
