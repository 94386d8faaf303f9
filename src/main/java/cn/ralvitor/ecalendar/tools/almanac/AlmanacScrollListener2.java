/*
 * Scroll callback that passes only the new vertical offset y to the activity's
 * updateSelectedSection. It ignores x and the old offsets.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.view.ETScrollView;

class AlmanacScrollListener2 implements ETScrollView.ScrollViewListener {
    final AlmanacModernChineseActivity activity;

    AlmanacScrollListener2(AlmanacModernChineseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        activity.updateSelectedSection(y);
    }
}
