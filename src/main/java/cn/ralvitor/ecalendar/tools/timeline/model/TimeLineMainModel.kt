/*
 * Fetches the timeline's main header data through the shared HTTP helper and passes the outcome to
 * a HintCallback. The request carries the MAIN_TIME_LINE_INFO tag, so clear can cancel it by that
 * same tag. Success needs a non-null response with status 1000 and non-null data. Other responses
 * fail with null, and network errors pass their VolleyError.
 */
package cn.ralvitor.ecalendar.tools.timeline.model

import cn.ralvitor.ecalendar.common.ApiUrls
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.callback.BaseDataTask
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper
import cn.ralvitor.ecalendar.manager.NetworkUtils
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineHeaderRespBean
import com.android.volley.VolleyError
import java.util.HashMap

object TimeLineMainModel {
    const val MAIN_TIME_LINE_INFO = "main_time_line_info"

    /**
     * 获取TimeLine主接口
     */
    fun getTimeLineMainInfo(listener: BaseDataTask.HintCallback?) {
        val params = HashMap<String, String>()
        // Adds the common request parameters into params before the request is built.
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, params)
        HttpRequestHelper.doNetWorkGetByGson(MAIN_TIME_LINE_INFO,
            ApplicationManager.ctx,
            ApiUrls.TIME_LINE_MAIN,
            params,
            TimeLineHeaderRespBean::class.java,
            object :
                HttpRequestHelper.GsonResponseListener<TimeLineHeaderRespBean>() {
                override fun onErrorResponse(error: VolleyError?) {
                    super.onErrorResponse(error)
                    listener?.onFail(error)
                }

                override fun onResponse(response: TimeLineHeaderRespBean?) {
                    // When either the listener or the response is null, nothing is reported.
                    if (listener != null && response != null) {
                        if (response.status == 1000) {
                            // A status of 1000 with null data is still treated as a failure.
                            response.data?.let { listener.onSuccess(it) } ?: listener.onFail(null)
                        } else {
                            listener.onFail(null)
                        }
                    }
                }
            })
    }

    /**
     * Clear
     */
    fun clear() {
        // Matches requests by the same tag used in getTimeLineMainInfo.
        HttpRequestHelper.cancelRequest(MAIN_TIME_LINE_INFO, ApplicationManager.ctx)
    }
}
