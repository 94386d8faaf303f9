/*
 * Shows the time-line tags for management. onCreate sets the bound layout, applies the theme to
 * its container, wires the back button and asks the presenter for the tag list. The activity is
 * its own ITimeLineTagManagerView. The tag list comes back through the onGetTagList callback,
 * which builds an adapter and attaches it to the tag layout.
 */
package cn.ralvitor.ecalendar.tools.timeline

import android.os.Bundle
import cn.ralvitor.ecalendar.common.component.ui.BaseActivity
import cn.ralvitor.ecalendar.life.databinding.ActivityTagAddManagerBinding
import cn.ralvitor.ecalendar.tools.timeline.adapter.CustomTagMangerAdapter
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean
import cn.ralvitor.ecalendar.tools.timeline.presenter.TimeLineTagManagerPresenter
import cn.ralvitor.ecalendar.tools.timeline.view.ITimeLineTagManagerView

class TimeLineTagManagerActivity : BaseActivity<TimeLineTagManagerPresenter, ITimeLineTagManagerView>(),
    ITimeLineTagManagerView {

    /**
     * Created on first access, the setContentView call in onCreate, when layoutInflater is already
     * usable.
     */
    private val mViewBinding: ActivityTagAddManagerBinding by lazy {
        ActivityTagAddManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mViewBinding.root)
        setTheme(mViewBinding.container)
        // Views are wired before initData, so the binding's widgets are ready even if the tag list
        // comes back immediately.
        initView()
        initData()
    }

    private fun initData() {
        mPresenter.getTagList()
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.btnSave.setOnClickListener {
        }


    }

    override fun getPresenterClass(): Class<TimeLineTagManagerPresenter> {
        return TimeLineTagManagerPresenter::class.java
    }

    override fun getViewClass(): Class<ITimeLineTagManagerView> {
        return ITimeLineTagManagerView::class.java
    }

    override fun onGetTagList(data: List<TimeLineTagBean>?) {
        // A null or empty list leaves the tag area as it was, with no adapter replaced.
        if (!data.isNullOrEmpty()) {
            // A new adapter is built for every non-empty result instead of refreshing an existing
            // one.
            val mAdapter = CustomTagMangerAdapter(this@TimeLineTagManagerActivity)
            mAdapter.setList(data)
            mViewBinding.cfTagManger.setAdapter(mAdapter)
        }
    }
}
