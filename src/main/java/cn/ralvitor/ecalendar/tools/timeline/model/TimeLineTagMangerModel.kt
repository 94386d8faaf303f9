/*
 * Fetches the list of timeline tags through the shared HTTP helper and passes the outcome to a
 * HintCallback. The request is tagged REQUEST_TAG_LIST, so clear can cancel it by that tag.
 * Success requires a non-null response with status 1000 and non-null data. Other statuses or
 * missing data call onFail(null), while network errors pass their VolleyError.
 */
package cn.ralvitor.ecalendar.tools.timeline.model

import cn.ralvitor.ecalendar.common.ApiUrls
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.callback.BaseDataTask
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper
import cn.ralvitor.ecalendar.manager.NetworkUtils
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagRespBean
import com.android.volley.VolleyError
import java.util.HashMap

object TimeLineTagMangerModel {

    /**
     * 获取TimeLine标签列表
     */
    fun getTagList(listener: BaseDataTask.HintCallback?) {
        val params = HashMap<String, String>()
        // Common request parameters are added into params before the call.
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, params)
        HttpRequestHelper.doNetWorkGetByGson(REQUEST_TAG_LIST,
            ApplicationManager.ctx,
            ApiUrls.TIME_LINE_TAGS,
            params,
            TimeLineTagRespBean::class.java,
            object :
                HttpRequestHelper.GsonResponseListener<TimeLineTagRespBean>() {
                override fun onErrorResponse(error: VolleyError?) {
                    super.onErrorResponse(error)
                    listener?.onFail(error)
                }

                override fun onResponse(response: TimeLineTagRespBean?) {
                    // When either the listener or the response is null, no callback is made.
                    if (listener != null && response != null) {
                        if (response.status == 1000) {
                            // With status 1000 but null data, the elvis branch reports a failure.
                            response.data?.let {
                                listener.onSuccess(it)
                            } ?: listener.onFail(null)
                        } else {
                            listener.onFail(null)
                        }
                    }

                }
            })
    }

    fun clear() {
        // Cancels pending requests that carry the tag used by getTagList.
        HttpRequestHelper.cancelRequest(REQUEST_TAG_LIST, ApplicationManager.ctx)
    }

    const val REQUEST_TAG_LIST = "request_tag_list"
}
