package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.AdCardData;

class ItemRunnable
  implements Runnable
{
  final AlmanacIconTask task;
  final AdCardData item;

  ItemRunnable(AlmanacIconTask task, AdCardData item)
  {
    this.task = task;
    this.item = item;
  }

  @Override
  public void run()
  {
    // Shows the captured ad card through the task's owner.
    this.task.owner.showAdCard(this.item);
  }
}
