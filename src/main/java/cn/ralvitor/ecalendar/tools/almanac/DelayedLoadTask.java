package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.BitmapSaver;

class DelayedLoadTask
  implements Runnable
{
  final DayCardController controller;

  DelayedLoadTask(DayCardController dayCardController)
  {
    this.controller = dayCardController;
  }

  @Override
  public void run()
  {
    // Reports back to the controller's handler with code 12.
    BitmapSaver.saveBitmapWithCallback(controller.activity, controller.handler, 12);
  }
}
