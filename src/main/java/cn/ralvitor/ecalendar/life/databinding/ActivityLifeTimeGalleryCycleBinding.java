/*
 * Binds the activity_life_time_gallery_cycle layout to a final field per view. Either inflate
 * overload inflates the layout resource and passes the tree to bind, which resolves each id in
 * order and builds the binding through the private constructor. The first absent view ends binding
 * with a NullPointerException that names its id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityLifeTimeGalleryCycleBinding implements ViewBinding {

    @NonNull

    private final RelativeLayout rootView;

    @NonNull

    public final ImageView imageViewBackTop;

    @NonNull

    public final LoadingView loadingView;

    @NonNull

    public final ETBaseListView lvPost;

    @NonNull

    public final RelativeLayout rlNav;

    @NonNull

    public final PullToRefreshRelativeLayout rlPullRefresh;

    /**
     * bind fills this by casting the root view rather than by an id lookup, so it refers to the
     * same object that getRoot() returns.
     */
    @NonNull

    public final RelativeLayout rlRoot;

    @NonNull

    public final ETIconButtonTextView tvBack;

    @NonNull

    public final TextView tvTitle;

    /**
     * The constructor is private so that only bind, after its null checks, can create instances.
     */
    private ActivityLifeTimeGalleryCycleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewBackTop, @NonNull LoadingView loadingView, @NonNull ETBaseListView lvPost, @NonNull RelativeLayout rlNav, @NonNull PullToRefreshRelativeLayout rlPullRefresh, @NonNull RelativeLayout rlRoot, @NonNull ETIconButtonTextView tvBack, @NonNull TextView tvTitle) {

        this.rootView = rootView;

        this.imageViewBackTop = imageViewBackTop;

        this.loadingView = loadingView;

        this.lvPost = lvPost;

        this.rlNav = rlNav;

        this.rlPullRefresh = rlPullRefresh;

        this.rlRoot = rlRoot;

        this.tvBack = tvBack;

        this.tvTitle = tvTitle;

    }

    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootView;

    }

    @NonNull

    public static ActivityLifeTimeGalleryCycleBinding inflate(@NonNull LayoutInflater inflater) {

        // With a null parent, the root's layout_* attributes are not turned into layout params,
        // and attaching the view is left to the caller.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ActivityLifeTimeGalleryCycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attach is always false here so the inflater only borrows the parent's layout params.
        // Adding the view is done by the explicit addView call, which throws a
        // NullPointerException if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.activity_life_time_gallery_cycle, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityLifeTimeGalleryCycleBinding bind(@NonNull View rootView) {

        // Each lookup records its id so the first missing view can be reported by name.

        int id;

        missingId:

        {

            id = R.id.imageView_back_top;

            // The lookup covers rootView and its descendants. A view of the wrong class under this
            // id fails with a ClassCastException at the assignment, not with the missing-view
            // error.
            ImageView imageViewBackTop = rootView.findViewById(id);

            if (imageViewBackTop == null) {

                break missingId;

            }

            id = R.id.loadingView;

            LoadingView loadingView = rootView.findViewById(id);

            if (loadingView == null) {

                break missingId;

            }

            id = R.id.lv_post;

            ETBaseListView lvPost = rootView.findViewById(id);

            if (lvPost == null) {

                break missingId;

            }

            id = R.id.rl_nav;

            RelativeLayout rlNav = rootView.findViewById(id);

            if (rlNav == null) {

                break missingId;

            }

            id = R.id.rl_pull_refresh;

            PullToRefreshRelativeLayout rlPullRefresh = rootView.findViewById(id);

            if (rlPullRefresh == null) {

                break missingId;

            }

            // This cast requires the layout root to be a RelativeLayout. id keeps the
            // rl_pull_refresh value here, but no break occurs before it is reassigned.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_back;

            ETIconButtonTextView tvBack = rootView.findViewById(id);

            if (tvBack == null) {

                break missingId;

            }

            id = R.id.tv_title;

            TextView tvTitle = rootView.findViewById(id);

            if (tvTitle == null) {

                break missingId;

            }

            // This line is reached only when all seven lookups found their views.
            return new ActivityLifeTimeGalleryCycleBinding((RelativeLayout) rootView, imageViewBackTop, loadingView, lvPost, rlNav, rlPullRefresh, rlRoot, tvBack, tvTitle);

        }

        // id still holds the failed lookup. For example, if lv_post is absent, imageView_back_top
        // and loadingView pass, and the message ends in "id/lv_post".
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
