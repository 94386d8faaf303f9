/*
 * Handles the confirm click on the end-date picker: it closes the picker, reads the chosen date,
 * converts it first when the picker is not in isGongli mode, and checks it against the stored
 * start date; only an accepted date becomes the new end date, is shown in endDateView and triggers
 * search().
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class DateRangeClickListener
  implements View.OnClickListener
{
  final AlmanacQueryView controller;

  DateRangeClickListener(AlmanacQueryView dayCardController)
  {
    this.controller = dayCardController;
  }

  @Override
  public void onClick(View v)
  {
    controller.datePicker.cancel();
    int year;
    int month;
    int day;
    // In isGongli mode the picker values are used as they are; otherwise nongliToGongli converts
    // them, with the isLeapMonth flag, and entries 0 to 2 of the returned array give year, month
    // and day.
    if (controller.datePicker.isGongli) {
      year = controller.datePicker.now_year;
      month = controller.datePicker.now_month;
      day = controller.datePicker.now_date;
    }
    else {
      long[] date = controller.lunarManager.nongliToGongli(controller.datePicker.now_year, controller.datePicker.now_month, controller.datePicker.now_date, controller.datePicker.isLeapMonth == 1);
      year = (int)date[0];
      month = (int)date[1];
      day = (int)date[2];
    }
    int range = CommonUtils.getIntervalDays(controller.startYear, controller.startMonth, controller.startDay, year, month, day);
    // -1 from getIntervalDays is treated as an end before the start. In both rejected cases the stored
    // end date is left unchanged.
    if (range == -1) {
      CommonUtils.Toast(controller.activity, "结束时间不能在开始时间之前，请重新选择");
      return;
    }
    // 180 days from the start is still accepted, but 181 or more is rejected with a toast.
    if (range > 180) {
      CommonUtils.Toast(controller.activity, "抱歉，只能查询180天之内的信息，请重新选择");
      return;
    }
    // The end fields are written only after both checks pass, because search() reads them for its
    // query.
    controller.endYear = year;
    controller.endMonth = month;
    controller.endDay = day;
    controller.showDate(controller.endYear, controller.endMonth, controller.endDay, controller.endDateView);
    controller.search();
  }
}
