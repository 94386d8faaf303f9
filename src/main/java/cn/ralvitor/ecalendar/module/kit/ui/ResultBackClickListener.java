/*
 * Passes a debounced click to the clean result activity's back handler.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultBackClickListener extends DebouncingOnClickListener {
    final CleanResultActivity_ViewBinding binding;
    final CleanResultActivity activity;

    ResultBackClickListener(CleanResultActivity_ViewBinding binding, CleanResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class calls this only for the first of several rapid taps, so the back
     * action runs once per burst.
     */
    @Override
    public void doClick(View view) {
        activity.onBackImgClicked();
    }
}
