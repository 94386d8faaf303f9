/*
 * Response carrying one article in data, created empty at construction.
 */
package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class KnowArtsItemDetailsBean extends BaseResponse {
    public ArticleBean data = new ArticleBean();
}
