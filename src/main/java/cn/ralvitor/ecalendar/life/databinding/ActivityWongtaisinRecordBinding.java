/*
 * Gathers the views of the activity_wongtaisin_record layout into typed fields, with a
 * LinearLayout as root. Each inflate overload inflates the layout and sends its root to bind,
 * which also works on a view inflated elsewhere. bind first takes the root as llRoot without a
 * lookup. It then checks the remaining ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityWongtaisinRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, since bind assigns the root to it directly.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ListView lvRecord;

    @NonNull
    public final PullToRefreshRelativeLayout pullToRefreshLayout;

    @NonNull
    public final ETIconButtonTextView tvBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind creates instances, once all five lookups have succeeded.
     */
    private ActivityWongtaisinRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull LoadingView loadingView, @NonNull ListView lvRecord,
            @NonNull PullToRefreshRelativeLayout pullToRefreshLayout, @NonNull ETIconButtonTextView tvBack,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.loadingView = loadingView;
        this.lvRecord = lvRecord;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root stays detached and gets no container layout params.
     */
    @NonNull
    public static ActivityWongtaisinRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWongtaisinRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is passed as false so inflate returns the layout root that bind expects; the
        // parent, if any, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_wongtaisin_record, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWongtaisinRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Runs before id is first assigned. The compiler accepts this because every break
            // comes after an assignment. The cast throws ClassCastException if the root is not a
            // LinearLayout, before any lookup.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.lv_record;
            ListView lvRecord = rootView.findViewById(id);
            if (lvRecord == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_layout;
            PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(id);
            if (pullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_back;
            ETIconButtonTextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is given twice, as the private root and as llRoot.
            return new ActivityWongtaisinRecordBinding((LinearLayout) rootView, llRoot, loadingView, lvRecord,
                    pullToRefreshLayout, tvBack, tvTitle);
        }
        // Example: with lv_record missing, id holds R.id.lv_record and the message ends with a
        // name in the form package:id/lv_record.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
