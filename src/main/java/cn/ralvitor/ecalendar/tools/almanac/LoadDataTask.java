/*
 * Runnable that asks AlmanacDatabase for almanac entries from the query view's start date to its
 * end date, keeps the list in resultList and posts it to the view's handler with what 101, the
 * code ResultHandler acts on.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Message;

import cn.ralvitor.ecalendar.manager.AlmanacDatabase;

class LoadDataTask
  implements Runnable
{
  final AlmanacQueryView controller;

  LoadDataTask(AlmanacQueryView dayCardController)
  {
    this.controller = dayCardController;
  }

  @Override
  public void run()
  {
    // loading stays true from before the query until after the message has been queued.
    controller.loading = true;
    AlmanacDatabase adm = AlmanacDatabase.getInstance(controller.activity);
    controller.resultList = adm.searchAlmanacInMonths(controller.startYear, controller.startMonth, controller.startDay, controller.endYear, controller.endMonth, controller.endDay, controller.lunarManager, controller.activity);
    Message msg = controller.handler.obtainMessage();
    msg.what = 101;
    msg.obj = controller.resultList;
    controller.handler.sendMessage(msg);
    controller.loading = false;
  }
}
