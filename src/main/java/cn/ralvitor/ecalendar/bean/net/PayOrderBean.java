/*
 * Response to placing a payment order: data pairs the order record with the payment_info string.
 * Amounts are doubles and times are longs; pay_method and payment_info start empty rather than
 * null.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class PayOrderBean extends BaseResponse {

    public Data data = new Data();
    // 支付信息。如果是支付宝，则是支付宝交易信息，字符串
    // 如果是微信支付，则是微信支付信息，经过RSA加密,字符串

    public static class Data {
        public Order order = new Order();
        public String payment_info = "";
    }

    public static class Order {

        public long order_id;
        public long uid;
        public double total_amount;
        public double pay_amout;
        public String pay_method = "";
        /**
         * 0:订单创建，1:支付取消,2: 订单超时 ,3:已支付，已退款,4:已付款
         */
        public int status;
        public long create_time;
        public long update_time;
    }

}
