/*
 * Gives typed access to the views of one activity layout whose root is a LinearLayout, unlike the
 * RelativeLayout roots of the other bindings here. inflate creates the layout and passes its root
 * to bind. bind looks up five views by ID in order, takes the root as a sixth, and builds the
 * binding only when all are present, so llRoot and getRoot are the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityZanIstBinding implements ViewBinding {

    /**
     * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts the root to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETIconButtonTextView buttonBack;

    @NonNull
    public final ETListView listviewZan;

    /**
     * Assigned from the root itself rather than by an ID lookup, so it matches getRoot.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final PullToRefreshRelativeLayout pullToRefreshLayout;

    @NonNull
    public final RelativeLayout rlNav;

    private ActivityZanIstBinding(@NonNull LinearLayout rootView,
            @NonNull ETIconButtonTextView buttonBack, @NonNull ETListView listviewZan,
            @NonNull LinearLayout llRoot, @NonNull LoadingView loadingView,
            @NonNull PullToRefreshRelativeLayout pullToRefreshLayout,
            @NonNull RelativeLayout rlNav) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.listviewZan = listviewZan;
        this.llRoot = llRoot;
        this.loadingView = loadingView;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.rlNav = rlNav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZanIstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZanIstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets the root take LayoutParams from parent without being attached, so the
        // layout's root is what comes back; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_zan_ist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityZanIstBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing and reports its resource name.
        int id;
        // Each failed lookup breaks out with id still set to that view's ID. For example, a
        // missing R.id.listview_zan stops the search before loadingView, pullToRefreshLayout and
        // rlNav are looked for.
        missingId: {
            id = R.id.Button_back;
            ETIconButtonTextView buttonBack = rootView.findViewById(R.id.Button_back);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.listview_zan;
            ETListView listviewZan = rootView.findViewById(R.id.listview_zan);
            if (listviewZan == null) {
                break missingId;
            }

            // No lookup or null check for the root, and id keeps its previous value; a root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pullToRefreshLayout;
            PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(R.id.pullToRefreshLayout);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rlNav;
            RelativeLayout rlNav = rootView.findViewById(R.id.rlNav);
            if (rlNav == null) {
                break missingId;
            }

            // Only reached once all five lookups have returned views.
            return new ActivityZanIstBinding((LinearLayout) rootView, buttonBack, listviewZan,
                    llRoot, loadingView, pullToRefreshLayout, rlNav);
        }
        // Reports the failed ID by its resource name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
