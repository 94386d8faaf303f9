/*
 * Wraps the life_mythread_activity layout, whose root is a RelativeLayout, in an object with one
 * final field per required view. Either inflate overload builds the layout and passes it to bind,
 * which can also be used alone on an existing tree. bind resolves fifteen ids in a fixed order and
 * returns a complete binding, or it throws and names the first id that was not found. Unlike the
 * ETADLayout-rooted bindings, it exposes no public alias of the root; every public field comes
 * from an id lookup.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class LifeMythreadActivityBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot and cast to RelativeLayout only when bind
     * constructs the instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnMore;

    @NonNull
    public final ETIconButtonTextView btnNavEdit;

    @NonNull
    public final ETIconButtonTextView btnRefresh;

    @NonNull
    public final ETIconButtonTextView buttonBack;

    @NonNull
    public final CustomCircleView ccvPoint;

    @NonNull
    public final LinearLayout llMy;

    @NonNull
    public final LinearLayout llOther;

    /**
     * Found by id like every other public field; it is the root object only if the root itself
     * carries the ll_root id.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rlFocus;

    @NonNull
    public final RelativeLayout rlMsg;

    @NonNull
    public final TextView tvFocus;

    /**
     * The field type is ETIconButtonTextView, so the view under tv_msg must be of that class or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final ETIconButtonTextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only through bind and every field is non-null.
     */
    private LifeMythreadActivityBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnMore,
            @NonNull ETIconButtonTextView btnNavEdit, @NonNull ETIconButtonTextView btnRefresh,
            @NonNull ETIconButtonTextView buttonBack, @NonNull CustomCircleView ccvPoint, @NonNull LinearLayout llMy,
            @NonNull LinearLayout llOther, @NonNull LinearLayout llRoot, @NonNull ProgressBar pbLoading,
            @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlFocus, @NonNull RelativeLayout rlMsg,
            @NonNull TextView tvFocus, @NonNull ETIconButtonTextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnNavEdit = btnNavEdit;
        this.btnRefresh = btnRefresh;
        this.buttonBack = buttonBack;
        this.ccvPoint = ccvPoint;
        this.llMy = llMy;
        this.llOther = llOther;
        this.llRoot = llRoot;
        this.pbLoading = pbLoading;
        this.rl1 = rl1;
        this.rlFocus = rlFocus;
        this.rlMsg = rlMsg;
        this.tvFocus = tvFocus;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the RelativeLayout root directly, narrowing the View type declared by ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container; the returned root is detached and has no layout parameters from
     * a parent.
     */
    @NonNull
    public static LifeMythreadActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent without attaching still lets the inflater build layout parameters for the
     * root. Passing attachToParent as true with a null parent throws from addView.
     */
    @NonNull
    public static LifeMythreadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater, because with attaching on it would return the
        // parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.life_mythread_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeMythreadActivityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        // Each step records its id before the search, so breaking out of the block leaves id
        // naming the first missing view. For example, if rl_focus is absent, the ten lookups from
        // btn_more to rl_1 pass and the exception names rl_focus.
        missingId: {
            id = R.id.btn_more;
            // findViewById searches the whole subtree under the root. Each assignment casts to the
            // field's type, so a view of another class under a required id throws
            // ClassCastException instead of the missing-view error.
            ETIconButtonTextView btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_nav_edit;
            ETIconButtonTextView btnNavEdit = rootView.findViewById(id);
            if (btnNavEdit == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            ETIconButtonTextView btnRefresh = rootView.findViewById(id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.button_back;
            ETIconButtonTextView buttonBack = rootView.findViewById(id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.ccv_point;
            CustomCircleView ccvPoint = rootView.findViewById(id);
            if (ccvPoint == null) {
                break missingId;
            }

            id = R.id.ll_my;
            LinearLayout llMy = rootView.findViewById(id);
            if (llMy == null) {
                break missingId;
            }

            id = R.id.ll_other;
            LinearLayout llOther = rootView.findViewById(id);
            if (llOther == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = rootView.findViewById(id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rl_1;
            RelativeLayout rl1 = rootView.findViewById(id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl_focus;
            RelativeLayout rlFocus = rootView.findViewById(id);
            if (rlFocus == null) {
                break missingId;
            }

            id = R.id.rl_msg;
            RelativeLayout rlMsg = rootView.findViewById(id);
            if (rlMsg == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            ETIconButtonTextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, so a root of another type passes all
            // fifteen lookups and then fails with ClassCastException.
            return new LifeMythreadActivityBinding((RelativeLayout) rootView, btnMore, btnNavEdit, btnRefresh,
                    buttonBack, ccvPoint, llMy, llOther, llRoot, pbLoading, rl1, rlFocus, rlMsg, tvFocus, tvMsg,
                    tvTitle);
        }
        // getResourceName turns the integer id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces when the binding is built, rather than later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
