/*
 * Broadcast receiver that reacts to three actions while the web view's receiverEnabled flag is
 * set. A login action reloads the current page. Pay success and pay cancel actions call the page's
 * zhwnlPayResult function with the escaped mch_id and appid extras, plus '1' for success or '0'
 * for cancel. An empty or unknown action does nothing.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.util.StringUtils;

class WebPayResultReceiver extends BroadcastReceiver {
    final ETWebView webView;

    WebPayResultReceiver(ETWebView owner) {
        this.webView = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When receiverEnabled is false, every broadcast is dropped, including login and pay
        // results.
        if (webView.receiverEnabled) {
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }
            // After resetJSCount, reloads the current page; empty URLs and about:blank are not
            // reloaded.
            if (action.equals("zhwnl_login_succ")) {
                webView.resetJSCount();
                String cur_url = webView.getUrl();
                if (!TextUtils.isEmpty(cur_url) && !TextUtils.equals("about:blank", cur_url)) {
                    webView.loadUrl(cur_url);
                }
            } else if (action.equals("zhwnl_pay_succ")) {
                String mch_id = intent.getStringExtra("mch_id");
                String payOrderId = intent.getStringExtra("appid");
                // Example: mch_id m1 and appid a'2 give
                // javascript:zhwnlPayResult('m1','a\'2','1').
                StringBuffer script = new StringBuffer("javascript:zhwnlPayResult('");
                script.append(jsEscape(mch_id)).append("','").append(jsEscape(payOrderId)).append("','1')");
                webView.loadUrl(script.toString());
            } else if (action.equals("zhwnl_pay_cancel")) {
                String tempmch_id = intent.getStringExtra("mch_id");
                String temppayOrderId = intent.getStringExtra("appid");
                StringBuffer script = new StringBuffer("javascript:zhwnlPayResult('");
                script.append(jsEscape(tempmch_id)).append("','").append(jsEscape(temppayOrderId)).append("','0')");
                webView.loadUrl(script.toString());
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String jsEscape(String value) {
        // String.valueOf turns a missing extra into the text null. Backslashes are doubled before
        // quotes are escaped, so the backslash added before each quote is not doubled again and
        // the quote stays escaped: it's becomes it\'s.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }
}
