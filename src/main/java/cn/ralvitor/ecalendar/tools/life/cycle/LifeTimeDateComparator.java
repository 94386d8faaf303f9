/*
 * Orders gallery beans by the numeric dateStr of their date bean, ascending. A pair where either
 * side has no date bean compares as equal.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;

import java.util.Comparator;

public class LifeTimeDateComparator implements Comparator<LifeTimeMainBgBean> {

    @Override
    public int compare(LifeTimeMainBgBean lhs, LifeTimeMainBgBean rhs) {
        if (lhs.dateBean != null && rhs.dateBean != null) {
            if (lhs.dateBean.dateStr < rhs.dateBean.dateStr) {
                return -1;
            } else if (lhs.dateBean.dateStr > rhs.dateBean.dateStr) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }


}
