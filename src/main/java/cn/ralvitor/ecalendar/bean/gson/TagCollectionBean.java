package cn.ralvitor.ecalendar.bean.gson;

import cn.ralvitor.ecalendar.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置的标签：properties为性别，likes为兴趣
 */
public class TagCollectionBean {
    public List<TagBean> properties = new ArrayList<TagBean>();
    public List<TagBean> likes = new ArrayList<TagBean>();
}
