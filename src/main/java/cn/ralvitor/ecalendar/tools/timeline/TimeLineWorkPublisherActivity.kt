/*
 * Lets the user review and publish media picked earlier. toWorkPublisher packs the selected
 * LocalMedia list into the intent, initData reads it back, and the presenter turns it into rows
 * that TimeLinePublisherAdapter shows in a vertical list. Row actions arrive through
 * OnPublisherClickListener, which opens the gallery picker, the address or tag screens, or a
 * permission dialog, and closes the screen once every row is deleted. Both the back button and
 * system back go through a confirmation dialog instead of closing directly.
 */
package cn.ralvitor.ecalendar.tools.timeline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.MessageDialog
import cn.ralvitor.ecalendar.common.component.ui.BaseActivity
import cn.ralvitor.ecalendar.DividerItemDecoration
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.ActivityTimeLineWorkPublisherBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.tools.notebook.AddressSelectActivity
import cn.ralvitor.ecalendar.tools.timeline.adapter.TimeLinePublisherAdapter
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean
import cn.ralvitor.ecalendar.tools.timeline.dialog.SelectPermissionDialog
import cn.ralvitor.ecalendar.tools.timeline.engine.GlideEngineFactory
import cn.ralvitor.ecalendar.tools.timeline.presenter.TimeLineWorkPublisherPresenter
import cn.ralvitor.ecalendar.tools.timeline.view.TimeLineToastView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class TimeLineWorkPublisherActivity : BaseActivity<TimeLineWorkPublisherPresenter, TimeLineToastView>(),
    TimeLineToastView {
    private lateinit var mViewBinding: ActivityTimeLineWorkPublisherBinding
    /**
     * Created on the first permission switch and reused afterwards, so one dialog instance serves
     * every row.
     */
    var mSelectPermissionDialog: SelectPermissionDialog? = null

    /**
     * Lazy, so the adapter and its listener are built once, on first use in initData.
     */
    val mAdapter: TimeLinePublisherAdapter by lazy {
        TimeLinePublisherAdapter().apply {
            setOnPublisherClickListener(object : TimeLinePublisherAdapter.OnPublisherClickListener {
                // size is the row's current image count, which caps how many more the picker
                // allows.
                override fun onAddImage(pos: Int, size: Int) {
                    onAdapterAddImage(pos, size)
                }

                override fun onAddLocation(pos: Int) {
                    startActivity(Intent(this@TimeLineWorkPublisherActivity, AddressSelectActivity::class.java))
                }

                override fun onAddTag(pos: Int, tags: List<TimeLineTagBean>?) {
                    startActivity(Intent(this@TimeLineWorkPublisherActivity, TimeLineTagManagerActivity::class.java))
                }

                // Reached when the last row is removed; with nothing left to publish, the screen
                // shows a toast and finishes.
                override fun onDelAllItem() {
                    CommonUtils.Toast(this@TimeLineWorkPublisherActivity, "非常抱歉你已删除了所有作品～")
                    finish()
                }

                override fun onDelImage(parentPos: Int, childPos: Int) {
                    // Image removal is handled entirely inside the adapter, with no presenter
                    // involvement.
                    mAdapter.onDelAdapterImage(parentPos, childPos)
                }

                override fun onSwitchPermission(pos: Int, permission: String?) {
                    if (mSelectPermissionDialog == null) {
                        mSelectPermissionDialog = SelectPermissionDialog(this@TimeLineWorkPublisherActivity)
                    }
                    // The isShowing check keeps a second show call off a dialog that is already on
                    // screen.
                    if (mSelectPermissionDialog != null && !mSelectPermissionDialog!!.isShowing) {
                        mSelectPermissionDialog?.show()
                    }
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = ActivityTimeLineWorkPublisherBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        setTheme(mViewBinding.container)

        initView()
        initData()
    }

    override fun getPresenterClass(): Class<TimeLineWorkPublisherPresenter> {
        return TimeLineWorkPublisherPresenter::class.java
    }

    override fun getViewClass(): Class<TimeLineToastView> {
        return TimeLineToastView::class.java
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            exitDialog()
        }
    }

    private fun exitDialog() {
        val exitDialog = MessageDialog(this)
        exitDialog.setTitle(R.string.tips)
        exitDialog.setMessage(getString(R.string.str_exit_timeline_working_publisher))
        exitDialog.setPositiveButton(
            getString(R.string.str_exit_dialog_p_btn_text)
        ) {

        }
        exitDialog.setNegativeButton(
            getString(R.string.str_exit_dialog_n_btn_text)
        ) {

            // Only this button finishes the activity; the dialog is the sole path out via back.
            finish()
        }
        exitDialog.show()
    }


    private fun initData() {
        // If the extra is missing, the list is neither configured nor filled and the screen stays
        // empty.
        var mList = intent.getParcelableArrayListExtra<LocalMedia>(MEDIA_LIST)
        mList?.let {
            mViewBinding.rvPublishWorkList.layoutManager =
                LinearLayoutManager(this@TimeLineWorkPublisherActivity, RecyclerView.VERTICAL, false)
            mViewBinding.rvPublishWorkList.adapter = mAdapter
            // The divider height is 5dp converted to pixels through the application context, drawn
            // in color_divide_dddddd.
            mViewBinding.rvPublishWorkList.addItemDecoration(
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST,
                    CommonUtils
                        .dip2px(ApplicationManager.ctx, 5f), ContextCompat.getColor(
                        this,
                        R.color.color_divide_dddddd
                    )
                )
            )
            // The presenter converts the raw media list into the adapter's row data.
            mAdapter.setNewData(mPresenter.getPublisherData(mList))
        }

    }

    /**
     * Opens the gallery for both images and videos, limited to the row's remaining slots. For
     * example, with 3 images already in the row, 1 to 6 items can be picked (9 - 3). The file size
     * limit is 200 * 1024 = 204800.
     */
    fun onAdapterAddImage(pos: Int, size: Int) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideEngineFactory.createGlideEngine())
            .setMaxSelectNum(9 - size)
            .setMinSelectNum(1)
            .isPreviewImage(true)
            .isWithSelectVideoImage(false)
            .setSelectMaxFileSize(200 * 1024L)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result adds nothing; otherwise the picked media are handed to the
                    // adapter for row pos.
                    if (result != null) {
                        mAdapter.onAddAdapterImage(pos, result)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * super is not called, so system back opens the same confirmation dialog as the back button.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    companion object {
        const val MEDIA_LIST = "media_list"
        /**
         * The list travels as a Parcelable ArrayList under MEDIA_LIST, the key initData reads it
         * back from.
         */
        fun toWorkPublisher(context: Context, selectMedia: ArrayList<LocalMedia>) {
            val bundle = Bundle()
            bundle.putParcelableArrayList(TimeLineWorkPublisherActivity.MEDIA_LIST, selectMedia)
            val intent = Intent(context, TimeLineWorkPublisherActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
