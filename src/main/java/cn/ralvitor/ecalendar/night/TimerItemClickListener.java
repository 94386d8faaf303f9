package cn.ralvitor.ecalendar.night;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 计时选项点击：第一项取消计时，其余开始计时
 */
class TimerItemClickListener implements AdapterView.OnItemClickListener {
    final NightTimerDialog dialog;

    TimerItemClickListener(NightTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Item 0 shows the cancel toast. An item other than the active one records a new start
        // time, and every item passes its timerOptions entry to startTimer.
        CommonUtils.Toast(dialog.getActivity(), position == 0 ? R.string.cancel_timer : R.string.start_timer);
        dialog.dismiss();
        if (dialog.minuteOptions[position] != NightRadioManager.getNightTimerMode()) NightRadioManager.setNightTimerStartMillis(System.currentTimeMillis());
        dialog.setTimerMode(dialog.minuteOptions[position]);
    }
}
