/*
 * Shows the time-line list layout by inflating it through view binding, and tells BaseFragment
 * that TimeLineListPresenter and TimeLineBaseView are its presenter and view types. Beyond that
 * inflation, no list logic is in this class.
 */
package cn.ralvitor.ecalendar.tools.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ralvitor.ecalendar.common.component.ui.BaseFragment
import cn.ralvitor.ecalendar.life.databinding.FragmentTimeLineListBinding
import cn.ralvitor.ecalendar.tools.timeline.presenter.TimeLineListPresenter
import cn.ralvitor.ecalendar.tools.timeline.view.TimeLineBaseView

class TimeLineListFragment : BaseFragment<TimeLineListPresenter, TimeLineBaseView>() {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentTimeLineListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = FragmentTimeLineListBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun getPresenterClass(): Class<TimeLineListPresenter> {
        return TimeLineListPresenter::class.java
    }

    override fun getViewClass(): Class<TimeLineBaseView> {
        return TimeLineBaseView::class.java
    }

}
