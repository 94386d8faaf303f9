package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

/**
 * 一页消息
 */
public class LifeMessageListsBean {
	public int page = 0;
	public int total = 0;
	public ArrayList<LifeMessageBean> lifeMessageBeans = new ArrayList<LifeMessageBean>();
}
