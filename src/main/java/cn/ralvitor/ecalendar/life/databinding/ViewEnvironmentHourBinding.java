/*
 * Wraps the view_environment_hour layout, whose root is a LinearLayout, and holds two of its child
 * views as final fields. inflate creates the tree and delegates to bind, which looks up both
 * children once and returns a binding only if both exist.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.WeatherRecyclerView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewEnvironmentHourBinding implements ViewBinding {
    /**
     * Set from the view handed to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final WeatherRecyclerView lvHourEnvironment;

    private ViewEnvironmentHourBinding(@NonNull LinearLayout root, @NonNull LinearLayout llContent,
            @NonNull WeatherRecyclerView lvHourEnvironment) {
        this.root = root;
        this.llContent = llContent;
        this.lvHourEnvironment = lvHourEnvironment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEnvironmentHourBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build matching layout params without
        // attaching; attaching is the next step and requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_environment_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentHourBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is written before each search, so a break leaves the ID of the missing view; if
        // ll_content is absent, lv_hour_environment is never looked up.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.lv_hour_environment;
            WeatherRecyclerView lvHourEnvironment = rootView.findViewById(id);
            if (lvHourEnvironment == null) {
                break missingId;
            }

            return new ViewEnvironmentHourBinding((LinearLayout) rootView, llContent, lvHourEnvironment);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
