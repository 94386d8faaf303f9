package cn.ralvitor.ecalendar.sync.state;

/**
 * 微信授权登录返回通知事件(wx_login_type区分登录、重新登录、绑定)
 */

public class LoginSource {
}
