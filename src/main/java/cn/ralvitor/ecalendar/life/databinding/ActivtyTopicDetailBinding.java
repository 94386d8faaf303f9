/*
 * Gives typed access to the views of one activity layout with a RelativeLayout root. inflate
 * creates the layout and passes its root to bind. bind looks up ten views by ID in a fixed order,
 * takes the root itself as rlRoot, and builds the binding only if every lookup returned a view. A
 * failed lookup ends bind with a NullPointerException naming that ID, and getRoot and rlRoot
 * always give the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pull.PullToRefreshListView;
import cn.ralvitor.ecalendar.view.CycleView;

/**
 * Implements ViewBinding, so generic code can reach the hierarchy through getRoot.
 */
public final class ActivtyTopicDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView buttonBack;

    @NonNull
    public final CycleView cv;

    @NonNull
    public final FrameLayout flAddPost;

    @NonNull
    public final ImageView imageViewBackTop;

    /**
     * Typed as RelativeLayout; the lookup in bind casts to that type.
     */
    @NonNull
    public final RelativeLayout linearLayout1;

    @NonNull
    public final LoadingView loadingView1;

    @NonNull
    public final PullToRefreshListView prl;

    /**
     * Set from the root view, not by ID, so it equals getRoot.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvPublish;

    /**
     * An ETIconButtonTextView, unlike the plain TextView tvPublish, and bound from R.id.tv_share.
     */
    @NonNull
    public final ETIconButtonTextView tvShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind calls it, passing the root twice and the ten looked-up views after their
     * null checks.
     */
    private ActivtyTopicDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ETIconButtonTextView buttonBack, @NonNull CycleView cv,
            @NonNull FrameLayout flAddPost, @NonNull ImageView imageViewBackTop,
            @NonNull RelativeLayout linearLayout1, @NonNull LoadingView loadingView1,
            @NonNull PullToRefreshListView prl, @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvPublish, @NonNull ETIconButtonTextView tvShare,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.cv = cv;
        this.flAddPost = flAddPost;
        this.imageViewBackTop = imageViewBackTop;
        this.linearLayout1 = linearLayout1;
        this.loadingView1 = loadingView1;
        this.prl = prl;
        this.rlRoot = rlRoot;
        this.tvPublish = tvPublish;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivtyTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivtyTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root LayoutParams from parent but leaves it
        // detached, so the layout's root is returned; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activty_topic_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after the addView above, the root stays in parent.
        return bind(root);
    }

    @NonNull
    public static ActivtyTopicDetailBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing and reports its resource name.
        int id;
        // Lookups run in declaration order and stop at the first null, leaving id on that view's
        // ID. For example, a missing R.id.prl stops bind before tv_publish, tv_share and tvTitle
        // are searched. A view found under one of these IDs but with a different class throws
        // ClassCastException instead.
        missingId: {
            id = R.id.Button_back;
            ETIconButtonTextView buttonBack = rootView.findViewById(R.id.Button_back);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.cv;
            CycleView cv = rootView.findViewById(R.id.cv);
            if (cv == null) {
                break missingId;
            }

            id = R.id.fl_add_post;
            FrameLayout flAddPost = rootView.findViewById(R.id.fl_add_post);
            if (flAddPost == null) {
                break missingId;
            }

            // Typed as ImageView, so any ImageView subclass under this ID is accepted.
            id = R.id.imageViewBackTop;
            ImageView imageViewBackTop = rootView.findViewById(R.id.imageViewBackTop);
            if (imageViewBackTop == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            RelativeLayout linearLayout1 = rootView.findViewById(R.id.linearLayout1);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.loadingView1;
            LoadingView loadingView1 = rootView.findViewById(R.id.loadingView1);
            if (loadingView1 == null) {
                break missingId;
            }

            id = R.id.prl;
            PullToRefreshListView prl = rootView.findViewById(R.id.prl);
            if (prl == null) {
                break missingId;
            }

            // Uses the root without a lookup, so id is unchanged; a root that is not a
            // RelativeLayout throws ClassCastException.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_publish;
            TextView tvPublish = rootView.findViewById(R.id.tv_publish);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.tv_share;
            ETIconButtonTextView tvShare = rootView.findViewById(R.id.tv_share);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned views.
            return new ActivtyTopicDetailBinding((RelativeLayout) rootView, buttonBack, cv, flAddPost, imageViewBackTop, linearLayout1, loadingView1, prl, rlRoot, tvPublish, tvShare, tvTitle);
        }
        // Converts the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a complete binding or this exception, never null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
