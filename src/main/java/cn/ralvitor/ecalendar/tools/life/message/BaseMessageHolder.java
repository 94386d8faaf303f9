/*
 * Holds the LifeMessage a list row last bound, readable through getMessage.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessage;

public class BaseMessageHolder {

    protected LifeMessage message;

    public LifeMessage getMessage() {
        return message;
    }
}
