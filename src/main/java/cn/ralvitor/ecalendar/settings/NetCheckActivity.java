/*
 * Runs a one-shot network check screen. onCreate binds the status, log and loading views, starts
 * the loading animation and calls startNetworkCheck. That method works on a background thread and
 * reports each finding as a Message through messageHandler: the device model, whether the network
 * is available, the type from getNetworkType, then four HTTP probes in a fixed order. Code 1
 * appends a log line, code 2 replaces the status line, and code 3 ends the run and hides the
 * loading icon. After onCreate, only handlerMessage touches the views, and it ignores every
 * message once the activity is finishing.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

public class NetCheckActivity extends EFragmentActivity implements OnClickListener, MessageListener {

    private TextView statusText;
    private TextView logText;
    private ImageView loadingIcon;

    /**
     * Built with this activity as its listener. The worker thread sends its codes 1, 2 and 3
     * through it, and handlerMessage switches on those codes.
     */
    WeakMessageHandler messageHandler = new WeakMessageHandler(this);

    @Override
    public void onClick(View view) {

    }

    /**
     * Starts a new thread each time it is called. Each probe is a blocking GET, so the probes run
     * one after another and the whole run takes at least four seconds of sleeps plus the request
     * times.
     */
    private void startNetworkCheck() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Messages are taken from the handler's pool, so each one is already bound to
                // messageHandler before it is filled in and sent.
                Message typeMsg = messageHandler.obtainMessage();
                typeMsg.what = 1;
                typeMsg.obj = "当前手机型号：" + Build.MODEL;
                messageHandler.sendMessage(typeMsg);

                // The application context is used because this code runs inside an anonymous
                // Thread, not on the activity itself.
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getApplicationContext());
                Message netAvailableMsg = messageHandler.obtainMessage();
                netAvailableMsg.what = 1;
                netAvailableMsg.obj = "当前网络是否可用：" + isNetworkAvailable;
                messageHandler.sendMessage(netAvailableMsg);

                String netType = getNetworkType();
                // getNetworkType returns an empty string when it cannot classify the network, so
                // in that case no type line is logged.
                if (!TextUtils.isEmpty(netType)) {
                    Message netTypeMsg = messageHandler.obtainMessage();
                    netTypeMsg.what = 1;
                    netTypeMsg.obj = "当前网络网络类型：" + netType;
                    messageHandler.sendMessage(netTypeMsg);
                }

                // A code 2 message sets the status line to show which probe is running before the
                // blocking request starts.
                Message baiduMsg = messageHandler.obtainMessage();
                baiduMsg.what = 2;
                baiduMsg.obj = "正在检测百度首页";
                messageHandler.sendMessage(baiduMsg);

                String baiduResult = NetworkUtils.getInstance().doGetAsString("https://www.baidu.com");
                Message baiduResultMsg = messageHandler.obtainMessage();
                baiduResultMsg.what = 1;
                // A null or empty response counts as unreachable. Any non-empty body counts as
                // reachable, and its content is not checked.
                if (TextUtils.isEmpty(baiduResult)) {
                    baiduResultMsg.obj = "百度首页：不可访问";
                } else {
                    baiduResultMsg.obj = "百度首页：可访问";
                }

                // The result is posted one second late, and the thread sleeps for that same
                // second. So the next probe's status line is not sent until this result is due to
                // appear. An interrupt only cuts the pause short.
                messageHandler.sendMessageDelayed(baiduResultMsg, 1000);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Same pattern as the previous probe: status, blocking GET, delayed result,
                // one-second sleep.
                Message tongxunMsg = messageHandler.obtainMessage();
                tongxunMsg.what = 2;
                tongxunMsg.obj = "正在检测腾讯首页";
                messageHandler.sendMessage(tongxunMsg);

                String tongxunResult = NetworkUtils.getInstance().doGetAsString("https://www.tencent.com/zh-cn/index" +
                        ".html");
                Message tongxunResultMsg = messageHandler.obtainMessage();
                tongxunResultMsg.what = 1;
                if (TextUtils.isEmpty(tongxunResult)) {
                    tongxunResultMsg.obj = "腾讯首页：不可访问";
                } else {
                    tongxunResultMsg.obj = "腾讯首页：可访问";
                }

                messageHandler.sendMessageDelayed(tongxunResultMsg, 1000);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Third probe. The request parameters are fixed in the URL below and are not built
                // from the device.
                Message weatherMsg = messageHandler.obtainMessage();
                weatherMsg.what = 2;
                weatherMsg.obj = "正在检测天气接口";
                messageHandler.sendMessage(weatherMsg);

                String weatherUrl = "http://api.calendar.example/Ecalender/api/v2/weather?date=20170522&citykey=101010300&app_key" +
                        "=YOUR_APP_KEY";
                String weatherResult = NetworkUtils.getInstance().doGetAsString(weatherUrl);
                Message weatherResultMsg = messageHandler.obtainMessage();
                weatherResultMsg.what = 1;
                if (TextUtils.isEmpty(weatherResult)) {
                    weatherResultMsg.obj = "天气接口：不可访问";
                } else {
                    weatherResultMsg.obj = "天气接口：可访问";
                }

                messageHandler.sendMessageDelayed(weatherResultMsg, 1000);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Fourth and last probe, with the same reachable rule: any non-empty body counts
                // as reachable.
                Message headlineMsg = messageHandler.obtainMessage();
                headlineMsg.what = 2;
                headlineMsg.obj = "正在检测头条接口";
                messageHandler.sendMessage(headlineMsg);

                String headlineUrl = "http://headline.calendar.example/lizhi/api/zhwnl/v1/headline?&city_key=101010300&device=YOUR_DEVICE&app_ts=1495767124725&ver_code=707&devid=YOUR_DEVID&acctk=&app_sign=YOUR_APP_SIGN&auth_token=YOUR_AUTH_TOKEN&nc=1%2C4&platform=android&app_key=YOUR_APP_KEY&device_id=YOUR_DEVICE_ID&timeline_version=v3&tab_id=1&local_svc_version=707&ver_name=6.9.0&uid=&os_version=60&cal=half&channel=test&page=1&up=android&is_all_tab=0";
                String headlineResult = NetworkUtils.getInstance().doGetAsString(headlineUrl);
                Message headlineResultMsg = messageHandler.obtainMessage();
                headlineResultMsg.what = 1;
                if (TextUtils.isEmpty(headlineResult)) {
                    headlineResultMsg.obj = "头条接口：不可访问";
                } else {
                    headlineResultMsg.obj = "头条接口：可访问";
                }

                messageHandler.sendMessageDelayed(headlineResultMsg, 1000);
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Code 3 is sent only after the last result's delay has passed, so the finished
                // state comes after every log line.
                messageHandler.sendEmptyMessage(3);
            }
        }.start();

    }

    /**
     * Classifies the active network as "WIFI", "2G", "3G" or "4G". It returns "" when nothing is
     * connected, when the type is neither Wi-Fi nor mobile, or when a mobile subtype matches no
     * branch.
     */
    public String getNetworkType() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subscriberInfo = networkInfo.getSubtypeName();
                // Matches on the numeric subtype. For example, NETWORK_TYPE_LTE returns "4G", and
                // NETWORK_TYPE_HSPA falls into the 3G group.
                switch (networkInfo.getSubtype()) {
                // 2G网络
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G";
                    // 4G网络
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    // 3G网络
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "3G";
                    // Subtypes not listed above fall back to the subtype name. For example, a name
                    // of "wcdma" matches case-insensitively and returns "3G". Any other name drops
                    // through to the empty result.
                    default:
                        if (subscriberInfo.equalsIgnoreCase("TD-SCDMA") ||
                                subscriberInfo.equalsIgnoreCase("WCDMA") ||
                                subscriberInfo.equalsIgnoreCase("CDMA2000")) {
                            return "3G";
                        }
                }

            }
        }
        return "";
    }

    @Override
    public void handlerMessage(Message msg) {
        // The worker thread keeps posting after the back button calls finish(), so messages that
        // arrive then are dropped instead of updating a screen that is closing.
        if (isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1:
                // Code 1 appends, so the log builds up one line per finding in the order the
                // thread sent them.
                String logMsg = (String) msg.obj;
                logText.append(logMsg + "\n");
                break;
            case 2:
                String statusMsg = (String) msg.obj;
                statusText.setText(statusMsg);
                break;
            // Code 3 is the final message of a run. It replaces the status text and removes the
            // loading icon from the layout.
            case 3:
                statusText.setText("检测完毕");
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.act_net_check);

        LinearLayout mBody = (LinearLayout) findViewById(R.id.ll_header);
        setTheme(mBody);

        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These fields must be assigned before startNetworkCheck runs, because handlerMessage uses
        // them for every message code.
        statusText = (TextView) findViewById(R.id.tv_status);
        logText = (TextView) findViewById(R.id.tv_log);
        loadingIcon = (ImageView) findViewById(R.id.iv_loading);
        try {
            // This works only if the image view's background is an AnimationDrawable. If it is
            // not, or the background is missing, the exception is caught and a static loading
            // frame is shown instead.
            final AnimationDrawable mAni = (AnimationDrawable) loadingIcon.getBackground();
            mAni.start();
        } catch (Exception e) {
            e.printStackTrace();
            loadingIcon.setBackgroundResource(R.drawable.pic_loading_01);
        }
        // The check starts on every onCreate, so a recreated activity runs it again from the
        // start.
        startNetworkCheck();
    }
}
