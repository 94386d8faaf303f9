/*
 * Applies the wheel date picker's choice to the calendar home fragment when its confirm button is
 * tapped.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.widget.Toast;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

class ConfirmDateClickListener implements View.OnClickListener {
    final CalendarHomeFragment host;

    ConfirmDateClickListener(CalendarHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.pickerConfirmed = true;
        // A solar pick is copied straight into the fragment's date. A lunar pick is first
        // converted with nongliToGongli, passing leap == 1 as the leap-month flag, and the result
        // is read as year, month and day from indexes 0, 1 and 2.
        if (host.wheelDatePicker.isSolar) {
            host.nowYear = host.wheelDatePicker.year;
            host.nowMonth = host.wheelDatePicker.month;
            host.nowDate = host.wheelDatePicker.day;
            StatisticsUtils.onEvent(host.activity, "datepicker", "confirmGongliClick");
        } else {
            CnNongLiManager cnNongLiManager = new CnNongLiManager();
            long[] ELong = cnNongLiManager.nongliToGongli(host.wheelDatePicker.year, host.wheelDatePicker.month,
                    host.wheelDatePicker.day, host.wheelDatePicker.leap == 1);
            // If the converted year is outside the supported range, a toast is shown and the
            // picker closes. The date and screen stay unchanged, although pickerConfirmed has
            // already been set to true.
            if (CommonUtils.isYearAvailable((int) ELong[0])) {
                host.nowYear = (int) ELong[0];
                host.nowMonth = (int) ELong[1];
                host.nowDate = (int) ELong[2];
                StatisticsUtils.onEvent(host.activity, "datepicker", "confirmNongliClick");
            } else {
                Toast.makeText(host.activity, R.string.year_area, Toast.LENGTH_SHORT).show();
                host.wheelDatePicker.cancel();
                return;
            }
        }
        // switchScreen(2) runs only after the new date fields are in place, and the picker is
        // dismissed last.
        host.switchScreen(2);
        host.wheelDatePicker.cancel();
    }
}
