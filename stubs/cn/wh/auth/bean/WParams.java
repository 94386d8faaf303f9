// Stand-in for the network-ID sign-in SDK's WParams: the request settings; the stand-in serves no
// sign-in.
package cn.wh.auth.bean;

public class WParams {

    public WParams(String orgId, String appId, String key, int mode) {
    }
}
