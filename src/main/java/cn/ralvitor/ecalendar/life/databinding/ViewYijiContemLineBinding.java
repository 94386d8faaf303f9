/*
 * Gives typed access to the views of the view_yiji_contem_line layout: a LinearLayout root, one
 * ImageView and three TextViews. Inflating and binding an existing tree share one path, because
 * both inflate methods finish by calling bind. bind resolves the four child ids in a fixed order
 * and builds the unchanging binding only when all of them are present.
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

public final class ViewYijiContemLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBottomLine;

    /**
     * tv0, tv1 and tv2 match the ids tv0, tv1 and tv2 one to one. Their lookup order after
     * iv_bottom_line decides which id the exception names when several are absent.
     */
    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    private ViewYijiContemLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottomLine,
            @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2) {
        this.rootView = rootView;
        this.ivBottomLine = ivBottomLine;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewYijiContemLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewYijiContemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout's root, not the parent; any
        // attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.view_yiji_contem_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewYijiContemLineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_bottom_line;
            ImageView ivBottomLine = rootView.findViewById(id);
            if (ivBottomLine == null) {
                break missingId;
            }

            id = R.id.tv0;
            TextView tv0 = rootView.findViewById(id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new ViewYijiContemLineBinding((LinearLayout) rootView, ivBottomLine, tv0, tv1, tv2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
