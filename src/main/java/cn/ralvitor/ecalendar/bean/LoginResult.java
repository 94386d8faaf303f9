package cn.ralvitor.ecalendar.bean;

/**
 * 登录、绑定接口的结果，status为"1000"表示成功
 */
public class LoginResult {
	public String status = "";
}
