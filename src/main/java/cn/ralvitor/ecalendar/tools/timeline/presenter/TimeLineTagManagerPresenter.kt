/*
 * Loads the tag list through TimeLineTagMangerModel and forwards it to the view, which gets the
 * list on success and null on failure or when no data arrives. Cancel and start events are
 * ignored, and clear() releases nothing.
 */
package cn.ralvitor.ecalendar.tools.timeline.presenter

import cn.ralvitor.ecalendar.common.callback.BaseDataTask.HintCallback
import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean
import cn.ralvitor.ecalendar.tools.timeline.model.TimeLineTagMangerModel
import cn.ralvitor.ecalendar.tools.timeline.view.ITimeLineTagManagerView

class TimeLineTagManagerPresenter(val mView: ITimeLineTagManagerView) : Clearable {

    fun getTagList() {
        TimeLineTagMangerModel.getTagList(object : HintCallback {

            override fun onTaskCancel() {

            }

            override fun onStart(data: Any?) {

            }

            // The payload is cast to MutableList<TimeLineTagBean> without a check, and the element
            // type cannot be verified at runtime because of generic erasure.
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(data: Any?) {
                if (null != data) {
                    val list = data as MutableList<TimeLineTagBean>
                    mView.onGetTagList(list)
                } else {
                    mView.onGetTagList(null)
                }
            }

            override fun onFail(data: Any?) {
                mView.onGetTagList(null)
            }

        })
    }


    override fun clear() {

    }

}
