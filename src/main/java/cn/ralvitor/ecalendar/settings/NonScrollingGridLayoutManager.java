/*
 * Grid layout manager for PreferenceSettingActivity that reports it cannot scroll vertically.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollingGridLayoutManager extends GridLayoutManager {
    final PreferenceSettingActivity preferenceActivity;

    NonScrollingGridLayoutManager(PreferenceSettingActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.preferenceActivity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // With false, the RecyclerView never scrolls vertically on its own.
        return false;
    }
}
