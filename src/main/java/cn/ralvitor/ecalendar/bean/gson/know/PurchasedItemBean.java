package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 已购的一项
 */
public class PurchasedItemBean {
    public int id;
    public int total;
}
