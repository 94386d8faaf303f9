/*
 * Runnable whose run calls ScreenShotUtil.shoot with the query view's activity, its handler and
 * the fixed value 12.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

class DelayedLoadTask
  implements Runnable
{
  final AlmanacQueryView controller;

  DelayedLoadTask(AlmanacQueryView dayCardController)
  {
    this.controller = dayCardController;
  }

  @Override
  public void run()
  {
    ScreenShotUtil.shoot(controller.activity, controller.handler, 12);
  }
}
