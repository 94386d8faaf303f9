/*
 * Passes a debounced click to the garbage-cleaning activity's one-key clean handler.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OneKeyCleanClickListener extends DebouncingOnClickListener {
    final CleanGarbageActivity_ViewBinding binding;
    final CleanGarbageActivity activity;

    OneKeyCleanClickListener(CleanGarbageActivity_ViewBinding binding, CleanGarbageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife's debouncing base class drops taps that arrive right after an earlier one, so a
     * burst of rapid clicks starts the clean only once.
     */
    @Override
    public void doClick(View view) {
        activity.onOneKeyCleanBtnClicked();
    }
}
