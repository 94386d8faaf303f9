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
        // A network error on page 1 goes to onFirstPageFailed. Errors on later pages go to
        // onNextPageFailed.
        if (pageIndex == 1) {
            unit.listener.onFirstPageFailed(volleyError);
        } else {
            unit.listener.onNextPageFailed(volleyError);
        }
    }

    @Override
    public void onResponse(KnowTopicSectionsBean knowTopicSectionsBean) {
        super.onResponse(knowTopicSectionsBean);
        // Status 1000 with an empty content list is reported as an empty page. Any other status is
        // reported as failed, the same as a network error.
        if (knowTopicSectionsBean.status == 1000) {
            if (knowTopicSectionsBean.data.content.size() > 0) {
                if (pageIndex == 1) {
                    unit.listener.onFirstPageLoaded(knowTopicSectionsBean);
                } else {
                    unit.listener.onNextPageLoaded(knowTopicSectionsBean);
                }
            } else {
                if (pageIndex == 1) {
                    unit.listener.onFirstPageEmpty(knowTopicSectionsBean);
                } else {
                    unit.listener.onNextPageEmpty(knowTopicSectionsBean);
                }
            }
        } else {
            if (pageIndex == 1) {
                unit.listener.onFirstPageFailed(knowTopicSectionsBean);
            } else {
                unit.listener.onNextPageFailed(knowTopicSectionsBean);
            }
        }
    }

    @Override
    public void onAsyncResponse(KnowTopicSectionsBean knowTopicSectionsBean) {

    }
}
