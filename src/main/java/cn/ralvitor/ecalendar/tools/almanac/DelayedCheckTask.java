/*
 * Runnable whose run passes the given activity's activity field to ScreenShotUtil.shoot at
 * whatever time it is posted.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

class DelayedCheckTask
  implements Runnable
{
  final AlmanacModernChineseActivity activity;

  DelayedCheckTask(AlmanacModernChineseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ScreenShotUtil.shoot(activity.activity);
  }
}
