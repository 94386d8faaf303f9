/*
 * Binds the fragment_festival_item layout, rooted in a RelativeLayout, to its ten required child
 * views: one ImageView, two LinearLayouts and seven TextViews. inflate builds the hierarchy and
 * hands the root to bind. bind checks the ten IDs in a fixed order, reports the first absent one
 * by its resource name, and otherwise gives all of them to the private constructor, which only
 * stores them. The fields are final, so an instance keeps pointing at the same views for as long
 * as it is held.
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

public final class FragmentFestivalItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageLine;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDetailDate;

    @NonNull
    public final TextView tvFlag;

    @NonNull
    public final TextView tvHeadYear;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNextTime;

    @NonNull
    public final TextView tvWeekday;

    /**
     * The argument order must match the call in bind. Seven consecutive TextView parameters mean a
     * swapped pair compiles and silently puts text in the wrong view.
     */
    private FragmentFestivalItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageLine, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llHead, @NonNull TextView tvDate, @NonNull TextView tvDetailDate,
            @NonNull TextView tvFlag, @NonNull TextView tvHeadYear, @NonNull TextView tvName,
            @NonNull TextView tvNextTime, @NonNull TextView tvWeekday) {
        this.rootView = rootView;
        this.imageLine = imageLine;
        this.llContent = llContent;
        this.llHead = llHead;
        this.tvDate = tvDate;
        this.tvDetailDate = tvDetailDate;
        this.tvFlag = tvFlag;
        this.tvHeadYear = tvHeadYear;
        this.tvName = tvName;
        this.tvNextTime = tvNextTime;
        this.tvWeekday = tvWeekday;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout parameters, and
     * nothing is attached.
     */
    @NonNull
    public static FragmentFestivalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; passing true with null reaches
     * parent.addView and throws NullPointerException.
     */
    @NonNull
    public static FragmentFestivalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_festival_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFestivalItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves it naming the view just tried.
            // For example, if tv_flag is absent, image_line through tv_detail_date are found, id
            // ends as R.id.tv_flag, and the four later IDs are never checked.
            id = R.id.image_line;
            ImageView imageLine = rootView.findViewById(R.id.image_line);
            if (imageLine == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(R.id.ll_content);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_head;
            LinearLayout llHead = rootView.findViewById(R.id.ll_head);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_detail_date;
            TextView tvDetailDate = rootView.findViewById(R.id.tv_detail_date);
            if (tvDetailDate == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = rootView.findViewById(R.id.tv_flag);
            if (tvFlag == null) {
                break missingId;
            }

            id = R.id.tv_head_year;
            TextView tvHeadYear = rootView.findViewById(R.id.tv_head_year);
            if (tvHeadYear == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_next_time;
            TextView tvNextTime = rootView.findViewById(R.id.tv_next_time);
            if (tvNextTime == null) {
                break missingId;
            }

            id = R.id.tv_weekday;
            TextView tvWeekday = rootView.findViewById(R.id.tv_weekday);
            if (tvWeekday == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The root is cast to RelativeLayout, so
            // calling bind on a root of another type throws ClassCastException here.
            return new FragmentFestivalItemBinding((RelativeLayout) rootView, imageLine, llContent,
                    llHead, tvDate, tvDetailDate, tvFlag, tvHeadYear, tvName, tvNextTime, tvWeekday);
        }
        // getResourceName yields the full name, of the form package:id/entry, which gives a
        // readable message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
