/*
 * Turns a click into the herald view's back action by calling onClickBack on its listener, and
 * does nothing when no listener is set.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

class HeraldClickListener implements View.OnClickListener {

    private final NightHeraldView view;

    HeraldClickListener(NightHeraldView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the field, so this.view is needed to reach the herald view.
        if (this.view.mListener != null) {
            this.view.mListener.onClickBack();
        }
    }
}
