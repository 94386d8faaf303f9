/*
 * Gives typed access to the views of one activity layout with a RelativeLayout root. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up five views by ID in
 * order, takes the root as a sixth, and calls the private constructor only when none is missing,
 * so rlRoot and getRoot return the same object.
 */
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
import cn.ralvitor.ecalendar.life.R;

public final class ActivityXiaomiTokenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Comes from R.id.ib_back rather than an ID named after the field.
     */
    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    /**
     * Filled from the root view itself, not by ID, so it is the same object getRoot returns.
     */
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
        // Inflated without attaching so the result is the layout's own root; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_xiaomi_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXiaomiTokenBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing and reports its resource name.
        int id;
        // Lookups stop at the first null, with id on that view's ID: if llContent is absent,
        // loading_view, rlNav and tvTitle are never looked up and the message names llContent.
        missingId: {
            id = R.id.ib_back;
            ETIconButtonTextView btnBack = rootView.findViewById(R.id.ib_back);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(R.id.llContent);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rlNav;
            RelativeLayout rlNav = rootView.findViewById(R.id.rlNav);
            if (rlNav == null) {
                break missingId;
            }

            // Uses the root directly, so there is no null check and no change to id; it throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views.
            return new ActivityXiaomiTokenBinding((RelativeLayout) rootView, btnBack, llContent,
                    loadingView, rlNav, rlRoot, tvTitle);
        }
        // Turns the failed integer ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
