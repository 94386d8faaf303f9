package cn.ralvitor.ecalendar.know;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.gson.know.KnowTopicSectionsBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

/**
 * Routes one topic-sections response to the unit's listener. There is no load-more flag here, so
 * the page number alone picks the callback.
 */
class TopicSectionsCallback extends HttpRequestHelper.GsonResponseListener<KnowTopicSectionsBean> {

    final TopicSectionsNetUnit unit;
    final int pageIndex;

    TopicSectionsCallback(TopicSectionsNetUnit unit, int pageIndex) {
        this.unit = unit;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A network error on page 1 goes to onFirstFail. Errors on later pages go to
        // onOtherFail.
        if (pageIndex == 1) {
            unit.listener.onFirstFail(volleyError);
        } else {
            unit.listener.onOtherFail(volleyError);
        }
    }

    @Override
    public void onResponse(KnowTopicSectionsBean knowTopicSectionsBean) {
        super.onResponse(knowTopicSectionsBean);
        // Status 1000 with an empty or absent content list is reported as an empty page. Any other
        // status is reported as failed, the same as a network error.
        if (knowTopicSectionsBean.status == 1000) {
            if (knowTopicSectionsBean.data != null && knowTopicSectionsBean.data.content != null && knowTopicSectionsBean.data.content.size() > 0) {
                if (pageIndex == 1) {
                    unit.listener.onFirstSuccess(knowTopicSectionsBean);
                } else {
                    unit.listener.onOtherSuccess(knowTopicSectionsBean);
                }
            } else {
                if (pageIndex == 1) {
                    unit.listener.onFirstReturnNull(knowTopicSectionsBean);
                } else {
                    unit.listener.onOtherReturnNull(knowTopicSectionsBean);
                }
            }
        } else {
            if (pageIndex == 1) {
                unit.listener.onFirstFail(knowTopicSectionsBean);
            } else {
                unit.listener.onOtherFail(knowTopicSectionsBean);
            }
        }
    }

    @Override
    public void onAsyncResponse(KnowTopicSectionsBean knowTopicSectionsBean) {

    }
}
