/*
 * Sorts LifeTimeMainBgBean items in ascending order of dateBean.dateStr, compared as numbers.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;

import java.util.Comparator;

class LifeTimeBgDateComparator implements Comparator<LifeTimeMainBgBean> {
  final NearestLifeTimeTask owner;

  LifeTimeBgDateComparator(NearestLifeTimeTask owner) {
    this.owner = owner;
  }

  @Override
  public int compare(LifeTimeMainBgBean o1, LifeTimeMainBgBean o2) {
    // If either bean has no dateBean, the pair counts as equal. For example, 3 against 7 gives -1,
    // and equal values give 0.
    if (o1.dateBean != null && o2.dateBean != null) {
      if(o1.dateBean.dateStr < o2.dateBean.dateStr) {
        return -1;
      } else if(o1.dateBean.dateStr > o2.dateBean.dateStr) {
        return 1;
      }
    }
    return 0;
  }
}
