/*
 * Builds a fixed-size popup bar of comment actions from comment_action_layout, labels it from a
 * CommentBean, places it above an anchor view and reports which action was tapped. setCommentData
 * should run before show so that the praise label and the owner-only buttons match the comment. A
 * tap dismisses the popup and then passes a numeric action id to the listener given to
 * setOnItemClickListener.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Action bar shown over a comment. onItemClick receives 0 for praise, 1 for report and 2 for
 * delete, after the popup closes.
 */
public class CommentActionPopup implements View.OnClickListener {
	private Activity activity;
	private PopupWindow popupWindow;

	private TextView praiseButton;
	private TextView shareButton;
	private TextView replyButton;
    private TextView deleteButton;

	/**
	 * Popup height in pixels, kept because show lifts the popup by this amount so it sits above
	 * the anchor.
	 */
	private int popupHeight;

	private OnCommentActionListener itemClickListener;

	public CommentActionPopup(Activity activity) {
		this.activity = activity;
		initPopup();
	}

	private void initPopup() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.comment_action_layout, null);
		praiseButton = (TextView) contentView.findViewById(R.id.txt_praise);
		praiseButton.setOnClickListener(this);
		shareButton = (TextView) contentView.findViewById(R.id.txt_share);
		shareButton.setOnClickListener(this);
		// replyButton gets no click listener here; setCommentData only switches its visibility.
		replyButton = (TextView) contentView.findViewById(R.id.txt_comment_reply);
		deleteButton = (TextView) contentView.findViewById(R.id.txt_delete);
		deleteButton.setOnClickListener(this);

		int popupWidth = CommonUtils
				.dip2px(activity.getApplicationContext(), 212);
		popupHeight = CommonUtils.dip2px(activity.getApplicationContext(), 44);
		popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
		// With a background drawable set, touches outside the popup can dismiss it, and focusable
		// lets it take the back key.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		// Each case dismisses first, so the listener runs with the popup closed; txt_share sends 1
		// and txt_comment_reply has no case.
		switch (v.getId()) {
		case R.id.txt_praise:
			popupWindow.dismiss();
			if (itemClickListener != null) {
				itemClickListener.onItemClick(0);
			}
			break;
		case R.id.txt_share:
			popupWindow.dismiss();
			if (itemClickListener != null) {
				itemClickListener.onItemClick(1);
			}
			break;
		case R.id.txt_delete:
			popupWindow.dismiss();
			if (itemClickListener != null) {
				itemClickListener.onItemClick(2);
			}
			break;
		}
	}

	public void setCommentData(CommentBean cBean) {
		if (cBean != null) {
			// A has_praised of 0 with a praise_num of 0 gives the bare praise label, and 0 with a
			// count of 5 gives the label plus "(5)". Any other has_praised puts the praised text
			// before the praise label and count. A null bean leaves every view unchanged.
			if (cBean.has_praised == 0) {
				if (cBean.praise_num == 0) {
					praiseButton.setText(R.string.btn_praise);
				} else {
					praiseButton.setText(activity.getString(R.string.btn_praise)+"("+cBean.praise_num+")");
				}
			} else {
				praiseButton.setText(activity.getString(R.string.btn_praised)
						+ activity.getString(R.string.btn_praise) +"("+cBean.praise_num+")");
			}
			

            // Only an is_my_commont of 1 shows reply and delete; GONE also removes them from the
            // bar's layout.
            if (cBean.is_my_commont == 1) {
                replyButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                replyButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
		}

	}

	public void setOnItemClickListener(OnCommentActionListener listener) {
		itemClickListener = listener;
	}

	public interface OnCommentActionListener {
		void onItemClick(int id);
	}

	public void show(View view) {

		int xy[] = new int[2];
		view.getLocationOnScreen(xy);
		// x moves right by a sixth of the anchor's width unless that width is 0 (not yet laid
		// out), and y is set so the popup's bottom meets the anchor's top.
		xy[0] = view.getWidth() == 0 ? xy[0] : (xy[0] + view.getWidth() / 6);
		xy[1] = xy[1] - popupHeight;

		int cy = CommonUtils.dip2px(activity, 46);
		int top = cy + CommonUtils.getStatusBarHeight(activity);

		// Steps down by 10dp until y reaches top, which is 46dp below the status bar. Example at
		// density 2 with a 48px status bar: an anchor y of 100 and a height of 88 give y 12, top
		// is 92+48=140, and seven steps of 20 give 152.
		while (xy[1] < top) {
			xy[1] = xy[1] + CommonUtils.dip2px(activity, 10);
		}

		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1]);

	}
}
