/*
 * Binds the message header layout, whose root is a LinearLayout, to its two point images and the
 * two LinearLayout rows. bind checks all four children before it builds the binding, and both
 * inflate paths end in bind. A layout that lacks any of these IDs fails with an exception instead
 * of giving a partial binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewLifeMessageHeadBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCommentPoint;
    @NonNull
    public final ImageView ivFocusPoint;
    @NonNull
    public final LinearLayout llCommentAndReply;
    @NonNull
    public final LinearLayout llFocusAndPraise;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; bind is the only caller and passes children that it has already checked for null.
     */
    private ViewLifeMessageHeadBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.ivCommentPoint = imageView;
        this.ivFocusPoint = imageView2;
        this.llCommentAndReply = linearLayout2;
        this.llFocusAndPraise = linearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Finds the four children by ID in order, setting i before each lookup so that after the first
     * null result the exception names the view that was missing; for example, a missing
     * ll_comment_and_reply stops the search before ll_focus_and_praise is looked up.
     */
    @NonNull
    public static ViewLifeMessageHeadBinding bind(@NonNull View view) {
        int i = R.id.iv_comment_point;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_comment_point);
        if (imageView != null) {
            i = R.id.iv_focus_point;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_focus_point);
            if (imageView2 != null) {
                i = R.id.ll_comment_and_reply;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_comment_and_reply);
                if (linearLayout != null) {
                    i = R.id.ll_focus_and_praise;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_focus_and_praise);
                    if (linearLayout2 != null) {
                        // The root is cast only here, after all lookups succeed, so a root that is
                        // not a LinearLayout raises ClassCastException instead of the missing-view
                        // exception.
                        return new ViewLifeMessageHeadBinding((LinearLayout) view, imageView, imageView2, linearLayout, linearLayout2);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLifeMessageHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewLifeMessageHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that bind always receives the inflated layout root and not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.view_life_message_head, viewGroup, false);
        // Passing true requires a non-null parent, since addView is then called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
