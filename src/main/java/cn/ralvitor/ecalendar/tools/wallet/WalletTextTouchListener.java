/*
 * Gives a TextView a pressed colour. The text turns color_e04d31 on touch down and goes back to
 * gray5 on release, on cancel, or when a move leaves the view's bounds. Returning false leaves the
 * event unconsumed, so the view's own click handling still runs.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

class WalletTextTouchListener implements View.OnTouchListener {
    final WalletActivity activity;

    WalletTextTouchListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView) v).setTextColor(activity.getResources().getColor(R.color.color_e04d31));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((TextView) v).setTextColor(activity.getResources().getColor(R.color.gray5));
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Event coordinates are relative to the view, so a point is outside when it is
                // below 0 or beyond the width or height; for example, x = -3 restores gray5.
                if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                    ((TextView) v).setTextColor(activity.getResources().getColor(R.color.gray5));
                }
                break;
        }
        return false;
    }
}
