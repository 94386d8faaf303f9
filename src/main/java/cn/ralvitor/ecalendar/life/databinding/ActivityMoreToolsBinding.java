/*
 * Binds the activity_more_tools layout, whose root is a LinearLayout, to one final field per view.
 * The inflate overloads inflate the resource and delegate to bind, which checks each required id
 * in order and then calls the private constructor. A missing view raises a NullPointerException
 * naming the first absent id.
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
import cn.ralvitor.ecalendar.tools.life.MoreToolsCardView;

public final class ActivityMoreToolsBinding implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final ETIconButtonTextView btnBack;

    @NonNull

    public final RelativeLayout linearLayout1;

    @NonNull

    public final LinearLayout llContent;

    /**
     * bind casts the root into this field without an id lookup, so it is the same object returned
     * by getRoot().
     */
    @NonNull

    public final LinearLayout llRoot;

    @NonNull

    public final TextView tvTitle;

    @NonNull

    public final MoreToolsCardView welfareZoneCardView;

    /**
     * The constructor is private so every instance comes from bind with all views already checked
     * for null.
     */
    private ActivityMoreToolsBinding(@NonNull LinearLayout rootView, @NonNull ETIconButtonTextView btnBack, @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot, @NonNull TextView tvTitle, @NonNull MoreToolsCardView welfareZoneCardView) {

        this.rootView = rootView;

        this.btnBack = btnBack;

        this.linearLayout1 = linearLayout1;

        this.llContent = llContent;

        this.llRoot = llRoot;

        this.tvTitle = tvTitle;

        this.welfareZoneCardView = welfareZoneCardView;

    }

    @Override

    @NonNull

    public LinearLayout getRoot() {

        return rootView;

    }

    @NonNull

    public static ActivityMoreToolsBinding inflate(@NonNull LayoutInflater inflater) {

        // A null parent means the root's layout_* attributes produce no layout params, and the
        // caller attaches the view.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ActivityMoreToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent is used only for layout params, because attach is false. addView below does
        // the attaching and throws a NullPointerException if attachToParent is true with a null
        // parent.
        View root = inflater.inflate(R.layout.activity_more_tools, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityMoreToolsBinding bind(@NonNull View rootView) {

        // Each lookup records its id so the first missing view can be reported by name.

        int id;

        missingId:

        {

            id = R.id.btn_back;

            // findViewById searches the whole tree under rootView. If a view of another class uses
            // this id, the assignment throws a ClassCastException.
            ETIconButtonTextView btnBack = rootView.findViewById(id);

            if (btnBack == null) {

                break missingId;

            }

            id = R.id.linearLayout1;

            RelativeLayout linearLayout1 = rootView.findViewById(id);

            if (linearLayout1 == null) {

                break missingId;

            }

            id = R.id.ll_content;

            LinearLayout llContent = rootView.findViewById(id);

            if (llContent == null) {

                break missingId;

            }

            // The layout root must be a LinearLayout, or this cast throws a ClassCastException
            // before tv_title is checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_title;

            TextView tvTitle = rootView.findViewById(id);

            if (tvTitle == null) {

                break missingId;

            }

            id = R.id.welfare_zone_card_view;

            MoreToolsCardView welfareZoneCardView = rootView.findViewById(id);

            if (welfareZoneCardView == null) {

                break missingId;

            }

            // This line is reached only after all five lookups succeed.
            return new ActivityMoreToolsBinding((LinearLayout) rootView, btnBack, linearLayout1, llContent, llRoot, tvTitle, welfareZoneCardView);

        }

        // For example, if welfare_zone_card_view is missing, id holds that value when the break
        // jumps here, and the message ends in "id/welfare_zone_card_view".
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
