/*
 * Wraps the view_environment_header layout, whose root is a LinearLayout, and holds seven of its
 * child views as final fields. inflate creates the view tree and passes it to bind, and bind may
 * also be called directly on a tree that is already inflated. bind resolves every child once and
 * returns a binding only when all seven are present, so no field is ever null.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.weather.EnvironmentCircleView;

public final class ViewEnvironmentHeaderBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; bind casts the passed view to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EnvironmentCircleView envCircle;

    @NonNull
    public final ETADLayout rlJump;

    @NonNull
    public final TextView tvAqi;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvEnvLevel;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvTime;

    private ViewEnvironmentHeaderBinding(@NonNull LinearLayout root, @NonNull EnvironmentCircleView envCircle,
            @NonNull ETADLayout rlJump, @NonNull TextView tvAqi, @NonNull TextView tvCity,
            @NonNull TextView tvEnvLevel, @NonNull TextView tvJump, @NonNull TextView tvTime) {
        this.root = root;
        this.envCircle = envCircle;
        this.rlJump = rlJump;
        this.tvAqi = tvAqi;
        this.tvCity = tvCity;
        this.tvEnvLevel = tvEnvLevel;
        this.tvJump = tvJump;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEnvironmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, no attachment, so the root's layout params come only from
        // the layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent; the parent only supplies layout params. Attaching is done by hand below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_environment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order and each writes its ID to id first, so when several views are
        // missing only the earliest is reported; if env_circle and tv_time are both absent, the
        // message names env_circle.
        missingId: {
            id = R.id.env_circle;
            EnvironmentCircleView envCircle = rootView.findViewById(id);
            if (envCircle == null) {
                break missingId;
            }

            id = R.id.rl_jump;
            ETADLayout rlJump = rootView.findViewById(id);
            if (rlJump == null) {
                break missingId;
            }

            id = R.id.tv_aqi;
            TextView tvAqi = rootView.findViewById(id);
            if (tvAqi == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_env_level;
            TextView tvEnvLevel = rootView.findViewById(id);
            if (tvEnvLevel == null) {
                break missingId;
            }

            id = R.id.tv_jump;
            TextView tvJump = rootView.findViewById(id);
            if (tvJump == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException rather than the missing-ID error.
            return new ViewEnvironmentHeaderBinding((LinearLayout) rootView, envCircle, rlJump, tvAqi, tvCity,
                    tvEnvLevel, tvJump, tvTime);
        }
        // Converts the ID left by the failed step into its resource name, so the
        // NullPointerException names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
