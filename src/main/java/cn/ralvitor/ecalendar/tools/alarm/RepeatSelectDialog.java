/*
 * Shows a repeat-mode picker whose embedded RepeatModeView reports the chosen mode and weekly
 * cycle through cycleListener into two fields. setData turns a stored row into those fields and
 * preloads the view; the confirm row turns them back into a mode, cycle and isDaily triple for the
 * listener. The dialog dismisses itself before any listener callback.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.notebook.RepeatModeView;
import cn.ralvitor.ecalendar.view.BaseDialog;

public class RepeatSelectDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private Context context;
    private RepeatModeView repeatModeView;

    private int selectedMode, selectedCycle;
    private LinearLayout repeatModeRow, repeatDailyRow, confirmRow;
    private TextView checkTextA, checkTextB;
    private LinearLayout cycleContainer;
    private RepeatSelectListener listener;

    /**
     * Receives selections from the embedded view; confirm reads whatever it last stored.
     */
    private RepeatModeView.RefreshCycleListener cycleListener = new RepeatModeView.RefreshCycleListener() {
        @Override
        public void refreshCycle(int mode, int cycle) {
            selectedMode = mode;
            selectedCycle = cycle;
        }
    };

    public interface RepeatSelectListener {
        void onRepeatSubmit(int mode, int cycle, int isDaily);

        void onRepeatClose();
    }

    public RepeatSelectDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initView();
        setContentView(contentView);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_repeat_select, null);
        setThemeAttr((LinearLayout) contentView.findViewById(R.id.ll_root));

        repeatModeRow = (LinearLayout) contentView.findViewById(R.id.ll_none_repeat);
        repeatDailyRow = (LinearLayout) contentView.findViewById(R.id.ll_repeat_daily);
        checkTextA = (TextView) contentView.findViewById(R.id.check_daily);
        confirmRow = (LinearLayout) contentView.findViewById(R.id.ll_task_note_confirm);
        checkTextB = (TextView) contentView.findViewById(R.id.check_texttask_note_confirm);
        cycleContainer = (LinearLayout) contentView.findViewById(R.id.ll_container);

        repeatModeRow.setOnClickListener(this);

        // Both check marks take the current theme icon colour from AppConstants.
        checkTextA.setBackgroundColor(AppConstants.theme_IconColor);
        checkTextB.setBackgroundColor(AppConstants.theme_IconColor);

        repeatDailyRow.setOnClickListener(this);
        confirmRow.setOnClickListener(this);

        repeatModeView = new RepeatModeView(context);
        repeatModeView.setRepeatModeFragmentListener(cycleListener);
        cycleContainer.addView(repeatModeView.getRoot());
    }

    public void setRepeatSelectedDialogListener(RepeatSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // This row closes without calling the listener, while ll_repeat_daily closes and calls
        // onRepeatClose.
        case R.id.ll_none_repeat:
            dismiss();
            break;
        case R.id.ll_repeat_daily:
            dismiss();
            if (listener != null)
                listener.onRepeatClose();
            break;
        case R.id.ll_task_note_confirm:
            dismiss();
            if (listener != null) {
                // Unrepeated and unknown modes submit 0, 0, 0. Modes 1 and 3 both send mode 3 with
                // cycle 127 and differ only in isDaily, mode 2 sends cycle 124, and mode 4 passes
                // the chosen cycle through, falling back to mode 0 when that cycle is 0.
                int mode = 0, cycle = 0, isDaily = 0;
                switch (selectedMode) {
                case 0: //不重复
                    break;
                case 1:// 每天
                    mode = 3;
                    cycle = 127;
                    break;
                case 2:// 工作日
                    mode = 3;
                    cycle = 124;
                    break;
                case 3:
                    mode = 3;
                    cycle = 127;
                    isDaily = 1;
                    break;
                case 4:// 按周累加
                    mode = 3;
                    cycle = selectedCycle;
                    if (cycle == 0) {
                        mode = 0;
                    }
                    break;
                default:
                    break;
                }
                listener.onRepeatSubmit(mode, cycle, isDaily);
            }
            break;
        default:
            break;
        }
    }

    /**
     * eventType 1 forces mode 3 without reading data; otherwise data must be non-null. A zero
     * cycle or a cycleWeek of 0 means no repeat, 127 and 124 map to modes 1 and 2, and any other
     * cycleWeek becomes mode 4 with that value kept, e.g. 10 gives mode 4, cycle 10.
     */
    public void setData(EcalendarTableDataBean data, int eventType) {
        if (eventType == 1) {
            selectedMode = 3;
        } else {
            if (data.cycle == 0) {
                // 不重复
                selectedMode = 0;
            } else {
                if (data.cycleWeek == 127) {
                    selectedMode = 1;
                } else if (data.cycleWeek == 0) {
                    selectedMode = 0;
                } else if (data.cycleWeek == 124) {
                    selectedMode = 2;
                } else {
                    selectedCycle = data.cycleWeek;
                    selectedMode = 4;
                }
            }
        }
        // selectedCycle keeps its earlier value unless mode 4 was chosen above, and the view is
        // preloaded with it either way.
        repeatModeView.setData(4, selectedMode, selectedCycle);
    }
}
