/*
 * Response wrapping a tag collection in data, which is created at construction so it starts
 * non-null.
 */
package cn.ralvitor.ecalendar.bean.gson;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class TagResponseBean extends BaseResponse {

    public TagCollectionBean data = new TagCollectionBean();
}
