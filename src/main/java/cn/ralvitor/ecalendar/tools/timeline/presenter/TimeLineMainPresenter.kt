/*
 * Asks TimeLineMainModel for the timeline header info and passes the result to the view, which
 * gets a TimeLineHeaderInfoBean on success and null when the data is empty or the task fails.
 * Cancel and start events are ignored. clear() forwards to the model's clear, so any request state
 * sits in the model, not in this presenter.
 */
package cn.ralvitor.ecalendar.tools.timeline.presenter

import cn.ralvitor.ecalendar.common.callback.BaseDataTask.HintCallback
import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineHeaderInfoBean
import cn.ralvitor.ecalendar.tools.timeline.model.TimeLineMainModel
import cn.ralvitor.ecalendar.tools.timeline.view.ITimeLineMainView

/**
 *@描述 时间轴解耦处理类，持有目标对象，及处理业务
 */
class TimeLineMainPresenter(val mView: ITimeLineMainView) : Clearable {


    override fun clear() {
        TimeLineMainModel.clear()
    }

    fun getTimeLineMainInfo(){
        TimeLineMainModel.getTimeLineMainInfo(object : HintCallback{
            override fun onTaskCancel() {

            }

            override fun onStart(data: Any?) {

            }

            // A non-null payload is assumed to be a TimeLineHeaderInfoBean and is cast directly;
            // every other outcome reaches the view as null.
            override fun onSuccess(data: Any?) {
                if (null!=data){
                    val timeLineHeaderInfoBean = data as TimeLineHeaderInfoBean
                    mView.onGetTimeLineMainInfo(timeLineHeaderInfoBean)
                }else{
                    mView.onGetTimeLineMainInfo(null)
                }
            }

            override fun onFail(data: Any?) {
                mView.onGetTimeLineMainInfo(null)
            }

        })
    }
}
