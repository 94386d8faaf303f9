/*
 * Binds the life_item_popup_menu2 layout, a LinearLayout root, to final typed fields. These cover
 * two divider images, the layout_delete_report container and three text items. inflate builds the
 * tree and passes it to bind, which resolves the children by id in a fixed order and reports the
 * first missing one through a NullPointerException. The root is exposed twice, through getRoot and
 * through llRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class LifeItemPopupMenu2Binding implements ViewBinding {
    @NonNull
    public final ImageView imageViewLine1;
    @NonNull
    public final ImageView imageViewLine2;
    @NonNull
    public final LinearLayout layoutDeleteReport;
    /**
     * Holds the root view itself, the same object getRoot returns, not a separate child.
     */
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvFenxiang;
    @NonNull
    public final TextView tvReport;

    private LifeItemPopupMenu2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewLine1, @NonNull ImageView imageViewLine2, @NonNull LinearLayout layoutDeleteReport, @NonNull LinearLayout llRoot, @NonNull TextView tvDelete, @NonNull TextView tvFenxiang, @NonNull TextView tvReport) {
        this.rootView = rootView;
        this.imageViewLine1 = imageViewLine1;
        this.imageViewLine2 = imageViewLine2;
        this.layoutDeleteReport = layoutDeleteReport;
        this.llRoot = llRoot;
        this.tvDelete = tvDelete;
        this.tvFenxiang = tvFenxiang;
        this.tvReport = tvReport;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LifeItemPopupMenu2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifeItemPopupMenu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the popup's own root comes back and parent only supplies
        // layout params; when attachToParent is true, parent must be non-null for the addView
        // call.
        View root = inflater.inflate(R.layout.life_item_popup_menu2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeItemPopupMenu2Binding bind(@NonNull View rootView) {
        // id is updated before each lookup so the exception at the end names the view that was not
        // found. The llRoot step leaves id unchanged because it performs no lookup.
        int id = R.id.image_view_line1;
        ImageView imageViewLine1 = (ImageView) rootView.findViewById(R.id.image_view_line1);
        if (imageViewLine1 != null) {
            id = R.id.image_view_line2;
            ImageView imageViewLine2 = (ImageView) rootView.findViewById(R.id.image_view_line2);
            if (imageViewLine2 != null) {
                id = R.id.layout_delete_report;
                LinearLayout layoutDeleteReport = (LinearLayout) rootView.findViewById(R.id.layout_delete_report);
                if (layoutDeleteReport != null) {
                    // The root is cast here, between the layout_delete_report and tvDelete
                    // lookups, with no null check because it is the argument itself. If the root
                    // is not a LinearLayout, a ClassCastException is thrown and the three
                    // remaining lookups never run.
                    LinearLayout llRoot = (LinearLayout) rootView;
                    id = R.id.tvDelete;
                    TextView tvDelete = (TextView) rootView.findViewById(R.id.tvDelete);
                    if (tvDelete != null) {
                        id = R.id.tv_fenxiang;
                        TextView tvFenxiang = (TextView) rootView.findViewById(R.id.tv_fenxiang);
                        if (tvFenxiang != null) {
                            id = R.id.tv_report;
                            TextView tvReport = (TextView) rootView.findViewById(R.id.tv_report);
                            if (tvReport != null) {
                                // Reached only when all six lookups succeed; the root is cast once
                                // more and passed as rootView next to llRoot.
                                return new LifeItemPopupMenu2Binding((LinearLayout) rootView, imageViewLine1, imageViewLine2, layoutDeleteReport, llRoot, tvDelete, tvFenxiang, tvReport);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, and the message carries the resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
