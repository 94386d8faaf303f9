// Stand-in for the network-ID sign-in SDK's WAuthService: no sign-in service here; every request
// answers cancelled, on the main thread.
package cn.wh.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {

    public WAuthService(Context context, WParams params) {
    }

    public void getAuthResult(final OnCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(new Result("cancelled", "登录取消", null));
            }
        });
    }
}
