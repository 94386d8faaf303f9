// Stand-in for the network-ID sign-in SDK's OnCallBack: the answer callback the app implements.
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
