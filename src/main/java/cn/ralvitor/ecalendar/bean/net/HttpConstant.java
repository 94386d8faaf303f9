/*
 * Numeric server result codes kept as constants. Fields of an interface are implicitly public,
 * static and final, so any class can read them directly.
 */
package cn.ralvitor.ecalendar.bean.net;

public interface HttpConstant {
    /**
     * 登录成功
     */
    int RESPONSE_OK = 1000;

    /**
     * 登录失败
     */
    int RESPONSE_ERROR_LOGIN = 1004;
    /**
     * 注册失败
     */
    int RESPONSE_ERROR_REGISTER = 1013;
    /**
     * key失效需要重新登录
     */
    int RESPONSE_ERROR_1015 = 1015;

    int RESPONSE_ERROR_1017 = 1017;
    /**
     * 未登录
     */
    int RESPONSE_ERROR_1018 = 1018;

    /**
     * 当前未开通vip服务，请善用60日免费试用开通vip程序
     */
    int RESPONSE_ERROR_1401 = 1401;

    /**
     * 余额不足
     */
    int RESPONSE_INSUFFICIENT_FUNDS = 4001;

}
