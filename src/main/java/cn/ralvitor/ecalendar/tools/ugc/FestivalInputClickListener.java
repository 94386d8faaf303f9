/*
 * Click handler that forwards a tap on the festival input to the sub-fragment chosen by the
 * owner's selectType, asking it to request its edit text.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.view.View;

class FestivalInputClickListener implements View.OnClickListener {
    final AddFestivalFragment owner;

    FestivalInputClickListener(AddFestivalFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View v) {
        // selectType 1 goes to the birthday fragment, 2 to memorial, 3 to countdown; any other
        // value, or a null fragment, does nothing.
        if (owner.selectType == 1) {
            if (owner.birthdayFragment != null) {
                owner.birthdayFragment.setEditTextRequest();
            }
        } else if (owner.selectType == 2) {
            if (owner.memorialFragment != null) {
                owner.memorialFragment.setEditTextRequest();
            }
        } else if (owner.selectType == 3) {
            if (owner.countdownFragment != null) {
                owner.countdownFragment.setEditTextRequest();
            }
        }
    }
}
