package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 付费文章的交易信息，价格单位为分
 */
public class ArticleTradeBean {
    public long trade_id;
    public int price;
    public int origin_price;
    public int buy_status;// 1已购买
    public int trade_status;
}
