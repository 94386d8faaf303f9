/*
 * Pull-to-refresh list: a SmartRefreshLayout whose content is an inflated layout holding a
 * RecyclerView and a LoadingView placeholder, framed by a custom header and a load-more footer.
 * The init block wires up the header, content and footer and sets the drag and load-more options.
 * Callers then switch between the list and the placeholder with the show and hide methods, where
 * only hideLoading brings the list back.
 */
package cn.ralvitor.ecalendar.widget.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.common.LoadingView
import cn.ralvitor.ecalendar.life.databinding.LayoutWeRefreshRecyclerViewBinding
import cn.ralvitor.ecalendar.life.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * @Description: 刷新列表组件
 */
class WeLiRefreshRecyclerView(private val mContext: Context, attrs: AttributeSet?) :
    SmartRefreshLayout(mContext, attrs) {

    private var mBinding: LayoutWeRefreshRecyclerViewBinding? = null
    private var mWeRefreshHeader: WeRefreshHeader? = null
    private var mWeRefreshFooter: WeLoadMoreFooter? = null

    /**
     * Lets the view be built from code without XML attributes, passing null attrs.
     */
    constructor(context: Context) : this(context, null)

    /**
     * 获取recyclerView
     */
    val recyclerView: RecyclerView?
        get() = mBinding?.refreshRecyclerView

    /**
     * 获取占位view
     */
    val loadingView: LoadingView?
        get() = mBinding?.refreshLoadingView

    init {
        // Inflating with a null parent drops the root's XML layout parameters, which is why
        // explicit MATCH_PARENT parameters are built next and passed to addView.
        mBinding = LayoutWeRefreshRecyclerViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addCustomHeader()
        // The !! cannot fail here, since mBinding was assigned earlier in this block.
        addView(mBinding!!.root, lp)
        addCustomFooter()
        setPrimaryColorsId(R.color.white)
        // 设置是否开启越界拖动（仿苹果效果）
        setEnableOverScrollDrag(true)
        // 设置是否开启越界回弹
        setEnableOverScrollBounce(false)
        // 设置是否在列表滑动到最底部时自动加载更多
        setEnableAutoLoadMore(false)
        // 设置是否在列表不满一页时候开启上拉加载功能。
        setEnableLoadMoreWhenContentNotFull(false)
    }

    /**
     * 自定义footer布局
     */
    private fun addCustomFooter() {
        // The null check lets repeated calls reuse one footer instead of creating a new one each
        // time.
        if (mWeRefreshFooter == null) {
            mWeRefreshFooter = WeLoadMoreFooter(mContext)
        }
        mWeRefreshFooter?.apply {
            setTextSizeTitle(14f) // 设置文字大小
            setDrawableArrowSize(14F) // 设置 箭头大小
            setDrawableProgressSize(16F) // 设置 进度大小
            setFinishDuration(50)
            // The footer spans the full width, with its height taken in pixels from the
            // load_more_footer_height dimension.
            setRefreshFooter(
                this,
                ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.resources.getDimensionPixelSize(R.dimen.load_more_footer_height)
            )
        }
    }

    /**
     * 自定义Header布局
     */
    private fun addCustomHeader() {
        if (mWeRefreshHeader == null) {
            mWeRefreshHeader = WeRefreshHeader(mContext)
        }
        mWeRefreshHeader?.apply {
            // The header is full width and sized by its own content.
            setRefreshHeader(
                this,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


    /**
     * 正在加载时调用
     */
    fun showLoading() {
        // The placeholder is put back in the loading state, also after showEmpty or showError.
        mBinding?.refreshRecyclerView?.visibility = View.GONE
        mBinding?.refreshLoadingView?.showLoading()
    }

    /**
     * 加载完毕时调用
     */
    fun hideLoading() {
        // The only method that makes the list visible again after showLoading, showEmpty or
        // showError has hidden it.
        mBinding?.refreshRecyclerView?.visibility = View.VISIBLE
        mBinding?.refreshLoadingView?.visibility = View.GONE
    }

    /**
     * 加载空页面时调用
     */
    fun showEmpty() {
        // The empty state is set after showLoading swaps the list out, so the placeholder is left
        // empty, not loading.
        showLoading()
        mBinding?.refreshLoadingView?.showEmpty()
    }

    /**
     * 加载错误页面时调用
     */
    fun showError() {
        // As in showEmpty, showLoading first hides the list, and then the placeholder is switched
        // to its error state.
        showLoading()
        mBinding?.refreshLoadingView?.showError()
    }
}
