package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

/**
 * Binding whose root is a RelativeLayout. getRoot() and rlRoot return the same view.
 */
public final class ActivityXiaomiTokenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvTitle;

    private ActivityXiaomiTokenBinding(@NonNull RelativeLayout rootView,
            @NonNull ETIconButtonTextView btnBack, @NonNull LinearLayout llContent,
            @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNav,
            @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.llContent = llContent;
        this.loadingView = loadingView;
        this.rlNav = rlNav;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXiaomiTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXiaomiTokenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. If attachToParent is true, the view is added to parent
        // before bind runs, so it stays attached when bind throws. parent must be non-null in that
        // case.
        View root = inflater.inflate(2131493003, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXiaomiTokenBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing and reports its resource name.
        int id;
        missingId: {
            // id is updated before each lookup so the thrown message names the view that was
            // missing.
            id = 2131296972;
            ETIconButtonTextView btnBack = rootView.findViewById(2131296972);
            if (btnBack == null) {
                break missingId;
            }

            id = 2131299135;
            LinearLayout llContent = rootView.findViewById(2131299135);
            if (llContent == null) {
                break missingId;
            }

            id = 2131299470;
            LoadingView loadingView = rootView.findViewById(2131299470);
            if (loadingView == null) {
                break missingId;
            }

            id = 2131299952;
            RelativeLayout rlNav = rootView.findViewById(2131299952);
            if (rlNav == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root of another type fails with
            // ClassCastException instead of the missing-view error.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = 2131301189;
            TextView tvTitle = rootView.findViewById(2131301189);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityXiaomiTokenBinding((RelativeLayout) rootView, btnBack, llContent,
                    loadingView, rlNav, rlRoot, tvTitle);
        }
        // This is reached only after a break, with id set to the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
