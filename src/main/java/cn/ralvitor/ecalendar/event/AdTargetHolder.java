/*
 * Pairs a LifeItem with a String tag, both set by the one constructor.
 */
package cn.ralvitor.ecalendar.event;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

public class AdTargetHolder {
    public String tag;
    public LifeItem target;

    public AdTargetHolder(LifeItem target, String tag) {
        this.target = target;
        this.tag = tag;
    }
}
