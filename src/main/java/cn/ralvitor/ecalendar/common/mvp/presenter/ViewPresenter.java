/*
 * A presenter built from an ActivityView that keeps no state, so clear() has nothing to release.
 */
package cn.ralvitor.ecalendar.common.mvp.presenter;

import cn.ralvitor.ecalendar.common.mvp.view.ActivityView;

public class ViewPresenter implements Clearable {
    public ViewPresenter(ActivityView activityView) {
        super();
    }

    @Override
    public void clear() {
    }
}
