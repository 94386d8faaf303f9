/*
 * Binds the activity_more_topic layout to one final field per view, with a LinearLayout as the
 * root. The inflate overloads inflate the resource and hand the tree to bind, which resolves each
 * required id in order before calling the private constructor. The first missing id ends binding
 * with a NullPointerException that carries its resource name.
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
import cn.ralvitor.ecalendar.tools.pull.PullToRefreshListView;

public final class ActivityMoreTopicBinding implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final ETIconButtonTextView buttonBack;

    @NonNull

    public final RelativeLayout linearLayout1;

    /**
     * bind fills this by casting the root, not by an id lookup, so it always equals getRoot().
     */
    @NonNull

    public final LinearLayout llRoot;

    @NonNull

    public final LoadingView loading;

    @NonNull

    public final PullToRefreshListView prl;

    @NonNull

    public final TextView tvTitle;

    /**
     * The constructor is private so instances come only from bind after every lookup has been
     * checked for null.
     */
    private ActivityMoreTopicBinding(@NonNull LinearLayout rootView, @NonNull ETIconButtonTextView buttonBack, @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llRoot, @NonNull LoadingView loading, @NonNull PullToRefreshListView prl, @NonNull TextView tvTitle) {

        this.rootView = rootView;

        this.buttonBack = buttonBack;

        this.linearLayout1 = linearLayout1;

        this.llRoot = llRoot;

        this.loading = loading;

        this.prl = prl;

        this.tvTitle = tvTitle;

    }

    @Override

    @NonNull

    public LinearLayout getRoot() {

        return rootView;

    }

    @NonNull

    public static ActivityMoreTopicBinding inflate(@NonNull LayoutInflater inflater) {

        // Passing a null parent means no layout params are built from the root's layout_*
        // attributes, and the caller must attach the root.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ActivityMoreTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attach is false so the parent only supplies layout params. Attaching happens through
        // addView, which throws a NullPointerException when attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.activity_more_topic, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityMoreTopicBinding bind(@NonNull View rootView) {

        // Each lookup records its id so the first missing view can be reported by name.

        int id;

        missingId:

        {

            id = R.id.button_back;

            // The lookup spans rootView and its descendants. A view of another class under this id
            // throws a ClassCastException at this assignment.
            ETIconButtonTextView buttonBack = rootView.findViewById(id);

            if (buttonBack == null) {

                break missingId;

            }

            id = R.id.linearLayout1;

            RelativeLayout linearLayout1 = rootView.findViewById(id);

            if (linearLayout1 == null) {

                break missingId;

            }

            // This cast requires the layout root to be a LinearLayout. id keeps the linearLayout1
            // value, but no break follows before loading is looked up.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.loading;

            LoadingView loading = rootView.findViewById(id);

            if (loading == null) {

                break missingId;

            }

            id = R.id.prl;

            PullToRefreshListView prl = rootView.findViewById(id);

            if (prl == null) {

                break missingId;

            }

            id = R.id.tv_title;

            TextView tvTitle = rootView.findViewById(id);

            if (tvTitle == null) {

                break missingId;

            }

            // This line is reached only when all five lookups found their views.
            return new ActivityMoreTopicBinding((LinearLayout) rootView, buttonBack, linearLayout1, llRoot, loading, prl, tvTitle);

        }

        // For example, if prl is absent, button_back, linearLayout1 and loading pass, id holds
        // R.id.prl, and the message ends in "id/prl".
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
