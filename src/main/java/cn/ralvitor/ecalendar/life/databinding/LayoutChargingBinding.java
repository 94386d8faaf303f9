/*
 * Holds typed references to the views of the layout_charging layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the tree and passes it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind looks up twenty-nine ids under the root in a fixed
 * order. It stops at the first absent one and throws with its resource name; otherwise it hands
 * every view to the private constructor. The root is kept only in the private field behind
 * getRoot; no public field is assigned from it directly.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor is private and bind is its only caller, so once an instance exists each public
 * field holds a view that bind found, and none is reassigned.
 */
public final class LayoutChargingBinding implements ViewBinding {
    /**
     * Outermost view of the tree, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aqiTextView;

    @NonNull
    public final TextView areaTextView;

    @NonNull
    public final TextView dateInfoView;

    @NonNull
    public final ImageView ivBattery;

    /**
     * The three GifImageView fields need that imported class at their ids in the layout.
     * findViewById's result is cast to the declared type on assignment, so a different view class
     * there makes bind throw ClassCastException rather than report a missing id.
     */
    @NonNull
    public final GifImageView ivChargeJuanliu;

    @NonNull
    public final GifImageView ivChargeLianxu;

    @NonNull
    public final GifImageView ivChargeQuick;

    @NonNull
    public final ImageView ivMaohao;

    /**
     * There is one ImageView tip view each for the juanliu, lianxu and quick names, matching the
     * RelativeLayout and TextView fields that carry the same names.
     */
    @NonNull
    public final ImageView juanliuChargeTipView;

    @NonNull
    public final ImageView lianxuChargeTipView;

    @NonNull
    public final ImageView quickChargeTipView;

    /**
     * The three RelativeLayout fields require that class at their ids; any other view type fails
     * the cast in bind.
     */
    @NonNull
    public final RelativeLayout rlJuanliuCharge;

    @NonNull
    public final RelativeLayout rlLianxuCharge;

    @NonNull
    public final RelativeLayout rlQuickCharge;

    /**
     * timeContainer and weatherContainer are ConstraintLayouts like the root, but bind finds them
     * by id instead of taking the root itself.
     */
    @NonNull
    public final ConstraintLayout timeContainer;

    @NonNull
    public final TextView timeHourView;

    @NonNull
    public final TextView timeMinuteView;

    /**
     * Typed as plain View, so any view class at todayEntryView satisfies bind; callers must cast
     * it themselves to reach subclass methods.
     */
    @NonNull
    public final View todayEntryView;

    @NonNull
    public final TextView tvBatteryPercent;

    @NonNull
    public final TextView tvChargeScrollHint;

    @NonNull
    public final TextView tvCharging;

    @NonNull
    public final TextView tvJuanliuCharge;

    @NonNull
    public final TextView tvLastTime;

    @NonNull
    public final TextView tvLianxuCharge;

    @NonNull
    public final TextView tvQuickCharge;

    @NonNull
    public final ConstraintLayout weatherContainer;

    @NonNull
    public final ETNetworkCustomView weatherIconView;

    @NonNull
    public final TextView weatherTextView;

    /**
     * zuohuaContainer is last in bind's lookup order, so it is reported missing only when all
     * twenty-eight views before it were found.
     */
    @NonNull
    public final FrameLayout zuohuaContainer;

    /**
     * Only stores its arguments and checks nothing, relying on bind to have rejected nulls first.
     */
    private LayoutChargingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aqiTextView,
            @NonNull TextView areaTextView, @NonNull TextView dateInfoView,
            @NonNull ImageView ivBattery, @NonNull GifImageView ivChargeJuanliu,
            @NonNull GifImageView ivChargeLianxu, @NonNull GifImageView ivChargeQuick,
            @NonNull ImageView ivMaohao, @NonNull ImageView juanliuChargeTipView,
            @NonNull ImageView lianxuChargeTipView, @NonNull ImageView quickChargeTipView,
            @NonNull RelativeLayout rlJuanliuCharge, @NonNull RelativeLayout rlLianxuCharge,
            @NonNull RelativeLayout rlQuickCharge, @NonNull ConstraintLayout timeContainer,
            @NonNull TextView timeHourView, @NonNull TextView timeMinuteView,
            @NonNull View todayEntryView, @NonNull TextView tvBatteryPercent,
            @NonNull TextView tvChargeScrollHint, @NonNull TextView tvCharging,
            @NonNull TextView tvJuanliuCharge, @NonNull TextView tvLastTime,
            @NonNull TextView tvLianxuCharge, @NonNull TextView tvQuickCharge,
            @NonNull ConstraintLayout weatherContainer, @NonNull ETNetworkCustomView weatherIconView,
            @NonNull TextView weatherTextView, @NonNull FrameLayout zuohuaContainer) {
        this.rootView = rootView;
        this.aqiTextView = aqiTextView;
        this.areaTextView = areaTextView;
        this.dateInfoView = dateInfoView;
        this.ivBattery = ivBattery;
        this.ivChargeJuanliu = ivChargeJuanliu;
        this.ivChargeLianxu = ivChargeLianxu;
        this.ivChargeQuick = ivChargeQuick;
        this.ivMaohao = ivMaohao;
        this.juanliuChargeTipView = juanliuChargeTipView;
        this.lianxuChargeTipView = lianxuChargeTipView;
        this.quickChargeTipView = quickChargeTipView;
        this.rlJuanliuCharge = rlJuanliuCharge;
        this.rlLianxuCharge = rlLianxuCharge;
        this.rlQuickCharge = rlQuickCharge;
        this.timeContainer = timeContainer;
        this.timeHourView = timeHourView;
        this.timeMinuteView = timeMinuteView;
        this.todayEntryView = todayEntryView;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvChargeScrollHint = tvChargeScrollHint;
        this.tvCharging = tvCharging;
        this.tvJuanliuCharge = tvJuanliuCharge;
        this.tvLastTime = tvLastTime;
        this.tvLianxuCharge = tvLianxuCharge;
        this.tvQuickCharge = tvQuickCharge;
        this.weatherContainer = weatherContainer;
        this.weatherIconView = weatherIconView;
        this.weatherTextView = weatherTextView;
        this.zuohuaContainer = zuohuaContainer;
    }

    /**
     * Returns the ConstraintLayout that bind received, which is the view to add to a parent or set
     * as content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent, the root's layout_ attributes cannot
     * become layout params, and nothing is attached.
     */
    @NonNull
    public static LayoutChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static LayoutChargingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params for the
        // root, and the explicit addView below does any attaching.
        View root = inflater.inflate(R.layout.layout_charging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if an id is missing, the exception is thrown with the
        // root already inside parent.
        return bind(root);
    }

    /**
     * rootView need not come from inflate; any tree whose root is a ConstraintLayout and that
     * contains all twenty-nine ids works. The lookups stop at the first null.
     */
    @NonNull
    public static LayoutChargingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A break from anywhere in this block lands after it, at the exception; only the return at
        // the block's end exits normally.
        missingId: {
            // For example, with only ivBattery absent, the first three lookups succeed, id is left
            // at R.id.ivBattery, and the remaining twenty-five views are never looked up.
            id = R.id.aqiTextView;
            TextView aqiTextView = rootView.findViewById(R.id.aqiTextView);
            if (aqiTextView == null) {
                break missingId;
            }

            id = R.id.areaTextView;
            TextView areaTextView = rootView.findViewById(R.id.areaTextView);
            if (areaTextView == null) {
                break missingId;
            }

            id = R.id.dateInfoView;
            TextView dateInfoView = rootView.findViewById(R.id.dateInfoView);
            if (dateInfoView == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            ImageView ivBattery = rootView.findViewById(R.id.ivBattery);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_charge_juanliu;
            GifImageView ivChargeJuanliu = rootView.findViewById(R.id.iv_charge_juanliu);
            if (ivChargeJuanliu == null) {
                break missingId;
            }

            id = R.id.iv_charge_lianxu;
            GifImageView ivChargeLianxu = rootView.findViewById(R.id.iv_charge_lianxu);
            if (ivChargeLianxu == null) {
                break missingId;
            }

            id = R.id.iv_charge_quick;
            GifImageView ivChargeQuick = rootView.findViewById(R.id.iv_charge_quick);
            if (ivChargeQuick == null) {
                break missingId;
            }

            id = R.id.ivMaohao;
            ImageView ivMaohao = rootView.findViewById(R.id.ivMaohao);
            if (ivMaohao == null) {
                break missingId;
            }

            id = R.id.juanliuChargeTipView;
            ImageView juanliuChargeTipView = rootView.findViewById(R.id.juanliuChargeTipView);
            if (juanliuChargeTipView == null) {
                break missingId;
            }

            id = R.id.lianxuChargeTipView;
            ImageView lianxuChargeTipView = rootView.findViewById(R.id.lianxuChargeTipView);
            if (lianxuChargeTipView == null) {
                break missingId;
            }

            id = R.id.quickChargeTipView;
            ImageView quickChargeTipView = rootView.findViewById(R.id.quickChargeTipView);
            if (quickChargeTipView == null) {
                break missingId;
            }

            id = R.id.rl_juanliu_charge;
            RelativeLayout rlJuanliuCharge = rootView.findViewById(R.id.rl_juanliu_charge);
            if (rlJuanliuCharge == null) {
                break missingId;
            }

            id = R.id.rl_lianxu_charge;
            RelativeLayout rlLianxuCharge = rootView.findViewById(R.id.rl_lianxu_charge);
            if (rlLianxuCharge == null) {
                break missingId;
            }

            id = R.id.rl_quick_charge;
            RelativeLayout rlQuickCharge = rootView.findViewById(R.id.rl_quick_charge);
            if (rlQuickCharge == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            ConstraintLayout timeContainer = rootView.findViewById(R.id.timeContainer);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.timeHourView;
            TextView timeHourView = rootView.findViewById(R.id.timeHourView);
            if (timeHourView == null) {
                break missingId;
            }

            id = R.id.timeMinuteView;
            TextView timeMinuteView = rootView.findViewById(R.id.timeMinuteView);
            if (timeMinuteView == null) {
                break missingId;
            }

            id = R.id.todayEntryView;
            View todayEntryView = rootView.findViewById(R.id.todayEntryView);
            if (todayEntryView == null) {
                break missingId;
            }

            id = R.id.tv_battery_percent;
            TextView tvBatteryPercent = rootView.findViewById(R.id.tv_battery_percent);
            if (tvBatteryPercent == null) {
                break missingId;
            }

            id = R.id.tv_charge_scroll_hint;
            TextView tvChargeScrollHint = rootView.findViewById(R.id.tv_charge_scroll_hint);
            if (tvChargeScrollHint == null) {
                break missingId;
            }

            id = R.id.tv_charging;
            TextView tvCharging = rootView.findViewById(R.id.tv_charging);
            if (tvCharging == null) {
                break missingId;
            }

            id = R.id.tv_juanliu_charge;
            TextView tvJuanliuCharge = rootView.findViewById(R.id.tv_juanliu_charge);
            if (tvJuanliuCharge == null) {
                break missingId;
            }

            id = R.id.tv_last_time;
            TextView tvLastTime = rootView.findViewById(R.id.tv_last_time);
            if (tvLastTime == null) {
                break missingId;
            }

            id = R.id.tv_lianxu_charge;
            TextView tvLianxuCharge = rootView.findViewById(R.id.tv_lianxu_charge);
            if (tvLianxuCharge == null) {
                break missingId;
            }

            id = R.id.tv_quick_charge;
            TextView tvQuickCharge = rootView.findViewById(R.id.tv_quick_charge);
            if (tvQuickCharge == null) {
                break missingId;
            }

            id = R.id.weatherContainer;
            ConstraintLayout weatherContainer = rootView.findViewById(R.id.weatherContainer);
            if (weatherContainer == null) {
                break missingId;
            }

            id = R.id.weatherIconView;
            ETNetworkCustomView weatherIconView = rootView.findViewById(R.id.weatherIconView);
            if (weatherIconView == null) {
                break missingId;
            }

            id = R.id.weatherTextView;
            TextView weatherTextView = rootView.findViewById(R.id.weatherTextView);
            if (weatherTextView == null) {
                break missingId;
            }

            id = R.id.zuohuaContainer;
            FrameLayout zuohuaContainer = rootView.findViewById(R.id.zuohuaContainer);
            if (zuohuaContainer == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned views. The root cast to
            // ConstraintLayout still throws ClassCastException if the root is another type, even
            // though every child was found.
            return new LayoutChargingBinding((ConstraintLayout) rootView, aqiTextView, areaTextView,
                    dateInfoView, ivBattery, ivChargeJuanliu, ivChargeLianxu, ivChargeQuick,
                    ivMaohao, juanliuChargeTipView, lianxuChargeTipView, quickChargeTipView,
                    rlJuanliuCharge, rlLianxuCharge, rlQuickCharge, timeContainer, timeHourView,
                    timeMinuteView, todayEntryView, tvBatteryPercent, tvChargeScrollHint, tvCharging,
                    tvJuanliuCharge, tvLastTime, tvLianxuCharge, tvQuickCharge, weatherContainer,
                    weatherIconView, weatherTextView, zuohuaContainer);
        }
        // getResourceName turns the saved int id into its package:id/name form; when
        // zuohuaContainer alone is absent, the name ends in id/zuohuaContainer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
