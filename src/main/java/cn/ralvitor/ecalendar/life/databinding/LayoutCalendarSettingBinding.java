/*
 * Holds typed references to the views of the layout_calendar_setting layout, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each required id in a fixed order and passes the results to the private
 * constructor. bind can also wrap a tree inflated elsewhere. The root must be a LinearLayout, and
 * it is stored twice: in the private root and in linearLayout1. If any looked-up view is absent,
 * no binding is created and bind throws with that id's resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

/**
 * The constructor is private and bind is its only caller, so once an instance exists every field
 * has been checked or taken from the root, and none is reassigned.
 */
public final class LayoutCalendarSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as linearLayout1, because bind passes the cast
     * root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETIconButtonTextView buttonBack;

    @NonNull
    public final CheckBox checkBoxSettingsLandscapeweek;

    @NonNull
    public final CheckBox checkBoxSettingsWeekfirst;

    @NonNull
    public final LinearLayout layoutSelect1;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayoutSettingsLandscapeweek;

    @NonNull
    public final LinearLayout linearLayoutSettingsSystemCalendar;

    @NonNull
    public final LinearLayout linearLayoutSettingsWeekFirstDay;

    @NonNull
    public final LinearLayout llChooseFestival;

    @NonNull
    public final LinearLayout llShowRecord;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView tvCalendarShowType;

    @NonNull
    public final TextView tvFesWhere;

    private LayoutCalendarSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ETIconButtonTextView buttonBack, @NonNull CheckBox checkBoxSettingsLandscapeweek,
            @NonNull CheckBox checkBoxSettingsWeekfirst, @NonNull LinearLayout layoutSelect1,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayoutSettingsLandscapeweek,
            @NonNull LinearLayout linearLayoutSettingsSystemCalendar,
            @NonNull LinearLayout linearLayoutSettingsWeekFirstDay, @NonNull LinearLayout llChooseFestival,
            @NonNull LinearLayout llShowRecord, @NonNull TextView textView1,
            @NonNull TextView tvCalendarShowType, @NonNull TextView tvFesWhere) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.checkBoxSettingsLandscapeweek = checkBoxSettingsLandscapeweek;
        this.checkBoxSettingsWeekfirst = checkBoxSettingsWeekfirst;
        this.layoutSelect1 = layoutSelect1;
        this.linearLayout1 = linearLayout1;
        this.linearLayoutSettingsLandscapeweek = linearLayoutSettingsLandscapeweek;
        this.linearLayoutSettingsSystemCalendar = linearLayoutSettingsSystemCalendar;
        this.linearLayoutSettingsWeekFirstDay = linearLayoutSettingsWeekFirstDay;
        this.llChooseFestival = llChooseFestival;
        this.llShowRecord = llShowRecord;
        this.textView1 = textView1;
        this.tvCalendarShowType = tvCalendarShowType;
        this.tvFesWhere = tvFesWhere;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent, the root's layout_ attributes get no
     * layout params and the root stays unattached.
     */
    @NonNull
    public static LayoutCalendarSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutCalendarSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // inflater from adding it, so the addView below does the only attaching.
        View root = inflater.inflate(R.layout.layout_calendar_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order the fields are declared, and the first one not found ends the
     * search, so later ids are not checked. The root is cast to LinearLayout only at the return.
     */
    @NonNull
    public static LayoutCalendarSettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A break from anywhere in this labeled block skips the return and falls through to the
        // exception, so the return at the block's end is the only normal exit.
        missingId: {
            id = R.id.button_back;
            ETIconButtonTextView buttonBack = rootView.findViewById(R.id.button_back);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.checkBoxSettings_landscapeweek;
            CheckBox checkBoxSettingsLandscapeweek = rootView.findViewById(R.id.checkBoxSettings_landscapeweek);
            if (checkBoxSettingsLandscapeweek == null) {
                break missingId;
            }

            id = R.id.checkBoxSettings_weekfirst;
            CheckBox checkBoxSettingsWeekfirst = rootView.findViewById(R.id.checkBoxSettings_weekfirst);
            if (checkBoxSettingsWeekfirst == null) {
                break missingId;
            }

            id = R.id.layout_select1;
            LinearLayout layoutSelect1 = rootView.findViewById(R.id.layout_select1);
            if (layoutSelect1 == null) {
                break missingId;
            }

            // The root itself is used here, with no findViewById and no null check, and id is left
            // unchanged for this step.
            LinearLayout linearLayout1 = (LinearLayout) rootView;

            id = R.id.linearLayoutSettings_landscapeweek;
            LinearLayout linearLayoutSettingsLandscapeweek = rootView.findViewById(R.id.linearLayoutSettings_landscapeweek);
            if (linearLayoutSettingsLandscapeweek == null) {
                break missingId;
            }

            id = R.id.linearLayoutSettings_systemCalendar;
            LinearLayout linearLayoutSettingsSystemCalendar = rootView.findViewById(R.id.linearLayoutSettings_systemCalendar);
            if (linearLayoutSettingsSystemCalendar == null) {
                break missingId;
            }

            id = R.id.linearLayoutSettings_weekFirstDay;
            LinearLayout linearLayoutSettingsWeekFirstDay = rootView.findViewById(R.id.linearLayoutSettings_weekFirstDay);
            if (linearLayoutSettingsWeekFirstDay == null) {
                break missingId;
            }

            id = R.id.ll_choose_festival;
            LinearLayout llChooseFestival = rootView.findViewById(R.id.ll_choose_festival);
            if (llChooseFestival == null) {
                break missingId;
            }

            id = R.id.ll_show_record;
            LinearLayout llShowRecord = rootView.findViewById(R.id.ll_show_record);
            if (llShowRecord == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = rootView.findViewById(R.id.textView1);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.tv_calendar_show_type;
            TextView tvCalendarShowType = rootView.findViewById(R.id.tv_calendar_show_type);
            if (tvCalendarShowType == null) {
                break missingId;
            }

            id = R.id.tv_fes_where;
            TextView tvFesWhere = rootView.findViewById(R.id.tv_fes_where);
            if (tvFesWhere == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view; a root of another type fails the
            // cast here with ClassCastException.
            return new LayoutCalendarSettingBinding((LinearLayout) rootView, buttonBack,
                    checkBoxSettingsLandscapeweek, checkBoxSettingsWeekfirst, layoutSelect1,
                    linearLayout1, linearLayoutSettingsLandscapeweek, linearLayoutSettingsSystemCalendar,
                    linearLayoutSettingsWeekFirstDay, llChooseFestival, llShowRecord, textView1,
                    tvCalendarShowType, tvFesWhere);
        }
        // id still holds the failing lookup. For example, with only tv_fes_where absent,
        // getResourceName gives a name of the form package:id/tv_fes_where, and the message ends
        // with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
