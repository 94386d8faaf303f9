/*
 * Response whose data carries has_collect as an int, which is 0 until it is set.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class NovelCollectStatusBean extends BaseResponse {

    public Data data = new Data();

    public static class Data {
        public int has_collect;
    }
}
