package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

/**
 * Closes the grid of all channels.
 */
class MoreCloseClickListener implements View.OnClickListener {
    private final NewsPageListActivity activity;

    MoreCloseClickListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.findViewById(R.id.iv_hh_more_close).setVisibility(View.GONE);
    }
}
