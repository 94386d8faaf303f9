/*
 * Response whose data holds a list of PeopleItemBean entries, created empty so that data.array is
 * non-null on a new bean.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.tools.life.bean.pure.PeopleItemBean;

import java.util.ArrayList;

/**
 * 大家都在问主页-大家都在问话题列表响应类
 */
public class PeopleListResponseBean extends BaseResponse {


    public Data data = new Data();

    public static class Data {
        public ArrayList<PeopleItemBean> array = new ArrayList<>();
    }
}
