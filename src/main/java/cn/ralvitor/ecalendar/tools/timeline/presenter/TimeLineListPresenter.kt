/*
 * Presenter that only keeps a TimeLineBaseView reference; clear() is empty, so there is nothing to
 * release.
 */
package cn.ralvitor.ecalendar.tools.timeline.presenter

import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable
import cn.ralvitor.ecalendar.tools.timeline.view.TimeLineBaseView

class TimeLineListPresenter(val mView: TimeLineBaseView) : Clearable {

    override fun clear() {

    }
}
