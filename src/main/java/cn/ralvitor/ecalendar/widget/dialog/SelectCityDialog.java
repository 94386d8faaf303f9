/*
 * A full-width dialog anchored to the bottom of the screen that lets the user pick one city from a
 * cyclic wheel and hands the pick to a listener. The constructor inflates the layout, binds its
 * views and sets up the wheel. setData then fills the wheel with city names and preselects one.
 * Scrolling the wheel updates selectedCity through onChanged, and the confirm click passes that
 * city to the CitySelectListener and then dismisses. If setData has never received a non-empty
 * list, confirming passes null, because selectedCity starts unset.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardLimitBean;
import cn.ralvitor.ecalendar.tools.wheel.ArrayWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

import java.util.List;

public class SelectCityDialog extends BaseScaleDialog implements OnWheelChangedListener {
    @BindView(R.id.wv_snooze) WheelView mWvSnooze;
    @BindView(R.id.dialog_icon_close) TextView mDialogIconClose;
    @BindView(R.id.dialog_icon_sure) TextView mDialogIconSure;

    private CitySelectListener dialogListener;
    /**
     * Holds the city currently under the wheel; setData and onChanged set it, and the confirm
     * click passes it on as is.
     */
    CalendarCardLimitBean.LimitCityListBean selectedCity;
    /**
     * Item order matches the wheel adapter's array, so a wheel index can be used directly as a
     * list index.
     */
    List<CalendarCardLimitBean.LimitCityListBean> cities;

    public interface CitySelectListener {
        void onCitySelect(CalendarCardLimitBean.LimitCityListBean city);
    }

    public SelectCityDialog(@NonNull Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_calendarcard_filter_city, null, false);
        // Binding against the inflated view rather than the dialog works before setContentView, so
        // initView can use mWvSnooze straight away.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        initView();
    }

    private void initView() {
        // Registering this class as the change listener keeps selectedCity in step with every
        // scroll of the wheel.
        mWvSnooze.addChangingListener(this);
        mWvSnooze.setVisibleItems(5);
        mWvSnooze.setCyclic(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.sharedialogstyle);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            // Makes the dialog as wide as the display in pixels and pins it to the bottom; for
            // example, a 1080 px wide display gives lp.width 1080.
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Until setData has stored a list, scroll events are ignored.
        if (cities != null) selectedCity = cities.get(newValue);
    }

    @OnClick({R.id.dialog_layout_close, R.id.dialog_layout_sure})
    public void onViewClicked(View view) {
        // Close only dismisses; sure notifies the optional listener first, then dismisses.
        switch (view.getId()) {
            case R.id.dialog_layout_close:
                dismiss();
                break;
            case R.id.dialog_layout_sure:
                if (dialogListener != null) {
                    dialogListener.onCitySelect(selectedCity);
                }
                dismiss();
                break;
        }
    }

    /**
     * A null or empty list still replaces the cities field but leaves the wheel and selectedCity
     * as they were.
     */
    public void setData(List<CalendarCardLimitBean.LimitCityListBean> cities, String selectCityName) {
        this.cities = cities;
        if (cities != null && cities.size() > 0) {
            // Stays 0 when selectCityName is empty or null or matches no name. Because the loop
            // does not stop at a match, the last duplicate wins: for names A, B, A and "A", index
            // ends at 2.
            int index = 0;
            String[] cityArr = new String[this.cities.size()];
            for (int i = 0; i < this.cities.size(); i++) {
                String cityName = this.cities.get(i).getCity_name();
                cityArr[i] = cityName;
                if (!StringUtils.isEmptyOrNull(selectCityName) && !StringUtils.isEmptyOrNull(cityName)) {
                    if (cityName.equals(selectCityName)) {
                        index = i;
                    }
                }
            }
            mWvSnooze.setAdapter(new ArrayWheelAdapter<>(cityArr));
            // Set directly so that confirming without scrolling still reports the preselected
            // city.
            selectedCity = this.cities.get(index);
            mWvSnooze.setCurrentItem(index);
        }

    }

    /**
     * Only one listener is kept; each call replaces it, and null turns notification off.
     */
    public void setOnDialogOptionListener(CitySelectListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setTheme() {
        mWvSnooze.setItemColor(AppConstants.theme_TextColor);
        mDialogIconClose.setBackgroundColor(AppConstants.theme_IconColor);
        mDialogIconSure.setBackgroundColor(AppConstants.theme_IconColor);
    }

}
