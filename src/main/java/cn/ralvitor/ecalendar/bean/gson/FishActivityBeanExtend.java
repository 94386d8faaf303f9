package cn.ralvitor.ecalendar.bean.gson;

/**
 * 帖子所属的活动
 */
public class FishActivityBeanExtend {
}
