/*
 * Wraps the view_environment_health_suggest layout, whose root is a LinearLayout, and holds five
 * of its child views as final fields. The inflate overloads build the view tree and hand it to
 * bind; bind can also wrap a tree inflated elsewhere. Every child is found once in bind, which
 * either returns a binding with all fields set or throws naming the first missing view.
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

public final class ViewEnvironmentHealthSuggestBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvHealthSuggest;

    @NonNull
    public final TextView tvSuggestion1;

    @NonNull
    public final TextView tvSuggestion2;

    @NonNull
    public final TextView tvSuggestion3;

    private ViewEnvironmentHealthSuggestBinding(@NonNull LinearLayout root, @NonNull LinearLayout llContent,
            @NonNull TextView tvHealthSuggest, @NonNull TextView tvSuggestion1, @NonNull TextView tvSuggestion2,
            @NonNull TextView tvSuggestion3) {
        this.root = root;
        this.llContent = llContent;
        this.tvHealthSuggest = tvHealthSuggest;
        this.tvSuggestion1 = tvSuggestion1;
        this.tvSuggestion2 = tvSuggestion2;
        this.tvSuggestion3 = tvSuggestion3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEnvironmentHealthSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned unattached with no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEnvironmentHealthSuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to derive layout params and does not attach; the
        // manual addView below attaches instead, and fails with NullPointerException if
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.view_environment_health_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEnvironmentHealthSuggestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step records its ID in id and breaks on a null lookup, so code after this block
        // sees the ID that failed; with tv_suggestion2 absent, the message names tv_suggestion2
        // and no binding is created.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_health_suggest;
            TextView tvHealthSuggest = rootView.findViewById(id);
            if (tvHealthSuggest == null) {
                break missingId;
            }

            id = R.id.tv_suggestion1;
            TextView tvSuggestion1 = rootView.findViewById(id);
            if (tvSuggestion1 == null) {
                break missingId;
            }

            id = R.id.tv_suggestion2;
            TextView tvSuggestion2 = rootView.findViewById(id);
            if (tvSuggestion2 == null) {
                break missingId;
            }

            id = R.id.tv_suggestion3;
            TextView tvSuggestion3 = rootView.findViewById(id);
            if (tvSuggestion3 == null) {
                break missingId;
            }

            // Runs only after every lookup above succeeded, so each field is non-null.
            return new ViewEnvironmentHealthSuggestBinding((LinearLayout) rootView, llContent, tvHealthSuggest,
                    tvSuggestion1, tvSuggestion2, tvSuggestion3);
        }
        // The numeric ID is turned back into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
