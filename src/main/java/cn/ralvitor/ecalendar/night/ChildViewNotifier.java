/*
 * Relays a successful string response to the background views: each direct child of the container
 * that is a MainBgView gets the text as a 1002 message on its own view handler. Error and async
 * responses are ignored.
 */
package cn.ralvitor.ecalendar.night;

import android.view.ViewGroup;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

final class ChildViewNotifier extends HttpRequestHelper.StringResponseListener {

    private final ViewGroup container;

    ChildViewNotifier(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onResponse(String text) {
        if (container != null) {
            // Only direct children are scanned, and the child count is read once before the loop
            // starts.
            for (int i = 0, targetCount = container.getChildCount(); i < targetCount; i++) {
                if (container.getChildAt(i) instanceof MainBgView) {
                    ((MainBgView) container.getChildAt(i)).getViewHandler().obtainMessage(1002, text).sendToTarget();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

    @Override
    public void onAsyncResponse(String json) {
    }
}
