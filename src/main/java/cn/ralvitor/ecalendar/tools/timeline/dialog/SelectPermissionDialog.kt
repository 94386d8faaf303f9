/*
 * A bottom-anchored dialog, as wide as the screen, that lets the user pick one of four timeline
 * visibility options: all, family, friend or self. A caller registers a listener and calls
 * selectPermission with the current value and a position, which mark the matching option and store
 * the position. Tapping an option resets every indicator and marks the tapped one. It then reports
 * that option's TimeLinePermission name along with the stored position and dismisses. Only one
 * option shows as selected at a time because each path calls clearSelected first.
 */
package cn.ralvitor.ecalendar.tools.timeline.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import cn.ralvitor.ecalendar.common.util.ScreenUtils
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.DialogSelectPermissionBinding
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLinePermission
import cn.ralvitor.ecalendar.widget.dialog.BaseScaleDialog

class SelectPermissionDialog(context: Context) : BaseScaleDialog(context) {

    /**
     * Inflated on first access, so selectPermission can set icons even before onCreate has called
     * setContentView with this same root.
     */
    private val mBinding: DialogSelectPermissionBinding by lazy {
        DialogSelectPermissionBinding.inflate(layoutInflater)
    }

    /**
     * Stays 0 until selectPermission runs; every callback echoes it back unchanged so the caller
     * can tell which item the choice belongs to.
     */
    private var currentPos: Int = 0

    /**
     * Receives an enum name such as "FAMILY" together with the stored position.
     */
    fun interface OnSelectPermissionListener {
        fun onSelectPermission(permission: String, pos: Int)
    }

    private var onSelectPermissionListener: OnSelectPermissionListener? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reassigning attributes, rather than only changing the copy, is what makes the full width
        // and bottom gravity take effect.
        window?.apply {
            attributes = attributes.apply {
                width = ScreenUtils.getScreenWidth(mContext)
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.style_dialog)
        setContentView(mBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        mBinding.apply {
            // Cancel only dismisses, so no callback fires and the caller's previous value stands.
            tvCancel.setOnClickListener {
                dismiss()
            }

            // Each option row runs the same steps: clear all, mark itself, notify, then dismiss.
            // With no listener set, the dialog just closes.
            clAllPerson.setOnClickListener {
                clearSelected()
                ivSelectAll.setImageResource(R.mipmap.icon_choice_selected)
                onSelectPermissionListener?.onSelectPermission(
                    TimeLinePermission.ALL.name, currentPos
                )
                dismiss()
            }

            clOnlyFamily.setOnClickListener {
                clearSelected()
                ivOnlyFamily.setImageResource(R.mipmap.icon_choice_selected)
                onSelectPermissionListener?.onSelectPermission(
                    TimeLinePermission.FAMILY.name, currentPos
                )
                dismiss()
            }

            clOnlyFriend.setOnClickListener {
                clearSelected()
                ivOnlyFriend.setImageResource(R.mipmap.icon_choice_selected)
                onSelectPermissionListener?.onSelectPermission(
                    TimeLinePermission.FRIEND.name, currentPos
                )
                dismiss()
            }

            clOnlySelf.setOnClickListener {
                clearSelected()
                ivOnlySelf.setImageResource(R.mipmap.icon_choice_selected)
                onSelectPermissionListener?.onSelectPermission(
                    TimeLinePermission.SELF.name, currentPos
                )
                dismiss()
            }
        }
    }

    /**
     * Resets all four indicators to the unselected circle.
     */
    private fun clearSelected() {
        mBinding.apply {
            ivOnlyFamily.setImageResource(R.mipmap.bt_circle_n)
            ivOnlySelf.setImageResource(R.mipmap.bt_circle_n)
            ivSelectAll.setImageResource(R.mipmap.bt_circle_n)
            ivOnlyFriend.setImageResource(R.mipmap.bt_circle_n)
        }
    }

    fun setOnSelectPermissionListener(listener: OnSelectPermissionListener) {
        onSelectPermissionListener = listener
    }

    /**
     * A string matching none of the four names leaves every indicator cleared, but the position is
     * still stored.
     */
    fun selectPermission(permission: String, pos: Int) {
        currentPos = pos
        clearSelected()
        if (permission == TimeLinePermission.FAMILY.name) {
            mBinding.ivOnlyFamily.setImageResource(R.mipmap.icon_choice_selected)
        } else if (permission == TimeLinePermission.FRIEND.name) {
            mBinding.ivOnlyFriend.setImageResource(R.mipmap.icon_choice_selected)
        } else if (permission == TimeLinePermission.SELF.name) {
            mBinding.ivOnlySelf.setImageResource(R.mipmap.icon_choice_selected)
        } else if (permission == TimeLinePermission.ALL.name) {
            mBinding.ivSelectAll.setImageResource(R.mipmap.icon_choice_selected)
        }
    }


}
