/*
 * Wraps the view_environment_pollution layout, whose root is a LinearLayout, and holds its
 * RecyclerView child as a final field. inflate builds the tree and passes it to bind, which finds
 * that one child once and throws if it is absent.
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

public final class ViewEnvironmentPollutionBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; a root of any other type fails that cast with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvPollution;

    private ViewEnvironmentPollutionBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvPollution) {
        this.root = root;
        this.rvPollution = rvPollution;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEnvironmentPollutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentPollutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_environment_pollution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentPollutionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before the lookup, so a break out of this block carries rv_pollution's ID to
        // the error path.
        missingId: {
            id = R.id.rv_pollution;
            RecyclerView rvPollution = rootView.findViewById(id);
            if (rvPollution == null) {
                break missingId;
            }

            return new ViewEnvironmentPollutionBinding((LinearLayout) rootView, rvPollution);
        }
        // The numeric ID becomes its resource name so the message says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
