/*
 * Binds the main_monthview2_n layout: a RelativeLayout root holding a background
 * ETNetworkImageView, a MyFlowViewHorizontal and a WeekTitleView. bind finds the three children in
 * that order and builds the binding only when all of them exist. The inflate overloads create the
 * hierarchy, optionally add it to a parent, and hand it to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.WeekTitleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class MainMonthview2Binding implements ViewBinding {
    @NonNull
    public final ETNetworkImageView ivCalendarBg;
    @NonNull
    public final MyFlowViewHorizontal myflowview;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final WeekTitleView weektitleview;

    private MainMonthview2Binding(@NonNull RelativeLayout relativeLayout, @NonNull ETNetworkImageView eTNetworkImageView, @NonNull MyFlowViewHorizontal myFlowViewHorizontal, @NonNull WeekTitleView weekTitleView) {
        this.rootView = relativeLayout;
        this.ivCalendarBg = eTNetworkImageView;
        this.myflowview = myFlowViewHorizontal;
        this.weektitleview = weekTitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainMonthview2Binding bind(@NonNull View view) {
        // i follows the lookup order iv_calendar_bg, myflowview, weektitleview. If myflowview is
        // missing, i already holds R.id.myflowview when the nested checks fall through, so the
        // exception names that view.
        int i = R.id.iv_calendar_bg;
        ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(R.id.iv_calendar_bg);
        if (eTNetworkImageView != null) {
            i = R.id.myflowview;
            MyFlowViewHorizontal myFlowViewHorizontal = (MyFlowViewHorizontal) view.findViewById(R.id.myflowview);
            if (myFlowViewHorizontal != null) {
                i = R.id.weektitleview;
                WeekTitleView weekTitleView = (WeekTitleView) view.findViewById(R.id.weektitleview);
                if (weekTitleView != null) {
                    // The root must be a RelativeLayout for this cast to succeed. The arguments
                    // follow the constructor order: root, background image, flow view, week title.
                    return new MainMonthview2Binding((RelativeLayout) view, eTNetworkImageView, myFlowViewHorizontal, weekTitleView);
                }
            }
        }
        // Reached only when one of the three lookups returned null. A child of the wrong class
        // fails earlier, in its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MainMonthview2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainMonthview2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so viewGroup only supplies LayoutParams. When z is true, the
        // view is added to viewGroup below, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.main_monthview2_n, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
