package com.sylavex.cooperativestorelib.news;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.cooperativestorelib.R;

/**
 * A touch on the page's text closes the grid of all channels when it is open; the touch goes on.
 */
class ContentTouchListener implements View.OnTouchListener {
    private final NewsPageListActivity activity;

    ContentTouchListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.recyclerView != null
                && activity.recyclerView.getVisibility() == View.VISIBLE) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.findViewById(R.id.iv_hh_more_close).setVisibility(View.GONE);
        }
        return false;
    }
}
