/*
 * Shows a themed dialog that asks the user to log in, with an icon, a title, three tip lines and
 * two buttons. The constructor inflates the layout and finds every view, so setContent can be
 * called right after construction to pick one of three texts. Either button runs its optional
 * listener and then cancels the dialog, so listeners only need to be set before the user clicks.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 登录对话框，用于引导登录
 */
public class LoginPromptDialog extends Dialog implements View.OnClickListener {

	private TextView cancelButton;
	private TextView confirmButton;

	private ImageView iconView;
	private TextView titleView;
	private TextView tip1View;
	private TextView tip2View;
	private TextView tip3View;

	private Context context;

	public LoginPromptDialog(Context context) {
		super(context, R.style.no_background_dialog);
		this.context = context;
		initViews();
	}

	/**
	 * Runs from the constructor because setContent, styleViews and onClick all use the views found
	 * here; without it those fields would still be null.
	 */
	private void initViews() {
		setContentView(R.layout.public_notice_login_dialog);

		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		cancelButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.tv_ok);
		confirmButton.setOnClickListener(this);

		iconView = (ImageView) findViewById(R.id.iv_image);
		titleView = (TextView) findViewById(R.id.tv_title);
		tip1View = (TextView) findViewById(R.id.tv_tip1);
		tip2View = (TextView) findViewById(R.id.tv_tip2);
		tip3View = (TextView) findViewById(R.id.tv_tip3);

		styleViews();
	}

	/**
	 * Gives the title the theme icon color and adds press selectors to both buttons; only the
	 * cancel button's selector also draws an edge.
	 */
	private void styleViews() {
		titleView.setTextColor(AppConstants.theme_IconColor);
		CommonUtils.setViewSelectorWithEdge(cancelButton, 2, 25);
		CommonUtils.setViewSelector(confirmButton, 25);
	}

	public interface ConfirmListener {
		void onConfirm();
	}

	public interface CancelListener {
		void onCancel();
	}

	private ConfirmListener confirmListener;
	private CancelListener cancelListener;

	@Override
	public void onClick(android.view.View v) {
		// The listener runs before cancel(), so it is called while the dialog is still showing;
		// with no listener set, the click just closes the dialog.
		if (v.getId() == R.id.tv_cancel) {
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
			cancel();
		} else if (v.getId() == R.id.tv_ok) {
			if (confirmListener != null) {
				confirmListener.onConfirm();
			}
			cancel();
		}
	}

	// type: 0 backup, 1 get award, 2 publish
	public void setContent(int type) {
		// Any type other than 0, 1 or 2 leaves the icon and texts as they were, which for a new
		// dialog are the layout's own.
		if (type == 0) {
			iconView.setImageResource(R.drawable.icon_login_backup);
			titleView.setText(R.string.login_to_backup);
			tip1View.setText(R.string.login_to_backup_tip1);
			tip2View.setText(R.string.login_to_backup_tip2);
			tip3View.setText(R.string.login_to_backup_tip3);
			confirmButton.setText(R.string.backup_now);
		} else if (type == 1) {
			iconView.setImageResource(R.drawable.icon_login_get_reward);
			titleView.setText(R.string.login_to_get_award);
			tip1View.setText(R.string.login_to_get_award_tips1);
			tip2View.setText(R.string.login_to_get_award_tips2);
			tip3View.setText(R.string.login_to_get_award_tips3);
			confirmButton.setText(R.string.to_get_award);
		} else if (type == 2) {
			iconView.setImageResource(R.drawable.icon_login_publish_life);
			titleView.setText(R.string.login_to_publish);
			tip1View.setText(R.string.login_to_publish_tip1);
			tip2View.setText(R.string.login_to_publish_tip2);
			tip3View.setText(R.string.login_to_publish_tip3);
			confirmButton.setText(R.string.login);
		}

		styleViews();
	}

	public void setConfirmListener(ConfirmListener listener) {
		this.confirmListener = listener;
	}

	public void setCancelListener(CancelListener listener) {
		this.cancelListener = listener;
	}
}
