/*
 * Binds the pull-to-refresh header layout, a RelativeLayout root that holds an image, a text view
 * and an inner RelativeLayout, into three typed fields. Use inflate to build and bind in one step,
 * or bind alone for a view that is already in the hierarchy. bind throws NullPointerException
 * naming the first of the three ids that is absent.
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

import cn.ralvitor.ecalendar.life.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView pullToRefreshText;

    @NonNull
    public final RelativeLayout rlAnim;

    private PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
            @NonNull TextView pullToRefreshText, @NonNull RelativeLayout rlAnim) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.pullToRefreshText = pullToRefreshText;
        this.rlAnim = rlAnim;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The ids are checked in the order imageView2, pull_to_refresh_text, rl_anim. Only the
        // first missing one reaches the message, and the ids after it are not searched.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            TextView pullToRefreshText = rootView.findViewById(id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            id = R.id.rl_anim;
            RelativeLayout rlAnim = rootView.findViewById(id);
            if (rlAnim == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new PullToRefreshHeaderBinding((RelativeLayout) rootView, imageView2, pullToRefreshText, rlAnim);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params. The root is added to it afterwards, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
