/*
 * Turns registration worker messages into UI updates for PhoneRegistActivity on the handler's
 * thread. Code 1000 is the SMS code request result, 1001 a failed request, 1002 the registration
 * result, 1003 a network error, 10005 an incoming SMS to parse, and 100 the start of registration.
 * Every case changes the activity's views directly, so messages are dropped once the activity is
 * finishing.
 */
package cn.ralvitor.ecalendar.sync;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.state.SyncStatus;

class PhoneRegistHandler extends Handler {
    final PhoneRegistActivity registActivity;

    PhoneRegistHandler(PhoneRegistActivity registActivity) {
        this.registActivity = registActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!registActivity.isFinishing()) {
            switch (msg.what) {
                case 1000:
                    CommonUtils.Toast(registActivity, msg.getData().getString("content"));
                    // Status "1000" means the code was sent, so a 60-second countdown starts
                    // (60*1000 ms in all, ticking every 1000 ms) and focus moves to the code
                    // field. Any other or absent status re-enables the get-code button with a
                    // retry label.
                    if (msg.getData().containsKey("status")
                            && "1000".equals(msg.getData().getString("status"))) {
                        registActivity.new SmsCountDownTimer(60*1000, 1000).start();
                        registActivity.codeInput.requestFocus();
                    } else {
                        registActivity.getCodeView.setClickable(true);
                        registActivity.getCodeView.setText(R.string.identify_again);
                    }
                    break;
                case 1001:
                    registActivity.loadingView.setVisibility(View.GONE);
                    // msg.obj carries an Integer error kind: 0 shows a connection failure and 1 a
                    // server error. Any other value shows no toast, but the button is still
                    // re-enabled below.
                    Integer error = (Integer) msg.obj;
                    if (error == 0) {
                        CommonUtils.Toast(registActivity.activity,
                                registActivity.getString(R.string.connectServerFailed));
                    } else if (error == 1) {
                        CommonUtils.Toast(registActivity.activity,
                                registActivity.getString(R.string.server_error));
                    }
                    registActivity.getCodeView.setClickable(true);
                    registActivity.getCodeView.setText(R.string.identify_again);
                    break;
                case 1002:
                    registActivity.loadingView.setVisibility(View.GONE);
                    // Starts as an empty string, so a missing status falls through to the generic
                    // registration-failure toast.
                    String regResultStatus = "";
                    if (msg.getData().containsKey("status"))
                        regResultStatus = msg.getData().getString("status");
                    // On success, a SyncStatus event is posted on the default EventBus before the
                    // activity closes.
                    if ("1000".equals(regResultStatus)) {// 注册成功
                        de.greenrobot.event.EventBus.getDefault().post(new SyncStatus());
                        registActivity.close();
                    } else if ("1010".equals(regResultStatus)) {
                        CommonUtils.Toast(registActivity.activity,
                                registActivity.getString(R.string.register_weixin_has_binding));
                    } else if ("1005".equals(regResultStatus)) {
                        CommonUtils.Toast(registActivity.activity,
                                registActivity.getString(R.string.errorYanzma));
                    } else {
                        CommonUtils.Toast(registActivity.activity,
                                registActivity.getString(R.string.regist_fail));
                    }
                    break;
                case 1003:
                    registActivity.loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(registActivity.activity,
                            registActivity.getString(R.string.checknet));
                    break;
                case 10005:// 识别短信验证码
                    // An SMS that arrives while this activity is not on top is ignored, so the
                    // code is only filled into a visible screen.
                    if (!ApplicationManager.getInstance().isActivityInTop(registActivity)) {
                        break;
                    }
                    registActivity.loadingView.setVisibility(View.GONE);
                    String content = msg.getData().getString("content");
                    if (!TextUtils.isEmpty(content)) {
                        // The code is extracted from the SMS body by getYanZhengMa, and the cursor
                        // is placed after it, so the selection index equals the extracted text's
                        // length.
                        registActivity.codeInput.setText(CommonUtils.getYanZhengMa(content));
                        registActivity.codeInput.requestFocus();
                        registActivity.codeInput.setSelection(CommonUtils.getYanZhengMa(content).length());
                    }
                    break;
                case 100:
                    registActivity.loadingView.setText(R.string.regist_ing);
                    registActivity.loadingView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
