/*
 * Relays both ETWebViewHelper callbacks, the four-string result and the int payType, to the web
 * view's jsCallback. jsCallback is read at each call, so a callback set later is used, and a null
 * one drops the call.
 */
package cn.ralvitor.ecalendar.common.customviews;

class WebCallbackForwarder implements ETWebViewHelper.Callback {
    final ETWebView webView;

    WebCallbackForwarder(ETWebView owner) {
        this.webView = owner;
    }

    @Override
    public void onCallback(String mch_id, String payOrderId, String payResult, String resultDesc) {
        if (webView.jsCallback != null) {
            webView.jsCallback.onCallback(mch_id, payOrderId, payResult, resultDesc);
        }
    }

    @Override
    public void onCallback(int payType) {
        if (webView.jsCallback != null) {
            webView.jsCallback.onCallback(payType);
        }
    }
}
