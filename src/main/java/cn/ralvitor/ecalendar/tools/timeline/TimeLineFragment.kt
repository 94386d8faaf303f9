/*
 * Top-level timeline screen with two pages, a timeline list and a video page, hosted in a
 * ViewPager2 with custom tab headers. It also has an app bar whose top background fades in as it
 * scrolls, a profile area that opens settings or login, and a button that launches the media
 * picker and passes the chosen items to the work publisher. onCreateView inflates the binding and
 * then runs initView, which wires the tabs, app bar and click listeners before asking the
 * presenter for header info. Tab clicks and page swipes both route through updateTabSelection, so
 * the highlight always matches the visible page.
 */
package cn.ralvitor.ecalendar.tools.timeline

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.component.ui.BaseFragment
import cn.ralvitor.ecalendar.life.databinding.FragmentTimeLineBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.settings.UserInfoSettingsActivity
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity
import cn.ralvitor.ecalendar.sync.account.LoginStatus
import cn.ralvitor.ecalendar.tools.timeline.adapter.TimeLinePagerAdapter
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineHeaderInfoBean
import cn.ralvitor.ecalendar.tools.timeline.engine.GlideEngineFactory
import cn.ralvitor.ecalendar.tools.timeline.presenter.TimeLineMainPresenter
import cn.ralvitor.ecalendar.tools.timeline.view.ITimeLineMainView
import cn.ralvitor.logger.Logger

import com.google.android.material.appbar.AppBarLayout
import cn.ralvitor.ecalendar.life.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.io.IOException
import java.lang.reflect.InvocationTargetException

import kotlin.math.abs

class TimeLineFragment : BaseFragment<TimeLineMainPresenter, ITimeLineMainView>(), ITimeLineMainView {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentTimeLineBinding

    /**
     * Lazy, so the same two instances back the pager; index 0 is the timeline list and index 1 the
     * video page, matching the tab handlers and updateTabSelection.
     */
    private val mTimeFragments by lazy {
        mutableListOf<Fragment>(TimeLineListFragment(), TimeLineVideoPageFragment())
    }

    private fun initAppBar() {
        // Scroll distance in pixels (20dp) over which the top background fades from transparent to
        // opaque.
        val actionBarHeight = (CommonUtils.dip2px(ApplicationManager.ctx, 20f)).toInt()
        // 随滚动偏移渐变顶部背景的透明度
        mViewBinding.timeLineAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
            var offset = abs(verticalOffset)
            // Clamping keeps the alpha from going past 1 once the bar has scrolled beyond the
            // threshold.
            if (offset > actionBarHeight) {
                offset = actionBarHeight
            }

            if (offset == 0) {
                mViewBinding.ivTopBarBg.alpha = 0f

            } else if (offset < actionBarHeight) {
                mViewBinding.ivTopBarBg.setBackgroundColor(ContextCompat.getColor(ApplicationManager.ctx, R.color.white))
                // Example: with a 60px threshold (20dp at 3x density), an offset of 15 gives alpha
                // 0.25. The white color is set only in this branch; the zero and full branches
                // change alpha alone.
                val percent: Float = offset / actionBarHeight.toFloat()

                mViewBinding.ivTopBarBg.alpha = percent

            } else {
                mViewBinding.ivTopBarBg.alpha = 1f
            }
        })
    }

    private fun initClickListener() {
        mViewBinding.ivSelectPictures.setOnClickListener {
            selectImageOrVideo()
        }

        mViewBinding.clUserInfo.setOnClickListener {
            // Logged-in users open profile settings, everyone else the register/login screen.
            if (LoginStatus.isUserLoginSuccess(activity)) {
                startActivity(Intent(activity, UserInfoSettingsActivity::class.java))
            } else {
                startActivity(Intent(activity, RegistAndLoginActivity::class.java))
            }
        }
    }

    private fun initData() {
        mPresenter.getTimeLineMainInfo()
    }

    private fun initTabAdapter() {
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; that
            // is caught below and logged, leaving the pager without an adapter.
            mViewBinding.vpTimeLine.adapter = TimeLinePagerAdapter(requireActivity(), mTimeFragments)

            mViewBinding.vpTimeLine.currentItem = 0
            // The page callback is registered only below, so the initial highlight has to be
            // applied by hand.
            updateTabSelection(0)
            mViewBinding.clTimeLineTab.setOnClickListener {
                mViewBinding.vpTimeLine.currentItem = 0
                updateTabSelection(0)
            }

            mViewBinding.clVideoListTab.setOnClickListener {
                mViewBinding.vpTimeLine.currentItem = 1
                updateTabSelection(1)
            }

            // Swipes keep the highlight in sync. After a tab click this repeats the same update,
            // which is harmless.
            mViewBinding.vpTimeLine.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabSelection(position)
                }
            })

        } catch (e: IllegalStateException) {
            Logger.e(e.message)
        }
    }

    /**
     * Order matters: tabs first, then app bar and listeners, and only then the data request whose
     * result comes back through onGetTimeLineMainInfo.
     */
    private fun initView() {
        initTabAdapter()
        initAppBar()
        initClickListener()
        initData()
    }

    /**
     * 选择图片或视频
     */
    private fun selectImageOrVideo() {
        // The picker accepts any media type, 1 to 9 items with at most one video, with previews on
        // and a file-size cap of 200 * 1024.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideEngineFactory.createGlideEngine())
            .setMaxSelectNum(9)
            .setMinSelectNum(1)
            .setMaxVideoSelectNum(1)
            .isPreviewImage(true)
            .isWithSelectVideoImage(true)
            .isPreviewVideo(true)
            .setSelectMaxFileSize(200 * 1024L)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result is ignored. requireContext throws if the fragment has been
                    // detached by the time the picker returns.
                    result?.let {
                        TimeLineWorkPublisherActivity.toWorkPublisher(requireContext(), it)
                    }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * 更新顶部标签的选中状态
     * @param index Int
     */
    private fun updateTabSelection(index: Int) {
        // Index 0 highlights the timeline tab, and any other value the video tab. INVISIBLE keeps
        // the hidden indicator's layout space so the tabs don't shift.
        if (index == 0) {
            mViewBinding.tvTimeLineTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_ff3d70ef))
            mViewBinding.tvVideoListTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_ff323B45))

            mViewBinding.vTimeLineIndicator.visibility = View.VISIBLE
            mViewBinding.vVideoListIndicator.visibility = View.INVISIBLE
        } else {
            mViewBinding.tvTimeLineTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_ff323B45))
            mViewBinding.tvVideoListTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_ff3d70ef))

            mViewBinding.vTimeLineIndicator.visibility = View.INVISIBLE
            mViewBinding.vVideoListIndicator.visibility = View.VISIBLE
        }

    }

    @Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun getImageLocation(context: Context, imageUri: Uri?) {
        val projection = arrayOf(MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE)
        val cursor: Cursor? = context.contentResolver.query(imageUri!!, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val latitudeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE)
                val longitudeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE)
                val latitude = it.getDouble(latitudeColumn)
                val longitude = it.getDouble(longitudeColumn)
                // 获取到的经纬度
                Logger.d("ImageLocation", "Latitude: $latitude, Longitude: $longitude")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mViewBinding = FragmentTimeLineBinding.inflate(inflater, container, false)

        initView()
        return mViewBinding.root
    }

    /**
     * The base class uses the presenter and view classes returned here to set up mPresenter.
     */
    override fun getPresenterClass(): Class<TimeLineMainPresenter> {
        return TimeLineMainPresenter::class.java
    }

    override fun getViewClass(): Class<ITimeLineMainView> {
        return ITimeLineMainView::class.java
    }

    override fun onGetTimeLineMainInfo(data: TimeLineHeaderInfoBean?) {
    }

    fun onThemeColorChanged() {
    }

}
