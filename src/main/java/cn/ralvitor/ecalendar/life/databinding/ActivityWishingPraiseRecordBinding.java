/*
 * Binds the activity_wishing_praise_record layout's views to typed final fields, so callers find
 * them once rather than on every use. The inflate overloads inflate that layout and pass the root
 * to bind; bind can also be called directly on a view already inflated. bind looks up each
 * required id in order and throws a NullPointerException naming the first one missing. The root
 * view itself fills rlRoot.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityWishingPraiseRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ETListView listView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    @NonNull
    public final PullToRefreshRelativeLayout rlPullRefresh;

    /**
     * Always the same object as rootView, since bind fills it from the root rather than from an id
     * lookup.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView textShare;

    /**
     * Private; bind calls it only once every required view has been found.
     */
    private ActivityWishingPraiseRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull ETIconButtonTextView btnBack, @NonNull ETListView listView, @NonNull LoadingView loadingView,
            @NonNull RelativeLayout rlNav, @NonNull PullToRefreshRelativeLayout rlPullRefresh,
            @NonNull RelativeLayout rlRoot, @NonNull TextView textShare) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.listView = listView;
        this.loadingView = loadingView;
        this.rlNav = rlNav;
        this.rlPullRefresh = rlPullRefresh;
        this.rlRoot = rlRoot;
        this.textShare = textShare;
    }

    /**
     * Returns the view given to bind, already cast to RelativeLayout there.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the inflated root is unattached and gets no container layout params.
     */
    @NonNull
    public static ActivityWishingPraiseRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWishingPraiseRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach even when attaching is wanted. That keeps the parent's layout
        // params while making inflate return the layout root, which bind needs; attaching is done
        // manually below.
        View root = inflater.inflate(R.layout.activity_wishing_praise_record, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWishingPraiseRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, so the message after the block names
            // the view that was actually missing.
            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.listView;
            ETListView listView = rootView.findViewById(id);
            if (listView == null) {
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

            // The root is taken as rlRoot without a lookup, leaving id unchanged. The cast throws
            // ClassCastException if the root is not a RelativeLayout, before text_share is
            // checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.text_share;
            TextView textShare = rootView.findViewById(id);
            if (textShare == null) {
                break missingId;
            }

            // rlRoot and the root argument are the same object here.
            return new ActivityWishingPraiseRecordBinding((RelativeLayout) rootView, btnBack, listView, loadingView,
                    rlNav, rlPullRefresh, rlRoot, textShare);
        }
        // Example: if text_share is absent, id holds R.id.text_share and the message ends with its
        // name in the form package:id/text_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
