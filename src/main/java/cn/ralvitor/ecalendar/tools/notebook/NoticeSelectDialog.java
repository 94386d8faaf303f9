/*
 * Shows a dialog for choosing reminders, with one of two button panels. Timed notes get repeat
 * options that can be combined, along with an exclusive 'none'. All-day notes get a single choice
 * of how far in advance to remind. setData loads the current choice into selection flag arrays and
 * paints the buttons to match. Clicks then change those flags through toggleRepeat and
 * toggleAdvance. On submit, the dialog dismisses itself and reports either the chosen all-day
 * offset or the advances built from the repeat flags to the registered listener.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.view.BaseDialog;

public class NoticeSelectDialog extends BaseDialog implements android.view.View.OnClickListener {
    private Context context;
    private View contentView;
    private LinearLayout closeLayout, cancelLayout, submitLayout;
    private LinearLayout repeatLayout, advanceLayout;
    /**
     * The index order of each button array matches its flag array: repeat index 0 is the 'none'
     * button, and advance index 0 is the 'on time' button.
     */
    private Button[] repeatButtons = new Button[9], advanceButtons = new Button[6];
    private TextView closeTitle, cancelTitle;
    /**
     * By default only index 1, the on-time repeat option, is selected. Index 0 means no reminder,
     * and onClick and toggleRepeat keep it from being selected together with any of indices 1 to
     * 8.
     */
    private boolean[] repeatSelected = new boolean[]{false, true, false, false, false, false, false, false, false};
    private boolean[] advanceSelected = new boolean[]{false, true, false, false, false, false};
    /**
     * advanceOffsets[i] is the value reported for advance index i: -1 for index 0, 0 for index 1,
     * then 86400 (60*60*24, a day in seconds) times 1, 2, 3 and 7. The default selection, index 1,
     * matches the initial selectedAdvance of 0.
     */
    private long[] advanceOffsets = new long[]{-1, 0, 60 * 60 * 24, 60 * 60 * 24 * 2, 60 * 60 * 24 * 3, 60 * 60 * 24 * 7};
    private OnNoticeSelectListener noticeListener;
    private int themeTextColor, normalTextColor;
    private Drawable normalBackground;
    /**
     * Set by setData; it decides which panel is shown and which listener callback submitNoticeData
     * calls.
     */
    private boolean allDayMode = false;
    /**
     * Written by toggleAdvance, and by setData from the loaded all-day choice.
     */
    private long selectedAdvance = 0;

    public NoticeSelectDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.notebook_notice_layout,
                null);
        // Match-parent params make the inflated view fill the dialog, because inflating with a
        // null parent keeps no layout params from the XML root.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
        setContentView(contentView);
    }

    private void initViews() {
        setThemeAttr((LinearLayout) contentView.findViewById(R.id.ll_root));

        // Selected buttons get the theme text color and a theme-colored background; unselected
        // buttons get normalTextColor and the shared normalBackground selector.
        themeTextColor = AppConstants.theme_TextColor;
        normalTextColor = context.getResources().getColor(R.color.notebook_time_text);
        normalBackground = context.getResources().getDrawable(R.drawable.notebook_time_selector);
        closeLayout = (LinearLayout) contentView.findViewById(R.id.ll_btn_close);
        closeLayout.setOnClickListener(this);
        closeTitle = (TextView) contentView.findViewById(R.id.btn_close);
        closeTitle.setBackgroundColor(AppConstants.theme_IconColor);

        cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_btn_cancel);
        cancelLayout.setOnClickListener(this);
        cancelTitle = (TextView) contentView.findViewById(R.id.tv_cancel_title);
        cancelTitle.setBackgroundColor(AppConstants.theme_IconColor);

        submitLayout = (LinearLayout) contentView.findViewById(R.id.ll_btn_submit);
        submitLayout.setOnClickListener(this);

        repeatLayout = (LinearLayout) contentView.findViewById(R.id.ll_repeat_container);
        repeatButtons[0] = (Button) contentView.findViewById(R.id.btn_repeat_none);
        repeatButtons[0].setOnClickListener(this);
        repeatButtons[1] = (Button) contentView.findViewById(R.id.btn_repeat_ontime);
        repeatButtons[1].setOnClickListener(this);
        repeatButtons[2] = (Button) contentView.findViewById(R.id.btn_repeat_advance3);
        repeatButtons[2].setOnClickListener(this);
        repeatButtons[3] = (Button) contentView.findViewById(R.id.btn_repeat_advance2);
        repeatButtons[3].setOnClickListener(this);
        repeatButtons[4] = (Button) contentView.findViewById(R.id.btn_repeat_advance1);
        repeatButtons[4].setOnClickListener(this);
        repeatButtons[5] = (Button) contentView.findViewById(R.id.btn_repeat_delay1);
        repeatButtons[5].setOnClickListener(this);
        repeatButtons[6] = (Button) contentView.findViewById(R.id.btn_repeat_delay2);
        repeatButtons[6].setOnClickListener(this);
        repeatButtons[7] = (Button) contentView.findViewById(R.id.btn_repeat_delay3);
        repeatButtons[7].setOnClickListener(this);
        repeatButtons[8] = (Button) contentView.findViewById(R.id.btn_repeat_day);
        repeatButtons[8].setOnClickListener(this);

        advanceLayout = (LinearLayout) contentView.findViewById(R.id.ll_advance_container);
        advanceButtons[0] = (Button) contentView.findViewById(R.id.btn_advance_ontime);
        advanceButtons[0].setOnClickListener(this);
        advanceButtons[1] = (Button) contentView.findViewById(R.id.btn_advance_1day);
        advanceButtons[1].setOnClickListener(this);
        advanceButtons[2] = (Button) contentView.findViewById(R.id.btn_advance_2day);
        advanceButtons[2].setOnClickListener(this);
        advanceButtons[3] = (Button) contentView.findViewById(R.id.btn_advance_3day);
        advanceButtons[3].setOnClickListener(this);
        advanceButtons[4] = (Button) contentView.findViewById(R.id.btn_advance_4day);
        advanceButtons[4].setOnClickListener(this);
        advanceButtons[5] = (Button) contentView.findViewById(R.id.btn_advance_1week);
        advanceButtons[5].setOnClickListener(this);
    }

    /**
     * Handles the repeat options 1 to 8, which can be combined. Tapping a selected option clears
     * it only if another option from 1 to 8 is also selected, so the last one can't be turned off
     * here; selecting any option clears 'none' at index 0. Example: with only 1 selected, tapping
     * 1 does nothing, while tapping 4 selects 4 and keeps 1.
     */
    private void toggleRepeat(int select) {
        if (select <= 0 && select >= repeatSelected.length)
            return;
        if (repeatSelected[select]) {
            // Counts only the selections among indices 1 to 8; index 0 is not included.
            int sum = 0;
            for (int i = 1; i < repeatSelected.length; ++i) {
                if (repeatSelected[i])
                    sum++;
            }
            if (sum > 1) {
                repeatSelected[select] = false;
                repeatButtons[select].setBackgroundDrawable(normalBackground);
                repeatButtons[select].setTextColor(normalTextColor);
            }
        } else {
            repeatSelected[select] = true;
            CommonUtils.setViewSelectorBg(repeatButtons[select], 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0f));
            repeatButtons[select].setTextColor(themeTextColor);
            if (repeatSelected[0]) {
                repeatSelected[0] = false;
                repeatButtons[0].setBackgroundDrawable(normalBackground);
                repeatButtons[0].setTextColor(normalTextColor);
            }
        }

    }

    /**
     * Allows only one choice: picking an unselected option stores its offset in selectedAdvance,
     * marks it, and clears the option that was selected before. Tapping the option that is already
     * selected does nothing. Because at most one option is selected, the loop stops after clearing
     * one.
     */
    private void toggleAdvance(int select) {
        if (select < 0 || select >= advanceSelected.length)
            return;
        if (!advanceSelected[select]) {
            selectedAdvance = advanceOffsets[select];
            advanceSelected[select] = true;
            CommonUtils.setViewSelectorBg(advanceButtons[select], 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0f));
            advanceButtons[select].setTextColor(themeTextColor);
            for (int i = 0; i < advanceSelected.length; ++i) {
                if (i != select) {
                    if (advanceSelected[i]) {
                        advanceSelected[i] = false;
                        advanceButtons[i].setBackgroundDrawable(normalBackground);
                        advanceButtons[i].setTextColor(normalTextColor);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_close:
                dismiss();
                break;
            case R.id.ll_btn_submit:
                dismiss();
                submitNoticeData();
                break;
            case R.id.ll_btn_cancel:
                dismiss();
                if (noticeListener != null)
                    noticeListener.onNoticeCancel();
                break;
            // 'None' clears every repeat option from 1 to 8; tapping it while it is already
            // selected does nothing.
            case R.id.btn_repeat_none:
                if (!repeatSelected[0]) {
                    repeatSelected[0] = true;
                    CommonUtils.setViewSelectorBg(repeatButtons[0], 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0f));
                    repeatButtons[0].setTextColor(themeTextColor);
                    for (int i = 1; i < repeatSelected.length; ++i) {
                        if (repeatSelected[i]) {
                            repeatSelected[i] = false;
                            repeatButtons[i].setBackgroundDrawable(normalBackground);
                            repeatButtons[i].setTextColor(normalTextColor);
                        }
                    }
                }
                break;
            case R.id.btn_repeat_ontime:
                toggleRepeat(1);
                break;
            case R.id.btn_repeat_advance3:
                toggleRepeat(2);
                break;
            case R.id.btn_repeat_advance2:
                toggleRepeat(3);
                break;
            case R.id.btn_repeat_advance1:
                toggleRepeat(4);
                break;
            case R.id.btn_repeat_delay1:
                toggleRepeat(5);
                break;
            case R.id.btn_repeat_delay2:
                toggleRepeat(6);
                break;
            case R.id.btn_repeat_delay3:
                toggleRepeat(7);
                break;
            case R.id.btn_repeat_day:
                toggleRepeat(8);
                break;
            case R.id.btn_advance_ontime:
                toggleAdvance(0);
                break;
            case R.id.btn_advance_1day:
                toggleAdvance(1);
                break;
            case R.id.btn_advance_2day:
                toggleAdvance(2);
                break;
            case R.id.btn_advance_3day:
                toggleAdvance(3);
                break;
            case R.id.btn_advance_4day:
                toggleAdvance(4);
                break;
            case R.id.btn_advance_1week:
                toggleAdvance(5);
                break;
        }
    }

    /**
     * In all-day mode only the advance flags are reloaded, from startTime; otherwise only the
     * repeat flags are reloaded, from advances and repeat_mode, and the other array keeps its
     * earlier value. The returned arrays are indexed against the button arrays, so they must be no
     * longer than 6 and 9.
     */
    public void setData(boolean allDay, long startTime, long[] advances, int repeat_mode) {
        allDayMode = allDay;
        if (!allDay) {
            repeatSelected = NotebookUtils.getAdvanceSelect(advances, repeat_mode);
        } else {
            advanceSelected = NotebookUtils.getAdvanceSelectAllDay(startTime);
        }
        if (allDay) {
            repeatLayout.setVisibility(View.GONE);
            advanceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < advanceSelected.length; ++i) {
                if (advanceSelected[i]) {
                    // If more than one index is true, the last one decides selectedAdvance.
                    selectedAdvance = advanceOffsets[i];
                    CommonUtils.setViewSelectorBg(advanceButtons[i], 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0f));
                    advanceButtons[i].setTextColor(themeTextColor);
                } else {
                    advanceButtons[i].setBackgroundDrawable(normalBackground);
                    advanceButtons[i].setTextColor(normalTextColor);
                }
            }
        } else {
            repeatLayout.setVisibility(View.VISIBLE);
            advanceLayout.setVisibility(View.GONE);
            for (int i = 0; i < repeatSelected.length; ++i) {
                if (repeatSelected[i]) {
                    CommonUtils.setViewSelectorBg(repeatButtons[i], 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, -1, -1, CommonUtils.dip2px(context, 2.0f));
                    repeatButtons[i].setTextColor(themeTextColor);
                } else {
                    repeatButtons[i].setBackgroundDrawable(normalBackground);
                    repeatButtons[i].setTextColor(normalTextColor);
                }
            }
        }
    }

    public void setNoticeSelectedDialogListener(OnNoticeSelectListener listener) {
        noticeListener = listener;
    }

    //提交日程数据
    public void submitNoticeData() {
        if (noticeListener != null) {
            if (allDayMode) {
                noticeListener.onNoticeSubmit(selectedAdvance);
            } else {
                noticeListener.onNoticeSubmitNew(NotebookUtils.getAdvances(repeatSelected));
            }
        }
    }

    /**
     * onNoticeSubmit receives the all-day offset and onNoticeSubmitNew the timed-mode advances.
     * onNoticeCancel is called for the cancel button only, never for close.
     */
    public interface OnNoticeSelectListener {
        void onNoticeSubmit(long selected);

        void onNoticeSubmitNew(long[] selected);

        void onNoticeCancel();
    }
}
