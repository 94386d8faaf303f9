/*
 * Shows a dialog for choosing a snooze interval from twelve fixed options on a cyclic wheel, with
 * a checkbox that turns snooze on or off. setData positions the wheel and the box from a stored
 * index, and the check area toggles the box and greys or restores the wheel. Confirm reports the
 * wheel's index, or -1 when the box is unchecked, to the listener and closes the dialog.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.wheel.ArrayWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;
import cn.ralvitor.ecalendar.view.BaseDialog;

public class SnoozeDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private View contentView;
    private OnSelectSnoozeListener selectSnoozeListener;

    private LinearLayout cancelLayout, confirmLayout, dismissLayout;
    private TextView confirmText, cancelText;
    private WheelView snoozeWheel;
    private LinearLayout checkLayout;
    private CheckBox checkBox;

    /**
     * Minute labels in steps of five; the index reported at confirm points into this array, so
     * index 2 means "15". Reordering or resizing it changes what stored indexes mean.
     */
    private String[] snoozeOptions = { "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60" };

    public SnoozeDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_snooze_time, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();

        setContentView(contentView);
    }

    private void initViews() {
        LinearLayout mainLayout = (LinearLayout) contentView.findViewById(R.id.dialog_common_LinearLayout);
        setThemeAttr(mainLayout);

        cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelLayout.setOnClickListener(this);
        confirmLayout = (LinearLayout) contentView.findViewById(R.id.ll_confirm);
        confirmText = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmLayout.setOnClickListener(this);
        cancelText.setBackgroundColor(AppConstants.theme_IconColor);
        confirmText.setBackgroundColor(AppConstants.theme_IconColor);

        dismissLayout = (LinearLayout) contentView.findViewById(R.id.ll_dismiss);
        dismissLayout.setOnClickListener(this);

        snoozeWheel = (WheelView) contentView.findViewById(R.id.time_day_wheel);
        snoozeWheel.addChangingListener(wheelChangeListener);
        snoozeWheel.setLabel(mContext.getResources().getString(R.string.minute));
        snoozeWheel.setVisibleItems(3);
        snoozeWheel.setCyclic(true);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(snoozeOptions);
        snoozeWheel.setAdapter(adapter);
        checkLayout = (LinearLayout) contentView.findViewById(R.id.ll_snooze_check);
        checkLayout.setOnClickListener(this);
        checkBox = (CheckBox) contentView.findViewById(R.id.cb_snooze);
    }

    /**
     * Every branch sets the checkbox before updateWheelColor runs, because the color is derived
     * from the box state.
     */
    public void setData(int snoozeIndex) {
        // Negative index means snooze is off; an index past the options selects the first one
        if (snoozeIndex < 0) {
            snoozeWheel.setCurrentItem(0);
            checkBox.setChecked(false);
        } else if (snoozeIndex >= snoozeOptions.length) {
            checkBox.setChecked(true);
            snoozeWheel.setCurrentItem(0);
        } else {
            checkBox.setChecked(true);
            snoozeWheel.setCurrentItem(snoozeIndex);
        }
        updateWheelColor();
    }

    /**
     * Checked shows the wheel in the theme text color; unchecked greys it to half-transparent
     * black.
     */
    private void updateWheelColor() {
        if (checkBox.isChecked()) {
            snoozeWheel.setItemColor(AppConstants.theme_TextColor);
        } else {
            snoozeWheel.setItemColor(mContext.getResources().getColor(R.color.alpha_50_black));
        }
    }

    public void setOnSelectSnoozeListener(OnSelectSnoozeListener listener) {
        this.selectSnoozeListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelLayout || v == dismissLayout) {
            this.dismiss();
        } else if (v == confirmLayout) {
            if (selectSnoozeListener != null) {
                // An unchecked box reports -1 whatever the wheel shows, matching the
                // negative-means-off rule that setData reads back.
                if (!checkBox.isChecked()) {
                    selectSnoozeListener.onSelectSnooze(-1);
                } else {
                    // The index is reported as is, so a wheel showing "30" sends 5.
                    selectSnoozeListener.onSelectSnooze(snoozeWheel.getCurrentItem());
                }
            }
            this.dismiss();
        } else if (v == checkLayout) {
            // Toggling only recolors the wheel; nothing is reported until confirm.
            checkBox.setChecked(!checkBox.isChecked());
            updateWheelColor();
        }
    }

    /**
     * Wheel changes are not acted on here; the index is read only at confirm.
     */
    private OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    };

    /**
     * Receives an index into snoozeOptions, 0..11, or -1 when snooze is off.
     */
    public interface OnSelectSnoozeListener {
        void onSelectSnooze(int index);
    }

}
