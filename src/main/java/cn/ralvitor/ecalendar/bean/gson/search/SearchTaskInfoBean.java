package cn.ralvitor.ecalendar.bean.gson.search;

/**
 * 搜索接口返回的data节点
 */
public class SearchTaskInfoBean {
}
