/*
 * Binds the fragment_clock layout, whose RelativeLayout root holds fourteen required child views,
 * among them a MyListView and two CountDownNumberView instances. inflate creates the tree from
 * resources and passes it to bind, and bind may also be called on a tree that already exists. bind
 * looks up each id in a fixed order and keeps the current id, so the first missing one can be
 * named in the thrown exception. Only when every lookup succeeds does it build the binding, whose
 * fields are all final.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notice.CountDownNumberView;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class FragmentClockBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed LinearLayout, so the view under img_alarm_tip must be a LinearLayout or a subclass,
     * otherwise the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout imgAlarmTip;
    @NonNull
    public final ImageView ivBottomLine;
    @NonNull
    public final LinearLayout llDaojishiArea;
    @NonNull
    public final LinearLayout llDistance;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final MyListView lvAlarm;
    /**
     * Also a LinearLayout, so the view under rl_login must match this type for the cast of the
     * lookup result to succeed.
     */
    @NonNull
    public final LinearLayout rlLogin;
    @NonNull
    public final TextView textView;
    /**
     * The hour and minute fields both use CountDownNumberView, so their layout entries must be
     * that class or a subclass.
     */
    @NonNull
    public final CountDownNumberView tvAlarmDistanceTimeHour;
    @NonNull
    public final CountDownNumberView tvAlarmDistanceTimeMin;
    @NonNull
    public final TextView tvAlarmDistanceTimeTitle;
    @NonNull
    public final TextView tvHourStr;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvMinStr;

    /**
     * The parameter order must match bind's constructor call. Several arguments share the
     * LinearLayout or TextView type, so a swap would still compile and bind views to the wrong
     * fields.
     */
    private FragmentClockBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout imgAlarmTip, @NonNull ImageView ivBottomLine, @NonNull LinearLayout llDaojishiArea, @NonNull LinearLayout llDistance, @NonNull LinearLayout llLogin, @NonNull MyListView lvAlarm, @NonNull LinearLayout rlLogin, @NonNull TextView textView, @NonNull CountDownNumberView tvAlarmDistanceTimeHour, @NonNull CountDownNumberView tvAlarmDistanceTimeMin, @NonNull TextView tvAlarmDistanceTimeTitle, @NonNull TextView tvHourStr, @NonNull TextView tvLogin, @NonNull TextView tvMinStr) {
        this.rootView = rootView;
        this.imgAlarmTip = imgAlarmTip;
        this.ivBottomLine = ivBottomLine;
        this.llDaojishiArea = llDaojishiArea;
        this.llDistance = llDistance;
        this.llLogin = llLogin;
        this.lvAlarm = lvAlarm;
        this.rlLogin = rlLogin;
        this.textView = textView;
        this.tvAlarmDistanceTimeHour = tvAlarmDistanceTimeHour;
        this.tvAlarmDistanceTimeMin = tvAlarmDistanceTimeMin;
        this.tvAlarmDistanceTimeTitle = tvAlarmDistanceTimeTitle;
        this.tvHourStr = tvHourStr;
        this.tvLogin = tvLogin;
        this.tvMinStr = tvMinStr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_clock, parent, false);
        // addView is called directly on parent, so parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClockBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the failing id is still available after the labelled
        // block ends.
        int id;
        // Leaving this block by break is the only path to the throw below. For example, if
        // lv_alarm is missing, the first five lookups pass, id becomes R.id.lv_alarm, its lookup
        // returns null, and the message names lv_alarm even if tv_login is also absent.
        missingId: {
            id = R.id.img_alarm_tip;
            LinearLayout imgAlarmTip = rootView.findViewById(id);
            if (imgAlarmTip == null) {
                break missingId;
            }
            id = R.id.iv_bottom_line;
            ImageView ivBottomLine = rootView.findViewById(id);
            if (ivBottomLine == null) {
                break missingId;
            }
            id = R.id.ll_daojishi_area;
            LinearLayout llDaojishiArea = rootView.findViewById(id);
            if (llDaojishiArea == null) {
                break missingId;
            }
            id = R.id.ll_distance;
            LinearLayout llDistance = rootView.findViewById(id);
            if (llDistance == null) {
                break missingId;
            }
            id = R.id.ll_login;
            LinearLayout llLogin = rootView.findViewById(id);
            if (llLogin == null) {
                break missingId;
            }
            id = R.id.lv_alarm;
            MyListView lvAlarm = rootView.findViewById(id);
            if (lvAlarm == null) {
                break missingId;
            }
            id = R.id.rl_login;
            LinearLayout rlLogin = rootView.findViewById(id);
            if (rlLogin == null) {
                break missingId;
            }
            // The id is spelled textView in camel case, unlike the snake_case ids around it, and
            // the lookup must use that exact resource name.
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.tv_alarm_distance_time_hour;
            CountDownNumberView tvAlarmDistanceTimeHour = rootView.findViewById(id);
            if (tvAlarmDistanceTimeHour == null) {
                break missingId;
            }
            id = R.id.tv_alarm_distance_time_min;
            CountDownNumberView tvAlarmDistanceTimeMin = rootView.findViewById(id);
            if (tvAlarmDistanceTimeMin == null) {
                break missingId;
            }
            id = R.id.tv_alarm_distance_time_title;
            TextView tvAlarmDistanceTimeTitle = rootView.findViewById(id);
            if (tvAlarmDistanceTimeTitle == null) {
                break missingId;
            }
            id = R.id.tv_hour_str;
            TextView tvHourStr = rootView.findViewById(id);
            if (tvHourStr == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.tv_min_str;
            TextView tvMinStr = rootView.findViewById(id);
            if (tvMinStr == null) {
                break missingId;
            }

            // The root is cast only after all fourteen children are found, so a root that is not a
            // RelativeLayout throws ClassCastException rather than the missing-view error.
            return new FragmentClockBinding((RelativeLayout) rootView, imgAlarmTip, ivBottomLine,
                    llDaojishiArea, llDistance, llLogin, lvAlarm, rlLogin, textView,
                    tvAlarmDistanceTimeHour, tvAlarmDistanceTimeMin, tvAlarmDistanceTimeTitle,
                    tvHourStr, tvLogin, tvMinStr);
        }
        // getResourceName turns the int id into its full package:type/entry name so the failing
        // view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never get a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
