/*
 * Base for response beans: subclasses parse the data node into their fields, and getDataStr
 * serializes the bean back to JSON.
 */
package cn.ralvitor.ecalendar.refactoring.gson.bean;

import cn.ralvitor.ecalendar.common.util.JsonUtils;

public abstract class NetBaseBean {
    
    // data节点的数据转化为字段对应的bean
    public abstract void convert2DataBean(String dataStr);
    
    // 返回字段中数据的json串
    public String getDataStr() {
        return JsonUtils.toJson(this);
    }
}
