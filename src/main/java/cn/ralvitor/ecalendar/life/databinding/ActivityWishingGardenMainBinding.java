/*
 * Wraps the views of the activity_wishing_garden_main layout in one object, so callers reach them
 * through typed final fields instead of repeated lookups. An instance comes from either inflate
 * overload, which inflates the layout and passes the root to bind, or from calling bind on a view
 * the caller already holds. bind looks up each required child by id in a fixed order. It then
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.wishing.WishVerticalPagerView;

public final class ActivityWishingGardenMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ETIconButtonTextView btnShare;

    @NonNull
    public final ImageView ivBackToTop;

    @NonNull
    public final RelativeLayout rlNav;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final WishVerticalPagerView wishVertical;

    /**
     * Private, so bind is the only way to get an instance, and every field is set from a lookup
     * that has already passed its null check.
     */
    private ActivityWishingGardenMainBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack,
            @NonNull ETIconButtonTextView btnShare, @NonNull ImageView ivBackToTop, @NonNull RelativeLayout rlNav,
            @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle,
            @NonNull WishVerticalPagerView wishVertical) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.ivBackToTop = ivBackToTop;
        this.rlNav = rlNav;
        this.rlRoot = rlRoot;
        this.rlTitle = rlTitle;
        this.wishVertical = wishVertical;
    }

    /**
     * Returns the same view that bind received, typed as RelativeLayout through the cast in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityWishingGardenMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWishingGardenMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when the caller asked to attach. The parent still
        // supplies layout params, and inflate returns the layout root itself rather than the
        // parent; attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_wishing_garden_main, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWishingGardenMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ETIconButtonTextView btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.iv_back_to_top;
            ImageView ivBackToTop = rootView.findViewById(id);
            if (ivBackToTop == null) {
                break missingId;
            }

            id = R.id.rl_nav;
            RelativeLayout rlNav = rootView.findViewById(id);
            if (rlNav == null) {
                break missingId;
            }

            // findViewById also matches the view it is called on, so rl_root may resolve to the
            // root itself.
            id = R.id.rl_root;
            RelativeLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.wish_vertical;
            WishVerticalPagerView wishVertical = rootView.findViewById(id);
            if (wishVertical == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a RelativeLayout; that
            // happens only after every lookup has passed.
            return new ActivityWishingGardenMainBinding((RelativeLayout) rootView, btnBack, btnShare, ivBackToTop,
                    rlNav, rlRoot, rlTitle, wishVertical);
        }
        // id still holds the value assigned just before the lookup that failed. For example, if
        // btn_share is missing, the message ends with its full resource name in the form
        // package:id/btn_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
