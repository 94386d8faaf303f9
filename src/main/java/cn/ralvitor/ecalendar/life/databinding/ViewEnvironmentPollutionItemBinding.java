/*
 * Wraps the view_environment_pollution_item layout, whose root is a RelativeLayout, and holds
 * three TextView children as final fields. The inflate overloads build the tree and hand it to
 * bind, which can also wrap a tree inflated elsewhere. bind finds each child once and returns a
 * binding only when all three exist, so holders of this binding can read the fields without null
 * checks.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewEnvironmentPollutionItemBinding implements ViewBinding {
    /**
     * Unlike the LinearLayout-rooted bindings, this root is a RelativeLayout, and getRoot returns
     * that type.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView tvPollution;

    @NonNull
    public final TextView tvPollutionValue;

    @NonNull
    public final TextView tvPollutionZh;

    private ViewEnvironmentPollutionItemBinding(@NonNull RelativeLayout root, @NonNull TextView tvPollution,
            @NonNull TextView tvPollutionValue, @NonNull TextView tvPollutionZh) {
        this.root = root;
        this.tvPollution = tvPollution;
        this.tvPollutionValue = tvPollutionValue;
        this.tvPollutionZh = tvPollutionZh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEnvironmentPollutionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root carries only the layout's own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentPollutionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout root itself; the
        // parent only shapes the layout params, and a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.view_environment_pollution_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentPollutionItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes its ID to id before searching, so when one returns null the break
        // leaves that ID; with tv_pollution_value missing, the error names tv_pollution_value and
        // tv_pollution_zh is not searched.
        missingId: {
            id = R.id.tv_pollution;
            TextView tvPollution = rootView.findViewById(id);
            if (tvPollution == null) {
                break missingId;
            }

            id = R.id.tv_pollution_value;
            TextView tvPollutionValue = rootView.findViewById(id);
            if (tvPollutionValue == null) {
                break missingId;
            }

            id = R.id.tv_pollution_zh;
            TextView tvPollutionZh = rootView.findViewById(id);
            if (tvPollutionZh == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ViewEnvironmentPollutionItemBinding((RelativeLayout) rootView, tvPollution, tvPollutionValue,
                    tvPollutionZh);
        }
        // Resolves the ID that failed into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
