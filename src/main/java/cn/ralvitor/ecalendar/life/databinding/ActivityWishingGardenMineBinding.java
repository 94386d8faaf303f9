/*
 * Holds typed references to the views of the activity_wishing_garden_mine layout, gathered once so
 * callers need no findViewById calls of their own. Either inflate overload inflates the layout and
 * routes the root through bind, which can also be called directly on an existing view. bind checks
 * each required child in a fixed order and stops at the first one absent, reporting it by resource
 * name through a NullPointerException. One field is not looked up at all: rlRoot is taken from the
 * root view itself, so it and getRoot() refer to the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityWishingGardenMineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnAdd;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final Button btnGardenHome;

    @NonNull
    public final ETListView listView;

    @NonNull
    public final LinearLayout llNodata;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    @NonNull
    public final PullToRefreshRelativeLayout rlPullRefresh;

    /**
     * Same object as rootView, because bind takes it from the root instead of finding it by id.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textView;

    /**
     * Private, so only bind constructs instances, after all ten lookups have returned non-null
     * views.
     */
    private ActivityWishingGardenMineBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnAdd,
            @NonNull ETIconButtonTextView btnBack, @NonNull Button btnGardenHome, @NonNull ETListView listView,
            @NonNull LinearLayout llNodata, @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNav,
            @NonNull PullToRefreshRelativeLayout rlPullRefresh, @NonNull RelativeLayout rlRoot,
            @NonNull TextView textTitle, @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnGardenHome = btnGardenHome;
        this.listView = listView;
        this.llNodata = llNodata;
        this.loadingView = loadingView;
        this.rlNav = rlNav;
        this.rlPullRefresh = rlPullRefresh;
        this.rlRoot = rlRoot;
        this.textTitle = textTitle;
        this.textView = textView;
    }

    /**
     * Returns the view passed to bind, typed as RelativeLayout by the cast made there.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is detached and carries no layout params from a
     * container.
     */
    @NonNull
    public static ActivityWishingGardenMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWishingGardenMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here so the parent only provides layout params and the call returns
        // the layout root, not the parent; the manual addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_wishing_garden_mine, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWishingGardenMineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so the failure message below can name whichever
            // view turned out to be missing.
            id = R.id.btn_add;
            ETIconButtonTextView btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_garden_home;
            Button btnGardenHome = rootView.findViewById(id);
            if (btnGardenHome == null) {
                break missingId;
            }

            id = R.id.listView;
            ETListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.ll_nodata;
            LinearLayout llNodata = rootView.findViewById(id);
            if (llNodata == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rl_nav;
            RelativeLayout rlNav = rootView.findViewById(id);
            if (rlNav == null) {
                break missingId;
            }

            id = R.id.rl_pullRefresh;
            PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);
            if (rlPullRefresh == null) {
                break missingId;
            }

            // No lookup here, so id is left unchanged and no break can follow. The cast throws
            // ClassCastException if the root is not a RelativeLayout, and it runs before
            // text_title and textView are checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // rootView and rlRoot are passed as the same object, so both the private root field
            // and the public rlRoot field point to it.
            return new ActivityWishingGardenMineBinding((RelativeLayout) rootView, btnAdd, btnBack, btnGardenHome,
                    listView, llNodata, loadingView, rlNav, rlPullRefresh, rlRoot, textTitle, textView);
        }
        // Turns the stored id into its full resource name. For example, a missing loading_view
        // gives a message ending in the form package:id/loading_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
