/*
 * Response payload whose data field holds a list of recent items, starting as an empty list rather
 * than null.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class RecentDreamListBean extends BaseResponse {
    public ArrayList<RecentDreamItemBean> data = new ArrayList<>();
}
