/*
 * Wraps the view_focus_recommend layout, whose root is a RelativeLayout, and holds three child
 * views as final fields. The inflate overloads build the view tree and hand it to bind; bind can
 * also wrap a tree inflated elsewhere. bind finds each child once and returns a binding only when
 * all three are present.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewFocusRecommendBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final ETListView lvRecommend;

    @NonNull
    public final TextView tvFocus;

    private ViewFocusRecommendBinding(@NonNull RelativeLayout root, @NonNull LoadingView loading,
            @NonNull ETListView lvRecommend, @NonNull TextView tvFocus) {
        this.root = root;
        this.loading = loading;
        this.lvRecommend = lvRecommend;
        this.tvFocus = tvFocus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewFocusRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and carries only its own layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFocusRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build matching layout params without
        // attaching; attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_focus_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFocusRecommendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run loading, lv_recommend, tv_focus, and each sets id first, so a missing view
        // stops the sequence and its ID reaches the error path; if loading is absent, the later
        // two are never searched.
        missingId: {
            id = R.id.loading;
            LoadingView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lv_recommend;
            ETListView lvRecommend = rootView.findViewById(id);
            if (lvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new ViewFocusRecommendBinding((RelativeLayout) rootView, loading, lvRecommend, tvFocus);
        }
        // The numeric ID is turned into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
