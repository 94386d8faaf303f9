/*
 * Paged payment-record response: Data carries paging fields (a hasMore int, total_page, limit and
 * offset) and a list of record entries with status, creation time, trade number, title and amount.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class WalletPaymentRecordListBean extends BaseResponse {

    public Data data = new Data();

    public static class Data {
        public int hasMore = 0;
        public int total_page;
        public int limit;
        public int offset;
        public ArrayList<List> list = new ArrayList<>();

    }

    /**
     * Inside this file the name List refers to this nested class, and the list field is declared
     * as ArrayList<List> of it.
     */
    public static class List {
        public int status;
        public long create_time;
        public String trade_no="";
        public String title="";
        public String amount="";
    }


}
