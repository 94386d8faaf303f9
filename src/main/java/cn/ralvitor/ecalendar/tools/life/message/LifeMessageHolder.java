/*
 * Holds the message bean that subclasses bind, readable through getBean.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;

public class LifeMessageHolder {
    protected LifeMessageBean bean;

    public LifeMessageBean getBean() {
        return bean;
    }

}
