/*
 * Reacts to keyboard state changes on the details screen: status -2 clears input focus and hides
 * the comment input panel, while -3 and other codes change nothing.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;

class KeyboardHideListener implements KeyboardListenRelativeLayout.OnKeyboardStateChangedListener {

	final LifeDetailsActivity activity;

	KeyboardHideListener(LifeDetailsActivity lda) {
		activity = lda;
	}

	@Override
	public void onKeyboardStateChanged(int statusId) {
		if (statusId == -3) {

		} else if (statusId == -2) {
			activity.commentInput.clearFocus();
			// The keyboard layout is hidden as well only when is_feedback is 0.
			if (activity.detailBean.is_feedback == 0) {
				activity.keyboardLayout.setVisibility(View.GONE);
			}
			activity.commentInputPanel.setVisibility(View.GONE);
		}

	}

}
