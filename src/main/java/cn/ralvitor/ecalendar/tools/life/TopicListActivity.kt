/*
 * Shows a paged list of topics inside a pull-to-refresh view and opens a detail screen when one is
 * tapped. onCreate sets the content view, wires the list and the refresh and load-more listeners
 * in initView, then requests the first page. Both refresh and load-more go through
 * getHotTopicList, which uses one lazily created TopicListModel and either replaces or appends the
 * adapter's data. The model is cleared in onDestroy only if a request ever created it.
 */
package cn.ralvitor.ecalendar.tools.life

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.common.EFragmentActivity
import cn.ralvitor.ecalendar.common.TongjiHelper
import cn.ralvitor.ecalendar.life.databinding.ActivityHotTopicListBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.tools.life.adapter.HotTopicLIstAdapter
import cn.ralvitor.ecalendar.tools.life.bean.CalendarTopicListBean
import cn.ralvitor.ecalendar.tools.life.model.TopicListModel
import cn.ralvitor.ecalendar.common.util.StringUtils

class TopicListActivity : EFragmentActivity() {


    /**
     * Stays null until getModel first runs, so onDestroy skips onClear if no request was ever
     * made.
     */
    private var mTopicListModel: TopicListModel? = null

    private val mTopicListAdapter: HotTopicLIstAdapter by lazy {
        HotTopicLIstAdapter().apply {
            setOnItemClickListener { _, _, position ->
                try {
                    // An index outside the adapter's data throws, and the catch below only prints
                    // it, so the tap does nothing.
                    val data = mTopicListAdapter.data[position]
                    TopicDetailActivity.toTopicDetail(this@TopicListActivity, data.post_id)
                    TongjiHelper.eventTongji(
                        "click",
                        -9964L,
                        9995,
                        0,
                        "",
                        TongjiHelper.buildArgs("topicID", data.post_id.toString())
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Lazy, so the views are inflated on first use, which is setContentView in onCreate before
     * initView touches them.
     */
    private val mBinding by lazy { ActivityHotTopicListBinding.inflate(layoutInflater) }

    private fun getHotTopicList(isRefresh: Boolean) {
        // The first lambda handles success and the second handles failure; both stop the refresh
        // and load-more animations first.
        getModel().getTopicList(isRefresh, { it: CalendarTopicListBean.CalendarTopicData ->
            mBinding.refreshView.finishLoadMore()
            mBinding.refreshView.finishRefresh()
            if (isRefresh) {
                mBinding.refreshView.hideLoading()
                // An empty refresh shows the empty state without clearing the adapter, so any
                // earlier rows stay in it.
                if(it.list.isNullOrEmpty()){
                    mBinding.refreshView.showEmpty()
                }else{
                    mTopicListAdapter.setNewData(it.list)
                }
            } else {
                // Load-more appends, and an empty page adds nothing.
                if (!it.list.isNullOrEmpty())
                    mTopicListAdapter.addData(it.list)
            }
            if (!it.isHas_more) {
                mBinding.refreshView.setNoMoreData(true)
            }
        }, {
            mBinding.refreshView.finishLoadMore()
            mBinding.refreshView.finishRefresh()
            // The message is shown only when it is not empty; a failed load-more keeps the current
            // list and only shows this message.
            if (!StringUtils.isEmptyOrNull(it)) CommonUtils.Toast(this, it)
            if (isRefresh) {
                mBinding.refreshView.showError()
            }
        })
    }

    private fun getModel(): TopicListModel {
        // Builds the model on first call and reuses the same one afterwards.
        return mTopicListModel ?: TopicListModel(this).also {
            mTopicListModel = it
        }
    }

    private fun initData() {
        getHotTopicList(true)
    }

    private fun initView() {
        setTheme(mBinding.container)
        CommonUtils.setNavIconColor(mBinding.btnBack, this)
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        // Cleared by hideLoading after a successful refresh, or replaced by showError when a
        // refresh fails.
        mBinding.refreshView.showLoading()
        mBinding.refreshView.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@TopicListActivity, RecyclerView.VERTICAL, false)
            adapter = mTopicListAdapter
        }
        mBinding.refreshView.setOnRefreshListener {
            getHotTopicList(true)
        }
        mBinding.refreshView.setOnLoadMoreListener {
            getHotTopicList(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            mTopicListModel?.onClear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from the detail screen.
        TongjiHelper.eventTongji(
            "page_view",
            -9964L,
            9995,
            0,
            "",
            ""
        )
    }
}
