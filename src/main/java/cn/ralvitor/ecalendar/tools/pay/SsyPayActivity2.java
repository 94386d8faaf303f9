/*
 * Runs a payment for one item: onCreate reads the item id, the pay method (default "wx") and
 * options from the intent, shows the loading state and requests an order. A wallet ("ssyw") order
 * is settled on the spot. Other methods open WebViewActivity with either the order's ext_url or a
 * signed payment URL, and onActivityResult then closes the screen or queries the result. Outcomes
 * reach the UI as MSG_START, MSG_SUCCESS and MSG_FAIL messages, and the loading state is held for
 * at least a second. The processing flag blocks duplicate orders, outside taps and the back key
 * while work runs.
 */
package cn.ralvitor.ecalendar.tools.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.TongjiData;
import cn.ralvitor.ecalendar.bean.net.PayOrderBean;
import cn.ralvitor.ecalendar.bean.net.PayResultBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.model.event.PlayErrorEvent;
import cn.ralvitor.ecalendar.tools.wallet.WalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class SsyPayActivity2 extends EFragmentActivity implements View.OnClickListener, MessageListener {

    /**
     * Intent extra key for the TongjiData that is reported once payment succeeds.
     */
    public static final String KEY_PAY_SUCCESS_TONGJI_DATA = "KEY_PAY_SUCCESS_TONGJI_DATA";

    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private ImageView statusIcon;
    private TextView actionText;
    private ImageView loadingIcon;
    private GifImageView loadingGif;
    private TextView statusText;
    /**
     * Set when an order request starts. It drives both the one-second minimum loading time and the
     * 15-minute window in which a retry reuses the existing order.
     */
    private long startTime;
    String payMethod;
    private TongjiData tongjiData;
    Activity activity;
    private long itemId;
    /**
     * processing is true from the order request until a result or failure, and gates requestOrder,
     * closing by tap and the back key. paymentDone is set when a wallet order comes back settled
     * or the payment page returns RESULT_OK, so a retry then queries the result instead of paying
     * again. postEvent comes from the intent and enables the PlayErrorEvent on success.
     */
    boolean processing = false, paymentDone = false, postEvent = false;
    /**
     * The last order from the server. It is cleared when a wallet order comes back unsettled, so
     * the next retry requests a new order.
     */
    PayOrderBean orderBean;
    private PayRequest payRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssy_pay_version2);

        activity = this;
        // Defaults to 0 when the extra is missing; onPaySuccess posts its event only for positive
        // ids.
        itemId = getIntent().getLongExtra("item_id", 0L);
        payMethod = getIntent().getStringExtra("pay_method");
        tongjiData = getIntent().getParcelableExtra(KEY_PAY_SUCCESS_TONGJI_DATA);
        if (TextUtils.isEmpty(payMethod)) {
            payMethod = "wx";
        }
        postEvent = getIntent().getBooleanExtra("isPostEvent", false);
        payRequest = new PayRequest(this);
        initView();
        // The loading state is queued before the order call so the spinner shows while the request
        // runs.
        handler.sendEmptyMessage(MSG_START);
        requestOrder();
    }

    private void initView() {
        rootLayout = findViewById(R.id.root_layout);
        setThemeAttr(rootLayout);
        rootLayout.setOnClickListener(this);
        setViewSelector(getWindow().getDecorView().getRootView());

        contentLayout = findViewById(R.id.contentLayout);
        contentLayout.setOnClickListener(this);
        statusIcon = findViewById(R.id.status_icon);
        loadingGif = findViewById(R.id.loading_gif);
        statusText = findViewById(R.id.status_text);
        loadingIcon = findViewById(R.id.loading_icon);
        actionText = findViewById(R.id.action_text);
        actionText.setOnClickListener(this);
    }

    private void requestOrder() {
        // Returns early while a request is in flight, so repeated retries do not create duplicate
        // orders.
        if (processing) {
            return;
        }
        processing = true;
        startTime = System.currentTimeMillis();

        payRequest.order(itemId, payMethod, new BaseDataTask.HintCallback() {
            @Override
            public void onSuccess(Object obj) {
                orderBean = (PayOrderBean) obj;
                // Wallet orders open no payment page. Order status 4 sets paymentDone and goes
                // straight to success; any other status drops the order and shows an order
                // failure.
                if ("ssyw".equals(payMethod)) {
                    if (orderBean.data.order.status == 4) {
                        paymentDone = true;
                        handler.sendEmptyMessage(MSG_SUCCESS);
                    } else {
                        orderBean = null;
                        processing = false;
                        handler.obtainMessage(MSG_FAIL, "下单失败").sendToTarget();
                    }
                } else {
                    String ext_url = "";
                    // ext_url is read only when payment_info is non-empty and contains that text.
                    // Malformed JSON is logged and leaves ext_url empty, which falls back to the
                    // signed payment URL.
                    if (!TextUtils.isEmpty(orderBean.data.payment_info) && orderBean.data.payment_info.contains("ext_url")) {
                        try {
                            ext_url = new JSONObject(orderBean.data.payment_info).optString("ext_url", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (!TextUtils.isEmpty(ext_url)) {
                        openWebPay(ext_url);
                    } else {
                        openPayUrl();
                    }
                }
            }

            @Override
            public void onFail(Object obj) {
                // obj is the status code from PayRequest.order. A null or non-integer value fails
                // the cast, leaves status at 0 and takes the generic failure path.
                int status = 0;
                try {
                    status = (int) obj;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 1012 on a wallet order shows a top-up message, opens WalletActivity and
                // closes this screen without resetting processing.
                if (status == 1012 && "ssyw".equals(payMethod)) {
                    CommonUtils.Toast(activity, "钱包余额不足，请先充值");
                    startActivity(new Intent(activity, WalletActivity.class));
                    close();
                } else {
                    processing = false;
                    handler.obtainMessage(MSG_FAIL, "下单失败").sendToTarget();
                }
            }

            @Override
            public void onStart(Object obj) {

            }

            @Override
            public void onTaskCancel() {

            }

        });
    }

    void openPayUrl() {
        contentLayout.setVisibility(View.GONE);
        try {
            // A null order or a negative order id is reported as a payment error instead of
            // opening the page.
            if (orderBean.data.order != null && orderBean.data.order.order_id >= 0) {
                // The same time value is signed and sent as the timestamp parameter.
                long time = System.currentTimeMillis();
                // sign is the MD5 of "method&path&timestamp"
                String toMd5 = "get" + "&" + "/payment" + "&" + time;
                String sign = CommonUtils.getMD5(toMd5.getBytes());
                contentLayout.setVisibility(View.GONE);
                String URL = "http://pay.payment-host.example/payment?sign=" + sign + "&order_no=" + orderBean.data.order.order_id + "&timestamp=" + time + "&pay_method=" + payMethod;
                MLog.d("pay_url--->" + URL);
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webUrl", URL);
                intent.putExtra("isSSYWebPay", true);
                // The page result comes back to onActivityResult under REQUEST_CODE_PAY.
                activity.startActivityForResult(intent, REQUEST_CODE_PAY);
            } else {
                processing = false;
                handler.obtainMessage(MSG_FAIL, "支付异常").sendToTarget();
            }
        } catch (Exception e) {
            MLog.e("Ping++ 支付异常 " + e.toString());
            processing = false;
            handler.obtainMessage(MSG_FAIL, "支付异常").sendToTarget();
        }
    }

    /**
     * A null or empty message shows the plain failure text. Otherwise the message is appended
     * after the failure prefix and a comma. In both cases the action button becomes a retry
     * button.
     */
    void showError(String err_msg) {
        if (TextUtils.isEmpty(err_msg)) {
            statusText.setText(R.string.payment_fail);
        } else {
            statusText.setText(getString(R.string.payment_fail_prefix) + "," + err_msg);
        }

        contentLayout.setVisibility(View.VISIBLE);

        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);

        statusIcon.setVisibility(View.VISIBLE);
        loadingGif.setVisibility(View.GONE);

        statusIcon.setImageResource(R.drawable.icon_pay_failed);

        actionText.setVisibility(View.VISIBLE);
        actionText.setText(R.string.retry);
    }

    void openWebPay(String url) {
        contentLayout.setVisibility(View.GONE);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("isSSYWebPay", true);
        // Returns under REQUEST_CODE_WEB_PAY, where onActivityResult closes with RESULT_OK without
        // querying the payment.
        activity.startActivityForResult(intent, REQUEST_CODE_WEB_PAY);
    }

    void onPaySuccess() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingGif.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.icon_pay_success);
        statusText.setText(R.string.payment_success);

        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);

        if (postEvent && itemId > 0) {
            EventBus.getDefault().post(new PlayErrorEvent(itemId));
        }

        // The success state stays visible for 500 ms before the screen returns RESULT_OK and
        // closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                close();
            }
        }, 500);
    }

    /**
     * Asks the server for the payment status of the current order, so orderBean must be set. A
     * pay_status of 1 leads to success; any other status, or a failed request, leads to the
     * failure display. Both paths clear processing.
     */
    private void queryPayResult() {
        if (payRequest == null) {
            payRequest = new PayRequest(activity);
        }
        // The order's own pay_method takes precedence, and the screen's method is used when it is
        // empty. The local variable shadows the field, which is why the fallback uses the
        // qualified name.
        String payMethod = orderBean.data.order.pay_method;
        if (TextUtils.isEmpty(payMethod)) {
            payMethod = SsyPayActivity2.this.payMethod;
        }
        payRequest.queryPayResult(orderBean.data.order.order_id, payMethod, new BaseDataTask.HintCallback() {
            @Override
            public void onSuccess(Object obj) {
                PayResultBean result = (PayResultBean) obj;
                MLog.e("检查支付结果->" + result.data.pay_status);
                if (result.data.pay_status == 1) {
                    handler.sendEmptyMessage(MSG_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_FAIL);
                }
                processing = false;
            }

            @Override
            public void onFail(Object obj) {
                handler.sendEmptyMessage(MSG_FAIL);
                processing = false;
            }

            @Override
            public void onStart(Object obj) {

            }

            @Override
            public void onTaskCancel() {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    /**
     * Message codes dispatched by handlerMessage.
     */
    private final int MSG_START = 0;
    private final int MSG_SUCCESS = 1;
    private final int MSG_FAIL = 2;

    WeakMessageHandler handler = new WeakMessageHandler(this);

    @Override
    public void handlerMessage(Message msg) {
        // Messages that arrive after the screen starts finishing are dropped, so views of a
        // closing activity are not touched.
        if (isFinishing()) return;

        switch (msg.what) {
            case MSG_START:
                statusText.setText(R.string.on_payment);
                loadingIcon.setVisibility(View.VISIBLE);
                // If the loading background is not an AnimationDrawable, the cast fails and a
                // static loading image is set instead.
                try {
                    ((AnimationDrawable) loadingIcon.getBackground()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingIcon.setBackgroundResource(R.drawable.icon_pay_loading);
                }

                statusIcon.setVisibility(View.GONE);
                loadingGif.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.GONE);
                break;
            case MSG_SUCCESS:
                // Statistics are reported only when the launching intent supplied TongjiData.
                if (tongjiData != null) {
                    reportTongji();
                }

                long d_start = System.currentTimeMillis() - startTime;
                // Keeps the loading state visible for at least one second from startTime: after
                // 300 ms the delay is 700 ms, and after 1500 ms it is 0.
                long delay_time = d_start > 1000 ? 0 : 1000 - d_start;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPaySuccess();
                    }
                }, delay_time);
                break;
        
            case MSG_FAIL:
                long duration = System.currentTimeMillis() - startTime;
                long delayTime = duration > 1000 ? 0 : 1000 - duration;
                // obj is null for messages sent with sendEmptyMessage, which makes showError show
                // the plain failure text.
                final String text = (String) msg.obj;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showError(text);
                    }
                }, delayTime);
                break;

            default:
                break;
        }
    }

    /**
     * Parses tongjiData.args as JSON, falling back to an empty object when it is not valid. It
     * then adds a channel field for the pay method and sends the event through TongjiHelper.
     */
    private void reportTongji() {
        JSONObject argsJson;
        try {
            argsJson = new JSONObject(tongjiData.args);
        } catch (JSONException e) {
            e.printStackTrace();
            argsJson = new JSONObject();
        }
        try {
            int channel = -1;
            // ssyw maps to 0, wx to 1 and alipay to 2; any other method leaves -1. A null
            // payMethod throws in the switch and is caught, so no channel is added.
            switch (payMethod) {
                case "ssyw":
                    channel = 0;
                    break;
                case "wx":
                    channel = 1;
                    break;
                case "alipay":
                    channel = 2;
                    break;
            }
            argsJson.put("channel", channel);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        TongjiHelper.eventTongji(tongjiData.event_type, tongjiData
                .c_id, tongjiData.md, tongjiData.is_anchor, tongjiData.pos, argsJson.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == actionText) {
            handler.sendEmptyMessage(MSG_START);
            // An existing order is reused within 15 minutes (900000 ms) of startTime. After that,
            // or with no order, a fresh order is requested. On reuse, ext_url is tried first, then
            // a result query if payment already went through, then the signed payment URL.
            if (orderBean != null && System.currentTimeMillis() - startTime < 15 * 60 * 1000) {
                processing = true;
                String url = "";
                if (!TextUtils.isEmpty(orderBean.data.payment_info) && orderBean.data.payment_info.contains("ext_url")) {
                    try {
                        url = new JSONObject(orderBean.data.payment_info).optString("ext_url", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    openWebPay(url);
                } else if (paymentDone) {
                    queryPayResult();
                } else {
                    openPayUrl();
                }
            } else {
                requestOrder();
            }


        } else if (v == rootLayout) {
            // Tapping outside the content closes the screen only when nothing is in flight.
            if (!processing) close();
        } else if (v == contentLayout) {

        }
    }

    private final int REQUEST_CODE_WEB_PAY = 2000;
    private final int REQUEST_CODE_PAY = 2001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web payment path closes with RESULT_OK whatever resultCode the page returned.
        if (requestCode == REQUEST_CODE_WEB_PAY) {
            setResult(Activity.RESULT_OK);
            close();
        }

        if (requestCode == REQUEST_CODE_PAY) {
            // On RESULT_OK the payment is confirmed with the server, and paymentDone makes a later
            // retry query again rather than reopen the page. Any other result shows the failure
            // and clears processing, so the user can retry or close.
            if (resultCode == Activity.RESULT_OK) {
                contentLayout.setVisibility(View.VISIBLE);
                paymentDone = true;
                queryPayResult();
            } else {
                handler.sendEmptyMessage(MSG_FAIL);
                processing = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While processing, the back key is consumed, so the screen cannot be left mid-payment.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                .ACTION_DOWN) {
            if (processing) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
