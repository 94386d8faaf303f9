package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

/**
 * Positive button of the empty-title dialog. It focuses the name or title field of the current
 * type's panel, and does nothing for other types or uncreated panels.
 */
class FestivalInputClickListener implements View.OnClickListener {
    final AddFestivalFragment owner;

    FestivalInputClickListener(AddFestivalFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View v) {
        if (owner.type == 1) {
            if (owner.birthdayPanel != null) {
                owner.birthdayPanel.focusNameField();
            }
        } else if (owner.type == 2) {
            if (owner.memorialPanel != null) {
                owner.memorialPanel.focusTitle();
            }
        } else if (owner.type == 3) {
            if (owner.countdownPanel != null) {
                owner.countdownPanel.requestTitleFocus();
            }
        }
    }
}
