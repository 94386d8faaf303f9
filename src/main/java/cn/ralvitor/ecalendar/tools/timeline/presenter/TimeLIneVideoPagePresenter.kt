/*
 * Presenter bound to a TimeLineActivityView whose clear() releases nothing, so the view reference
 * is its only state.
 */
package cn.ralvitor.ecalendar.tools.timeline.presenter

import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable
import cn.ralvitor.ecalendar.tools.timeline.view.TimeLineActivityView

class TimeLIneVideoPagePresenter(val mView: TimeLineActivityView) : Clearable {
    override fun clear() {

    }

}
