/*
 * Wraps the view_future_mainlist layout, whose root is a RelativeLayout, and holds its list child
 * as a final field. inflate creates the tree and delegates to bind, which finds that child once
 * and throws if it is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class ViewFutureMainlistBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final MyListView lvMain;

    private ViewFutureMainlistBinding(@NonNull RelativeLayout root, @NonNull MyListView lvMain) {
        this.root = root;
        this.lvMain = lvMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewFutureMainlistBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so no container layout params apply to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFutureMainlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params; the addView below attaches when asked and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_future_mainlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFutureMainlistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set to lv_main before the search, so a break hands that ID to the error path.
        missingId: {
            id = R.id.lv_main;
            MyListView lvMain = rootView.findViewById(id);
            if (lvMain == null) {
                break missingId;
            }

            return new ViewFutureMainlistBinding((RelativeLayout) rootView, lvMain);
        }
        // Resolves the ID into its resource name so the exception says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
