package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Message;

import cn.ralvitor.ecalendar.manager.AlmanacDataManager;

class LoadDataTask
  implements Runnable
{
  final DayCardController controller;

  LoadDataTask(DayCardController dayCardController)
  {
    this.controller = dayCardController;
  }

  @Override
  public void run()
  {
    // isLoading stays true until after the result is posted, so it can still read true when
    // message 101 is handled.
    controller.isLoading = true;
    AlmanacDataManager adm = AlmanacDataManager.getInstance(controller.activity);
    // dayList is written on this thread and also passed as msg.obj for ResultHandler.
    controller.dayList = adm.getDayList(controller.startYear, controller.startMonth, controller.startDate, controller.endYear, controller.endMonth, controller.endDate, controller.nongliManager, controller.activity);
    Message msg = controller.handler.obtainMessage();
    msg.what = 101;
    msg.obj = controller.dayList;
    controller.handler.sendMessage(msg);
    controller.isLoading = false;
  }
}
