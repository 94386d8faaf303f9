package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

/**
 * The "more" arrow: opens the grid of all channels.
 */
class MoreClickListener implements View.OnClickListener {
    private final NewsPageListActivity activity;

    MoreClickListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.iv_hh_more_close).setVisibility(View.VISIBLE);
    }
}
