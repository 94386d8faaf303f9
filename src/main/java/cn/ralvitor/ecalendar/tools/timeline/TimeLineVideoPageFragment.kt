/*
 * Hosts the time-line video page by inflating its bound layout. It also reports
 * TimeLIneVideoPagePresenter and TimeLineActivityView as the presenter and view types BaseFragment
 * is parameterised with. No other page behaviour is defined in this class.
 */
package cn.ralvitor.ecalendar.tools.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ralvitor.ecalendar.common.component.ui.BaseFragment
import cn.ralvitor.ecalendar.life.databinding.FragmentTimeLineVideoPagerBinding
import cn.ralvitor.ecalendar.tools.timeline.presenter.TimeLIneVideoPagePresenter
import cn.ralvitor.ecalendar.tools.timeline.view.TimeLineActivityView

class TimeLineVideoPageFragment : BaseFragment<TimeLIneVideoPagePresenter, TimeLineActivityView>() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentTimeLineVideoPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       // Not attached to container here; the returned root is added by the fragment machinery.
       mViewBinding = FragmentTimeLineVideoPagerBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun getPresenterClass(): Class<TimeLIneVideoPagePresenter> {
        return TimeLIneVideoPagePresenter::class.java
    }

    override fun getViewClass(): Class<TimeLineActivityView> {
        return TimeLineActivityView::class.java
    }


}
