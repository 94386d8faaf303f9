package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 知识分类
 */
public class CategoryBean {
    public int id;
    public String name = "";
}
