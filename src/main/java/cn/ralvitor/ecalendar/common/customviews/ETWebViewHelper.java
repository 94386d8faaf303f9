package cn.ralvitor.ecalendar.common.customviews;

/**
 * Results that web pages report back to the app (payment results and pay type choices).
 */
public class ETWebViewHelper {

    public interface Callback {
        void onCallback(String mch_id, String payOrderId, String payResult, String resultDesc);

        void onCallback(int payType);
    }
}
