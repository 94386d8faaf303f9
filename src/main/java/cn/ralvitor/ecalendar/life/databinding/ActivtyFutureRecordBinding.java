/*
 * Gives typed access to the views of one activity layout with a RelativeLayout root. inflate
 * creates the layout and hands its root to bind. bind looks up five views by ID, takes the root
 * itself as the public field root, and constructs the binding only if no lookup returned null. The
 * private rootView and the public root therefore hold the same view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivtyFutureRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView button1;

    @NonNull
    public final LinearLayout llListArea;

    /**
     * Typed as RelativeLayout, and the lookup in bind casts to that type, so the layout must use a
     * RelativeLayout under this ID.
     */
    @NonNull
    public final RelativeLayout llRecordTopbar;

    /**
     * Not found by ID: bind assigns the root view here, so it matches getRoot.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ETIconButtonTextView tvArrowDown;

    @NonNull
    public final TextView tvTitle;

    private ActivtyFutureRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull ETIconButtonTextView button1, @NonNull LinearLayout llListArea,
            @NonNull RelativeLayout llRecordTopbar, @NonNull RelativeLayout root,
            @NonNull ETIconButtonTextView tvArrowDown, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.button1 = button1;
        this.llListArea = llListArea;
        this.llRecordTopbar = llRecordTopbar;
        this.root = root;
        this.tvArrowDown = tvArrowDown;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivtyFutureRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivtyFutureRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the layout's own root is returned; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activty_future_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivtyFutureRecordBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing and reports its resource name.
        int id;
        // id trails each lookup so a break reports the right view. If button1 is missing, nothing
        // after it is searched and the message names button1.
        missingId: {
            id = R.id.button1;
            ETIconButtonTextView button1 = rootView.findViewById(R.id.button1);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.ll_list_area;
            LinearLayout llListArea = rootView.findViewById(R.id.ll_list_area);
            if (llListArea == null) {
                break missingId;
            }

            id = R.id.ll_record_topbar;
            RelativeLayout llRecordTopbar = rootView.findViewById(R.id.ll_record_topbar);
            if (llRecordTopbar == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so id is not changed; a root that is not a
            // RelativeLayout throws ClassCastException.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_arrow_down;
            ETIconButtonTextView tvArrowDown = rootView.findViewById(R.id.tv_arrow_down);
            if (tvArrowDown == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached once all five lookups succeeded.
            return new ActivtyFutureRecordBinding((RelativeLayout) rootView, button1, llListArea,
                    llRecordTopbar, root, tvArrowDown, tvTitle);
        }
        // Names the failed ID by its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
