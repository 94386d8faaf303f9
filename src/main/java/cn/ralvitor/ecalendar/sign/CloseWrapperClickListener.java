/*
 * Click listener that closes the given EWrapper whenever the view it is attached to is clicked.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.View;

class CloseWrapperClickListener implements View.OnClickListener {

    final EWrapper wrapper;

    CloseWrapperClickListener(EWrapper wrapper_) {
        wrapper = wrapper_;
    }

    @Override
    public void onClick(View v) {
        wrapper.close();
    }
}
