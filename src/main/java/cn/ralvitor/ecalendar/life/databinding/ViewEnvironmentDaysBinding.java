/*
 * Wraps the view_environment_days layout, whose root is a LinearLayout, and holds three of its
 * child views as final fields. Both inflate overloads end in bind, and bind can also be called on
 * a view tree that already exists. bind looks each child up once, so later access is a field read
 * rather than another findViewById.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.WeatherRecyclerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewEnvironmentDaysBinding implements ViewBinding {
    /**
     * Same object as the view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ETADLayout llContent;

    @NonNull
    public final WeatherRecyclerView lvDaysEnvironment;

    @NonNull
    public final TextView tvTag;

    private ViewEnvironmentDaysBinding(@NonNull LinearLayout root, @NonNull ETADLayout llContent,
            @NonNull WeatherRecyclerView lvDaysEnvironment, @NonNull TextView tvTag) {
        this.root = root;
        this.llContent = llContent;
        this.lvDaysEnvironment = lvDaysEnvironment;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEnvironmentDaysBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only to build matching layout params; attaching happens on the
        // next line, where a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.view_environment_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentDaysBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing view in
        // lookup order; if ll_content exists but lv_days_environment does not, the error names
        // lv_days_environment.
        missingId: {
            id = R.id.ll_content;
            ETADLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.lv_days_environment;
            WeatherRecyclerView lvDaysEnvironment = rootView.findViewById(id);
            if (lvDaysEnvironment == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            return new ViewEnvironmentDaysBinding((LinearLayout) rootView, llContent, lvDaysEnvironment, tvTag);
        }
        // getResourceName turns the numeric ID into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
