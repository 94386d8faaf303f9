/*
 * Response payload listing purchasable items, where each Data entry holds one item's id, name,
 * current and struck-through price, status, unit texts, description and subscription details.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class VipGoodsListBean extends BaseResponse {
    public ArrayList<Data> data = new ArrayList<>();

    public static class Data {
        public long item_id;     //商品id
        public String name = "";    //名称
        /**
         * Prices are doubles, so comparing or adding them is subject to floating-point rounding.
         */
        public double price;    //现价
        public double original_price;   //划线价
        //商品状态
        public int status;
        public String unit = "";        //单位
        public String unit_locale = "";        //单位本地化描述
        public String promotion = "";   //一句话描述
        /**
         * Kept as an int flag rather than a boolean.
         */
        public int subscribe;   //是否开启自动续费
        public String support_method = ""; //订阅支持的方式
        public long order_id;   // 订阅id
    }
}
