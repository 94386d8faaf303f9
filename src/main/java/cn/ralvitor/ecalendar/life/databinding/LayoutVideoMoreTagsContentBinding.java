/*
 * Binds the video-tags content layout, whose root is a RelativeLayout, to eleven typed child
 * views: a tab indicator and pager, a no-data panel with its image, text and button, a loading
 * view and navigation parts. inflate creates the tree and delegates to bind, and bind can also
 * wrap a tree created elsewhere. Each ID is looked up in a fixed order, and the first one missing
 * aborts with a NullPointerException naming it. A binding exists only when every view was found.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

public final class LayoutVideoMoreTagsContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TabPageIndicator indicator;

    @NonNull
    public final ImageView ivNodata;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlNav;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNodata;

    @NonNull
    public final TextView tvNodataBtn;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final SetScrollableViewPage viewPager;

    /**
     * Private, so a binding is only built by bind after all eleven lookups succeed.
     */
    private LayoutVideoMoreTagsContentBinding(@NonNull RelativeLayout rootView, @NonNull TabPageIndicator indicator,
            @NonNull ImageView ivNodata, @NonNull LinearLayout llNoData, @NonNull LoadingView loadingView,
            @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView tvMore,
            @NonNull TextView tvNodata, @NonNull TextView tvNodataBtn, @NonNull View viewBottom,
            @NonNull SetScrollableViewPage viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.ivNodata = ivNodata;
        this.llNoData = llNoData;
        this.loadingView = loadingView;
        this.rlNav = rlNav;
        this.rlRoot = rlRoot;
        this.tvMore = tvMore;
        this.tvNodata = tvNodata;
        this.tvNodataBtn = tvNodataBtn;
        this.viewBottom = viewBottom;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoMoreTagsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root has no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoMoreTagsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater only borrows the parent for layout params; addView below attaches the root,
        // so a true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.layout_video_more_tags_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoMoreTagsContentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out here with id set to that lookup's ID; for example, if
        // loadingView is absent, indicator, iv_nodata and ll_no_data have already been found, and
        // the exception names loadingView.
        missingId: {
            id = R.id.indicator;
            // The result is assigned to the declared class, so a view with this ID of another
            // class throws ClassCastException at this assignment.
            TabPageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_nodata;
            ImageView ivNodata = rootView.findViewById(id);
            if (ivNodata == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            LinearLayout llNoData = rootView.findViewById(id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rlNav;
            RelativeLayout rlNav = rootView.findViewById(id);
            if (rlNav == null) {
                break missingId;
            }

            // rlRoot is found by lookup rather than taken from the root; findViewById also matches
            // the view it is called on, so this can be the root itself if the root carries this
            // ID.
            id = R.id.rlRoot;
            RelativeLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_nodata;
            TextView tvNodata = rootView.findViewById(id);
            if (tvNodata == null) {
                break missingId;
            }

            id = R.id.tv_nodata_btn;
            TextView tvNodataBtn = rootView.findViewById(id);
            if (tvNodataBtn == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // Declared as plain View, so any view class satisfies this lookup.
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.viewPager;
            SetScrollableViewPage viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new LayoutVideoMoreTagsContentBinding((RelativeLayout) rootView, indicator, ivNodata, llNoData,
                    loadingView, rlNav, rlRoot, tvMore, tvNodata, tvNodataBtn, viewBottom, viewPager);
        }
        // The integer ID is turned into its package:id/entry name so the failure message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
