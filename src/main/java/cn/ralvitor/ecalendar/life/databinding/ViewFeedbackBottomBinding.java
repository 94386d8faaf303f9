/*
 * Wraps the view_feedback_bottom layout, whose root is a LinearLayout, and holds its RecyclerView
 * child as a final field. inflate creates the tree and delegates to bind, which looks up that
 * child once and throws if it is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewFeedbackBottomBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvFeedType;

    private ViewFeedbackBottomBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvFeedType) {
        this.root = root;
        this.rvFeedType = rvFeedType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewFeedbackBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent, so no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFeedbackBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; the addView below attaches when asked and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_feedback_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFeedbackBottomBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds rv_feed_type's ID before the search, so a break hands that ID to the error
        // path.
        missingId: {
            id = R.id.rv_feed_type;
            RecyclerView rvFeedType = rootView.findViewById(id);
            if (rvFeedType == null) {
                break missingId;
            }

            return new ViewFeedbackBottomBinding((LinearLayout) rootView, rvFeedType);
        }
        // Converts the ID into its resource name so the exception says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
