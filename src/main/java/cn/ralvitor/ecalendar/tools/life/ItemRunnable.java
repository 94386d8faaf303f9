/*
 * Runnable that, when run, hands its stored ad list bean to setupAdGrid on the task's owner.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.AdDex24ListBean;

class ItemRunnable
  implements Runnable
{
  final AlmanacIconTask task;
  final AdDex24ListBean item;

  ItemRunnable(AlmanacIconTask task, AdDex24ListBean item)
  {
    this.task = task;
    this.item = item;
  }

  @Override
  public void run()
  {
    this.task.owner.setupAdGrid(this.item);
  }
}
