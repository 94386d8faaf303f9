package cn.ralvitor.ecalendar.bean;

/**
 * 解析器(BaseMsgParser)返回结果的基类
 */
public class BaseBean {
}
