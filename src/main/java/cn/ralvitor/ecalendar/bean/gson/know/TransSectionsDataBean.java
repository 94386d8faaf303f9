package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 连续播放列表中的一篇：文章id及其类型
 */
public class TransSectionsDataBean {
    public long id;
    public int section_type;

    public TransSectionsDataBean(long id, int section_type) {
        this.id = id;
        this.section_type = section_type;
    }
}
