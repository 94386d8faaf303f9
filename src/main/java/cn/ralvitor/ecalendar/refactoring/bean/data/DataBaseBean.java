package cn.ralvitor.ecalendar.refactoring.bean.data;

/**
 * 日程表data列的json与各类型字段的相互转换
 */
public abstract class DataBaseBean {

    // 字段转为data列的json串
    public abstract String getDataStr();

    // data列的json串转为字段，空串不改变字段
    public abstract void json2DataBean(String dataStr);
}
