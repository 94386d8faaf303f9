/*
 * Copies a PeopleItemBean field by field and adds an isSelected integer, which starts at 0.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import cn.ralvitor.ecalendar.tools.life.bean.pure.PeopleItemBean;

public class FocusItemBean extends PeopleItemBean {

    public int isSelected;

    public FocusItemBean(PeopleItemBean bean) {
        this.avatar = bean.avatar;
        this.nick = bean.nick;
        // The counts are copied one by one into this object's stats instead of sharing the
        // source's stats object, so later changes to one do not show in the other.
        this.stats.fansCount = bean.stats.fansCount;
        this.stats.postCount = bean.stats.postCount;
        this.stats.attentionCount = bean.stats.attentionCount;
        this.status = bean.status;
        this.uid = bean.uid;
        this.userKey = bean.userKey;
        this.sex = bean.sex;
    }
}
