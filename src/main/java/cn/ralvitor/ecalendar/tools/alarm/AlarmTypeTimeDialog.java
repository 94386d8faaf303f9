/*
 * Shows a dialog where the user picks one of four alarm type tabs and, optionally, a time of day
 * on hour and minute wheels, then reports both as a type index and minutes since midnight. The
 * caller seeds the state through setData, which highlights the tabs and positions the wheels;
 * until then the tabs carry no selection styling. typeIndex and timeMinutes are shared by the tab
 * handlers, the picker refresh and the confirm handler, while the checkbox decides whether the
 * wheels' time counts. Confirm reads the wheels only when the box is checked, otherwise it reports
 * -1, and then the dialog closes.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;
import cn.ralvitor.ecalendar.view.BaseDialog;

import java.util.Calendar;

public class AlarmTypeTimeDialog extends BaseDialog implements View.OnClickListener, MessageListener {
    private Context mContext;
    private View contentView;
    private OnSelectTypeTimeListener selectTypeTimeListener;

    private LinearLayout cancelLayout, confirmLayout, dismissLayout;
    private TextView confirmText, cancelText;
    private TextView titleText, tabMorning, tabAfternoon, tabNight, tabNoTime;
    private WheelView hourWheel, minuteWheel;
    private LinearLayout checkLayout;
    private CheckBox checkBox;

    /**
     * Selected tab as set in onClick: 0 for tabMorning, 1 for tabAfternoon, 2 for tabNight, 3 for
     * tabNoTime; setData maps anything outside 0..3 to 0.
     */
    private int typeIndex;
    // Minutes since midnight; a negative value means no time is set
    private int timeMinutes;

    /**
     * Handler built with this dialog as its MessageListener, which is why the class implements
     * handlerMessage.
     */
    private WeakMessageHandler dialogHelper = new WeakMessageHandler(this);

    /**
     * initViews looks views up through contentView rather than the dialog, so it can run on the
     * inflated tree before setContentView attaches it.
     */
    public AlarmTypeTimeDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_type_time, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();

        setContentView(contentView);
    }

    /**
     * Wires every clickable area to this dialog's onClick, which tells them apart by identity, and
     * gives both wheels numeric adapters whose item index equals the value shown.
     */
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

        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        tabMorning = (TextView) contentView.findViewById(R.id.tv_tab_morning);
        tabMorning.setOnClickListener(this);
        tabAfternoon = (TextView) contentView.findViewById(R.id.tv_tab_afternoon);
        tabAfternoon.setOnClickListener(this);
        tabNight = (TextView) contentView.findViewById(R.id.tv_tab_night);
        tabNight.setOnClickListener(this);
        tabNoTime = (TextView) contentView.findViewById(R.id.tv_tab_no_time);
        tabNoTime.setOnClickListener(this);

        hourWheel = (WheelView) contentView.findViewById(R.id.wheel_hour);
        hourWheel.setSmallTextLeftLabel();
        // Cyclic wheels wrap, so scrolling past 23 lands on 00 and past 59 on 00.
        hourWheel.setCyclic(true);
        // The range starts at 0, so item index 7 is hour 7, shown as "07" by the two-digit format;
        // updateTimePickers and onClick rely on index and value being the same.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23, "%02d");
        hourWheel.setAdapter(hourAdapter);

        minuteWheel = (WheelView) contentView.findViewById(R.id.wheel_minute);
        minuteWheel.setCyclic(true);
        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59, "%02d");
        minuteWheel.setAdapter(minuteAdapter);

        hourWheel.setLabel(mContext.getString(R.string.hour));
        minuteWheel.setLabel(mContext.getString(R.string.minute));

        checkLayout = (LinearLayout) contentView.findViewById(R.id.ll_check);
        checkLayout.setOnClickListener(this);
        checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);
    }

    public void setContentTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Both values are stored before the refresh calls because updateTypeTabs and updateTimePickers
     * read the fields, not their arguments.
     */
    public void setData(int typeIndex, int timeMinutes) {
        this.typeIndex = typeIndex;
        this.timeMinutes = timeMinutes;
        // Out-of-range types fall back to the first tab
        if (this.typeIndex < 0 || this.typeIndex > 3) {
            this.typeIndex = 0;
        }
        updateTypeTabs();
        updateTimePickers();
    }

    /**
     * The selected tab gets the theme icon color in all four color slots and white text; every
     * other tab gets the line color in the first two slots, white in the last two, and
     * half-transparent black text. The last argument is 4 dp converted to pixels.
     */
    private void updateTypeTabs() {
        CommonUtils.setViewSelectorBg(tabMorning, 1,
                typeIndex == 0 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 0 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 0 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                typeIndex == 0 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                CommonUtils.dip2px(mContext, 4.0f));
        tabMorning.setTextColor(typeIndex == 0 ? mContext.getResources().getColor(com.kwad.sdk.R.color.white) : mContext.getResources().getColor(R.color.alpha_50_black));

        CommonUtils.setViewSelectorBg(tabAfternoon, 1,
                typeIndex == 1 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 1 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 1 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                typeIndex == 1 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                CommonUtils.dip2px(mContext, 4.0f));
        tabAfternoon.setTextColor(typeIndex == 1 ? mContext.getResources().getColor(com.kwad.sdk.R.color.white) : mContext.getResources().getColor(R.color.alpha_50_black));

        CommonUtils.setViewSelectorBg(tabNight, 1,
                typeIndex == 2 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 2 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 2 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                typeIndex == 2 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                CommonUtils.dip2px(mContext, 4.0f));
        tabNight.setTextColor(typeIndex == 2 ? mContext.getResources().getColor(com.kwad.sdk.R.color.white) : mContext.getResources().getColor(R.color.alpha_50_black));

        CommonUtils.setViewSelectorBg(tabNoTime, 1,
                typeIndex == 3 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 3 ? AppConstants.theme_IconColor : mContext.getResources().getColor(R.color.line_color),
                typeIndex == 3 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                typeIndex == 3 ? AppConstants.theme_IconColor : mContext.getResources().getColor(com.kwad.sdk.R.color.white),
                CommonUtils.dip2px(mContext, 4.0f));
        tabNoTime.setTextColor(typeIndex == 3 ? mContext.getResources().getColor(com.kwad.sdk.R.color.white) : mContext.getResources().getColor(R.color.alpha_50_black));
    }

    /**
     * A non-negative value is split into wheel positions: 450 gives 450 / 60 = 7 on the hour wheel
     * and 450 % 60 = 30 on the minute wheel, and the box is checked.
     */
    private void updateTimePickers() {
        if (timeMinutes < 0) {
            // With no time set, the wheels start at the device's current hour and minute so the
            // user has a sensible starting point, but the box stays unchecked and confirm will
            // report -1 unless it is checked.
            Calendar curCalendar = Calendar.getInstance();
            hourWheel.setCurrentItem(curCalendar.get(Calendar.HOUR_OF_DAY));
            minuteWheel.setCurrentItem(curCalendar.get(Calendar.MINUTE));
            checkBox.setChecked(false);
        } else {
            hourWheel.setCurrentItem(timeMinutes / 60);
            minuteWheel.setCurrentItem(timeMinutes % 60);
            checkBox.setChecked(true);
        }
        // The wheel color must follow the checkbox state just set, so this always runs last.
        updateWheelColors();
    }

    /**
     * Checked shows the wheels in the theme text color; unchecked greys them to half-transparent
     * black so an unused time looks inactive.
     */
    private void updateWheelColors() {
        if (checkBox.isChecked()) {
            hourWheel.setItemColor(AppConstants.theme_TextColor);
            minuteWheel.setItemColor(AppConstants.theme_TextColor);
        } else {
            hourWheel.setItemColor(mContext.getResources().getColor(R.color.alpha_50_black));
            minuteWheel.setItemColor(mContext.getResources().getColor(R.color.alpha_50_black));
        }
    }

    /**
     * A null listener is allowed; confirm then just closes the dialog without reporting anything.
     */
    public void setOnSelectTypeTimeCycleListener(OnSelectTypeTimeListener listener) {
        this.selectTypeTimeListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Cancel and the dismiss area close without touching the listener. Tab clicks switch the type
     * and load that tab's preset time. The check area only toggles the box; the time itself is
     * read from the wheels only at confirm.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelLayout || v == dismissLayout) {
            this.dismiss();
        } else if (v == confirmLayout) {
            if (selectTypeTimeListener != null) {
                if (checkBox.isChecked()) {
                    // Wheel indexes equal hour and minute, so 15 and 30 give 15 * 60 + 30 = 930.
                    timeMinutes = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem();
                } else {
                    timeMinutes = -1;
                }
                selectTypeTimeListener.onSelectTypeTime(typeIndex, timeMinutes);
            }
            this.dismiss();
        } else if (v == tabMorning) {
            // Tapping the tab that is already selected returns early so the preset does not
            // overwrite a time the user has already dialled in.
            if (typeIndex == 0) {
                return;
            }
            typeIndex = 0;
            updateTypeTabs();
            // Preset of 7:30, which is 450 minutes; afternoon and night below use 930 and 1410.
            timeMinutes = 7 * 60 + 30;
            updateTimePickers();
        } else if (v == tabAfternoon) {
            if (typeIndex == 1) {
                return;
            }
            typeIndex = 1;
            updateTypeTabs();
            timeMinutes = 15 * 60 + 30;
            updateTimePickers();
        } else if (v == tabNight) {
            if (typeIndex == 2) {
                return;
            }
            typeIndex = 2;
            updateTypeTabs();
            timeMinutes = 23 * 60 + 30;
            updateTimePickers();
        } else if (v == tabNoTime) {
            if (typeIndex == 3) {
                return;
            }
            typeIndex = 3;
            updateTypeTabs();
            // The no-time tab clears the time, so updateTimePickers shows the current clock and
            // unchecks the box; the check area can still re-check it, and confirm then reports
            // type 3 with a time.
            timeMinutes = -1;
            updateTimePickers();
        } else if (v == checkLayout) {
            // Toggling only recolors the wheels; timeMinutes is left as is until confirm
            // recomputes it.
            checkBox.setChecked(!checkBox.isChecked());
            updateWheelColors();
        }
    }

    /**
     * Receives the type index 0..3 and minutes since midnight, or -1 when the box was unchecked.
     */
    public interface OnSelectTypeTimeListener {
        void onSelectTypeTime(int typeIndex, int timeMinutes);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        }

    }

}
