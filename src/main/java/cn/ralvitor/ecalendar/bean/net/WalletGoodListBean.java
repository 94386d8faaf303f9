/*
 * Response payload for a goods list: Data holds the Item entries plus the account's balance as a
 * string and credits as an int.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

/**
 * 商品列表 返回数据
 */
public class WalletGoodListBean extends BaseResponse {
    public Data data = new Data();

    public static class Data {
        public ArrayList<Item> items=new ArrayList<>();

        /**
         * Unlike the defaulted strings, balance here and subject and unit_locale in Item have no
         * initial value, so they stay null until a response sets them.
         */
        public String balance;
        public int credits;
    }

    public static class Item{
        /**
         * Item prices are floats.
         */
        public float original_price;
        public long item_id;
        public float price;
        // 商品状态
        public int status;
        public String name = "";
        public String unit = "";
        public String subject;
        public String unit_locale;
    }


}
