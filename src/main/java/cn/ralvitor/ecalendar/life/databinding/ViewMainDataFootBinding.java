/*
 * Binds the footer layout, whose root is a RelativeLayout, to a CustomCircleView point, two
 * RelativeLayout containers and a number text view. bind finds and checks all four children before
 * it builds the binding. Both inflate overloads delegate to bind after inflating, so a layout that
 * lacks a required ID fails the same way on either path.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewMainDataFootBinding implements ViewBinding {
    @NonNull
    public final CustomCircleView ccvPoint;
    @NonNull
    public final RelativeLayout flRefreshIcon;
    @NonNull
    public final RelativeLayout rlContentFoot;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvNum;

    private ViewMainDataFootBinding(@NonNull RelativeLayout relativeLayout, @NonNull CustomCircleView customCircleView, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.ccvPoint = customCircleView;
        this.flRefreshIcon = relativeLayout2;
        this.rlContentFoot = relativeLayout3;
        this.tvNum = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks ccv_point, fl_refresh_icon, rl_content_foot and tv_num in that order, setting i
     * before each lookup; for example, if only tv_num is missing, all three earlier lookups
     * succeed and the exception names tv_num.
     */
    @NonNull
    public static ViewMainDataFootBinding bind(@NonNull View view) {
        int i = R.id.ccv_point;
        CustomCircleView customCircleView = (CustomCircleView) view.findViewById(R.id.ccv_point);
        if (customCircleView != null) {
            i = R.id.fl_refresh_icon;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.fl_refresh_icon);
            if (relativeLayout != null) {
                i = R.id.rl_content_foot;
                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_content_foot);
                if (relativeLayout2 != null) {
                    i = R.id.tv_num;
                    TextView textView = (TextView) view.findViewById(R.id.tv_num);
                    if (textView != null) {
                        // The root cast happens only after every child is found, so a root of the
                        // wrong type raises ClassCastException at this point and not the
                        // missing-view exception.
                        return new ViewMainDataFootBinding((RelativeLayout) view, customCircleView, relativeLayout, relativeLayout2, textView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewMainDataFootBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewMainDataFootBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so bind always receives the layout root instead of the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.view_main_data_foot, viewGroup, false);
        // A true flag with a null parent would fail, because addView is called on the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
