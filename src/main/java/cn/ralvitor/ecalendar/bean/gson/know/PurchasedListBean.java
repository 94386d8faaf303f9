package cn.ralvitor.ecalendar.bean.gson.know;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购列表
 */
public class PurchasedListBean {
    public List<PurchasedItemBean> list = new ArrayList<PurchasedItemBean>();
}
