package com.sylavex.cooperativestorelib.news;

import android.view.View;

/**
 * The back arrow: leaves the page as the back key does (handing the config back).
 */
class BackClickListener implements View.OnClickListener {
    private final NewsPageListActivity activity;

    BackClickListener(NewsPageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
